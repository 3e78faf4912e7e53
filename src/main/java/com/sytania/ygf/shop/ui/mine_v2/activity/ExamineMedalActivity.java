/*
 * Shows one achievement medal: its image, name, description, and either the date it was earned or
 * a not-achieved label. goTo stores the medal in a static field and in the Intent under "medal".
 * initIntentData reads it back from the Intent before initView fills the views from it. No data is
 * loaded through the presenter; the medal passed in is the only source.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean.MilestonesGroupByYearDTO.MilestonesDTO;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineAchievementActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineAchievementActivityModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.AchievementActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;

public class ExamineMedalActivity extends BaseActivityV2<MineAchievementActivityModel, AchievementActivityPresenter> implements MineAchievementActivityContract.MineAchievementActivityView {
    private ToolbarUtil toolbarUtil;
    /**
     * Passed through this static field and the Intent. It must be set by goTo before the activity
     * starts; initIntentData reads it back from the Intent, so a screen the system recreates shows
     * its own medal.
     */
    private static MilestonesDTO mainFunctionBean;
    private ImageView imageView;
    private TextView tvName,tvNameText,tvTime;

    /**
     * Takes a Serializable medal, which is required for putExtra and for the cast in
     * initIntentData.
     */
    public static void goTo(Context context, MilestonesDTO mainFunctionBEANS) {
        Intent intent = new Intent(context, ExamineMedalActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mainFunctionBean=mainFunctionBEANS;
        intent.putExtra("medal", mainFunctionBEANS);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // Replaces the static value with the Intent's copy, so the screen uses the medal it was
        // started with.
        mainFunctionBean = (MilestonesDTO) getIntent().getSerializableExtra("medal");
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("我的成就勋章");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setRightText("");
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        imageView = findViewById(R.id.iv_cq);
        tvName = findViewById(R.id.tv_name);
        tvNameText = findViewById(R.id.tv_name_text);
        tvTime = findViewById(R.id.tv_time);
        // The image URL is passed together with the milestones endpoint URL built from the app's
        // base URL.
        ImageLoader.getInstance().loadFitCenter(imageView, mainFunctionBean.getImageUrl(), Const.BASE_URL_DEBUG + "/javaapi/clients/milestones");
        // Appending "" turns the value into a String, so a null name or description is shown as
        // the text "null".
        tvName.setText(mainFunctionBean.getName()+"");
        tvNameText.setText(mainFunctionBean.getDescription()+"");
        // An achieved medal shows its achievement time as a date followed by a suffix. Any other
        // medal shows the not-achieved text.
        if (mainFunctionBean.getIsAchievement()){
            tvTime.setText(TimeUtil.getNewDatayMd(mainFunctionBean.getAchievementAt())+"获得");
        }else{
            tvTime.setText("未达成");

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_examine_medal;
    }

    @Override
    public void setMineAchItemData(AchievementListBean achievementListBean) {

    }
}
