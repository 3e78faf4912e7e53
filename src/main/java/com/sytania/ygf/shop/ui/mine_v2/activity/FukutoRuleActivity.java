/*
 * Shows a static rules screen: the layout activity_fukuto_rule under a toolbar titled "规则说明". The
 * inherited presenter is wired to this view and to the inherited model. No intent data is read.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.wangxing.code.view.utils.ToolbarUtil;

public class FukutoRuleActivity extends BaseActivityV2<MineBeedActivityModel, MineBeedActivityPresenter> implements  MineBeedActivityContract.MineBeedActivityView {

    private ToolbarUtil toolbarUtil;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, which need it to start an
     * activity.
     */
    public static void goTo(Context context) {
        Intent in = new Intent(context, FukutoRuleActivity.class);
        if (!(context instanceof Activity)) {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(in);
    }

    /**
     * This binds this view and the inherited model into the inherited presenter.
     */
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil=new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("规则说明");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);

    }

    @Override
    protected void initView() {
        // floatMainBtn is an inherited field from BaseActivityV2, filled here from this layout.
        floatMainBtn=findViewById(R.id.main_float_btn);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fukuto_rule;
    }

    @Override
    protected void initIntentData() {

    }

}
