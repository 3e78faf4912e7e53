/*
 * Binds the store-task activity's single list view by id from a root view, the window's decor view
 * by default, and nulls it on unbind. A second unbind throws because the target has already been
 * cleared.
 */
package com.sytania.task.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class TaskStoreActivity_ViewBinding implements Unbinder {
  private TaskStoreActivity target;

  public TaskStoreActivity_ViewBinding(TaskStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskStoreActivity_ViewBinding(TaskStoreActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_store_task or that view is not a
    // BaseRecyclerView.
    target.rvStoreTask = Utils.findRequiredViewAsType(source, R.id.rv_store_task, "field 'rvStoreTask'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStoreTask = null;
  }
}
