package com.sytania.task.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.task.R;

public class InspectRouteActivity_ViewBinding implements Unbinder {
  private InspectRouteActivity target;

  public InspectRouteActivity_ViewBinding(InspectRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectRouteActivity_ViewBinding(InspectRouteActivity target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", BaseRecyclerView.class);
    target.viewZW = Utils.findRequiredView(source, R.id.zhanwei, "field 'viewZW'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.open, "field 'tvOpen'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    InspectRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
    target.viewZW = null;
    target.llMain = null;
    target.tvName = null;
    target.tvOpen = null;
    target.tvDate = null;
    target.tvPerson = null;
  }
}
