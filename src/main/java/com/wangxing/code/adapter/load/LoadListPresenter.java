package com.wangxing.code.adapter.load;

import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.adapter.LoadingMoreFooter;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paging for an XRecyclerView in a CommonLayout. Subclasses send page mPage in requestNextPage (with header and
 * mParamsMap, where "pn" is kept) and subscribe getCallBack(); a full page of mPageSize moves mPage on, a shorter
 * one ends the list.
 */
public abstract class LoadListPresenter<T, M, V> extends BasePresenter<M, V> implements XRecyclerView.LoadingListener {
    private static final String LOADING = "正在加载...";
    private static final String NO_MORE = "没有更多了";
    public int mPage = 1;
    public int mPageSize = 10;
    public Map<String, String> header;
    public Map<String, String> mParamsMap;
    public String param;
    /** An empty first page shows the empty view (true) or the empty list (false). */
    public boolean showEmptyWhenNone = false;
    private XRecyclerView mRecyclerView;
    private CommonLayout mCommonLayout;
    private BaseQuickAdapter<T> mAdapter;

    public abstract void requestNextPage();

    public void initLoadParams(Map<String, String> header, Map<String, String> params) {
        this.header = header;
        mParamsMap = params;
    }

    public void initLoadParams(Map<String, String> header, String json, Map<String, String> params) {
        this.header = header;
        this.param = json;
        mParamsMap = params;
    }

    /** Ties the list views to the paging and asks for the first page. */
    public void initLoadView(CommonLayout commonLayout, XRecyclerView recyclerView, BaseQuickAdapter<T> adapter) {
        mCommonLayout = commonLayout;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mRecyclerView.setLoadingMoreFooter(new LoadingMoreFooter(mContext));
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setFootViewText(LOADING, NO_MORE);
        mCommonLayout.setContentView(recyclerView);
        reload();
    }

    private void reload() {
        mPage = 1;
        mRecyclerView.reset();
        mRecyclerView.setFootViewText(LOADING, NO_MORE);
        mAdapter.setListAll(new ArrayList<T>());
        mCommonLayout.showLoading();
        request();
    }

    private void request() {
        if (mParamsMap != null) mParamsMap.put("pn", String.valueOf(mPage));
        requestNextPage();
    }

    /** Every page that arrives, before it is shown (the only use of a page when no list views are tied). */
    public void response(List<T> list) {
    }

    /** Every error, before the list shows it. */
    public void errorBack(ServerException e) {
    }

    /**
     * The callback for one page: a null page ends the list, a full page moves mPage on, a short one marks the end.
     * Code 400 means no data: the empty view on page 1, the end of the list later.
     */
    public ApiCallBack<List<T>> getCallBack() {
        return new ApiCallBack<List<T>>(mContext) {
            @Override
            protected void _onNext(List<T> data, String message) {
                LoadingDialog.cancelDialogForLoading();
                if (mRecyclerView == null) {
                    response(data);
                    return;
                }
                mRecyclerView.refreshComplete();
                if (data == null) {
                    if (mPage == 1) {
                        if (showEmptyWhenNone) mCommonLayout.showEmpty();
                        else mCommonLayout.showContent();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    return;
                }
                response(data);
                if (mPage == 1) mAdapter.clear();
                mAdapter.addItemsToLast(data);
                if (mPageSize < 1) mPageSize = 10;
                if (data.size() > 0) {
                    if (data.size() >= mPageSize) mPage++;
                    mCommonLayout.showContent();
                } else if (mPage == 1) {
                    if (showEmptyWhenNone) {
                        mCommonLayout.showEmpty();
                    } else {
                        mRecyclerView.setFootViewText(LOADING, "");
                        mCommonLayout.showContent();
                    }
                }
                if (data.size() < mPageSize) mRecyclerView.setNoMore(true);
                mRecyclerView.loadMoreComplete();
            }

            @Override
            protected void _onError(ServerException e) {
                LoadingDialog.cancelDialogForLoading();
                errorBack(e);
                if (mRecyclerView == null) return;
                mRecyclerView.refreshComplete();
                boolean noData = "400".equals(e.mErrorCode);
                if (mPage == 1) {
                    if (noData) mCommonLayout.showEmpty();
                    else mCommonLayout.showError();
                } else {
                    if (!noData) mRecyclerView.setFootViewText(LOADING, "加载失败");
                    mRecyclerView.setNoMore(true);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        request();
    }
}
