/*
 * Connects the fragment's view fields to its layout and later releases them. The constructor looks
 * up each required view in source by id and assigns it to the matching target field, and unbind
 * clears those fields so the fragment stops holding its views.
 */
package com.allavik.train.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.allavik.train.R;

public class TrainingRegistrationFragment_ViewBinding implements Unbinder {
  private TrainingRegistrationFragment target;

  public TrainingRegistrationFragment_ViewBinding(TrainingRegistrationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when a view is missing or has
    // another type, so layout ids and field types must match.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.inProgress = Utils.findRequiredViewAsType(source, R.id.inProgress, "field 'inProgress'", TextView.class);
    target.hasNotStarted = Utils.findRequiredViewAsType(source, R.id.has_not_started, "field 'hasNotStarted'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_training_registraion, "field 'rv'", BaseRecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingRegistrationFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelect = null;
    target.all = null;
    target.inProgress = null;
    target.hasNotStarted = null;
    target.end = null;
    target.rv = null;
  }
}
