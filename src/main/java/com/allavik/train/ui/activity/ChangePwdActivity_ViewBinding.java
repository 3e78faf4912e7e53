/*
 * Binds the seven view fields of ChangePwdActivity from a view tree and clears them again. The
 * one-argument constructor binds against the activity window's decor view. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field if the id is absent or the
 * view has another type.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavik.train.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.currentPwd = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'currentPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPwd'", EditText.class);
    target.confirmChange = Utils.findRequiredViewAsType(source, R.id.confirm_change, "field 'confirmChange'", TextView.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    target.llSuccessfullyModified = Utils.findRequiredViewAsType(source, R.id.ll_successfully_modified, "field 'llSuccessfullyModified'", LinearLayout.class);
    target.toMain = Utils.findRequiredViewAsType(source, R.id.to_main, "field 'toMain'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // The target reference is dropped before the fields are nulled, so a second unbind finds it
    // null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPwd = null;
    target.newPwd = null;
    target.confirmPwd = null;
    target.confirmChange = null;
    target.llChangePwd = null;
    target.llSuccessfullyModified = null;
    target.toMain = null;
  }
}
