/*
 * Binds a TextView from the fragment's layout into OpenOrderFragment.tvOrderDetailLogisNo when
 * constructed, and clears that field and its own target reference in unbind.
 */
package com.sytania.ygf.shop.ui.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

public class OpenOrderFragment_ViewBinding implements Unbinder {
  private OpenOrderFragment target;

  public OpenOrderFragment_ViewBinding(OpenOrderFragment target, View source) {
    this.target = target;

    // Fails right away if the layout has no tv_order_detail_logis_no view or if that view is not a
    // TextView, so the fragment never holds a field of the wrong type.
    target.tvOrderDetailLogisNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_logis_no, "field 'tvOrderDetailLogisNo'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenOrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderDetailLogisNo = null;

    this.target = null;
  }
}
