/*
 * Shows an order's details as tabs: a ViewPager with one OpenOrderFragment page per entry in the
 * detail list, each titled by the entry's supplier text. The order id, code and supplier id come
 * from the Intent. Details are requested on every onStart and arrive in setOrderDetail, which
 * rebuilds the pager and jumps to the tab held in the static position. goTo(int) only records that
 * index, and initView resets it to 0, so it applies only when set while the page already exists,
 * before the next reload.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderActivityContract;
import com.sytania.ygf.shop.ui.order.fragment.OpenOrderFragment;
import com.sytania.ygf.shop.ui.order.model.OpenOrderActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.OpenOrderActivityPresenter;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.List;

/**
 * 公开订单详情页
 */

public class OpenOrderActivity extends BaseActivityV2<OpenOrderActivityModel, OpenOrderActivityPresenter> implements OpenOrderActivityContract.OpenOrderActivityView {

    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_QR_CODE = "qr_code";
    private static final String KEY_CODE = "code";
    private static final String SUPPLIER_ID = "supplier_id";
    private int supplierId;
    private ToolbarUtil toolbarUtil;
    private int mOrderId;
    private String mCode;
    private TextView tvEndTimeCount;
    /**
     * Bound by ButterKnife in initView; they are null before that call.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_detail)
    ViewPager vpDetail;

    /**
     * Returns the list from the latest setOrderDetail, or null before the first reply.
     */
    public List<OpenOrderDetailBean> getmOrderDetailBeans() {
        return mOrderDetailBeans;
    }

    private List<OpenOrderDetailBean> mOrderDetailBeans;
    public static void goTo(Context context, int orderId) {
        goTo(context, orderId, null);
    }
    private static boolean isPayBack;
    /**
     * Static tab index waiting to be applied; 0 means stay on the first tab.
     */
    private static int position;

    public static void goTo(int position){
        OpenOrderActivity.position = position;
    }

    public static void goTo(Context context, int orderId, String qrCode) {
        Intent intent = new Intent(context, OpenOrderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_QR_CODE, qrCode);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passes code and supplierId instead of a QR code; both are forwarded to every page fragment.
     */
    public static void goTo(Context context, int orderId, String qrCode, String code, int supplierId) {
        Intent intent = new Intent(context, OpenOrderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(SUPPLIER_ID, supplierId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Missing extras fall back to 0 for both ids and null for the code.
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        mCode = getIntent().getStringExtra(KEY_CODE);
        supplierId = getIntent().getIntExtra(SUPPLIER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("订单详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs scroll and take their titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(vpDetail);
        floatMainBtn = findViewById(R.id.main_float_btn);
        position = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the page fetches the details again and replaces
        // the pager adapter.
        mPresenter.getOrderDetail(Const.header(), String.valueOf(mOrderId));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_order;
    }



    @Override
    public void setOrderDetail(List<OpenOrderDetailBean> data) {
        // Expects at least one entry: the header shows the first entry's supplier with line breaks
        // turned into spaces.
        mOrderDetailBeans = data;
        ((TextView)findViewById(R.id.title)).setText(data.get(0).getSupplier().replace("\n"," "));
        vpDetail.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(),data));
        // A pending tab index is applied once and then cleared, so later reloads open on the
        // default tab.
        if(position > 0){
            vpDetail.setCurrentItem(position);
            position = 0;
        }
    }


    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        List<OpenOrderDetailBean> list;
        public MyViewPagerAdapter(FragmentManager fm ,List<OpenOrderDetailBean> list ) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets its index plus the shared order id, code and supplier id. The pager
            // calls this only when it needs a fragment for that position.
            return OpenOrderFragment.newInstance(position,mOrderId,mCode,supplierId);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles flatten line breaks the same way as the header.
            return list.get(position).getSupplier().replace("\n"," ");
        }
    }

}
