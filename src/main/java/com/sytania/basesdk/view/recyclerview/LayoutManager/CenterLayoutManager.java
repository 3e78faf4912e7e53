/*
 * A vertical LinearLayoutManager whose only addition is a four-argument scroll call that passes
 * just the target position on to the list's own smooth scroll.
 */
package com.sytania.basesdk.view.recyclerview.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** List manager that brings the newly selected item into view. */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    /**
     * lastPosition and state are not read. RecyclerView then routes the scroll back to this
     * manager's inherited three-argument smoothScrollToPosition.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int position) {
        recyclerView.smoothScrollToPosition(position);
    }
}
