package com.sytania.basesdk.view.recyclerview.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** LinearLayoutManager used by the lists whose data is replaced while they lay out. */
public class LinearNoBugLayoutManager extends LinearLayoutManager {
    public LinearNoBugLayoutManager(Context context) {
        super(context);
    }

    public LinearNoBugLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
