/*
 * Shows the result page after a resale request and routes the user onward. goTo passes a type
 * string and an order id, which initIntentData stores in activityID and orderID. The
 * further-exchange button and the back key both close any open ResaleSelGoodsAcitivty and
 * OrderDetailV3 screens along with this one. The check-order button opens ResaleMainActivity with
 * 0 and leaves this page open.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * 转卖提交成功
 */
public class ResaleApplySuccessActivity extends BaseActivityV2 {

    private ToolbarUtil toolbarUtil;
    private Button button_further_exchange;
    private Button button_checkan_order;
    private TextView tv_successful_exchange_text;
    private RelativeLayout relativeLayout_button_checkan_order;
    private String activityID = "";
    private int orderID;

    /**
     * Keys "type" and "orderId" must match those read in initIntentData.
     */
    public static void goTo(Context context, String type, int orderId) {
        Intent intent = new Intent(context, ResaleApplySuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {

        // getStringExtra gives null when "type" is missing, which replaces the "" default; a
        // missing orderId reads as 0.
        activityID = getIntent().getStringExtra("type");
        orderID = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("提交成功");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        button_further_exchange = (Button) findViewById(R.id.button_further_exchange);
        button_checkan_order = (Button) findViewById(R.id.button_checkan_order);
        tv_successful_exchange_text = (TextView) findViewById(R.id.tv_successful_exchange_text);
        relativeLayout_button_checkan_order = (RelativeLayout) findViewById(R.id.relativeLayout_button_checkan_order);

        // Each finishActivity call sits in its own empty catch, so a failure closing one screen
        // still lets the other close and lets finish() run.
        button_further_exchange.setOnClickListener(view -> {
            try {
                ActivityUtils.finishActivity(ResaleSelGoodsAcitivty.class);
            } catch (Exception e) {
            }
            try {
                ActivityUtils.finishActivity(OrderDetailV3.class);
            } catch (Exception e) {

            }
            finish();
        });


        button_checkan_order.setOnClickListener(view -> {
            ResaleMainActivity.goTo(this, 0);
        });
    }

    /**
     * super finishes this screen first, and the same two screens are then closed as with the
     * further-exchange button. Going back therefore does not return to the goods selection or
     * order detail screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            ActivityUtils.finishActivity(ResaleSelGoodsAcitivty.class);
        } catch (Exception e) {
        }
        try {
            ActivityUtils.finishActivity(OrderDetailV3.class);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_apply_succ;
    }
}
