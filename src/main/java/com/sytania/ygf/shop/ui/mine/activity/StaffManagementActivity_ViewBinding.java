/*
 * Finds StaffManagementActivity's three bound view fields by id in a given root view, failing when
 * a view is missing or of the wrong type, and nulls them again on unbind.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.ygf.shop.R;

public class StaffManagementActivity_ViewBinding implements Unbinder {
    private StaffManagementActivity target;

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
        // Uses the window's decor view as root, so the ids are searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target, View source) {
        this.target = target;

        target.staffSearch = Utils.findRequiredViewAsType(source, R.id.staff_search, "field 'staffSearch'", EditText.class);
        target.staffSearchDelete = Utils.findRequiredViewAsType(source, R.id.staff_search_delete, "field 'staffSearchDelete'", ImageView.class);
        target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        StaffManagementActivity target = this.target;
        // Clearing the reference first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.staffSearch = null;
        target.staffSearchDelete = null;
        target.rvStaff = null;
    }
}
