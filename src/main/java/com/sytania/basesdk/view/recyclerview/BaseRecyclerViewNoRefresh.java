/*
 * Wraps a RecyclerView in a FrameLayout and drives paged loading. The scroll listener calls
 * loadMore when the last item is visible, loadMore asks one of two listeners for the next page,
 * and the owner reports results through onSuccess, which replaces the rows for the first page and
 * appends them otherwise. mLoading allows one request at a time, and mLoadMoreEnd stops paging
 * once a page comes back short or the last page is reached. Subclasses change the holder view
 * through wrap and react to finished loads through onLoadFinished.
 */
package com.sytania.basesdk.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A RecyclerView with paging: getFirstPage() starts a fresh load, scrolling to the end asks for the next page,
 * onSuccess replaces (first page) or appends the rows and ends paging when a page comes back short.
 */
public class BaseRecyclerViewNoRefresh extends FrameLayout {
    public static final int FIRST_PAGE = 1;
    protected final RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private int mPageSize = 10;
    /**
     * The last page delivered through onSuccess; mLoadingPage is the page requested, and it
     * becomes current only on success.
     */
    private int mCurrentPage = FIRST_PAGE;
    private int mLoadingPage = FIRST_PAGE;
    private boolean mLoading;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadMoreEnd;
    protected OnLoadMoreOronRefresh mOnLoadMoreOronRefresh;
    private OnLoadMore mOnLoadMore;

    public BaseRecyclerViewNoRefresh(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewNoRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // wrap runs here, before any subclass field initialiser or constructor body.
        addView(wrap(mRecyclerView), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Checked on each onScrolled call while the last adapter position is visible, and
                // loadMore's guards keep this to one request. Layout managers other than
                // LinearLayoutManager and its subclasses give NO_POSITION, so they never trigger
                // it.
                if (mAdapter != null && mAdapter.getItemCount() > 0 && getLastItemPosition() >= mAdapter.getItemCount() - 1) loadMore();
            }
        });
    }

    /** The view that holds the list (a refresh layout in BaseRecyclerView). */
    protected android.view.View wrap(RecyclerView recyclerView) {
        return recyclerView;
    }

    private void loadMore() {
        // mLoading is cleared only by onSuccess, onSuccessNewData and setLoadMoreEnd.
        if (!mLoadMoreEnabled || mLoadMoreEnd || mLoading) return;
        if (mOnLoadMore == null && mOnLoadMoreOronRefresh == null) return;
        mLoading = true;
        // E.g. current page 3 requests page 4; the current page moves only when onSuccess arrives.
        // OnLoadMore is used when both listeners are set.
        mLoadingPage = mCurrentPage + 1;
        if (mOnLoadMore != null) mOnLoadMore.onLoadMore(mLoadingPage);
        else mOnLoadMoreOronRefresh.onLoadMoreOronRefresh(mLoadingPage);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        if (adapter.getEmptyView() == null) adapter.setEmptyView(android.view.LayoutInflater.from(getContext()).inflate(com.sytania.basesdk.R.layout.base_empty_view, mRecyclerView, false));
        mRecyclerView.setAdapter(adapter);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /** Starts a load from the first page and returns that page number. */
    public int getFirstPage() {
        // Marks a load in flight so that scrolling cannot request another page meanwhile, and
        // makes the next onSuccess replace the rows.
        mLoadingPage = FIRST_PAGE;
        mLoading = true;
        return FIRST_PAGE;
    }

    public void onSuccess(List data) {
        mLoading = false;
        mCurrentPage = mLoadingPage;
        if (mAdapter != null) {
            // A null adapter list is also replaced rather than appended to.
            if (mCurrentPage == FIRST_PAGE || mAdapter.getData() == null) {
                mAdapter.setNewData(data);
            } else if (data != null) {
                mAdapter.getData().addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        }
        // With page size 10, 7 rows end paging; exactly 10 rows allow one more request, and an
        // empty or null page then ends it.
        mLoadMoreEnd = data == null || data.size() < mPageSize;
        onLoadFinished();
    }

    /** As onSuccess, with the number of pages the server has; paging stops at the last one. */
    public void onSuccess(List data, int pages) {
        onSuccess(data);
        // E.g. with pages 3, page 3 ends paging even when that page was full.
        if (mCurrentPage >= pages) mLoadMoreEnd = true;
    }

    /** Replaces the rows without paging. */
    public void onSuccessNewData(List data) {
        // Leaves the current page and the end flag unchanged.
        mLoading = false;
        if (mAdapter != null) mAdapter.setNewData(data);
        onLoadFinished();
    }

    protected void onLoadFinished() {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setLoadMoreEnd(boolean end) {
        mLoadMoreEnd = end;
        mLoading = false;
    }

    public int getFirstItemPosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public int getLastItemPosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public void setmOnLoadMoreOronRefresh(OnLoadMoreOronRefresh listener) {
        mOnLoadMoreOronRefresh = listener;
    }

    public void setOnLoadMore(OnLoadMore listener) {
        mOnLoadMore = listener;
    }

    public interface OnLoadMoreOronRefresh {
        void onLoadMoreOronRefresh(int page);
    }

    public interface OnLoadMore {
        void onLoadMore(int page);
    }
}
