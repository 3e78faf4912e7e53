/*
 * Lists the user's past feedback, newest first, in a pull-to-refresh XRecyclerView, 20 per page;
 * getData calls MainAppApi.getFeedback directly. initView binds the views, attaches the refresh
 * and load-more listener and requests page one. The callback's _onNext appends each page to both
 * beans and the adapter. It shows the cl_feedback empty view when nothing has been loaded. pn is
 * shared between the listener and the callback, so it holds the page of the reply being handled,
 * and _onError rolls it back after a failed load-more.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.HistoryFeedbackBean;
import com.sytania.ygf.shop.ui.mine.contract.HistoryFeedbackActivityContract;
import com.sytania.ygf.shop.ui.mine.model.HistoryFeedbackActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.HistoryFeedbackActivityPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFeedbackActivity extends BaseActivity<HistoryFeedbackActivityModel, HistoryFeedbackActivityPresenter>
        implements HistoryFeedbackActivityContract.HistoryFeedbackActivityView {

    /**
     * Filled by ButterKnife.bind in initView through HistoryFeedbackActivity_ViewBinding;
     * xRecyclerView is found by the same id, so both fields refer to one view.
     */
    @BindView(R.id.rv_feedback_list)
    XRecyclerView feedbackList;

    private CommonLayout mCommonLayout;
    private ToolbarUtil toolbarUtil;

    private XRecyclerView xRecyclerView;
    private HistoryFeedbackAdapter mHistoryFeedbackAdapter;
    private int pn=1;
    /**
     * Page size; a reply shorter than 20 ends paging.
     */
    private int pz=20;
    /**
     * Holds everything added to the adapter since the last page-one reply; its size decides
     * between the empty view and the no-more state.
     */
    ArrayList<HistoryFeedbackBean> beans=new ArrayList<>();


    public static void goTo(Context context) {
        Intent intent = new Intent(context, HistoryFeedbackActivity.class);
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
        toolbarUtil.setLightBackTheme("历史反馈");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        // Must run before feedbackList is used, since this call fills it.
        ButterKnife.bind(this);
        mCommonLayout = findViewById(R.id.common_layout);
        mHistoryFeedbackAdapter=new HistoryFeedbackAdapter(this);
        xRecyclerView=findViewById(R.id.rv_feedback_list);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(mHistoryFeedbackAdapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn=1;
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                pn++;
                getData();
            }
        });
        // First load, set up the same way as a refresh.
        pn = 1;
        xRecyclerView.setNoMore(false);
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz",pz+"");
        map.put("pn",pn+"");
        map.put("orderBy", Const.ID);
        // Newest entries first: descending order on Const.ID.
        map.put("orderDir", Const.DESC);
        MainAppApi.getFeedback(HistoryFeedbackActivity.this, map, new ApiCallback<ApiResult<List<HistoryFeedbackBean>>>(this) {
            @Override
            protected void _onNext(ApiResult<List<HistoryFeedbackBean>> apiResult) {
                // The loading dialog is dismissed on every reply and on every error.
                LoadingDialog.cancelDialogForLoading();
                List<HistoryFeedbackBean> lists = apiResult.data;
                // When data is null, nothing is added and the refresh and load-more indicators are
                // finished before returning.
                if (lists == null){
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }

                // A page-one reply clears beans and the adapter before new rows go in, so a
                // refresh replaces the list instead of adding to it.
                if (pn == 1) {
                    beans.clear();
                    mHistoryFeedbackAdapter.setListAll(beans);
                }

                // An empty page has two meanings. With beans empty it shows the cl_feedback view;
                // after earlier pages it shows the no-more state.
                if (lists.size() == 0) {
                    if (beans.size()==0){
                        findViewById(R.id.cl_feedback).setVisibility(View.VISIBLE);
                    }else {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }else findViewById(R.id.cl_feedback).setVisibility(View.GONE);
                beans.addAll(lists);
                // New rows are appended to the adapter, while beans tracks the same rows.
                mHistoryFeedbackAdapter.addItemsToLast(lists);
                // With pz 20, a reply of 20 keeps load-more on and closes the pending footer; a
                // reply of 7 sets no-more and turns loading off.
                if (lists.size() < pz) {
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
                LoadingDialog.cancelDialogForLoading();
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // A failed load-more steps pn back, for example from 3 to 2, so the next scroll
                // asks for page 3 again.
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
                // The toast text comes from the application's getToastContent, given the error
                // code as a string and the error message.
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), "" + e.code, e.message));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_history_feedback;
    }


    /**
     * Binds a feedback row with its date and its advice text.
     */
    private class HistoryFeedbackAdapter extends BaseQuickAdapter<HistoryFeedbackBean> {

        public HistoryFeedbackAdapter(Context context) {
            super(context, R.layout.item_history_feedback);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final HistoryFeedbackBean data) {
            // Binding any row hides the activity's empty view; the view is looked up on the
            // activity, not on the row.
            ConstraintLayout constraintLayout=findViewById(R.id.cl_feedback);
            constraintLayout.setVisibility(View.GONE);
            TextView tv_time=holder.getView(R.id.tv_feedback_time);
            TextView tv_advice=holder.getView(R.id.tv_feedback_advice);
            // Only the text before the first "T" in createdAt is shown, so a timestamp that has a
            // time part shows only the part before it.
            String[] timeStr = data.getCreatedAt().split("T");
            tv_time.setText(timeStr[0]);
            // Three line-break markers in the advice, a literal marker word, "<br />" and the
            // backspace character, are each turned into a newline.
            tv_advice.setText(data.getAdvice().replace("换行符","\n").replace("<br />","\n").replace("\b",
                    "\n"));
        }

    }

}
