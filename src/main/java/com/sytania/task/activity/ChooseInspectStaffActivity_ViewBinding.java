/*
 * ButterKnife binder that finds the activity's six views by id, stores them in its fields, and
 * sets those fields to null again on unbind.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class ChooseInspectStaffActivity_ViewBinding implements Unbinder {
    private ChooseInspectStaffActivity target;

    public ChooseInspectStaffActivity_ViewBinding(ChooseInspectStaffActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseInspectStaffActivity_ViewBinding(ChooseInspectStaffActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout or the view is not
        // of the named type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'etSearch'", EditText.class);
        target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", BaseRecyclerView.class);
        target.iVAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iVAllSelect'", ImageView.class);
        target.llAllSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'llAllSelect'", LinearLayout.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'tvSelectCount'", TextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'tvOk'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseInspectStaffActivity target = this.target;
        // Calling unbind twice throws. The target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvStaff = null;
        target.iVAllSelect = null;
        target.llAllSelect = null;
        target.tvSelectCount = null;
        target.tvOk = null;
    }
}
