/*
 * Shows a confirmation page after a repair request is submitted. It is set up through the
 * BaseActivityV2 hooks: the presenter is bound to this view and model, the toolbar gets its title,
 * and the layout comes from getLayoutResId. Its single button returns through onBackPressed.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

public class RepairSaleSubmitSuccessActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {

    private ToolbarUtil toolbarUtil;

    @Override
    protected void initIntentData() {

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
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("提交成功");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);

    }

    /**
     * No extras are passed, which is why initIntentData is empty.
     */
    public static void goTo(Activity activity) {

        Intent intent = new Intent(activity, RepairSaleSubmitSuccessActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key for this screen.
                onBackPressed();
            }
        });
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }


    @Override
    public int getLayoutResId() {

        return R.layout.activity_repair_sale_submit_success;
    }


}
