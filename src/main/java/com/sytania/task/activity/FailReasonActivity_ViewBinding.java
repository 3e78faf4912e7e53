/*
 * Attaches FailReasonActivity's back, ryFather and rySon fields to their views under a root view,
 * by default the window's decor view, and nulls them on unbind. The activity's other view fields
 * are found in its initConfig instead.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.task.R;

public class FailReasonActivity_ViewBinding implements Unbinder {
    private FailReasonActivity target;

    public FailReasonActivity_ViewBinding(FailReasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FailReasonActivity_ViewBinding(FailReasonActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.ryFather = Utils.findRequiredViewAsType(source, R.id.ry_father, "field 'ryFather'", BaseRecyclerViewNoRefresh.class);
        target.rySon = Utils.findRequiredViewAsType(source, R.id.ry_son, "field 'rySon'", BaseRecyclerViewNoRefresh.class);
    }

    @Override
    public void unbind() {
        FailReasonActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.ryFather = null;
        target.rySon = null;
    }
}
