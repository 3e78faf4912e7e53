/*
 * Shows a paged activity list from MainAppApi.getActivityList under the toolbar title 领券, with
 * pull-to-refresh and load-more. initView wires the XRecyclerView listeners and starts the first
 * load. getData sends the current pageNum and pageSize, and its callback clears, appends or stops
 * paging depending on what the page holds. Each row's button label comes from the server's button
 * value. Tapping a row calls getNewActivityDetail, which either reloads from page 1 when the
 * activity has ended or opens the detail screen and records an action through getAppactionrecords.
 * pageNum, beans and the recycler view's paging state are shared by all these callbacks.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityCenterItemBean;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.contract.ActivityCenterContract;
import com.sytania.ygf.shop.ui.welfare.model.ActivityCenterModel;
import com.sytania.ygf.shop.ui.welfare.presenter.ActivityCenterPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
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

/**
 * 店铺领券
 */
public class ShopGetCouponActivity extends BaseActivityV2<ActivityCenterModel, ActivityCenterPresenter> implements ActivityCenterContract.ActivityCenterView {
    private ToolbarUtil toolbarUtil;
    private XRecyclerView recyclerView;
    private AchievementAdapter achievementAdapter;
    /**
     * One-based page index, sent as "pn". Refresh, the first load and the ended-activity path
     * reset it to 1, and load-more raises it.
     */
    private int pageNum = 1;
    /**
     * Page size, sent as "pz". A page with fewer items than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Rows received since the last page-1 load: cleared when page 1 arrives and appended to on
     * every non-empty page. Whether it is empty decides if an empty page shows the no-more footer.
     */
    private ArrayList<ActivityCenterItemBean.ActivitiesDTO> beans = new ArrayList<>();


    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context such
     * as an application context; an Activity context starts it in its own task.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, ShopGetCouponActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // Hands this view and the model to the presenter, though getData and the detail lookup
        // here call MainAppApi directly.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("领券", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        recyclerView = findViewById(R.id.recy_activity_center);
        achievementAdapter = new AchievementAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(achievementAdapter);
        // Both gestures start enabled; getData turns load-more off once a short page arrives and
        // back on after a full one.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and clears the no-more flag, so a list that had reached its
                // end can page again after a refresh.
                pageNum = 1;
                recyclerView.setNoMore(false);
                getData();

            }

            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request is sent, and _onError steps it back.
                pageNum++;
                getData();
            }
        });

        // The first load uses the same reset as a refresh, without the pull indicator.
        pageNum = 1;
        recyclerView.setNoMore(false);
        getData();
    }

    /**
     * The callbacks read pageNum when the response arrives, not when the request was sent, so its
     * value at that moment decides whether results replace the list or are appended.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pn", pageNum);
        map.put("pz", pageSize);
        MainAppApi.getActivityList(this, map, new ApiCallback<ActivityCenterItemBean>(this) {
            @Override
            protected void _onNext(ActivityCenterItemBean activityCenterItemBean) {
                // Every callback path closes the loading dialog first, so it never stays open
                // after a reply.
                LoadingDialog.cancelDialogForLoading();
                List<ActivityCenterItemBean.ActivitiesDTO> activities = activityCenterItemBean.getActivities();
                // A null list only stops the refresh and load-more indicators; the rows and
                // pageNum stay as they were.
                if (activities == null) {
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pageNum > 1) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                // Page 1 replaces the list: clearing beans and resetting the adapter before
                // appending keeps a refresh from duplicating rows.
                if (pageNum == 1) {
                    beans.clear();
                    achievementAdapter.setListAll(beans);
                }
                // An empty page 1 leaves the list empty and shows no footer. An empty later page
                // finds beans non-empty and shows no-more, with pageNum left at its advanced
                // value.
                if (activities.size() == 0) {
                    if (beans.size() != 0) {
                        recyclerView.setNoMore(true);
                    }
                    if (recyclerView.isRefreshing()) {
                        recyclerView.refreshComplete();
                    }
                    if (pageNum > 1) {
                        recyclerView.loadMoreComplete();
                    }
                    return;
                }
                beans.addAll(activities);
                achievementAdapter.addItemsToLast(activities);
                // With pageSize 10, page 3 returning 4 items sets no-more and disables load-more.
                // Returning 10 items keeps load-more on, and loadMoreComplete ends the footer
                // spinner on pages after the first.
                if (activities.size() < pageSize) {
                    recyclerView.setNoMore(true);
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setNoMore(false);
                    recyclerView.setLoadingMoreEnabled(true);
                    if (pageNum > 1) {
                        recyclerView.loadMoreComplete();
                    }
                }
                // Runs last for both refresh and load-more replies, so the pull indicator stops
                // only after the rows are added.
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwableException) {
                LoadingDialog.cancelDialogForLoading();
                // The resolved message is shown only when it is longer than one character, so a
                // null or one-character result shows nothing.
                String string = YGFShopMVPApplication.getToastContent(ShopGetCouponActivity.this, "" + throwableException.code, throwableException.message);
                if (string != null && string.length() > 1) {
                    ToastUtil.showLong(ShopGetCouponActivity.this, string);
                }
                if (recyclerView.isRefreshing()) {
                    recyclerView.refreshComplete();
                }
                // For example, a failed request for page 3 leaves pageNum at 2, so the next
                // load-more asks for page 3 again. A failed page-1 request leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds each ActivitiesDTO into an item_activity_center row: cover image, name, date range and
     * one action button.
     */
    private class AchievementAdapter extends BaseQuickAdapter<ActivityCenterItemBean.ActivitiesDTO> {

        AchievementAdapter(Context context) {
            super(context, R.layout.item_activity_center);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, ActivityCenterItemBean.ActivitiesDTO data) {

            ImageView iv_activity_center = helper.getView(R.id.iv_activity_center);
            TextView tv_name_activity_center = helper.getView(R.id.tv_name_activity_center);
            TextView tv_time_activity_center = helper.getView(R.id.tv_time_activity_center);
            Button bt_activity_center = helper.getView(R.id.bt_activity_center);
            ImageLoader.getInstance().load(iv_activity_center, data.getCoverPoster());
            tv_name_activity_center.setText(data.getName());
            // Shows begin and end joined by "~", each formatted by TimeUtil.getNewDataNoss.
            tv_time_activity_center.setText(TimeUtil.getNewDataNoss(data.getBeginTime()) + "~" + TimeUtil.getNewDataNoss(data.getEndTime()));
            // Button state follows the server value, and only these four values set the text here.
            // START_SOON is the only case that disables the button and greys it; every row starts
            // enabled, so a recycled row does not keep that state.
            String button = data.getButton();
            bt_activity_center.setEnabled(true);
            bt_activity_center.setBackgroundResource(R.drawable.sign_button_class);
            bt_activity_center.setTextColor(getResources().getColor(R.color.white_ffffff));
            switch (button) {
                case "VIEW_ACTIVITY_DETAIL":
                    bt_activity_center.setText("活动详情");
                    break;
                case "PART_IN":
                    bt_activity_center.setText("参与活动");
                    break;
                case "SIGN_IN":
                    bt_activity_center.setText("我要报名");
                    break;
                case "START_SOON":
                    bt_activity_center.setText("即将开始");
                    bt_activity_center.setEnabled(false);
                    bt_activity_center.setBackgroundResource(R.drawable.button_activity_center);
                    bt_activity_center.setTextColor(getResources().getColor(R.color.grey_bdbdbd));
                    break;
            }
            // Runs after the switch: a PART_IN row whose activity contains a questionnaire gets
            // the questionnaire label in the enabled white style, replacing 参与活动.
            if (data.isContainQuestionnaire() && data.getButton().equals("PART_IN")) {
                bt_activity_center.setText("填写问卷");
                bt_activity_center.setEnabled(true);
                bt_activity_center.setBackgroundResource(R.drawable.sign_button_class);
                bt_activity_center.setTextColor(getResources().getColor(R.color.white_ffffff));
            }

            // The image and the button run the same detail lookup. Both listeners are set on every
            // bind, so a recycled view acts on the row it currently shows.
            iv_activity_center.setOnClickListener(view -> {
                getNewActivityDetail(data);
            });
            bt_activity_center.setOnClickListener(view -> {
                getNewActivityDetail(data);
            });
        }
    }

    /**
     * Fetches the current detail before navigating. An ENDED status shows a toast and reloads the
     * list from page 1; any other status opens the detail screen and records
     * action type 4 for this activity.
     */
    private void getNewActivityDetail(ActivityCenterItemBean. ActivitiesDTO data) {
        MainAppApi.getNewActivityDetail(mContext, data.getId(), new ApiCallback<ActivityDetailBean>(mContext) {
            @Override
            protected void _onNext(ActivityDetailBean bean) {
                LoadingDialog.cancelDialogForLoading();
                if (bean.getStatus().equals("ENDED")) {
                    Toast.makeText(ShopGetCouponActivity.this, "活动已结束，去瞧瞧别的活动吧～", Toast.LENGTH_SHORT).show();
                    // Reloading from page 1 with the no-more flag cleared replaces the list with
                    // the server's current rows.
                    pageNum = 1;
                    recyclerView.setNoMore(false);
                    getData();
                } else {
                    // Navigation happens first, and the action record is sent separately without
                    // waiting for its reply.
                    DetailOftheActivity.goTo(ShopGetCouponActivity.this, data.getId());
                    getAppactionrecords(4, data.getId());
                }
            }

            @Override
            protected void _onError(BaseThrowableException throwableException) {
                // A failed lookup only shows the message, under the same length rule as the list;
                // it neither navigates nor reloads.
                LoadingDialog.cancelDialogForLoading();
                String string = YGFShopMVPApplication.getToastContent(mContext, "" + throwableException.code, throwableException.message);
                if (string != null && string.length() > 1) {
                    ToastUtil.showLong(mContext, string);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts actionType and activityId. Success, error and completion are all ignored, so a failed
     * record stays silent and never affects navigation.
     */
    public void getAppactionrecords(int type, int activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionType", type);
        map.put("activityId", activityId);
        MainAppApi.appactionrecords(this, map, new ApiCallback<Void>(this) {
            @Override
            protected void _onNext(Void response) {

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        // initView looks up recy_activity_center and main_float_btn in this layout, so both ids
        // must exist in it.
        return R.layout.activity_shop_get_coupon;
    }
}
