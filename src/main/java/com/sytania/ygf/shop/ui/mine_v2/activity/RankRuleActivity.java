/*
 * Screen for the membership level rules: the content comes from the activity_rank_rule layout, and
 * this activity only sets up the toolbar, the floating button and the presenter link.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineDetailsActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineDetailsModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.MineDetailsPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * 会员等级规则说明
 */
public class RankRuleActivity extends BaseActivityV2<MineDetailsModel, MineDetailsPresenter> implements MineDetailsActivityContract.MineDetailsView {

    private ToolbarUtil toolbarUtil;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when started from a non-Activity context, as Android requires.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, RankRuleActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Light toolbar with a back button and the title "规则说明"; the divider line is set to the
        // colour white_00ffffff.
        toolbarUtil.setLightBackTheme("规则说明");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rank_rule;
    }

    /**
     * This contract callback is empty, so any details the presenter sends are not shown on this
     * screen.
     */
    @Override
    public void setDetails(MineDetailsBean detailsBean) {

    }

}
