/*
 * Shows one of two paged lists on the same screen, picked by a type string that is matched against
 * two string resources: event notices or food-safety self-test records. Both lists share one
 * XRecyclerView and the page counters pn and pz. Pull-to-refresh resets pn to 1 and load-more
 * increments it, then the matching request runs, and its callback appends the page and settles the
 * refresh and load-more indicators. Tapping a notice marks it read, fetches its activity detail
 * and reloads page 1. Tapping a record updates it and also reloads page 1.
 */
package com.sytania.ygf.shop.ui.wait_tobe_done.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.activity.food_safety.FoodSafetySelftestActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNoBDaysResBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineAchievementActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineAchievementActivityModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.AchievementActivityPresenter;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.RecordCommissionReportBean;
import com.sytania.ygf.shop.ui.wait_tobe_done.bean.ShortcutBeabListBean;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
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
 * The presenter and model are wired in, but the only view callback, setMineAchItemData, is empty,
 * so all list data comes from direct MainAppApi calls.
 */
public class BacklogItemActivity extends BaseActivityV2<MineAchievementActivityModel, AchievementActivityPresenter> implements MineAchievementActivityContract.MineAchievementActivityView {

    /** type */
    private static String flag;

    /**
     * Single list view shared by both modes; its refreshing state decides whether a callback must
     * call refreshComplete.
     */
    private XRecyclerView xRecyclerView;
    /**
     * One-based page index shared by both lists. Load-more raises it before the request, and a
     * failed or null page above 1 lowers it again so the same page is retried.
     */
    private int pn = 1;
    /**
     * Page size sent with every list request; a page shorter than this marks the end of the list.
     */
    private int pz = 10;
    private EventNoticeAdapter eventNoticeAdapter;
    /**
     * Local copy of every notice added so far; an empty page uses it to tell "no more pages" apart
     * from "list is empty".
     */
    private ArrayList<ShortcutBeabListBean.MessagesDTO> beans = new ArrayList<>();
    private CommissionReportAdapter commissionReportAdapter;

    /**
     * Same role as beans, for the self-test record list.
     */
    private ArrayList<RecordCommissionReportBean.RecordsDTO>recordsDTOS =new ArrayList<>();

    /**
     * 跳转到 BacklogItemActivity 并传递类型标志 flag。
     * @param context
     * @param flag
     */
    public static void goTo(Context context, String flag) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it
        // is added only in that case.
        Intent intent = new Intent(context, BacklogItemActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The type is kept both in the static field and as an extra; initIntentData prefers the
        // extra when it is present.
        BacklogItemActivity.flag = flag;
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Takes the list type from the Intent, so it is still known when the activity is recreated.
     */
    @Override
    protected void initIntentData() {
        // A missing extra leaves whatever value goTo last stored in the static field.
        if (getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
    }

    @Override
    protected void initPresenter() {
        // Binds this view and the model to the presenter before any presenter call can use them.
        mPresenter.setVM(this, mModel);
    }
    /**
     * 设置标题栏
     */
    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        // The type string doubles as the toolbar title text.
        toolbarUtil.setLightBackThemeV2(flag,R.color.white_ffffff);

        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backlog_item;
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xrecy_backlog_item);
        floatMainBtn = findViewById(R.id.main_float_btn);
        // The type is compared with localized string resources, so it must equal one of them
        // exactly. Any other value sets no adapter or listener and loads nothing.
        if (flag.equals(getString(R.string.tv_event_notification))){
            xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            eventNoticeAdapter = new EventNoticeAdapter(this);
            xRecyclerView.setAdapter(eventNoticeAdapter);
            xRecyclerView.setPullRefreshEnabled(true);
            xRecyclerView.setLoadingMoreEnabled(true);
            xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 1 and clears the no-more footer so load-more can
                    // fire again after an earlier end of list.
                    pn = 1;
                    xRecyclerView.setNoMore(false);
                    getShortcut();
                }

                @Override
                public void onLoadMore() {
                    // The page is raised before the request; the callbacks undo this when the page
                    // fails or comes back null.
                    pn++;
                    getShortcut();
                }
            });
            // Initial load follows the same path as a refresh, but no refreshing indicator is
            // active, so only the page logic applies.
            pn = 1;
            xRecyclerView.setNoMore(false);
            getShortcut();
        }else if (flag.equals(getString(R.string.food_safety_selftest))){
            xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            commissionReportAdapter = new CommissionReportAdapter(this);
            xRecyclerView.setAdapter(commissionReportAdapter);
            xRecyclerView.setPullRefreshEnabled(true);
            xRecyclerView.setLoadingMoreEnabled(true);
            xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Same refresh reset as the notice list, aimed at the record request.
                    pn = 1;
                    xRecyclerView.setNoMore(false);
                    postRecordCommissionReport();

                }

                @Override
                public void onLoadMore() {
                    // Same increment-then-rollback paging as the notice list.
                    pn++;
                    postRecordCommissionReport();
                }
            });
            // First record page is loaded straight away, like the notice list.
            pn = 1;
            xRecyclerView.setNoMore(false);
            postRecordCommissionReport();

        }
    }

    /**
     * Requests notice page pn with size pz; the callback below alone updates beans, the adapter
     * and the list indicators.
     */
    private void getShortcut(){
        Map<String, Object> map = new HashMap<>();
        map.put("pz",pz);
        map.put("pn",pn);
        MainAppApi.getShortcutList(this, map, new ApiCallback<ShortcutBeabListBean>(this) {
            @Override
            protected void _onNext(ShortcutBeabListBean s) {
                List<ShortcutBeabListBean.MessagesDTO> messages = s.getMessages();
                // A null list is handled like a failure: the spinner stops and pn rolls back. For
                // example, a null reply for page 3 sets pn back to 2, so the next load-more asks
                // for page 3 again.
                if (messages == null){
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        pn--;
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }

                // Page 1 replaces everything. The local list is cleared and the adapter is given
                // that empty list before the new items are appended.
                if (pn == 1){
                    beans.clear();
                    eventNoticeAdapter.setListAll(beans);
                }

                // On an empty page the end footer is shown only if items already exist, so an
                // empty first page shows no "no more" marker. pn is not rolled back here.
                if (messages.size() == 0) {
                    if (beans.size() != 0) {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }

                beans.addAll(messages);
                eventNoticeAdapter.addItemsToLast(messages);


                // With pz = 10, a page of 7 items ends paging and turns load-more off. A full page
                // of 10 keeps it on and closes the load-more spinner.
                if (messages.size() < pz) {
                    xRecyclerView.setNoMore(true);
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    xRecyclerView.setNoMore(false);
                    xRecyclerView.setLoadingMoreEnabled(true);
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                }
                // Refresh completion is checked last, so it runs after the list and footer state
                // are final.
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }

            }
            @Override
            protected void _onError(BaseThrowableException e) {
                // Both spinners are stopped and a failed load-more page is rolled back, the same
                // as a null reply.
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }

                // getToastContent turns the error code and message into display text. Text of zero
                // or one character, or null, is not shown.
                String message = YGFShopMVPApplication.getToastContent(BacklogItemActivity.this, e.code + "", e.message);
                if (message == null || message.length() <= 1) {
                    return;
                }
                ToastUtil.showLong(BacklogItemActivity.this, message);

            }
            @Override
            public void onComplete() {

            }


        });
    }

    /**
     * Record-list request that follows the same paging and indicator rules as getShortcut, using
     * recordsDTOS and the record adapter.
     */
    private void postRecordCommissionReport(){
        Map<String,Object>map = new HashMap<>();
        map.put("pz",pz);
        map.put("pn",pn);
        MainAppApi.postRecordCommissionReport(this, map, new ApiCallback<RecordCommissionReportBean>(this) {
            @Override
            protected void _onNext(RecordCommissionReportBean recordCommissionReportBean) {
                List<RecordCommissionReportBean.RecordsDTO> records = recordCommissionReportBean.getRecords();
                // Null records are treated like a failed page: the refresh stops and pn rolls back
                // when above 1.
                if (records == null){
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        pn--;
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // Page 1 clears the local and adapter lists so a refresh replaces the records.
                if (pn == 1) {
                    recordsDTOS.clear();
                    commissionReportAdapter.setListAll(recordsDTOS);
                }

                // Empty page: the end footer is shown only when records are already listed.
                if (records.size() == 0) {
                    if (recordsDTOS.size() != 0) {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }

                recordsDTOS.addAll(records);
                commissionReportAdapter.addItemsToLast(records);


                // A short page ends paging; a full page keeps load-more on.
                if (records.size() < pz) {
                    xRecyclerView.setNoMore(true);
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    xRecyclerView.setNoMore(false);
                    xRecyclerView.setLoadingMoreEnabled(true);
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                }
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
            }
            @Override
            protected void _onError(BaseThrowableException e) {
                // Same rollback as the notice list error path.
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
                String message = YGFShopMVPApplication.getToastContent(BacklogItemActivity.this, e.code + "", e.message);
                if (message == null || message.length() <= 1) {
                    return;
                }
                ToastUtil.showLong(BacklogItemActivity.this, message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Marks the message read by its id. Only success goes on to fetch the activity detail; an
     * error shows a toast and leaves the list as it is.
     */
    private void getReadMessage(ShortcutBeabListBean.MessagesDTO messagesDTO){
        MainAppApi.getReadMessage(this, messagesDTO.getId(), new ApiCallback<Void>(this) {
            @Override
            protected void _onNext(Void unused) {
                getNewActivityDetail(messagesDTO);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String message = YGFShopMVPApplication.getToastContent(BacklogItemActivity.this, e.code + "", e.message);
                if (message == null || message.length() <= 1) {
                    return;
                }
                ToastUtil.showLong(BacklogItemActivity.this, message);
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * An ended activity shows a toast instead of opening. Otherwise the detail screen opens and
     * action type 7 is recorded for the activity. Success and error both reload the list from
     * page 1 so the read marker updates.
     */
    private void getNewActivityDetail(ShortcutBeabListBean.MessagesDTO messagesDTO) {
        // Uses the inherited mContext both for the request and for the callback's error text.
        MainAppApi.getNewActivityDetail(mContext, messagesDTO.getActivityId(), new ApiCallback<ActivityDetailBean>(mContext) {
            @Override
            protected void _onNext(ActivityDetailBean activityDetailBean) {
                // The loading dialog is closed on both outcomes before anything else happens.
                LoadingDialog.cancelDialogForLoading();
                // The status is compared with the literal "ENDED"; any other status opens the
                // detail screen.
                if (activityDetailBean.getStatus().equals("ENDED")) {
                    Toast.makeText(BacklogItemActivity.this, "活动已结束，去瞧瞧别的活动吧～", Toast.LENGTH_SHORT).show();
                } else {
                    DetailOftheActivity.goTo(BacklogItemActivity.this, messagesDTO.getActivityId());
                    // The action record is sent without waiting for its result, so the detail
                    // screen opens even if recording fails.
                    getAppactionrecords(7, messagesDTO.getActivityId());
                }
                // Resets to page 1 and clears the end footer before reloading, so the full list is
                // fetched again.
                pn = 1;
                xRecyclerView.setNoMore(false);
                getShortcut();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
                pn = 1;
                xRecyclerView.setNoMore(false);
                getShortcut();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts actionType and activityId; every callback is empty, so neither success nor failure
     * changes anything on screen.
     */
    public void getAppactionrecords(int actionType, int activityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("actionType", actionType);
        map.put("activityId", activityId);
        MainAppApi.appactionrecords(this, map, new ApiCallback<Void>(this) {
            @Override
            protected void _onNext(Void unused) {
            }

            @Override
            protected void _onError(BaseThrowableException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The record is updated by its id. The self-test screen opens only when getSuccess() is true,
     * and the record list is requested again from page 1 after either outcome.
     */
    private void postCommissionUpdate(RecordCommissionReportBean.RecordsDTO records){
        Map<String,Object>map = new HashMap<>();
        map.put("id",records.getId());
        MainAppApi.postCommissionUpdate(this, map, new ApiCallback<SafetyNoBDaysResBean>(this) {
            @Override
            protected void _onNext(SafetyNoBDaysResBean safetyNoBDaysResBean) {

                // The self-test screen is started before the reload request, so the reload runs
                // while that screen is opening.
                if (safetyNoBDaysResBean.getSuccess()){
                    FoodSafetySelftestActivity.goTo(BacklogItemActivity.this);
                }
                pn = 1;
                xRecyclerView.setNoMore(false);
                postRecordCommissionReport();
            }

            @Override
            protected void _onError(BaseThrowableException e) {

                String message = YGFShopMVPApplication.getToastContent(BacklogItemActivity.this, e.code + "", e.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(BacklogItemActivity.this, message);
                }
                // The list reloads after an error as well, the same as after success.
                pn = 1;
                xRecyclerView.setNoMore(false);
                postRecordCommissionReport();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by the view contract; nothing calls the presenter, so no data arrives here.
     */
    @Override
    public void setMineAchItemData(AchievementListBean achievementItemBean) {

    }

    /**
     * Binds notices to the shared backlog_item row layout, with a click-to-read action and an
     * unread marker.
     */
    private class EventNoticeAdapter extends BaseQuickAdapter<ShortcutBeabListBean.MessagesDTO> {

        public EventNoticeAdapter(Context mContext) {
            super(mContext, R.layout.backlog_item);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, ShortcutBeabListBean.MessagesDTO item) {
            TextView tvEventNotice = helper.getView(R.id.tv_membership_event);
            TextView tvEventData = helper.getView(R.id.tv_membership_Date);
            ImageView ivReadMessage = helper.getView(R.id.iv_read_message);
            RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout_detailactivity);
            // The received time string is reformatted by TimeUtil into the "yyyy/MM/dd HH:mm"
            // pattern.
            tvEventData.setText(TimeUtil.getDateStrFromDateStrUndo(item.getReceivedTime(),"yyyy/MM/dd HH:mm"));
            tvEventNotice.setText(item.getContent());
            // The listener is set again on every bind, so a recycled row always acts on the item
            // it now shows.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getReadMessage(item);
                }
            });
            // The unread marker is hidden only for status "READ"; any other status string shows
            // it.
            if (item.getStatus().equals("READ")){
                ivReadMessage.setVisibility(View.GONE);
            }else {
                ivReadMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same row layout and view ids as the notice list, so both modes look alike.
     */
    private class CommissionReportAdapter extends BaseQuickAdapter<RecordCommissionReportBean.RecordsDTO>{

        public CommissionReportAdapter( Context mContext) {
            super(mContext, R.layout.backlog_item);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, RecordCommissionReportBean.RecordsDTO item) {
            TextView tvEventNotice = helper.getView(R.id.tv_membership_event);
            TextView tvEventData = helper.getView(R.id.tv_membership_Date);
            ImageView ivReadMessage = helper.getView(R.id.iv_read_message);
            RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout_detailactivity);
            // TimeUtil formats the creation time, and every dot in the result becomes a slash,
            // matching the separator used in the notice list.
            tvEventData.setText(TimeUtil.getNewDataNoss(item.getCreatedAt()).replace(".","/"));
            tvEventNotice.setText(item.getNoticeMsg());
            // A click sends the update for this record; the reload that follows refreshes its
            // marker.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postCommissionUpdate(item);
                }
            });
            // Status code 2 hides the marker; every other value shows it.
            if (item.getStatus() == 2){
                ivReadMessage.setVisibility(View.GONE);
            }else {
                ivReadMessage.setVisibility(View.VISIBLE);
            }


        }
    }
}
