/*
 * Wires the sync-task screen's list, select-all icon and row, selection count and sync button into
 * SyncTaskActivity fields by looking each one up by id in a root view, and nulls those fields
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Unbind
 * may run only once.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class SyncTaskActivity_ViewBinding implements Unbinder {
  private SyncTaskActivity target;

  public SyncTaskActivity_ViewBinding(SyncTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SyncTaskActivity_ViewBinding(SyncTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view has another type, so a
    // layout mismatch shows up as soon as the activity binds.
    target.rvSyncTask = Utils.findRequiredViewAsType(source, R.id.rv_sync_task, "field 'rvSyncTask'", BaseRecyclerView.class);
    target.iVAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'iVAllSelect'", ImageView.class);
    target.llAllSelect = Utils.findRequiredViewAsType(source, R.id.all_select, "field 'llAllSelect'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'tvSelectCount'", TextView.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.sync, "field 'tvSync'", TextView.class);
  }

  @Override
  public void unbind() {
    SyncTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind fail the null check above
    // instead of running twice.
    this.target = null;

    target.rvSyncTask = null;
    target.iVAllSelect = null;
    target.llAllSelect = null;
    target.tvSelectCount = null;
    target.tvSync = null;
  }
}
