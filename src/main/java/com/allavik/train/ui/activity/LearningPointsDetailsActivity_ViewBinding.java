/*
 * Links LearningPointsDetailsActivity's rv field to the view with id rv_lesson_points_detail,
 * searching the window decor view by default, and sets it back to null on unbind.
 */
package com.allavik.train.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;

public class LearningPointsDetailsActivity_ViewBinding implements Unbinder {
  private LearningPointsDetailsActivity target;

  public LearningPointsDetailsActivity_ViewBinding(LearningPointsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LearningPointsDetailsActivity_ViewBinding(LearningPointsDetailsActivity target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_lesson_points_detail, "field 'rv'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    LearningPointsDetailsActivity target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
