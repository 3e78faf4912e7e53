/*
 * Binds the single store list of MyStoreActivity and nulls it on unbind(). The lookup throws if
 * rv_my_store is missing or is not a BaseRecyclerView, and unbind() throws if called twice.
 */
package com.sytania.task.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class MyStoreActivity_ViewBinding implements Unbinder {
  private MyStoreActivity target;

  public MyStoreActivity_ViewBinding(MyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreActivity_ViewBinding(MyStoreActivity target, View source) {
    this.target = target;

    target.rvMyStore = Utils.findRequiredViewAsType(source, R.id.rv_my_store, "field 'rvMyStore'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyStore = null;
  }
}
