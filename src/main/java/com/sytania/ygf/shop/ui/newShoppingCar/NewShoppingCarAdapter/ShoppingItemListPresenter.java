/*
 * Loads a list page by page into an XRecyclerView and switches a CommonLayout between loading,
 * content, empty and error views. Callers set request data with initLoadParams, then call
 * initLoadViews, which wires the recycler and starts the first load at once, so the params must be
 * set first. Subclasses implement requestNextPage to send the request with header, mParamsMap or
 * param and the callback from getCallBack. The callback appends each reply to the adapter,
 * advances mPage and decides whether load-more stays on. The optional SwipeRefreshLayout is
 * enabled only while page 1 ends in an empty or error state.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.NewShoppingCarAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytania.ygf.shop.R;
import com.wangxing.code.adapter.LoadingMoreFooter;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.refresh.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public abstract class ShoppingItemListPresenter<T, M, V> extends BasePresenter<M, V> implements XRecyclerView.LoadingListener {

    private CommonLayout mCommonLayout;
    private XRecyclerView mRecyclerView;
    private ShoppingItemRecycleAdapter mAdapter;
    private ApiCallBack<List<T>> mCallBack;
    public Map<String, String> header;
    public Map<String, String> mParamsMap;
    public String param;
    /**
     * Page the next request asks for; reload sets it back to 1 and each non-null successful reply
     * raises it by one.
     */
    public int mPage = 1;
    /**
     * Size a reply must reach for load-more to stay on; after the first non-empty page 1 reply it
     * equals that reply's size.
     */
    public int mPageSize = 10;
    /**
     * Value that reload restores into mPageSize, so a size learned from an earlier first page does
     * not carry over.
     */
    private int mInitialPageSize = 10;
    /**
     * When true, a page 1 reply with no items shows the empty view; otherwise the empty list is
     * shown as content.
     */
    public boolean showEmptyWhenNone = false;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public ShoppingItemListPresenter() {

    }

    /**
     * Sets both the working and the initial page size, so reloads also return to this value.
     */
    public ShoppingItemListPresenter(int pageSize) {
        mPageSize = pageSize;
        mInitialPageSize = pageSize;
    }

    /**
     * The maps are stored by reference, so the "pn" entry that reload and loadMore write lands in
     * the caller's map.
     */
    public void initLoadParams(Map<String, String> rxmaps, Map<String, String> maps) {
        this.header = rxmaps;
        this.mParamsMap = maps;
    }

    public void initLoadParams(Map<String, String> rxmaps, String params) {
        this.header = rxmaps;
        this.param = params;
    }

    public void initLoadParams(Map<String, String> rxmaps, String params, Map<String, String> maps) {
        this.header = rxmaps;
        this.mParamsMap = maps;
        this.param = params;
    }

    public void initLoadViews(CommonLayout commonLayout, XRecyclerView recyclerView, ShoppingItemRecycleAdapter adapter) {
        initLoadViews(commonLayout, recyclerView, adapter, null, null);
    }

    public void initLoadViews(CommonLayout commonLayout, SwipeRefreshLayout bean,
                              XRecyclerView recyclerView, ShoppingItemRecycleAdapter adapter) {
        initLoadViews(commonLayout, recyclerView, adapter, null, bean);
    }

    /**
     * The recycler gets this presenter as its loading listener, so pull-to-refresh runs reload and
     * scrolling to the end runs loadMore.
     */
    public void initLoadViews(CommonLayout commonLayout, XRecyclerView recyclerView, ShoppingItemRecycleAdapter adapter, BaseRefreshHeader refreshHeader, SwipeRefreshLayout bean) {
        final LoadingMoreFooter footView = new LoadingMoreFooter(mContext);
        footView.setProgressStyle(24);
        mCommonLayout = commonLayout;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        mRecyclerView.setLoadingMoreFooter(footView);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        if (refreshHeader != null) {
            mRecyclerView.setRefreshHeader(refreshHeader);
        } else {
            mRecyclerView.setRefreshProgressStyle(25);
        }
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                mContext.getString(R.string.common_no_more_date));

        mCommonLayout.setContentView(recyclerView);
        // The first request is sent before the swipe layout is stored, and the layout is then
        // disabled until a page 1 reply or error enables it.
        reload();
        mSwipeRefreshLayout = bean;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void reload() {
        // Clears the recycler's no-more state from earlier paging, so load-more works again after
        // a refresh.
        mRecyclerView.reset();
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                mContext.getString(R.string.common_no_more_date));
        mPage = 1;
        mPageSize = mInitialPageSize;
        mCommonLayout.showLoading();
        // "pn" carries the page number of the request
        if (mParamsMap != null) mParamsMap.put("pn", String.valueOf(mPage));
        requestNextPage();
        // Gives the adapter a fresh empty list, so addItemsToLast has a non-null list to append
        // to.
        mAdapter.setListAll(new ArrayList<>());
    }

    /**
     * Sends the current mPage, which the last successful reply already advanced; after a failed
     * page it asks for the same page again.
     */
    private void loadMore() {
        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                mContext.getString(R.string.common_no_more_date));
        if (mParamsMap != null) mParamsMap.put("pn", String.valueOf(mPage));
        requestNextPage();
    }

    /**
     * Each call builds a new callback and keeps it in mCallBack; requestNextPage passes it to the
     * request.
     */
    public ApiCallBack<List<T>> getCallBack() {
        mCallBack = new ApiCallBack<List<T>>(mContext) {
            @Override
            protected void _onNext(List<T> data, String message) {
                // A null reply ends loading without advancing mPage. On page 1 it shows the empty
                // or content view per showEmptyWhenNone; on later pages it marks no more.
                if (data == null || data == null) {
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
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    LoadingDialog.cancelDialogForLoading();
                    return;
                }
                // A reply of up to mPageSize items is appended. A full page keeps load-more on and
                // a shorter one ends paging: with mPageSize 10, ten items call loadMoreComplete
                // and seven call setNoMore.
                if (data.size() <= mPageSize) {
                    mAdapter.addItemsToLast(data);
                    if (data.size() >= mPageSize) {
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.setNoMore(true);
                    }
                }
                if (mPage == 1) {
                    if (!data.isEmpty()) {
                        // The first page's size becomes the threshold for later pages: if page 1
                        // returns 6 items, page 2 needs 6 to keep load-more on.
                        mPageSize = data.size();
                        if (mPageSize < 1) {
                            mPageSize = 10;
                        }
                        mCommonLayout.showContent();
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(false);
                        }
                    } else {
                        if (showEmptyWhenNone) {
                            mCommonLayout.showEmpty();
                        } else {
                            mCommonLayout.showContent();
                        }
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setNoMore(true);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                }
                // Advanced after any non-null reply, including an empty first page.
                mPage++;
                mRecyclerView.isRefreshing();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(ServerException e) {
                // The subclass hook runs before any view state changes.
                errorBack(e);
                if (mPage == 1) {
                    // Code "400" counts as "no data". On page 1 it shows the empty view and on
                    // later pages it only stops paging. Any other code shows the error view, or
                    // leaves load-more on so the page can be requested again.
                    if (!e.mErrorCode.equals("400")) {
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
                    if (e.mErrorCode.equals("400")) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        // Shows the failure text in the footer and calls loadMoreComplete, so
                        // load-more stays on and the next scroll asks for the same mPage again.
                        mRecyclerView.setFootViewText(mContext.getString(R.string.call_back_loading_more),
                                mContext.getString(R.string.call_back_loading_failed));
                        mRecyclerView.loadMoreComplete();
                    }
                }
                mRecyclerView.isRefreshing();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                LoadingDialog.cancelDialogForLoading();
            }
        };
        return mCallBack;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onLoadMore() {
        // The blocking dialog shown here is dismissed by either callback branch; onRefresh uses
        // the CommonLayout loading view instead.
        LoadingDialog.showDialogForLoading(mContext, mContext.getString(R.string.call_back_loading), false);
        loadMore();
    }

    /**
     * Must send the request for mPage with getCallBack() as its callback.
     */
    public abstract void requestNextPage();

    /**
     * Hook with an empty body, called first on each error.
     */
    public void errorBack(ServerException e) {

    }

    public void showEmpty(){
        mCommonLayout.showEmpty();
    }

}
