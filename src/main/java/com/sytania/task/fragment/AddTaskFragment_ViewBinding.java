/*
 * Assigns AddTaskFragment's list and submit button from the given root view by resource id,
 * failing if either view is missing. unbind nulls both fields.
 */
package com.sytania.task.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.task.R;

public class AddTaskFragment_ViewBinding implements Unbinder {
  private AddTaskFragment target;

  public AddTaskFragment_ViewBinding(AddTaskFragment target, View source) {
    this.target = target;

    target.rvAddTask = Utils.findRequiredViewAsType(source, R.id.rv_add_task, "field 'rvAddTask'", BaseRecyclerViewNoRefresh.class);
    target.tvAddTask = Utils.findRequiredViewAsType(source, R.id.add_task, "field 'tvAddTask'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTaskFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddTask = null;
    target.tvAddTask = null;
  }
}
