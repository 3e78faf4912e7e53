/*
 * Base presenter that runs a paged list in an XRecyclerView shown inside a CommonLayout, while
 * each subclass's requestNextPage() issues the actual request. Callers set the request inputs with
 * initLoadParams before initLoadViews, because initLoadViews wires the footer and loading listener
 * and then starts the first load at once. Pull-to-refresh calls reload() and scrolling to the end
 * calls loadMore(); both write mPage into mParamsMap under "pn" before requesting. The subclass
 * routes the response into getCallBack() or getCallBackNew(). These two apply the same logic:
 * append the page to the adapter, switch the layout between loading, content, empty and error,
 * keep or end load-more, and advance mPage. mPage, mPageSize and the optional SwipeRefreshLayout
 * form the state these steps share.
 */
package com.sytania.ygf.shop.ui.mine.BeedAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.wangxing.code.adapter.LoadingMoreFooter;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.refresh.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  封装M层
 * @param <V>   view
 * @param <M>   Model
 */
public  abstract class BeedRecordListPresenter<T,M, V> extends BasePresenter<M ,V>
        implements XRecyclerView.LoadingListener {

    /**
     * Request inputs set by initLoadParams for the subclass's requestNextPage. mParamsMap also
     * gets the page number written into it under "pn".
     */
    public Map<String, String> header;
    public Map<String, String> mParamsMap;
    public String param;
    private BeedRecordRecycleAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    private CommonLayout mCommonLayout;
    /**
     * Number of the next page to request. It starts at 1, reload() resets it to 1, and it grows by
     * one after each non-null result.
     */
    public int mPage = 1;//第一页
    /**
     * Threshold for deciding whether more pages exist: a page with at least this many items keeps
     * load-more open. After the first non-empty page it becomes that page's size.
     */
    public int mPageSize = 10;//每页数据个数
    /**
     * The value mPageSize returns to on each reload.
     */
    private int mInitialPageSize = 10;

    /**
     * When true, an empty or null first page shows the empty view. When false, it shows the
     * content view with no rows.
     */
    public boolean showEmptyWhenNone = false;
    public BeedRecordListPresenter() {
    }

    /**
     * Sets both the threshold and the value reload() restores, e.g. 20 makes every first request
     * compare against 20.
     */
    public BeedRecordListPresenter(int PageSize) {
        mPageSize = PageSize;
        mInitialPageSize = PageSize;
    }

    /**
     * The overloads differ only in which of mParamsMap and param they set. Any field an overload
     * does not take keeps its earlier value.
     */
    public void initLoadParams(Map<String, String> header, Map<String, String> mParamsMap) {
        this.header = header;
        this.mParamsMap = mParamsMap;
    }
    public void initLoadParams(Map<String, String> header, String param) {
        this.header = header;
        this.param = param;
    }

    public void initLoadParams(Map<String, String> header, String param,Map<String, String> mParamsMap) {
        this.header = header;
        this.mParamsMap = mParamsMap;
        this.param=param;
    }

    /**
     * Convenience overloads that use the default refresh style and, in the first form, no
     * SwipeRefreshLayout.
     */
    public void initLoadViews(CommonLayout commonLayout, XRecyclerView mRecyclerView, BeedRecordRecycleAdapter mAdapter) {
        initLoadViews(commonLayout, mRecyclerView, mAdapter, null, null);
    }
    public void initLoadViews(CommonLayout commonLayout,SwipeRefreshLayout swipeRefreshLayout, XRecyclerView mRecyclerView, BeedRecordRecycleAdapter mAdapter) {
        initLoadViews(commonLayout, mRecyclerView, mAdapter, null, swipeRefreshLayout);
    }

    /**
     * @param commonLayout        加载状态
     * @param mRecyclerView       recycleview
     * @param mAdapter            adapter
     * @param header              header头部
     * @param mSwipeRefreshLayout recycleview的父容器
     */
    public void initLoadViews(CommonLayout commonLayout, XRecyclerView mRecyclerView,
                              BeedRecordRecycleAdapter mAdapter, BaseRefreshHeader header, SwipeRefreshLayout mSwipeRefreshLayout) {
        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(mContext);
        loadingMoreFooter.setProgressStyle(24);
        mCommonLayout = commonLayout;
        this.mRecyclerView = mRecyclerView;
        this.mAdapter = mAdapter;
        mRecyclerView.setLoadingMoreFooter(loadingMoreFooter);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Registering this presenter as the listener is what routes the recycler's refresh and
        // load-more events into onRefresh and onLoadMore below.
        mRecyclerView.setLoadingListener(this);
        // A supplied refresh header replaces the default refresh progress style.
        if (header == null) {
            mRecyclerView.setRefreshProgressStyle(25);
        } else {
            mRecyclerView.setRefreshHeader(header);
        }
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more), mContext.getString(R.string.common_no_more_date));//统一处理footview文案
        mCommonLayout.setContentView(mRecyclerView);
        // The first request starts here, so the parameters from initLoadParams need to be in place
        // before this method runs.
        reload();//首次进入加载一次
        mSwipeRefreshLayout_ = mSwipeRefreshLayout;
        if (mSwipeRefreshLayout_ != null) {
            // The swipe layout starts disabled. The callbacks enable it when the first page is
            // empty, null or fails, and disable it again when a first page has content.
            mSwipeRefreshLayout_.setEnabled(false);
        }
    }

    /**
     * 重新加载
     */
    private void reload() {
        // Every reload starts from page 1 with the page size given to the constructor (10 by
        // default). The first page's size then replaces it.
        mRecyclerView.reset();
        // Restores the normal loading and no-more footer texts.
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more), mContext.getString(R.string.common_no_more_date));//统一处理footview文案
        mPage = 1;//第一页
        mPageSize = mInitialPageSize;//每页数据个数
        mCommonLayout.showLoading();

        // pn is written only when a map was given. When only param was set, nothing here passes
        // the page number on.
        if (mParamsMap != null)
            mParamsMap.put("pn", String.valueOf(mPage));
        requestNextPage();
        // The adapter gets a new empty list, so the first page's items are appended to an empty
        // adapter instead of to the old rows.
        mAdapter.setListAll(new ArrayList());
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // mPage was already advanced by the last non-null callback, so this asks for the following
        // page. After an error mPage stays put and the same value is sent.
        if (mParamsMap != null)
            mParamsMap.put("pn", String.valueOf(mPage));
        requestNextPage();
    }
    /**
     * Optional outer refresh container. It stays null when none was given, and every use checks
     * for null first.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout_;
    /**
     * 停滞子类网络获取时使用
     */
    public ApiCallBack<List<T>> getCallBack() {

        // Builds a new callback on each call and keeps it in mCallBack. It serves model
        // Observables that report through ApiCallBack with ServerException errors.
        mCallBack = (new ApiCallBack<List<T>>(mContext) {

            @Override
            protected void _onNext(List<T> data, String mErrorMsg) {
                if (data != null && data != null) {
                    // Every page is added. A full page keeps loading open and a shorter page ends
                    // it. For example, with mPageSize 10, a page of 10 or 12 loads more and a
                    // page of 7 stops.
                    mAdapter.addItemsToLast(data);
                    if (data.size() >= mPageSize) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }

                    // This runs after the more-pages check above, so the first page is judged
                    // against the old size. With mPageSize 10 and a first page of 8, load-more is
                    // already ended, and mPageSize then becomes 8.
                    if (mPage == 1) {//首次填充数据
                        if (!data.isEmpty()) {
                            mPageSize = data.size();
                            if (mPageSize < 1) {
                                mPageSize = 10;
                            }
                            mCommonLayout.showContent();
                            if (mSwipeRefreshLayout_ != null)
                                mSwipeRefreshLayout_.setEnabled(false);
                        } else {
                            if(showEmptyWhenNone){
                                mCommonLayout.showEmpty();
                            } else {
                                mCommonLayout.showContent();
                            }
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            if (mSwipeRefreshLayout_ != null)
                                mSwipeRefreshLayout_.setEnabled(true);
                        }
                    }
                    // mPage advances on every non-null result, including an empty one.
                    mPage++;
                    if (mRecyclerView.isRefreshing()) {
                    }
                    if (mSwipeRefreshLayout_ != null) {
                        // The swipe spinner is stopped only when one is showing.
                        if (mSwipeRefreshLayout_.isRefreshing())
                            mSwipeRefreshLayout_.setRefreshing(false);
                    }
                    LoadingDialog.cancelDialogForLoading();//加载完成
                } else {
                    if (mPage == 1) {
                        if(showEmptyWhenNone){
                            mCommonLayout.showEmpty();
                        } else {
                            mCommonLayout.showContent();
                        }

                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    LoadingDialog.cancelDialogForLoading();
                }
            }

            @Override
            protected void _onError(ServerException e) {
                // The errorBack hook runs before the layout changes; its base version does
                // nothing.
                errorBack(e);
                if (mPage == 1) {
                    // Code "400" counts as no data. On the first page it shows the empty view
                    // instead of the error view, and on later pages it ends load-more with the
                    // normal footer text.
                    if (!e.mErrorCode.equals("400")) {
                        mCommonLayout.showError();
                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    } else {
                        mCommonLayout.showEmpty();
                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    }
                } else {
                    if (e.mErrorCode.equals("400")) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        // The footer text switches to the failure message until reload() sets it
                        // back.
                        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                                mContext.getString(R.string.call_back_loading_failed));
                        mRecyclerView.setNoMore(true);
                    }
                }
                if (mRecyclerView.isRefreshing()) {
                }
                if (mSwipeRefreshLayout_ != null) {
                    if (mSwipeRefreshLayout_.isRefreshing())
                        mSwipeRefreshLayout_.setRefreshing(false);
                }
                LoadingDialog.cancelDialogForLoading();//加载完成
            }
        });
        return mCallBack;
    }

    private ApiCallBack<List<T>> mCallBack;
    /**
     * 供P层检索加载状态等
     */
    public ApiCallback<ApiResult<List<T>>> getCallBackNew() {

        mCallBackNew = (new ApiCallback<ApiResult<List<T>>>(mContext) {

            @Override
            protected void _onNext(ApiResult<List<T>> result) {
                // A null result.data takes the else branch, just as a null list does in
                // getCallBack.
                List<T> data = result.data;
                if (data != null && data != null) {
                    mAdapter.addItemsToLast(data);
                    if (data.size() >= mPageSize) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }

                    if (mPage == 1) {//首次填充数据
                        if (!data.isEmpty()) {
                            mPageSize = data.size();
                            if (mPageSize < 1) {
                                mPageSize = 10;
                            }
                            mCommonLayout.showContent();
                            if (mSwipeRefreshLayout_ != null)
                                mSwipeRefreshLayout_.setEnabled(false);
                        } else {
                            if(showEmptyWhenNone){
                                mCommonLayout.showEmpty();
                            } else {
                                mCommonLayout.showContent();
                            }
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setNoMore(true);
                            if (mSwipeRefreshLayout_ != null)
                                mSwipeRefreshLayout_.setEnabled(true);
                        }
                    }
                    mPage++;
                    if (mRecyclerView.isRefreshing()) {
                    }
                    if (mSwipeRefreshLayout_ != null) {
                        if (mSwipeRefreshLayout_.isRefreshing())
                            mSwipeRefreshLayout_.setRefreshing(false);
                    }
                    LoadingDialog.cancelDialogForLoading();//加载完成
                } else {
                    if (mPage == 1) {
                        if(showEmptyWhenNone){
                            mCommonLayout.showEmpty();
                        } else {
                            mCommonLayout.showContent();
                        }

                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    LoadingDialog.cancelDialogForLoading();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                errorBackNew(e);
                if (mPage == 1) {
                    // Here 400 is compared as an int, not as the string used in getCallBack.
                    if (e.code != 400) {
                        mCommonLayout.showError();
                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    } else {
                        mCommonLayout.showEmpty();
                        if (mSwipeRefreshLayout_ != null)
                            mSwipeRefreshLayout_.setEnabled(true);
                    }
                } else {
                    if (e.code == 400) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                                mContext.getString(R.string.call_back_loading_failed));
                        mRecyclerView.setNoMore(true);
                    }
                }
                if (mRecyclerView.isRefreshing()) {
                }
                if (mSwipeRefreshLayout_ != null) {
                    if (mSwipeRefreshLayout_.isRefreshing())
                        mSwipeRefreshLayout_.setRefreshing(false);
                }
                LoadingDialog.cancelDialogForLoading();//加载完成
            }

            @Override
            public void onComplete() {

            }
        });
        return mCallBackNew;
    }

    private ApiCallback<ApiResult<List<T>>> mCallBackNew;


    /**
     * 子类抽象网络请求
     */
    public abstract void requestNextPage();

    public void showEmpty() {
        mCommonLayout.showEmpty();
    }

    /**
     * 出错返回
     */
    public void errorBack(ServerException e) {
    }
    /**
     * 出错返回(new style)
     */
    public void errorBackNew(BaseThrowableException e) {}

    @Override
    public void onRefresh() {
        // A pull-to-refresh starts over from page 1 with the initial page size and clears the
        // adapter.
        reload();
    }

    @Override
    public void onLoadMore() {
        // Every success, null and error branch of both callbacks dismisses this dialog, so it
        // closes however the request ends.
        LoadingDialog.showDialogForLoading(mContext,
                mContext.getString(R.string.call_back_loading), false);
        loadMore();
    }
}
