/*
 * Shows the submission-success screen and closes the payment screens behind it when the user
 * leaves. Both the toolbar back button and the system back key run backToMain, which finishes any
 * open PayActivity and ConfirmOrderPayActivity. The user therefore lands on whatever screen was
 * below those.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.order.activity.ConfirmOrderPayActivity;
import com.sytania.ygf.shop.ui.order.activity.PayActivity;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

public class PaySucceedActivity extends BaseActivityV2 {

    public static void goTo(Context mContext) {
        Intent intent = new Intent(mContext, PaySucceedActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil mToolbarUtil = new ToolbarUtil(this);
        mToolbarUtil.setLightBackThemeV2("提交成功", R.color.white_ffffff);
        mToolbarUtil.setLineBackgroundColor(R.color.transparent);
        mToolbarUtil.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the toolbar's default back handling, so the payment
                // screens are closed first and then this screen is finished explicitly.
                backToMain();
                PaySucceedActivity.this.finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, and the payment screens are closed after it.
        super.onBackPressed();
        backToMain();
    }

    private void backToMain(){
        // Each call has its own try, so a failure to close one screen still lets the other be
        // closed; the exceptions are dropped.
        try {
            ActivityUtils.finishActivity(PayActivity.class);
        }   catch (Exception e){

        }
        try {
            ActivityUtils.finishActivity(ConfirmOrderPayActivity.class);
        }   catch (Exception e){
        }

    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void initIntentData() {

    }
}
