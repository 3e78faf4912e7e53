/*
 * Shows the signed-in user's orders as six swipeable tabs, each a list page built from its tab
 * position, and opens on the tab index passed in the launching intent. A static needRefresh flag,
 * set by the three-argument goTo, makes the next created list show a loading dialog and wait about
 * seven seconds before building its pages; onDestroy cancels that wait. Each onResume also fetches
 * the user's configuration and copies three of its values into static LoginUtils fields.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.order.contract.OrderListActivityContract;
import com.sytania.ygf.shop.ui.order.fragment.OrderListFragment;
import com.sytania.ygf.shop.ui.order.model.OrderListActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.OrderListActivityPresenter;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.view.NoFadeViewPager;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity
        extends BaseActivityV2<OrderListActivityModel, OrderListActivityPresenter>
        implements OrderListActivityContract.OrderListActivityView,
        View.OnClickListener {


    /**
     * Extra key written by both goTo methods and read back in initIntentData.
     */
    private static String KEY_INDEX = "index";
    // 分销商页面标题
    private String[] resellerPagerTitle = new String[]{"全部订单", "待确认", "待支付", "已完成"};
    // 企业页面标题
    private String[] corporratePagerTitle = new String[]{"全部订单", "待确认", "待收货", "已完成"};
    // 加盟商页面标题
    private String[] franchisedPagerTitle = new String[]{"全部订单", "待支付", "待发货", "待收货", "已完成", "已取消"};

    /**
     * Null until setFragments runs; the adapter reads both its count and its titles from it, so it
     * must be set before the adapter is attached.
     */
    private String[] pagerTitle;
    /**
     * Tab to open first, taken from the intent; 0 when the extra is missing.
     */
    private int index;

    private TabLayout tabLayout;
    private NoFadeViewPager viewPager;
    private ToolbarUtil toolbarUtil;
    /**
     * Non-null only when initView scheduled a delayed page build; onDestroy uses it to cancel.
     */
    private CountDownTimer nrTimer;

    /**
     * Opens the list on tab index; a context that is not an Activity has no task of its own, so
     * startActivity needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void goTo(Context mContext, int index) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // 如果mContext本身就是Activity context 就不是addFlags了
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
    /**
     * Static, so it lasts between launches; initView reads it once and resets it, so only the next
     * created list waits.
     */
    public static boolean needRefresh=false;
    public static void goTo(Context mContext, int index,boolean refresh) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        intent.putExtra(KEY_INDEX, index);
        // 如果mContext本身就是Activity context 就不是addFlags了
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        needRefresh=refresh;
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from building pages on a destroyed activity; the loading
        // dialog it opened is dismissed here too, with any failure ignored.
        if (nrTimer != null) {
            nrTimer.cancel();
            nrTimer = null;
            try {
                LoadingDialog.cancelDialogForLoading();
            }catch (Exception e) { }
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        index = getIntent().getIntExtra(KEY_INDEX, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("订单列表");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        // Shows the user code at the right of the toolbar, padded with two spaces.
        toolbarUtil.setRightText(UserManager.getInstance().getUserCode()+"  ");
        toolbarUtil.setRightTextColor(getResources().getColor(R.color.grey_bdbdbd));
    }

    @Override
    protected void initView() {
        floatMainBtn= findViewById(R.id.main_float_btn);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoFadeViewPager) findViewById(R.id.vp_detail);
        // A limit of 5 keeps up to five pages alive on each side, so all six tabs stay in memory
        // and keep their state while switching.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs take their titles from the adapter's getPageTitle. The adapter is set later in
        // setFragments, so the tabs stay empty until then.
        tabLayout.setupWithViewPager(viewPager);

        if(needRefresh){
            needRefresh=false;
            LoadingDialog.showDialogForLoading(this, "加载中", false);
            // Wait a fixed time before building the pages
            nrTimer = new CountDownTimer(7000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    try {
                        LoadingDialog.cancelDialogForLoading();
                    }catch (Exception e) { }

                    try {
                        // Exceptions from the delayed build are swallowed, so if it fails the tabs
                        // stay empty and the activity keeps running.
                        setFragments();
                    }catch (Exception e) { }

                }
            }.start();
        }else {
            setFragments();
        }

    }

    private void setFragments(){
        // Without a cached user level no pages are built; the user is told to log in again and the
        // activity closes.
        if (UserManager.getInstance().getUserLevel() == null) {
            ToastUtil.showLong(this, "缓存数据不存在，建议重新登录");
            finish();
            return;
        }
        // Every user gets the six franchisee titles, matching the six fragments created below with
        // positions 0 to 5.
        pagerTitle = franchisedPagerTitle;

        List<OrderListFragment> fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));
        fragments.add(OrderListFragment.newInstance(4));
        fragments.add(OrderListFragment.newInstance(5));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Index 0 is already the default page; for example, index 3 jumps straight to the fourth
        // tab without animation, while 6 or a negative value is ignored.
        if (index > 0 && index < pagerTitle.length) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Serves the prebuilt fragments by position and takes its tab titles from pagerTitle.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<OrderListFragment> fragments = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm, List<OrderListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the titles, not the list, so pagerTitle and fragments must have
            // the same length or getItem goes out of range.
            return pagerTitle.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitle[position];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_detail:
                showOrderDetail();
                break;
        }
    }

    private void showOrderDetail() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUsrConfig();
    }

    /**
     * Runs on every resume; on success three settings are copied into static LoginUtils fields,
     * while an error leaves their previous values in place.
     */
    private void getUsrConfig(){
        LoginAppApi.getUsrConfig(this ,new ApiCallback<ApiResult<MemberShipBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> result) {
                MemberShipBean data = result.data;

                LoginUtils.lockInventoryTime = data.lockInventoryTime;
                LoginUtils.showStallInventory = data.showStallInventory;
                LoginUtils.maskSupplierName = data.maskSupplierName;
            }
            @Override
            protected void _onError(BaseThrowableException e) {

            }
            @Override
            public void onComplete() {}
        });
    }

}
