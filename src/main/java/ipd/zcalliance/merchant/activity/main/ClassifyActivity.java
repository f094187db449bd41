/*
 * Shows twelve product categories in a vertical RecyclerView and returns one chosen label to the
 * activity that started it. The adapter receives this activity together with the icon, name and
 * sub-item arrays. onTag puts the given string into the result under "Text", sets RESULT_OK and
 * finishes, while the back icon finishes with no result.
 */
package ipd.zcalliance.merchant.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.adapter.ClassifyAdapter;

public class ClassifyActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView lvList;
    private Toolbar toolbar;
    private String tag;
    private ClassifyAdapter adapter;


    /**
     * images, group and buddy go to the adapter together, and each holds twelve entries, one per
     * category in the same order. For example, index 1 is the second icon, 新鲜水果 and its five fruit
     * names. The buddy rows differ in length, from one item to seven.
     */
    private int[] images = {R.mipmap.icon_classify_v1, R.mipmap.icon_classify_v2, R.mipmap.icon_classify_v3, R.mipmap.icon_classify_v4
            , R.mipmap.icon_classify_v5, R.mipmap.icon_classify_v6, R.mipmap.icon_classify_v7
            , R.mipmap.icon_classify_v8, R.mipmap.icon_classify_v9, R.mipmap.icon_classify_v10, R.mipmap.icon_classify_v11
            , R.mipmap.icon_classify_v12};
    private String[] group = {"蔬菜瓜豆", "新鲜水果", "鲜肉蛋禽", "水产海鲜", "速食冻品", "牛奶面点"
            , "粮油副食", "调料酱菜", "休闲零食", "酒水饮品", "进口食品", "厨房用品"};
    private String[][] buddy = {{"全部蔬菜", "精品蔬菜", "青菜", "红萝卜", "白萝卜", "萝卜", "有点意思"}, {"全部水果", "苹果", "香蕉", "椰子", "橘子"}
            , {"鹅", "鸡", "鸭", "牛", "马"}, {"鱼", "海鲜", "海参"}
            , {"水饺", "汤圆"}, {"牛奶", "面点"}, {"金龙鱼", "花生油"}, {"酱菜"}, {"休闲零食"}, {"酒", "可乐"}, {"面包"}, {"菜刀", "锅", "碗", "瓢", "盆"}};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        toolbar = findViewById(R.id.tbToolBar);
        tvTitle = findViewById(R.id.tvTool_text);
        ivBack = findViewById(R.id.ivTool_Back);
        lvList = findViewById(R.id.lvClassify);

        // The toolbar title is blanked before setSupportActionBar so that only tvTitle shows the
        // heading.
        toolbar.setTitle("");
        tvTitle.setText("选择分类");
        setSupportActionBar(toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvList.setLayoutManager(linearLayoutManager);
        adapter = new ClassifyAdapter(this, images, group, buddy);
        lvList.setAdapter(adapter);
        ivBack.setOnClickListener(this);
    }


    /**
     * 回调
     *
     * @param t
     */
    public void onTag(String t) {
        tag = t;
        Log.d("TAG", tag);
        Intent intent = new Intent();
        // The "Text" key must match what the caller reads: EditComActivity reads it in
        // onActivityResult for request code 1.
        intent.putExtra("Text", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view this listener is attached to, so every other id falls to
        // the empty default.
        switch (v.getId()) {
            case R.id.ivTool_Back:
                finish();
                break;
            default:
                break;
        }
    }
}
