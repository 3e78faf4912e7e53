/*
 * Shows a confirmation screen after an order is placed, filled from the intent extras passed to
 * goTo. The order-number and amount rows are hidden and the detail link is relabelled as a return
 * link, so tapping it or pressing back posts the main-fragment event and opens MainActivity.
 * initPresenter hands this view and the model to the presenter; when it delivers orderDetail, the
 * order's status picks which detail screen to open and this screen finishes. The note text depends
 * on whether UserManager reports an overseas user.
 */
package com.sytania.ygf.shop.ui.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.order.contract.SuccessActivityContract;
import com.sytania.ygf.shop.ui.order.model.SuccessActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.SuccessActivityPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.text.DecimalFormat;

/**
 * 下单成功
 */
public class SuccessActivity extends BaseActivityV2<SuccessActivityModel, SuccessActivityPresenter> implements SuccessActivityContract.SuccessActivityView, View.OnClickListener {
    /**
     * These keys are shared by goTo and initIntentData, so changing one changes both the writing
     * and the reading side.
     */
    public static String ORDER_ID = "order_id";
    public static String ORDER_NUM = "order_num";
    public static String NAME = "name";
    public static String AMOUNT = "amount";
    public static String ADDRESS = "address";
    private String orderNum;
    private String name;
    private String amount;
    private String address;
    private int id;

    /**
     * Stays null until orderDetail arrives; showOrderDetail shows an error toast while it is null.
     */
    private String orderDetailStatus = null;
    private TextView mTvOrderNum;
    private TextView mTvOrderName;
    private TextView mTvOrderAmount;
    private TextView mTvOrderAddress;
    private RelativeLayout rlOrderNum,rlOrderAmount;
    private TextView mTvOrderDetail;
    private ToolbarUtil toolbarUtil;
    private TextView tv_content;

    public static void goTo(Context context, int id, String orderNum, String name, String address, String amount) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra(ORDER_ID, id);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(NAME, name);
        intent.putExtra(ADDRESS, address);
        intent.putExtra(AMOUNT, amount);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!((context) instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        orderNum = getIntent().getStringExtra(ORDER_NUM);
        name = getIntent().getStringExtra(NAME);
        address = getIntent().getStringExtra(ADDRESS);
        amount = getIntent().getStringExtra(AMOUNT);
        // Defaults to 0 when the extra is absent; this id is what the detail screens receive.
        id = getIntent().getIntExtra(ORDER_ID, 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("下单成功");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // Trims to at most two decimals, e.g. "12.500" becomes "12.5" and "3.456" becomes "3.46";
        // a null or non-numeric amount throws inside the try and is left unchanged.
        try {
            double amountValue =  Double.parseDouble(amount);
            DecimalFormat df = new DecimalFormat("#.##");
            amount = df.format(amountValue);
        } catch (Exception e) {
        }

        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        rlOrderNum = (RelativeLayout) findViewById(R.id.rl_order_num);
        tv_content = (TextView)findViewById(R.id.tv_content);
        rlOrderAmount = (RelativeLayout) findViewById(R.id.rl_order_amount);
        mTvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
        mTvOrderDetail.setOnClickListener(this);


        // Both rows are hidden and the link shows the common return text, so the link acts as a
        // way home.
        rlOrderNum.setVisibility(View.GONE);
        rlOrderAmount.setVisibility(View.GONE);
        mTvOrderDetail.setText(getString(R.string.common_return));


        mTvOrderName = (TextView) findViewById(R.id.tv_order_name);
        mTvOrderName.setText(name);
        mTvOrderAddress = (TextView) findViewById(R.id.tv_order_address);
        mTvOrderAddress.setText(address);

        //海外用户显示审核说明
        if(UserManager.getInstance().getIsOversea().equals("true")){
            tv_content.setText("请耐心等待集团审核订单\n将根据审核日当天的汇率重新计算价格\n订单审核后无法修改\n审核时间：北京时间法定工作日");
        }else{
            tv_content.setText("我们将尽快为您确认订单");
        }

    }

    @Override
    public void onClick(View v) {
        // Only the relabelled link is handled; it starts MainActivity without finishing this
        // screen.
        switch (v.getId()) {
            case R.id.tv_order_detail:
                mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
                MainActivity.goTo(this);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the event is posted and MainActivity is
        // started.
        super.onBackPressed();
        mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
        MainActivity.goTo(this);
    }

    /**
     * AWAITING_CONFIRMATION, CANCEL and AWAITING_PAYMENT open OrderDetailActivity,
     * AWAITING_DELIVERY opens OpenOrderActivity, and COMPLETE opens CompleteDetailActivity with
     * the order number; any other non-null status opens nothing but still finishes.
     */
    private void showOrderDetail() {
        if (orderDetailStatus != null) {
            switch (orderDetailStatus) {
                case "AWAITING_CONFIRMATION":
                case "CANCEL":
                case "AWAITING_PAYMENT":
                    OrderDetailActivity.goTo(this, id);
                    break;
                case "AWAITING_DELIVERY":
                    OpenOrderActivity.goTo(this, id);
                    break;
                case "COMPLETE":
                    CompleteDetailActivity.goTo(this, id, orderNum);
                    break;
            }
            finish();
        } else {
            ToastUtil.showShort(this, "订单状态出错");
        }

    }

    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {
        // The loading dialog is dismissed before navigation; a bean whose status is null leads to
        // the error toast rather than a screen change.
        LoadingDialog.cancelDialogForLoading();
        orderDetailStatus = orderDetailBean.getStatus();
        showOrderDetail();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_success;
    }
}
