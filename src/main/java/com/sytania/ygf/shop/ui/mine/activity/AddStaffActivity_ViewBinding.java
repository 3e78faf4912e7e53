/*
 * Connects AddStaffActivity to its layout: each required view is looked up by id inside a source
 * view and stored in the matching activity field, and unbind clears those fields again. The add
 * form (name, id, mobile, password and card inputs plus the submit button) and the success panel
 * with its hint and return button are bound in one pass. The activity can therefore rely on these
 * fields only between construction of this binding and the call to unbind.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
    private AddStaffActivity target;

    public AddStaffActivity_ViewBinding(AddStaffActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddStaffActivity_ViewBinding(AddStaffActivity target, View source) {
        this.target = target;

        // Each lookup raises an error naming the quoted field if the id is absent or the view is
        // not of the given class.
        target.llAddStaff = Utils.findRequiredViewAsType(source, R.id.ll_add_staff, "field 'llAddStaff'", LinearLayout.class);
        target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", EditText.class);
        target.staffPrimaryId = Utils.findRequiredViewAsType(source, R.id.staff_primary_id, "field 'staffPrimaryId'", TextView.class);
        target.staffId = Utils.findRequiredViewAsType(source, R.id.staff_id, "field 'staffId'", EditText.class);
        target.staffMobile = Utils.findRequiredViewAsType(source, R.id.staff_mobile, "field 'staffMobile'", EditText.class);
        target.staffPassword = Utils.findRequiredViewAsType(source, R.id.staff_password, "field 'staffPassword'", EditText.class);
        target.staffIdCard = Utils.findRequiredViewAsType(source, R.id.staff_id_card, "field 'staffIdCard'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        target.llAddSuccessfully = Utils.findRequiredViewAsType(source, R.id.ll_add_successfully, "field 'llAddSuccessfully'", LinearLayout.class);
        target.successHint = Utils.findRequiredViewAsType(source, R.id.success_hint, "field 'successHint'", TextView.class);
        target.toMain = Utils.findRequiredViewAsType(source, R.id.to_main, "field 'toMain'", TextView.class);
    }

    @Override
    public void unbind() {
        AddStaffActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind throw instead of nulling the
        // fields again.
        this.target = null;

        target.llAddStaff = null;
        target.staffName = null;
        target.staffPrimaryId = null;
        target.staffId = null;
        target.staffMobile = null;
        target.staffPassword = null;
        target.staffIdCard = null;
        target.submit = null;
        target.llAddSuccessfully = null;
        target.successHint = null;
        target.toMain = null;
    }
}
