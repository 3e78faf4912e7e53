/*
 * Shows the pre-paid balance total above a paged, pull-to-refresh list of its changes. It uses the
 * same paging as the message list: pn is shared, refresh resets it to 1, load-more raises it, and
 * a failed load-more lowers it again. Each response with data sets the total and either replaces
 * the records (page 1) or adds to them. A response without data only stops the refresh and
 * load-more indicators.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.BalanceDetailBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.ui.mine.contract.RemainderActivityContract;
import com.sytania.ygf.shop.ui.mine.model.RemainderActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.RemainderActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pre-paid balance and its changes, newest first, 20 per page.
 */
public class RemainderActivity extends BaseActivity<RemainderActivityModel, RemainderActivityPresenter>
        implements RemainderActivityContract.RemainderActivityView {

    private TextView tvRemainder;
    private XRecyclerView xRecyclerView;
    private RemainderAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pn = 1;
    /**
     * Page size, also used to tell when the last page has arrived.
     */
    private final int pz = 20;

    public static void goTo(Context context) {
        Intent intent = new Intent(context, RemainderActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remainder;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("预存余额明细");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initView() {
        tvRemainder = findViewById(R.id.tv_remainder);
        xRecyclerView = findViewById(R.id.rv_remainder);
        adapter = new RemainderAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                // Clears no-more so that paging resumes after a refresh.
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; the error path undoes it.
                pn++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pn", pn + "");
        map.put("pz", pz + "");
        MainAppApi.getBalanceDetail(this, map, new ApiCallback<ApiResult<RemainderBean>>(this) {
            @Override
            protected void _onNext(ApiResult<RemainderBean> result) {
                // The loading dialog is closed at the start of every response.
                LoadingDialog.cancelDialogForLoading();
                RemainderBean data = result.data;
                // With no data, the total and the list are left as they were, and only the
                // indicators are stopped.
                if (data == null) {
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // The total is set from every page, not only the first, and formatted with
                // common_amount2.
                tvRemainder.setText(getString(R.string.common_amount2, data.getAmount2()));
                List<BalanceDetailBean> records = data.getRecords();
                // Page 1 clears the list so that a refresh replaces it.
                if (pn == 1) {
                    adapter.clear();
                }
                if (records != null) {
                    adapter.addItemsToLast(records);
                }
                // A short page ends paging: with pz 20, a page of 7 records sets no-more.
                xRecyclerView.setNoMore(records == null || records.size() < pz);
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    // Rolls back the increment from onLoadMore, so a retry asks for the same page.
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
                // The toast text is looked up from the error code, turned into a string, and from
                // e.message.
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), "" + e.code, e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Each row shows the change's type text, its time and its signed amount.
     */
    private class RemainderAdapter extends BaseQuickAdapter<BalanceDetailBean> {
        RemainderAdapter(Context context) {
            super(context, R.layout.item_remainder);
        }

        /**
         * Only a positive delta gets a "+" in front; zero and negative values get no added prefix.
         */
        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, BalanceDetailBean item) {
            ((TextView) holder.getView(R.id.tv_type)).setText(item.getTypeTxt());
            ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtil.getNewData(item.getOperationTime()));
            ((TextView) holder.getView(R.id.tv_delta)).setText((item.getDelta() > 0 ? "+" : "") + getString(R.string.common_amount2, item.getDelta()));
        }
    }
}
