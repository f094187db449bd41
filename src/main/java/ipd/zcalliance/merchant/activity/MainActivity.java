/*
 * Runs the merchant home screen: a toolbar over one container, flMain, with a bottom bar of three
 * tabs (main, my, order). init binds the views, makes the toolbar the action bar, shows the main
 * tab through defaultFragment and registers this activity as the click listener. A tap resets the
 * bar with defaultView, adjusts the toolbar icons and calls setTabSelection, which hides every
 * known fragment and then shows the chosen one, creating it on first use. The three fragment
 * fields are shared by onAttachFragment, defaultFragment, setTabSelection and hideFragments. The
 * back key needs two presses within two seconds to exit.
 */
package ipd.zcalliance.merchant.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ipd.zcalliance.merchant.MyApp;
import ipd.zcalliance.merchant.R;
import ipd.zcalliance.merchant.activity.oneself.MessageActivity;
import ipd.zcalliance.merchant.fragment.MainFragment;
import ipd.zcalliance.merchant.fragment.MyFragment;
import ipd.zcalliance.merchant.fragment.OrderFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout lyMain;
    private LinearLayout lyMy;
    private ImageView ivMain;
    private ImageView ivMy;
    private ImageView ivOrder;
    private TextView tvTitle;
    private TextView tvMain;
    private TextView tvMy;
    private ImageView ivMessage;
    private ImageView ivSearch;
    private MainFragment mainFragment;
    private OrderFragment orderFragment;
    private MyFragment myFragment;


    /**
     * Holds the transaction most recently begun by setTabSelection; defaultFragment uses a local
     * transaction of its own instead.
     */
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, whose findViewById lookups need the inflated layout.
        setContentView(R.layout.activity_main);

        init();
    }

    private void init() {
        toolbar = findViewById(R.id.tbMainToolBar);
        lyMain = findViewById(R.id.lyMain_main);
        lyMy = findViewById(R.id.lyMain_my);
        ivMain = findViewById(R.id.ivMain);
        ivMy = findViewById(R.id.ivMain_my);
        ivOrder = findViewById(R.id.ivMain_order);
        tvMain = findViewById(R.id.tvMain);
        tvMy = findViewById(R.id.tvMain_my);
        tvTitle = findViewById(R.id.tvMain_title);
        ivMessage = findViewById(R.id.ivMain_Message);
        ivSearch = findViewById(R.id.ivMain_Search);

        // Clears the toolbar's own title before it becomes the action bar, so it shows no text of
        // its own.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        defaultFragment();

        //给按钮设置监听
        lyMain.setOnClickListener(this);
        lyMy.setOnClickListener(this);
        // The order tab listens on its image, not on a layout like the other two, so only taps on
        // ivOrder switch to it.
        ivOrder.setOnClickListener(this);

        // The message icon starts hidden; only choosing the My tab shows it.
        ivMessage.setVisibility(View.GONE);
    }

    private void defaultFragment() {
        ivMain.setImageResource(R.mipmap.main_yes);
        // After a recreation onAttachFragment has already kept the restored MainFragment, so a
        // new one is made only on the first start.
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        if (!mainFragment.isAdded()) {// 如果MainFragment未曾被添加，该if语句里面的语句块可以使用
            // 开启一个Fragment事务
            FragmentManager fm = getFragmentManager();
            // Only MainFragment is added here; the My and Order fragments are created the first
            // time their tab is chosen in setTabSelection.
            FragmentTransaction transaction = fm.beginTransaction();
            // 向FrameLayout中添加一个Fragment
            transaction.add(R.id.flMain, mainFragment);
            // 关闭并提交事务
            transaction.commit();
        } else {
            // The restored tabs: show Main, as the bottom bar does, and hide the others.
            setTabSelection(0);
        }
    }

    /**
     * Keeps each tab fragment, also those that the fragment manager restores after a recreation,
     * so that the tabs hide and show them instead of adding new ones over them.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MainFragment) {
            mainFragment = (MainFragment) fragment;
        } else if (fragment instanceof MyFragment) {
            myFragment = (MyFragment) fragment;
        } else if (fragment instanceof OrderFragment) {
            orderFragment = (OrderFragment) fragment;
        }
    }

    /**
     * 底部按钮图片的切换
     */
    private void defaultView() {
        // Resets all three tab images and the two labels; the order tab has no label to reset.
        ivMy.setImageResource(R.mipmap.my_no);
        ivMain.setImageResource(R.mipmap.main_no);
        ivOrder.setImageResource(R.mipmap.order1);
        tvMy.setTextColor(Color.BLACK);
        tvMain.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        /**
         * 首先调用defaultView()方法，先将底部按钮恢复默认样式，
         * 然后再将选中的按钮选中高亮样式
         */
        this.defaultView();
        // Only the three views registered in init reach a case that switches tabs.
        switch (v.getId()) {
            case R.id.lyMain_main:
                ivMessage.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                ivMain.setImageResource(R.mipmap.main_yes);
                setTabSelection(0);
                break;
            case R.id.ivMain_order:
                ivMessage.setVisibility(View.GONE);
                // INVISIBLE keeps the search icon's space in the toolbar, while the other tabs use
                // GONE, which removes it from the layout.
                ivSearch.setVisibility(View.INVISIBLE);
                ivOrder.setImageResource(R.mipmap.order_yes);
                setTabSelection(2);
                break;

            case R.id.lyMain_my:
                ivMessage.setVisibility(View.VISIBLE);
                // A new listener replaces the previous one on each My tap; on the other tabs the
                // icon is GONE and cannot be tapped.
                ivMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(MainActivity.this, MessageActivity.class);
                        startActivity(in);
                    }
                });
                ivSearch.setVisibility(View.GONE);
                ivMy.setImageResource(R.mipmap.my_yes);
                setTabSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示所选Fragment
     *
     * @param index 每个Tab页对应的下标。Main为0,My为1,Order为2
     */
    public void setTabSelection(int index) {

        // All hides and the show or add go into one transaction, committed with
        // commitAllowingStateLoss, so a switch made after the state was saved is not rejected but
        // may be lost on restore.
        FragmentManager fm = getFragmentManager();
        // 开启一个Fragment事务
        transaction = fm.beginTransaction();
        // 隐藏所有的Fragment
        hideFragments(transaction);
        // An index other than 0, 1 or 2 matches no case and leaves every fragment hidden.
        switch (index) {
            case 0:
                if (mainFragment == null) {// 如果mainFragment为空，则创建一个并添加到界面上
                    // onAttachFragment will assign this same instance again when it is attached.
                    mainFragment = new MainFragment();
                    transaction.add(R.id.flMain, mainFragment);
                } else {// 如果mainFragment不为空，则直接将它显示出来
                    transaction.show(mainFragment);
                }
                break;
            case 1:
                if (myFragment == null) {// 如果myFragment为空，则创建一个并添加到界面上
                    myFragment = new MyFragment();
                    transaction.add(R.id.flMain, myFragment);
                } else {// 如果myFragment不为空，则直接将它显示出来
                    transaction.show(myFragment);
                }
                break;
            case 2:
                if (orderFragment == null) {// 如果orderFragment为空，则创建一个并添加到界面上
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.flMain, orderFragment);
                } else {// 如果orderFragment不为空，则直接将它显示出来
                    transaction.show(orderFragment);
                }
                break;

        }
        // 提交事务
         transaction.commitAllowingStateLoss();
    }

    // 将所有的Fragment都置为隐藏状态。底部点击事件
    private void hideFragments(FragmentTransaction transaction) {
        // A null field is a tab never opened yet; skipping it lets the first switch work when only
        // MainFragment exists.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
    }

    /**
     * 点击两次退出程序
     */
    long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so both the down and up events of the back key are consumed here and never
        // reach the superclass; other keys are dispatched normally.
        boolean handle = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts; auto-repeats and the up event do nothing.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: exitTime is 0, a press at 10000 ms gives 10000 > 2000, so the toast
                // shows and exitTime becomes 10000; a press at 11500 gives 1500, so the app exits.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // The app-wide exit on MyApp runs first, then this activity finishes.
                    MyApp.getInstance().exit();
                    finish();
                }
            }
        } else {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }
}
