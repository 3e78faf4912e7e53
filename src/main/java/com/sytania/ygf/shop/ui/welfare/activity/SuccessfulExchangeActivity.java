/*
 * Shows the result screen after an exchange in the bean shop. goTo packs an exchange type and an
 * order id into the Intent, initIntentData reads them back, and initView uses that type to pick
 * the message and whether the check-order row shows. Both buttons open another screen and then
 * finish this activity and also the detail screen reached through FubeanShopDetailActivity's
 * static field, so back navigation skips both. The presenter is wired to this view, but the
 * contract callbacks do no work here.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderActivityContract;
import com.sytania.ygf.shop.ui.order.model.ConfirmOrderActivityModel;
import com.sytania.ygf.shop.ui.order.presenter.ConfirmOrderActivityPresenter;
import com.sytania.ygf.shop.ui.order_status.activity.OrderStatusActivity;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.List;
import java.util.Map;

public class SuccessfulExchangeActivity extends BaseActivityV2<ConfirmOrderActivityModel, ConfirmOrderActivityPresenter> implements ConfirmOrderActivityContract.ConfirmOrderActivityView, View.OnClickListener {
    private Button button_further_exchange;
    private Button button_checkan_order;
    /**
     * Stays empty until initIntentData runs. An empty or unknown type matches neither branch in
     * initView, which leaves the layout's own text and visibility in place.
     */
    private String activityID = "";
    private TextView tv_successful_exchange_text;
    private RelativeLayout relativeLayout_button_checkan_order;
    /**
     * 0 when the Intent carries no orderId extra, because getIntExtra returns the given default.
     */
    private int orderID;

    /**
     * goTypes should be one of the two type strings that initView compares against; orderId is
     * passed on to the order status screen.
     */
    public static void goTo(Context context, String goTypes, int orderId) {
        Intent intent = new Intent(context, SuccessfulExchangeActivity.class);
        intent.putExtra("type", goTypes);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // Binds the presenter to this activity as its view and to the model; both fields come from
        // the base class.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        activityID = getIntent().getStringExtra("type");
        orderID = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        button_further_exchange = findViewById(R.id.button_further_exchange);
        button_checkan_order = findViewById(R.id.button_checkan_order);
        tv_successful_exchange_text = findViewById(R.id.tv_successful_exchange_text);
        relativeLayout_button_checkan_order = findViewById(R.id.relativeLayout_button_checkan_order);
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2(getString(R.string.tv_successful_exchange), R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        // The coupon type hides the whole check-order row and the physical-goods type shows it.
        // The comparison is case-sensitive, and activityID must be non-null here.
        if (activityID.equals("COUPON_EXCHANGE_SKU_TYPE")) {
            tv_successful_exchange_text.setText(R.string.tv_coupon_sent);
            relativeLayout_button_checkan_order.setVisibility(View.GONE);
        } else if (activityID.equals("PHYSICAL_SKU_EXCHANGE_SKU_TYPE")) {
            tv_successful_exchange_text.setText(R.string.tv_sendoutgoods_as_soon_as_possible);
            relativeLayout_button_checkan_order.setVisibility(View.VISIBLE);
        }

        button_further_exchange.setOnClickListener((v) -> {
            FubeanShopActivity.goTo(this);
            // The shop list is started first, and then the detail screen and this one are
            // finished, so the list becomes the next visible screen instead of the exchange flow.
            FubeanShopDetailActivity.fubeanShopDetailActivity.finish();
            finish();
        });
        button_checkan_order.setOnClickListener((v) -> {
            // Opens the order status screen with the stored orderID, which is 0 if none was given,
            // and 0 as the second argument.
            OrderStatusActivity.goTo(this, orderID, 0);
            FubeanShopDetailActivity.fubeanShopDetailActivity.finish();
            finish();
        });

    }



    @Override
    public int getLayoutResId() {
        return R.layout.activity_successful_exchange;
    }


    @Override
    public void setOrderConpleteV2(Map map) {

    }

    @Override
    public void setNewConfirmOrder(NewConfirmOrderBean pages) {

    }

    @Override
    public void setConfirmOrder(ConfirmOrderBean pages) {

    }

    @Override
    public void setCouponList(List<CouponListBean> pages) {

    }

    @Override
    public void setOrderConplete(OrderBean pages) {

    }

    @Override
    public void onClick(View v) {

    }
}
