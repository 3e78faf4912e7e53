// Stand-in for com.zhouyou.recyclerview.XRecyclerView: a RecyclerView with header and footer views, a load-more footer, and refresh / load-more callbacks (refresh() asks for a refresh; showing the end of the list asks for more).
package com.zhouyou.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.recyclerview.refresh.BaseRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private View mFootView;
    private BaseRefreshHeader mRefreshHeader;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, scrollEnabled = true;
    private boolean isNoMore, isLoadingMore, isRefreshing;
    private String loadingText = "", noMoreText = "";
    private final Runnable checkEnd = this::checkLoadMore;
    private final ViewTreeObserver.OnPreDrawListener beforeDraw = () -> {
        checkLoadMore();
        return true;
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView foot = new TextView(context);
        foot.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        foot.setPadding(pad, pad, pad, pad);
        mFootView = foot;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) mWrapAdapter.inner.unregisterAdapterDataObserver(mWrapAdapter.observer);
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * This flag only gates refresh(), because this stub has no drag gesture, unlike the library's
     * XRecyclerView, where pulling the list down past its top starts a refresh.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) isLoadingMore = false;
        updateFooter();
        changed();
    }

    public void setNoMore(boolean noMore) {
        isLoadingMore = false;
        isNoMore = noMore;
        updateFooter();
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
        updateFooter();
    }

    public void refreshComplete() {
        isRefreshing = false;
        if (mRefreshHeader != null) mRefreshHeader.refreshComplete();
    }

    /** Starts a refresh as a pull would: the listener's onRefresh runs at once. */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void reset() {
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setRefreshHeader(BaseRefreshHeader header) {
        mRefreshHeader = header;
    }

    public void setRefreshProgressStyle(int style) {
        // the refresh header has no progress animation here
    }

    public void setLoadingMoreFooter(View footer) {
        if (footer == null) return;
        mFootView = footer;
        updateFooter();
        changed();
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading == null ? "" : loading;
        noMoreText = noMore == null ? "" : noMore;
        updateFooter();
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        changed();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        changed();
    }

    public void removeFooterView(View view) {
        mFooters.remove(view);
        changed();
    }

    public void setEnabledScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onTouchEvent(e);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(checkEnd);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkLoadMore();
    }

    /** Scrolling of an enclosing view can bring the end of the list into view too: checked before each frame. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(beforeDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(beforeDraw);
        super.onDetachedFromWindow();
    }

    /** Asks the listener for more once the load-more footer is laid out inside the visible area. */
    private void checkLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingMore || isNoMore || isRefreshing
                || mWrapAdapter == null || mWrapAdapter.inner.getItemCount() == 0 || !footerInView()) return;
        isLoadingMore = true;
        updateFooter();
        mLoadingListener.onLoadMore();
    }

    private boolean footerInView() {
        return mFootView.getParent() != null && mFootView.getGlobalVisibleRect(new Rect());
    }

    private void updateFooter() {
        String text = isNoMore ? noMoreText : isLoadingMore ? loadingText : "";
        TextView tv = find(mFootView, TextView.class);
        if (tv != null) tv.setText(text);
        ProgressBar bar = find(mFootView, ProgressBar.class);
        if (bar != null) bar.setVisibility(isLoadingMore ? VISIBLE : GONE);
        mFootView.setVisibility(isLoadingMore || isNoMore ? VISIBLE : INVISIBLE);
    }

    private static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows of items, headers, footers or the load-more footer changed: rebuild every row. */
    private void changed() {
        if (mWrapAdapter != null) super.setAdapter(mWrapAdapter);
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View v) {
            super(v);
        }
    }

    /** Puts the headers before and the footers and load-more footer after the app's adapter. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int HEADER = -1000, FOOTER = -2000, LOAD_MORE = -3000;
        final Adapter inner;
        // header, footer and load-more rows move with the item count, so any change rebuilds every row
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                changed();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + inner.getItemCount() + mFooters.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int n = inner.getItemCount();
            if (position < mHeaders.size()) return HEADER - position;
            position -= mHeaders.size();
            if (position < n) return inner.getItemViewType(position);
            position -= n;
            return position < mFooters.size() ? FOOTER - position : LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            if (viewType == LOAD_MORE) v = mFootView;
            else if (viewType <= HEADER && viewType > FOOTER) v = mHeaders.get(HEADER - viewType);
            else if (viewType <= FOOTER && viewType > LOAD_MORE) v = mFooters.get(FOOTER - viewType);
            if (v == null) return inner.onCreateViewHolder(parent, viewType);
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            return new SimpleHolder(v);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - mHeaders.size();
            if (p >= 0 && p < inner.getItemCount()) inner.onBindViewHolder(holder, p);
            else if (holder.itemView == mFootView) post(checkEnd);
        }
    }
}
