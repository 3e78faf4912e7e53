/*
 * Looks up the scores text, the learning record card and the activities card by id, in the window
 * decor view by default, and assigns them to LearningRecordActivity's fields. unbind sets all
 * three back to null.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;
import com.allavik.train.view.LearningRecordItem.LearningRecordItemView;

public class LearningRecordActivity_ViewBinding implements Unbinder {
  private LearningRecordActivity target;

  public LearningRecordActivity_ViewBinding(LearningRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType puts the quoted field description into the error it raises when a view
   * is missing or has the wrong type.
   */
  public LearningRecordActivity_ViewBinding(LearningRecordActivity target, View source) {
    this.target = target;

    target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
    target.recordItemview = Utils.findRequiredViewAsType(source, R.id.learning_record_itemview, "field 'recordItemview'", LearningRecordItemView.class);
    target.doingsItemview = Utils.findRequiredViewAsType(source, R.id.doings_itemview, "field 'doingsItemview'", LearningRecordItemView.class);
  }

  @Override
  public void unbind() {
    LearningRecordActivity target = this.target;
    // Can run only once: target is nulled right after this check, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scores = null;
    target.recordItemview = null;
    target.doingsItemview = null;
  }
}
