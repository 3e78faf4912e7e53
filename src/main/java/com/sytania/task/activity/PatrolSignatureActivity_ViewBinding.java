/*
 * Binds PatrolSignatureActivity's view fields by looking up each id in a source view and casting
 * it, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the source, so it must run after the layout is set. findRequiredViewAsType fails when an id
 * is missing or has the wrong type, naming the field in its message.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;
import com.sytania.task.view.SignatureView;

public class PatrolSignatureActivity_ViewBinding implements Unbinder {
  private PatrolSignatureActivity target;

  public PatrolSignatureActivity_ViewBinding(PatrolSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolSignatureActivity_ViewBinding(PatrolSignatureActivity target, View source) {
    this.target = target;

    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'tvScore'", TextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'tvAllScore'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'tvClear'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    target.ivImgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'ivImgTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    PatrolSignatureActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScore = null;
    target.tvScore = null;
    target.tvAllScore = null;
    target.signature = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.ivImgTip = null;
  }
}
