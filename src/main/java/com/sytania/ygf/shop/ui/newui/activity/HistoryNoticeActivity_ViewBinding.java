/*
 * Binds the rv field of HistoryNoticeActivity to the view with id rv, searched under the
 * activity's decor view unless another root is given, and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.sytania.ygf.shop.ui.newui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.ygf.shop.R;

public class HistoryNoticeActivity_ViewBinding implements Unbinder {
  private HistoryNoticeActivity target;

  @UiThread
  public HistoryNoticeActivity_ViewBinding(HistoryNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryNoticeActivity_ViewBinding(HistoryNoticeActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or of another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
