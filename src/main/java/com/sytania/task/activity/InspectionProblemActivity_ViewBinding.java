/*
 * Binds the views of the InspectionProblemActivity layout to that activity's fields and clears
 * them again. The one-argument constructor searches under the window's decor view, and the
 * two-argument constructor does every lookup. unbind() nulls each field and may run only once per
 * binding object.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.task.R;

public class InspectionProblemActivity_ViewBinding implements Unbinder {
  private InspectionProblemActivity target;

  public InspectionProblemActivity_ViewBinding(InspectionProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * class, so a layout change that drops or retypes one of these ids breaks construction.
   */
  public InspectionProblemActivity_ViewBinding(InspectionProblemActivity target, View source) {
    this.target = target;

    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", BaseRecyclerViewNoRefresh.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'tvAllScore'", TextView.class);
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tvTabName'", TextView.class);
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.llSelectCorrect = Utils.findRequiredViewAsType(source, R.id.ll_select_correct, "field 'llSelectCorrect'", LinearLayout.class);
    target.ivSelectCorrect = Utils.findRequiredViewAsType(source, R.id.select_correct, "field 'ivSelectCorrect'", ImageView.class);
  }

  @Override
  public void unbind() {
    InspectionProblemActivity target = this.target;
    // The second call finds target already null, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocation = null;
    target.rvProblem = null;
    target.tvAllScore = null;
    target.tvTabName = null;
    target.llTopView = null;
    target.llScore = null;
    target.llSelectCorrect = null;
    target.ivSelectCorrect = null;
  }
}
