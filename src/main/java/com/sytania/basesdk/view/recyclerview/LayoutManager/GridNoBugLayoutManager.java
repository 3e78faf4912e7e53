package com.sytania.basesdk.view.recyclerview.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** GridLayoutManager used by the lists whose data is replaced while they lay out. */
public class GridNoBugLayoutManager extends GridLayoutManager {
    public GridNoBugLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
