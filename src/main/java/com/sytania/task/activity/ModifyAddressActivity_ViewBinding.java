/*
 * Binds the address text and the modify button of ModifyAddressActivity from its layout and clears
 * them on unbind(). Construction throws if either id is missing or has another class, and a second
 * unbind() throws because the target is already null.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvModifyAddress = Utils.findRequiredViewAsType(source, R.id.modify_address, "field 'tvModifyAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() is stopped by the check above.
    this.target = null;

    target.tvAddress = null;
    target.tvModifyAddress = null;
  }
}
