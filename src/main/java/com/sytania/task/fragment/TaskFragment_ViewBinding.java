/*
 * Assigns each of TaskFragment's view fields from the root view by resource id: the back image,
 * search box, toggle, date, status, my-task and count texts, a my-task view and container, and the
 * task list. Fields are set directly, so they cannot be private in the fragment. A missing id
 * fails at bind time. unbind clears the target, then nulls each field so the fragment holds no
 * views.
 */
package com.sytania.task.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.etTaskSearch = Utils.findRequiredViewAsType(source, R.id.task_search, "field 'etTaskSearch'", EditText.class);
    target.tvTaskToggle = Utils.findRequiredViewAsType(source, R.id.task_toggle, "field 'tvTaskToggle'", TextView.class);
    target.tvTaskDate = Utils.findRequiredViewAsType(source, R.id.task_date, "field 'tvTaskDate'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvTaskMy = Utils.findRequiredViewAsType(source, R.id.task_my, "field 'tvTaskMy'", TextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'tvTaskCount'", TextView.class);
    // Bound as a plain View with no type cast, so any view type under that id is accepted.
    target.viewMyTask = Utils.findRequiredView(source, R.id.view_my_task, "field 'viewMyTask'");
    target.llMyTask = Utils.findRequiredViewAsType(source, R.id.ll_my_task, "field 'llMyTask'", LinearLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // target was set to null by the first unbind, so a repeated unbind throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etTaskSearch = null;
    target.tvTaskToggle = null;
    target.tvTaskDate = null;
    target.tvTaskStatus = null;
    target.tvTaskMy = null;
    target.tvTaskCount = null;
    target.viewMyTask = null;
    target.llMyTask = null;
    target.rvTask = null;
  }
}
