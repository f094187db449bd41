/*
 * Edit screen for a goods entry whose shown behaviour is picking a category. Tapping the classify
 * row starts ClassifyActivity with request code 1. When that activity finishes with RESULT_OK, the
 * "Text" extra it returned is stored in classify and written into tvClassify.
 */
package ipd.zcalliance.merchant.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.entity.AddGoodsEntry;
import ipd.zcalliance.merchant.entity.UploadPic;
import ipd.zcalliance.merchant.view.flowlayout.TagAdapter;
import ipd.zcalliance.merchant.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * The classify row opens ClassifyActivity for a result and shows the chosen tag. Apart from those
 * views, intent, classify, zhuCe and pic, no field below is assigned in this class, so each keeps
 * its default value.
 */
public class EditComActivity extends AppCompatActivity {

    private static final String ADDRESS = "user";

    private Toolbar toolbar;
    private TextView tvTitle, tvClassify;
    private Intent intent;
    private ImageView ivRelease_v1, ivRelease_v2, ivRelease_v3;
    private EditText etNum, etShopPrice, etShopWeight, etShopName, etPrice;
    private TagFlowLayout tagFlowLayout;
    private TagAdapter<String> tagAdapter;
    private ImageView ivBack;
    private TextView tvNum1, tvNum2, tvNumText;
    private TextView tvWeight1, tvWeight2;
    private CheckBox cbActivity;
    private RelativeLayout rlNum1, rlNum2, rlWeight1, rlWeight2
            , rlClassify, rlNumText, rlShopDescribe;
    private String classify, serial, brand, pack, shelf;
    private ArrayList<String> data;
    private String text;

    private Button btnSubmit;

    private int organic;
    private String store_id, store_name, ctype;
    private int index;
    private Message message;

    private PopupWindow popup_chuanPic;

    private String creat_address;
    private Long creat_time;
    private int currentItem;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Because it is static, zhuCe is one object shared by every instance of this activity and kept
     * for as long as the class stays loaded.
     */
    private static AddGoodsEntry zhuCe = new AddGoodsEntry();
    public String goods_name, price, punit, bunit, bnum, tid, tprice, depict, level, bale, bind;
    public UploadPic pic = new UploadPic();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_com);
        tvClassify = findViewById(R.id.tvClassify);
        rlClassify = findViewById(R.id.rlClassify);
        // Each tap makes a new Intent and stores it in the intent field. The request code 1 used
        // here is the one onActivityResult checks.
        rlClassify.setOnClickListener(v -> {
            intent = new Intent(EditComActivity.this, ClassifyActivity.class);
            startActivityForResult(intent, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. When the user leaves ClassifyActivity by its back icon, it
        // finishes without setResult, so resultCode is RESULT_CANCELED and data is null. This
        // branch is then skipped and the old label stays in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The extra key matches the one that ClassifyActivity.onTag writes.
            classify = data.getStringExtra("Text");
            tvClassify.setText(classify);
        }
    }
}
