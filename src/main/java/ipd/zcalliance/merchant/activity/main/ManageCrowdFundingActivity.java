/*
 * Lists the merchant's crowdfunding goods, reusing the ManageComList reply shape. onResume calls
 * showProgress, which replaces any open progress view and POSTs the stored sid to
 * addpchips/goodslist. On success the parsed goods go into a new list, and a delayed what=1
 * message makes the handler wrap that list in a new ManageCrowdAdater and dismiss the progress
 * view. A pull-to-refresh reloads through getDataFromNet after two seconds, and the state shared
 * across these steps lives in the lists and progress fields.
 */
package ipd.zcalliance.merchant.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import ipd.zcalliance.merchant.MyApp;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.adapter.ManageCrowdAdater;
import ipd.zcalliance.merchant.objectpojo.ManageComList;
import ipd.zcalliance.merchant.utils.DividerItemDecoration;
import ipd.zcalliance.merchant.utils.URLUtils;
import ipd.zcalliance.merchant.view.ProgressView;
import ipd.zcalliance.merchant.view.swiperefreshload.SwipeRefreshLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ManageCrowdFundingActivity extends AppCompatActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView lvList;
    private Toolbar toolbar;
    private ManageCrowdAdater adapter;
    /**
     * Swapped for a fresh list on each parsed reply, and read by the handler only when its delayed
     * message runs.
     */
    private List<ManageComList.Goods> lists;
    private SwipeRefreshLoadLayout swipeRefreshLayout;
    private ProgressView progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_crowd_funding);
        init();
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume means the list is fetched again whenever the screen comes back
        // into view, not only when it is first created.
        showProgress();
    }

    /**
     * 初始化
     */
    private void init() {
        lists = new ArrayList<>();
        toolbar = findViewById(R.id.tbToolBar);
        tvTitle = findViewById(R.id.tvTool_text);
        ivBack = findViewById(R.id.ivTool_Back);
        lvList = findViewById(R.id.lvManageCrowdFunding);
        swipeRefreshLayout = findViewById(R.id.recycler_swipe);
        toolbar.setTitle("");
        tvTitle.setText("管理众筹商品");
        setSupportActionBar(toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvList.setLayoutManager(linearLayoutManager);
        lvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分割线

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //给swipeRefreshLayout设置监听事件
        swipeRefreshLayout.setOnRefreshListener(() -> refreshContent());
        swipeRefreshLayout.setLoadMoreListener(() -> loadMoreData());
    }

    /**
     * 重新请求数据
     */
    private void refreshContent() {
        // Waits two seconds before requesting, then turns the refresh indicator off right after
        // the request goes out rather than when data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet();
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }

    /**
     * 显示进度框并请求数据
     */
    private void showProgress() {
        // A view still showing from an earlier call is dismissed before it is replaced.
        if (progress != null) {
            progress.dismiss();
        }
        progress = new ProgressView(this, "请稍候...");
        progress.show();
        getDataFromNet();
    }

    /**
     * 请求网络
     */
    public void getDataFromNet() {
        // Both the preferences file and the key are "user". A missing value yields an empty sid,
        // which is still posted.
        SharedPreferences userInfo = getSharedPreferences("user", MODE_PRIVATE);
        String sid = userInfo.getString("user", "");
        HttpUtils http = new HttpUtils();
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("sid", sid);
        String url = URLUtils.Url + "addpchips/goodslist";
        http.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("test", "数据：" + responseInfo.result.toString());
                Gson gson = new Gson();
                ManageComList goods = gson.fromJson(responseInfo.result, ManageComList.class);
                // Each answer fills a new list, which the handler hands to a new adapter, so the
                // list that the shown adapter holds never changes under it.
                lists = new ArrayList<>();
                // The server signals success with an empty error string. Any other value shows a
                // failure toast, and the new list stays empty.
                if (goods.error.equals("")) {
                    if (!goods.equals("")) {
                        Log.i("test", "goods.size:" + goods.goods.size());
                        // Zero goods gives a toast, yet the empty list still goes to the handler,
                        // which clears the rows shown by an earlier load.
                        if (goods.goods.size() == 0) {
                            Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i = 0; i < goods.goods.size(); i++) {
                                lists.add(goods.goods.get(i));
                                Log.i("test", "商品名：" + goods.goods.get(i).name.toString());
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }

                // Posted whenever a reply parses, whatever its content, so the progress view
                // lingers two seconds past the reply. onFailure posts nothing and dismisses
                // progress itself, keeping the old adapter.
                handler.sendEmptyMessageDelayed(1, 2000);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "请求网络失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and may touch lvList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each load gets its own adapter over the list that is current at that moment.
                adapter = new ManageCrowdAdater(ManageCrowdFundingActivity.this, lists);
                Log.i("test", "lists" + lists.size());
                lvList.setAdapter(adapter);
                // On the refresh path no new progress view exists, so this dismisses the one kept
                // from the latest showProgress.
                progress.dismiss();
            }
        }
    };
}
