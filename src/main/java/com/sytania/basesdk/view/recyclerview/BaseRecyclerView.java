/*
 * Adds pull to refresh by wrapping the list in a SwipeRefreshLayout. A pull asks the listener for
 * getFirstPage(), and onLoadFinished, which the superclass's success methods run, stops the
 * spinner.
 */
package com.sytania.basesdk.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** BaseRecyclerViewNoRefresh with pull to refresh: a pull reloads the first page. */
public class BaseRecyclerView extends BaseRecyclerViewNoRefresh {
    private SwipeRefreshLayout mRefreshLayout;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View wrap(RecyclerView recyclerView) {
        // Runs inside the superclass constructor, so mRefreshLayout must keep no field
        // initialiser, which would run afterwards and overwrite it.
        mRefreshLayout = new SwipeRefreshLayout(getContext());
        mRefreshLayout.addView(recyclerView);
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mOnLoadMoreOronRefresh != null) mOnLoadMoreOronRefresh.onLoadMoreOronRefresh(getFirstPage());
            else mRefreshLayout.setRefreshing(false);
        });
        return mRefreshLayout;
    }

    @Override
    protected void onLoadFinished() {
        mRefreshLayout.setRefreshing(false);
    }
}
