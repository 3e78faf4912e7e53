/*
 * Shows a paged list of events for one category id, either as a search filtered by four status
 * tabs or as the user's own events, chosen by the style argument. getInstance stores the id and
 * style in the arguments, and getIntentData must read them before initConfig runs, because
 * isDefault depends on styleType. Tab clicks, the first load and the list's paging callback all go
 * through getEventSearch or getEventMine. Each successful load hands the page to the list and
 * restarts a once-a-second EventHandler tick, which the pause, resume, destroy and visibility
 * callbacks stop or restart.
 */
package com.allavik.train.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseFragment;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.TrainingRegistrationAdapter;
import com.allavik.train.ui.bean.EventSearchBean;
import com.allavik.train.ui.utils.EventHandler;

import java.util.List;

/**
 * 文件描述: 活动列表
 */
public class TrainingRegistrationFragment extends BaseFragment {

    /**
     * Filled in by the generated binding class. llSelect holds the four filter tabs and is shown
     * only in default mode.
     */
    @BindView(R2.id.ll_select)
    LinearLayout llSelect;
    @BindView(R2.id.all)
    TextView all;
    @BindView(R2.id.inProgress)
    TextView inProgress;
    @BindView(R2.id.has_not_started)
    TextView hasNotStarted;
    @BindView(R2.id.end)
    TextView end;
    @BindView(R2.id.rv_training_registraion)
    BaseRecyclerView rv;

    /**
     * NOT_STARTED - 「即将开始」未开始
     * IN_PROGRESS - 「进行中」进行中
     * ENDED - 「已结束」已经结束
     */
    private String status = "";

    /**
     * Category id read from the arguments. Every request parses it with Integer.valueOf, so it
     * must hold a decimal integer.
     */
    private String id;
    /**
     * 0  默认   1  我的活动
     */
    private String styleType;

    /**
     * Built with no data in initConfig and shared by the list and the EventHandler. initData sets
     * its sourceApi to match the request mode.
     */
    private TrainingRegistrationAdapter trainingRegistrationAdapter;

    /**
     * The id goes under "id" and the style under "type". getIntentData reads those keys and
     * defaults a missing style to "0", which is default mode.
     */
    public static TrainingRegistrationFragment getInstance(String id, String sytleType) {
        TrainingRegistrationFragment trainingRegistrationFragment = new TrainingRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", sytleType);
        trainingRegistrationFragment.setArguments(bundle);
        return trainingRegistrationFragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_training_registraion;
    }

    @Override
    protected Object getIntentData() {
        id = getArguments().getString("id");
        styleType = getArguments().getString("type", "0");
        return id;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        //0  默认   1  我的活动
        llSelect.setVisibility(isDefault() ? View.VISIBLE : View.GONE);

        trainingRegistrationAdapter = new TrainingRegistrationAdapter(null);
        rv.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        // The list calls this with a page number for refresh and load-more alike. In default mode
        // it reuses the current selectType and passes isRefresh true, so the same-tab guard in
        // getEventSearch lets the page through.
        rv.setmOnLoadMoreOronRefresh(page -> {
            if (isDefault())
                getEventSearch(selectType, page,true);
            else
                getEventMine(page);
        });
        rv.setAdapter(trainingRegistrationAdapter);

        // Created only after the adapter and list exist, because it keeps weak references to them.
        // It is not started here: the first tick comes from a load success, onResume or
        // setUserVisibleHint.
        eventHandler = new EventHandler(getContext(), trainingRegistrationAdapter, rv);
    }

    @Override
    protected void initListener() {
        all.setOnClickListener(this);
        inProgress.setOnClickListener(this);
        hasNotStarted.setOnClickListener(this);
        end.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (isDefault()) {
            trainingRegistrationAdapter.sourceApi = "/events/search";
            // On the first load selectType is still -1, so the guard passes, no earlier tab needs
            // resetting and the "all" tab is highlighted.
            getEventSearch(0, rv.getFirstPage(),false);
        } else {
            trainingRegistrationAdapter.sourceApi = "/events/mine";
            getEventMine(rv.getFirstPage());
        }
    }

    @Override
    protected void delayOnclick(View v) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tabs map to types 0 all, 1 in progress, 2 not started and 3 ended. Clicking the tab that
        // is already selected does nothing, because false is passed, unless its last load failed.
        int viewId = v.getId();
        if (viewId == R.id.all) {//全部
            getEventSearch(0, rv.getFirstPage(),false);

        } else if (viewId == R.id.inProgress) {//进行中
            getEventSearch(1, rv.getFirstPage(),false);

        } else if (viewId == R.id.has_not_started) {//未开始
            getEventSearch(2, rv.getFirstPage(),false);

        } else if (viewId == R.id.end) {//已结束
            getEventSearch(3, rv.getFirstPage(),false);

        }
    }

    /**
     * -1 means no tab has been selected yet. After that it holds the last requested type, which
     * the paging callback reuses.
     */
    private int selectType = -1;
    // True while the last tab-switch load for selectType failed, so the same tab can be tapped again.
    private boolean selectLoadFailed;

    //搜索活动
    private void getEventSearch(int type, int page,boolean isRefresh) {
        // A click on the current tab is ignored unless its last load failed, but paging
        // (isRefresh true) still goes on.
        if (!isRefresh&&type == selectType&&!selectLoadFailed) return;
        // Cleared before every new request. onLoadView sets it again if this tab-switch load ends
        // without content.
        selectLoadFailed = false;
        if (selectType!=-1) setSubscriptionsClear();
        // Resets the previously selected tab to the plain color and weight, then the next switch
        // highlights the new tab and sets status. On a paging call both switches hit the same tab,
        // so it ends up highlighted.
        switch (selectType) {
            case 0://全部
                all.getPaint().setFakeBoldText(false);
                all.setTextColor(getResources().getColor(R.color.color_8a));
                break;
            case 1://进行中
                inProgress.getPaint().setFakeBoldText(false);
                inProgress.setTextColor(getResources().getColor(R.color.color_8a));
                break;
            case 2://未开始
                hasNotStarted.getPaint().setFakeBoldText(false);
                hasNotStarted.setTextColor(getResources().getColor(R.color.color_8a));
                break;
            case 3://已结束
                end.getPaint().setFakeBoldText(false);
                end.setTextColor(getResources().getColor(R.color.color_8a));
                break;
        }
        // Example: type 2 sets status "NOT_STARTED" and bolds hasNotStarted, and type 0 sends an
        // empty status for all events.
        switch (type) {
            case 0://全部
                status = "";
                all.getPaint().setFakeBoldText(true);
                all.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 1://进行中
                status = "IN_PROGRESS";
                inProgress.getPaint().setFakeBoldText(true);
                inProgress.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 2://未开始
                status = "NOT_STARTED";
                hasNotStarted.getPaint().setFakeBoldText(true);
                hasNotStarted.setTextColor(getResources().getColor(R.color.color_3));
                break;
            case 3://已结束
                status = "ENDED";
                end.getPaint().setFakeBoldText(true);
                end.setTextColor(getResources().getColor(R.color.color_3));
                break;
        }
        selectType = type;
        int[] categoryIds = {Integer.valueOf(id)};
        api(TrainApiUtils.getInstance().eventSearch(null, categoryIds, status, page), new RvCallBack<List<EventSearchBean>>() {
            @Override
            public boolean onLoadView(int type) {
                // Inside this callback, type is the view state reported by the base callback, and
                // it shadows the tab type parameter. Any state other than content on a tab switch
                // marks the load as failed, so the same tab can be tapped again.
                if (!isRefresh && type != TYPE_CONTENT) selectLoadFailed = true;
                return false;
            }

            @Override
            public void onSuccess(List<EventSearchBean> responseResultBean) {
                super.onSuccess(responseResultBean);
                // After the page reaches the list, pending ticks are dropped and a single tick is
                // queued one second later, so no older chain keeps running alongside it.
                rv.onSuccess(responseResultBean);

                if (eventHandler != null) {
                    eventHandler.removeCallbacksAndMessages(null);
                    eventHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }


    //我的活动
    private void getEventMine(int page) {
        // Loads the user's own events for the category. It uses no status filter or tab state, and
        // a failure leaves selectLoadFailed untouched.
        int[] categoryIds = {Integer.valueOf(id)};
        api(TrainApiUtils.getInstance().eventsMine(null, categoryIds, page), new RvCallBack<List<EventSearchBean>>() {
            @Override
            public boolean onLoadView(int type) {
                return false;
            }

            @Override
            public void onSuccess(List<EventSearchBean> responseResultBean) {
                super.onSuccess(responseResultBean);
                rv.onSuccess(responseResultBean);
                if (eventHandler != null) {
                    eventHandler.removeCallbacksAndMessages(null);
                    eventHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }

    /**
     * Null after onDestroy, which is why every callback that touches it checks for null first.
     */
    private EventHandler eventHandler;

    @Override
    public void onPause() {
        super.onPause();

        if (eventHandler != null) {
            // EventHandler reposts itself every second, so removing its pending messages is what
            // stops the countdown while paused.
            eventHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (eventHandler != null) {
            // Clearing before sending keeps a single tick chain running, and the immediate tick
            // redraws countdowns without waiting a second.
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
            // With the field null, request callbacks that finish later no longer restart the tick.
            eventHandler = null;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause for pager visibility: becoming visible starts one immediate
        // tick, and becoming hidden stops the chain.
        if (isVisibleToUser) {
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
                eventHandler.sendEmptyMessage(1);
            }
        } else {
            if (eventHandler != null) {
                eventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    //0 代表默认 1 代表我的活动
    private boolean isDefault() {
        // A null styleType does not count as default. getIntentData turns a missing key into "0".
        return ObjectUtils.equals(styleType, "0");
    }
}
