/*
 * Confirms a successful payer submission. When the user leaves by the toolbar back button or the
 * system back key, it also closes the earlier payer-flow screens so they do not reappear
 * underneath. Both exits go through backToMain.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

public class PayerSucceedActivity extends BaseActivityV2 {


    public static void goTo(Context context){
        Intent intent=new Intent(context,PayerSucceedActivity.class);
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil=new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("提交成功",R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.transparent);
        toolbarUtil.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the earlier flow screens first, then this one.
               backToMain();
               finish();
            }
        });
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }
    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen, and the other flow screens are closed
        // afterwards.
        super.onBackPressed();
        backToMain();
    }

    private void backToMain(){
        // Each finish call has its own try block, so a failure closing one screen does not stop
        // the others from closing.
        try {
            ActivityUtils.finishActivity(SignaturePrincipalActivity.class);
        }catch (Exception e){

        }
        try {
            ActivityUtils.finishActivity(GeneratepayentrustbookActivity.class);
        }catch (Exception e){

        }
        try {
            ActivityUtils.finishActivity(AddPayerActivity.class);
        }catch (Exception e){

        }
        try {
            ActivityUtils.finishActivity(PayerParticularsActivity.class);
        }catch (Exception e){

        }

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payer_succeed;
    }
}
