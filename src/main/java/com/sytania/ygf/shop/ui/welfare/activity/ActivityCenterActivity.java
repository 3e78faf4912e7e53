/*
 * Shows a paged, pull-to-refresh list of activities from the server and opens an activity's detail
 * screen when its cover or button is tapped. getData asks for page pn of size pz. Its callback
 * clears the shared beans list on page 1, appends each non-empty page to both beans and the
 * adapter, and sets the XRecyclerView's refresh, load-more and no-more states. Refresh, onResume
 * and the ended-activity path reset pn to 1 before calling getData, while load-more increments it
 * first. A tap calls getNewActivityDetail, which checks the activity's status before navigating
 * and then reports the action through getAppactionrecords.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityCenterItemBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.contract.ActivityCenterContract;
import com.sytania.ygf.shop.ui.welfare.model.ActivityCenterModel;
import com.sytania.ygf.shop.ui.welfare.presenter.ActivityCenterPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCenterActivity extends BaseActivityV2<ActivityCenterModel, ActivityCenterPresenter> implements ActivityCenterContract.ActivityCenterView {
    private ToolbarUtil toolbarUtil;
    private AchievementAdapter achievementAdapter;
    private XRecyclerView recyclerView;
    /**
     * One-based page number sent as "pn". It is incremented before a load-more and decremented
     * when that page fails or returns a null list, so the next load-more asks for the same page
     * again.
     */
    private int pn = 1;
    /**
     * Page size sent as "pz". A page with fewer items than this is treated as the last one.
     */
    private int pz = 10;
    /**
     * Every item received since the last page-1 response. Its size decides whether an empty page
     * shows the no-data hint or only marks the list as finished.
     */
    private ArrayList<ActivityCenterItemBean.ActivitiesDTO> beans = new ArrayList<>();

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, ActivityCenterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("活动中心", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        toolbarUtil.setRightText("");
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recy_activity_center);
        floatMainBtn = findViewById(R.id.main_float_btn);
        achievementAdapter = new AchievementAdapter(ActivityCenterActivity.this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ActivityCenterActivity.this));
        recyclerView.setAdapter(achievementAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Pull-to-refresh restarts at page 1 and clears the no-more state. Load-more asks for the
        // next page; the response callback undoes the increment if that page fails.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                recyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                pn++;
                getData();
            }
        });
        // This only resets the paging state. The first request is made by onResume, which runs
        // after creation.
        pn = 1;
        recyclerView.setNoMore(false);
        TextView tv_noDataHint = findViewById(R.id.tv_noDataHint);
        tv_noDataHint.setText("暂无活动");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_center_activity;
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the screen comes back to the front,
        // including the first time it is shown.
        pn = 1;
        getData();
    }

    /**
     * Sends pn and pz to the activity list API. Each outcome has to stop whichever indicator is
     * running, whether that is refresh or load-more, or the list stays in its loading state.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pn", pn);
        map.put("pz", pz);
        MainAppApi.getActivityList(this, map, new ApiCallback<ActivityCenterItemBean>(this) {
            @Override
            protected void _onNext(ActivityCenterItemBean bean) {
                LoadingDialog.cancelDialogForLoading();
                List<ActivityCenterItemBean.ActivitiesDTO> activitiesDTO = bean.getActivities();
                // A null list stops the refresh and load-more indicators and leaves the list as it
                // is; a load-more steps pn back, so the next one asks for the same page again.
                if (activitiesDTO == null) {
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        pn--;
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                // A page-1 response replaces the list rather than extending it. beans is emptied
                // and handed to the adapter before the new items are appended below.
                if (pn == 1) {
                    beans.clear();
                    achievementAdapter.setListAll(beans);
                }
                // An empty page shows the no-data hint only when nothing has been loaded;
                // otherwise the list is marked as having no more pages. pn is not decremented
                // here.
                if (activitiesDTO.size() == 0) {
                    if (beans.size() == 0) {
                        findViewById(R.id.rl_noDataHint).setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setNoMore(true);
                    }
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                findViewById(R.id.rl_noDataHint).setVisibility(View.GONE);
                beans.addAll(activitiesDTO);
                //设置数据
                achievementAdapter.addItemsToLast(activitiesDTO);
                // With pz of 10, a page of 7 items ends paging and disables load-more. A full page
                // of 10 keeps load-more enabled for page pn + 1.
                if (activitiesDTO.size() < pz) {//没有更过数据
                    recyclerView.setNoMore(true);
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setNoMore(false);
                    recyclerView.setLoadingMoreEnabled(true);
                    if (pn > 1) {
                        recyclerView.loadMoreComplete();
                    }
                }
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error code and message are mapped to display text, and a toast is shown only
                // if that text is longer than one character.
                String msg = YGFShopMVPApplication.getToastContent(ActivityCenterActivity.this, e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(ActivityCenterActivity.this, msg);
                }
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
                // Stepping pn back after a failed load-more keeps the page counter on the last
                // page that loaded.
                if (pn > 1) {
                    pn--;
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds each activity row: the cover image, the name, the begin-to-end time range and an
     * action button whose label and style follow the item's button state.
     */
    private class AchievementAdapter extends BaseQuickAdapter<ActivityCenterItemBean.ActivitiesDTO> {

        AchievementAdapter(Context context) {
            super(context, R.layout.item_activity_center);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, ActivityCenterItemBean.ActivitiesDTO data) {
            ImageView iv_activity_center = helper.getView(R.id.iv_activity_center);
            TextView tv_activity_common = helper.getView(R.id.tv_name_activity_center);
            TextView tv_time_activity_center = helper.getView(R.id.tv_time_activity_center);
            Button bt_activity_ongoing = helper.getView(R.id.bt_activity_center);
            ImageLoader.getInstance().loadFitCenter(iv_activity_center, data.getCoverPoster(), Const.BASE_URL_DEBUG + "/javaapi/activity/list");
            tv_activity_common.setText(data.getName());
            tv_time_activity_center.setText(TimeUtil.getNewDataNoss(data.getBeginTime()) + "~" + TimeUtil.getNewDataNoss(data.getEndTime()));
            // Each known button state sets its own label, background and text colour. Any other
            // value leaves the button as the recycled view last had it.
            switch (data.getButton()) {
                case "SIGN_IN":
                    bt_activity_ongoing.setText("我要报名");
                    bt_activity_ongoing.setEnabled(true);
                    bt_activity_ongoing.setBackgroundResource(R.drawable.sign_button_class);
                    bt_activity_ongoing.setTextColor(getResources().getColor(R.color.white_ffffff));
                    break;
                case "START_SOON":
                    bt_activity_ongoing.setText("即将开始");
                    bt_activity_ongoing.setEnabled(true);
                    bt_activity_ongoing.setBackgroundResource(R.drawable.button_activity_center);
                    bt_activity_ongoing.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                    break;
                case "PART_IN":
                    bt_activity_ongoing.setText("参与活动");
                    bt_activity_ongoing.setEnabled(true);
                    bt_activity_ongoing.setBackgroundResource(R.drawable.sign_button_class);
                    bt_activity_ongoing.setTextColor(getResources().getColor(R.color.white_ffffff));
                    break;
                case "VIEW_ACTIVITY_DETAIL":
                    bt_activity_ongoing.setText("活动详情");
                    bt_activity_ongoing.setEnabled(true);
                    bt_activity_ongoing.setBackgroundResource(R.drawable.sign_button_class);
                    bt_activity_ongoing.setTextColor(getResources().getColor(R.color.white_ffffff));
                    break;
            }
            // A PART_IN activity that contains a questionnaire gets the questionnaire label,
            // replacing the one set in the switch above.
            if (data.isContainQuestionnaire() && (data.getButton().equals("PART_IN"))) {
                bt_activity_ongoing.setText("填写问卷");
                bt_activity_ongoing.setEnabled(true);
                bt_activity_ongoing.setBackgroundResource(R.drawable.sign_button_class);
                bt_activity_ongoing.setTextColor(getResources().getColor(R.color.white_ffffff));
            }
            // The cover and the button lead to the same status check, so both behave alike
            // whatever the button shows.
            iv_activity_center.setOnClickListener(v -> getNewActivityDetail(data));
            bt_activity_ongoing.setOnClickListener(v -> getNewActivityDetail(data));

        }
    }

    /**
     * Fetches the activity's current detail before navigating, so a list row that is out of date
     * cannot open an activity that has since ended.
     */
    private void getNewActivityDetail(ActivityCenterItemBean.ActivitiesDTO data) {
        MainAppApi.getNewActivityDetail(mContext, data.getId(), new ApiCallback<ActivityDetailBean>(mContext) {
            @Override
            protected void _onNext(ActivityDetailBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // An ended activity is not opened; the list is fetched again from page 1 so the
                // row can change.
                if (bean.getStatus().equals("ENDED")) {
                    Toast.makeText(ActivityCenterActivity.this, "活动已结束，去瞧瞧别的活动吧～", Toast.LENGTH_SHORT).show();
                    pn = 1;
                    recyclerView.setNoMore(false);
                    getData();
                } else {
                    // The action is recorded only after the detail screen has been started for an
                    // activity that has not ended.
                    DetailOftheActivity.goTo(ActivityCenterActivity.this, data.getId());
                    getAppactionrecords(4, data.getId());
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports an action of the given type for an activity. The result and any error are ignored,
     * so the caller never waits on it.
     */
    public void getAppactionrecords(int actionType, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionType", actionType);
        map.put("activityId", id);
        MainAppApi.appactionrecords(this, map, new ApiCallback<Void>(this) {
            @Override
            protected void _onNext(Void data) {

            }

            @Override
            protected void _onError(BaseThrowableException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
