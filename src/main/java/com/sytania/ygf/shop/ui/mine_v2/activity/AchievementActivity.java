/*
 * Shows the user's achievement milestones as a vertical list of year groups, each holding a
 * three-column grid of milestone badges, with a total count in a text view. Each onResume asks the
 * presenter for data with Const.header(). The result arrives in setMineAchItemData, which fills
 * the count and replaces the outer adapter's list. Binding an outer row creates a fresh inner
 * adapter for that year's milestones, and tapping a badge opens ExamineMedalActivity with that
 * milestone.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineAchievementActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineAchievementActivityModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.AchievementActivityPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AchievementActivity extends BaseActivityV2<MineAchievementActivityModel, AchievementActivityPresenter> implements MineAchievementActivityContract.MineAchievementActivityView {


    private RecyclerView recyAchievenment;
    private TextView textView;
    private AchievementAdapter2 achievementAdapter2;
    private ToolbarUtil toolbarUtil;


    @Override
    protected void initIntentData() {

    }

    /**
     * Starting an activity from a context that is not an Activity, such as the application
     * context, requires FLAG_ACTIVITY_NEW_TASK on Android, so the flag is added only in that case.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, AchievementActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // Links this view and mModel to the presenter, whose reply reaches this class through
        // setMineAchItemData.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("我的成就勋章");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        toolbarUtil.setRightText("");
    }

    @Override
    protected void initView() {
        textView = findViewById(R.id.tv_period_of_validity);
        recyAchievenment = (RecyclerView) findViewById(R.id.recy_achievenment);
        achievementAdapter2 = new AchievementAdapter2(this);
        recyAchievenment.setLayoutManager(new LinearLayoutManager(this));
        recyAchievenment.setNestedScrollingEnabled(false);
        recyAchievenment.setAdapter(achievementAdapter2);
        // floatMainBtn is not declared in this class; this assigns the inherited field.
        floatMainBtn = findViewById(R.id.main_float_btn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the list every time the screen comes back
        // to the front, for example after returning from ExamineMedalActivity.
        mPresenter.getMineAchItemData(Const.header());
    }


    private class AchievementAdapter2 extends BaseQuickAdapter<AchievementListBean.MilestonesGroupByYearDTO> {

        AchievementAdapter2(Context context) {
            super(context, R.layout.item_view_achievement2);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AchievementListBean.MilestonesGroupByYearDTO item) {
            TextView textView = (TextView) viewHolder.getView(R.id.tv_achievement);
            RecyclerView recyAchievenment = (RecyclerView) viewHolder.getView(R.id.recy_achievenment2);

            textView.setText(item.getYear() + "年");

            // A new inner adapter and GridLayoutManager are made on every bind, so a recycled row
            // never keeps the previous year's milestones. With span count 3, a year with 7
            // milestones lays out as rows of 3, 3 and 1.
            AchievementAdapter achievementAdapter = new AchievementAdapter(AchievementActivity.this);
            achievementAdapter.setListAll(item.getMilestones());

            recyAchievenment.setLayoutManager(new GridLayoutManager(AchievementActivity.this, 3));
            recyAchievenment.setNestedScrollingEnabled(false);
            recyAchievenment.setAdapter(achievementAdapter);


        }
    }

    private class AchievementAdapter extends BaseQuickAdapter<AchievementListBean.MilestonesGroupByYearDTO.MilestonesDTO> {

        AchievementAdapter(Context context) {
            super(context, R.layout.item_view_achievement);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AchievementListBean.MilestonesGroupByYearDTO.MilestonesDTO item) {
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_achievement);
            TextView textView = (TextView) viewHolder.getView(R.id.tv_achievement);


            ImageLoader.getInstance().loadFitCenter(imageView, item.getImageUrl(), Const.BASE_URL_DEBUG + "/javaapi/clients/milestones");
            textView.setText(item.getName());

            // The listener is set again on each bind so that it captures the item now shown in
            // this recycled row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ExamineMedalActivity.goTo(mContext, item);

                }
            });
        }
    }


    @Override
    public void setMineAchItemData(AchievementListBean data) {

        // Concatenating with an empty string turns the quantity into text; passing an int to
        // setText would instead be read as a string resource id.
        textView.setText("" + data.getQuantity());

        achievementAdapter2.setListAll(data.getMilestonesGroupByYear());

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_achievement;
    }
}
