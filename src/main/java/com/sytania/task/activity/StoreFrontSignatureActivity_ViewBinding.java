/*
 * Butter Knife binding for StoreFrontSignatureActivity: the constructor finds each bound id under
 * the given root view and stores the view in the matching field, and unbind sets those fields back
 * to null. The one-argument constructor uses the window's decor view as the root, so the content
 * view has to be set before binding. findRequiredViewAsType fails with an error naming the field
 * when an id is missing or has the wrong view type.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;
import com.sytania.task.view.SignatureView;

public class StoreFrontSignatureActivity_ViewBinding implements Unbinder {
  private StoreFrontSignatureActivity target;

  public StoreFrontSignatureActivity_ViewBinding(StoreFrontSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreFrontSignatureActivity_ViewBinding(StoreFrontSignatureActivity target, View source) {
    this.target = target;

    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'tvScore'", TextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'tvAllScore'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'tvClear'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    target.ivImgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'ivImgTip'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'tvHint'", TextView.class);
    target.tvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_pro_hint, "field 'tvSignHint'", TextView.class);
    target.tvSignName = Utils.findRequiredViewAsType(source, R.id.sign_name, "field 'tvSignName'", TextView.class);
    target.llSignHint = Utils.findRequiredViewAsType(source, R.id.ll_sign_hint, "field 'llSignHint'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StoreFrontSignatureActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScore = null;
    target.tvScore = null;
    target.tvAllScore = null;
    target.signature = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.ivImgTip = null;
    target.tvHint = null;
    target.tvSignHint = null;
    target.tvSignName = null;
    target.llSignHint = null;
  }
}
