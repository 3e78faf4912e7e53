/*
 * Drives a paged list screen. initLoadView wires an XRecyclerView, a CommonLayout state container
 * and an adapter, then starts page 1 at once. Pull-to-refresh and load-more re-enter through
 * reload and loadMore, and both end in the subclass's requestNextPage. The callback from
 * getCallBackNew appends results, advances mPage and switches the layout between loading, content,
 * empty and error states. mPage is the shared state: the request side writes it into the "pn"
 * parameter, and the response side increments it only when a full page arrives. Call
 * initLoadParams before initLoadView so the first request already sees the parameter map.
 */
package com.sytania.ygf.shop.adapter;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.adapter.LoadingMoreFooter;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.refresh.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * T is the list item type; M and V are passed straight to BasePresenter. The presenter listens to
 * the recycler's refresh and load-more events itself.
 */
public abstract class LoadListV2Presenter<T, M, V> extends BasePresenter<M, V> implements XRecyclerView.LoadingListener {

    /**
     * Next page number to request, starting at 1. reload resets it to 1, and it is incremented
     * only after a response holds at least mPageSize items, so a short page leaves it unchanged.
     */
    public int mPage = 1;
    /**
     * A page counts as full when it holds at least this many items. A value below 1 is replaced by
     * 10 when the first non-empty result arrives.
     */
    public int mPageSize = 10;
    /**
     * When non-null, reload and loadMore write the page number into this map under "pn", so the
     * map must accept put.
     */
    public Map<String, String> mParamsMap;
    public Map<String, String> header;

    public RequestBody body;
    public String param;
    /**
     * When true, an empty or null first page shows the layout's empty view; when false, the
     * content view is shown instead.
     */
    public boolean showEmptyWhenNone = false;
    private XRecyclerView mRecyclerView;
    private CommonLayout mCommonLayout;
    private ApiCallback<List<T>> mCallBack;
    /**
     * Holds the most recently created response callback; the identity check in _onNext drops
     * replies that reach any older one.
     */
    private ApiCallback<ApiResult<List<T>>> mCallBackNew;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<T> mAdapter;

    public LoadListV2Presenter() {
    }

    public LoadListV2Presenter(int pageSize) {
        super();
        mPageSize = pageSize;
    }

    /**
     * Called by reload and loadMore after the page number is set; the subclass sends the request
     * and delivers the reply through getCallBackNew.
     */
    public abstract void requestNextPage();

    /**
     * Each overload only stores references, so fields that an overload does not take keep their
     * earlier values rather than being cleared.
     */
    public void initLoadParams(Map<String, String> header, Map<String, String> params) {
        this.header = header;
        mParamsMap = params;
    }

    public void initLoadParams(Map<String, String> header, RequestBody body) {
        this.header = header;
        this.body = body;
    }

    public void initLoadParams(Map<String, String> header, String json) {
        this.header = header;
        this.param = json;
    }

    public void initLoadParams(Map<String, String> header, String json, Map<String, String> params) {
        this.header = header;
        mParamsMap = params;
        this.param = json;
    }


    public void initLoadView(CommonLayout commonLayout,
                             XRecyclerView recyclerView,
                             BaseQuickAdapter<T> adapter) {
        initLoadView(commonLayout, recyclerView, adapter, null, null);
    }

    public void initLoadView(CommonLayout commonLayout,
                             SwipeRefreshLayout swipeRefreshLayout,
                             XRecyclerView xRecyclerView,
                             BaseQuickAdapter<T> adapter) {
        initLoadView(commonLayout, xRecyclerView, adapter, null, swipeRefreshLayout);
    }


    /**
     * Installs this presenter as the recycler's loading listener and calls reload, so the page-1
     * request starts before this method returns. Swipe refresh stays disabled until page 1 comes
     * back null or fails.
     */
    public void initLoadView(CommonLayout commonLayout,
                             XRecyclerView recyclerView,
                             BaseQuickAdapter<T> adapter,
                             BaseRefreshHeader header,
                             SwipeRefreshLayout swipeRefreshLayout) {
        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(mContext);
        // progress style ids of the recycler view library
        loadingMoreFooter.setProgressStyle(24);
        mCommonLayout = commonLayout;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mRecyclerView.setLoadingMoreFooter(loadingMoreFooter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        if (header != null) {
            mRecyclerView.setRefreshHeader(header);
        } else {
            mRecyclerView.setRefreshProgressStyle(25);
        }
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more), mContext.getString(R.string.common_no_more_date));
        mCommonLayout.setContentView(recyclerView);
        reload();
        mSwipeRefreshLayout = swipeRefreshLayout;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }


    /**
     * Starts over from page 1. It clears the no-more state and the footer text, then empties the
     * adapter before requesting, so the page-1 handler never appends to stale items.
     */
    private void reload() {
        try {
            mRecyclerView.reset();
            mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more), mContext.getString(R.string.common_no_more_date));
            mAdapter.setListAll(new ArrayList<T>());
            mPage = 1;
            mCommonLayout.showLoading();
            if (mParamsMap != null) {
                mParamsMap.put("pn", String.valueOf(mPage));
            }
            requestNextPage();
        } catch (Exception e) {
        }
    }

    /**
     * Requests mPage as it stands, which the response handler has already moved past the last full
     * page.
     */
    private void loadMore() {
        if (mParamsMap != null) {
            mParamsMap.put("pn", String.valueOf(mPage));
        }
        requestNextPage();
    }

    /**
     * Hook that receives each non-null page before it is added to the adapter; the default only
     * logs.
     */
    public void response(List<T> t) {
        Log.d("presenter", "response: ");
    }

    /**
     * Each call builds a fresh callback and makes it the current one, so only the callback from
     * the latest call updates the views.
     */
    public ApiCallback<ApiResult<List<T>>> getCallBackNew() {
        mCallBackNew = new ApiCallback<ApiResult<List<T>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<T>> data) {
                // A reply from a superseded callback is ignored, for example a load-more reply
                // that arrives after a refresh has created a new callback.
                if (mCallBackNew != this) {
                    return;
                }
                // A null data field means nothing more to show. On page 1 it shows the empty or
                // content view (per showEmptyWhenNone) and enables swipe refresh. On later pages it only marks
                // the list as ended.
                if (data.data == null) {
                    if (mPage == 1) {
                        if (showEmptyWhenNone) {
                            mCommonLayout.showEmpty();
                        } else {
                            mCommonLayout.showContent();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                    LoadingDialog.cancelDialogForLoading();
                    return;
                }
                response(data.data);
                // Page 1 replaces the adapter contents and disables swipe refresh; later pages are
                // appended.
                if (mPage == 1) {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                    mAdapter.clear();
                }
                mAdapter.addItemsToLast(data.data);
                if (data.data.size() > 0) {
                    if (mPageSize < 1) {
                        mPageSize = 10;
                    }
                    // Example: with mPageSize 10, a 10-item page moves mPage from 1 to 2. A 7-item
                    // page keeps mPage at 1, and the check below marks the list as ended.
                    if (data.data.size() >= mPageSize) {
                        mPage++;
                    }
                    mCommonLayout.showContent();
                } else {
                    if (mPage == 1) {
                        if (showEmptyWhenNone) {
                            mCommonLayout.showEmpty();
                        } else {
                            // Blanks the no-more footer text, so an empty first page shows no
                            // end-of-list message.
                            mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more), "");
                            mCommonLayout.showContent();
                        }
                    }
                }
                // This is also true for an empty page, so a zero-item response always ends
                // load-more.
                if (data.data.size() < mPageSize) {
                    mRecyclerView.setNoMore(true);
                }
                // Clears the recycler's loading-more state so that the next load-more can fire.
                mRecyclerView.loadMoreComplete();
                if (mRecyclerView.isRefreshing()) {
                }
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // mPage is not changed on failure, so a retry requests the same page.
                LoadingDialog.cancelDialogForLoading();
                errorBack(e);
                if (mPage == 1) {
                    // On the first page, code 400 shows the empty view instead of the error view.
                    // On later pages, 400 only ends the list, while other codes also put the
                    // loading-failed text in the footer.
                    if (e.code != 400) {
                        mCommonLayout.showError();
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    } else {
                        mCommonLayout.showEmpty();
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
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
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        };
        return mCallBackNew;
    }

    public void showEmpty() {
        mCommonLayout.showEmpty();
    }


    /**
     * Subclass hook that _onError calls before any view changes.
     */
    public void errorBack(BaseThrowableException e) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1.
        reload();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the page currently held in mPage.
        loadMore();
    }

}
