/*
 * Attaches CorrectionListActivity's rv field to the correction_list_rv view under a root view, by
 * default the window's decor view, and clears the field on unbind.
 */
package com.sytania.task.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.task.R;

public class CorrectionListActivity_ViewBinding implements Unbinder {
    private CorrectionListActivity target;

    public CorrectionListActivity_ViewBinding(CorrectionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CorrectionListActivity_ViewBinding(CorrectionListActivity target, View source) {
        this.target = target;

        // The lookup throws if the layout lacks the id or the view is not a
        // BaseRecyclerViewNoRefresh.
        target.rv = Utils.findRequiredViewAsType(source, R.id.correction_list_rv, "field 'rv'", BaseRecyclerViewNoRefresh.class);
    }

    @Override
    public void unbind() {
        CorrectionListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
