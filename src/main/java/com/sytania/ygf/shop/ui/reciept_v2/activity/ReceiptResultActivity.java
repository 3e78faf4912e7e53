/*
 * Result page shown after applying for an invoice, with one button that leads to the invoice home.
 * Only the toolbar and that button are set up, and no data is loaded.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * 申请开票结果页*/
public class ReceiptResultActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
    private ToolbarUtil toolbarUtil;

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
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请开票");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    public static void goTo(Activity context){
        context.startActivity(new Intent(context, ReceiptResultActivity.class));
    }

    @Override
    protected void initView() {
        // Opens ReceiptMainActivity and then finishes this page, so pressing back from the invoice
        // home does not return to this result screen.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiptMainActivity.goTo(ReceiptResultActivity.this);
                finish();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_result;
    }

}
