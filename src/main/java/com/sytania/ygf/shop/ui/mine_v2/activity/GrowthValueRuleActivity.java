/*
 * Shows a static rules image page whose toolbar title, and in guide mode the image, depend on the
 * static type set by whichever goTo overload opened it. initToolBar and initView read type after
 * the Activity starts, so the value from the most recent goTo call applies.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.view.utils.ToolbarUtil;

/**
 * 我的成长值规则
 */
public class GrowthValueRuleActivity extends BaseActivityV2<MineBeedActivityModel, MineBeedActivityPresenter> implements
        MineBeedActivityContract.MineBeedActivityView {
    private ToolbarUtil toolbarUtil;
    /**
     * Shared by every instance. Any positive value selects the guide title and image; 0 keeps the
     * default rules page.
     */
    private static int  type;
    public static void goTo(Context activity) {
        // Reset here so a positive type from an earlier goTo does not carry over to this launch.
        type=0;
        Intent intent = new Intent(activity, GrowthValueRuleActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
    public static void goTo(Context activity,int _type) {
        type=_type;
        Intent intent = new Intent(activity, GrowthValueRuleActivity.class);
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("规则说明");
        // When type is positive, the second setLightBackTheme call replaces the default title.
        if(type>0){
            toolbarUtil.setLightBackTheme("新手指引");
        }

        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        if(type>0){
            // Only guide mode swaps in the download_data_guide_detail drawable; otherwise the
            // layout's own image stays.
            ImageView iv=findViewById(R.id.iv);
            iv.setBackground(getDrawable(R.drawable.download_data_guide_detail));
        }
        floatMainBtn = (FloatMainBtn)  findViewById(R.id.main_float_btn);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_growth_value_rule  ;
    }

    @Override
    protected void initIntentData() {

    }

}
