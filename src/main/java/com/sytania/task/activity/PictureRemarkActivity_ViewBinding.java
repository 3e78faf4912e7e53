/*
 * Binds and unbinds the remark EditText of PictureRemarkActivity, looking it up by id in the given
 * view or, by default, the window's decor view; unbind throws if called a second time.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class PictureRemarkActivity_ViewBinding implements Unbinder {
  private PictureRemarkActivity target;

  public PictureRemarkActivity_ViewBinding(PictureRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureRemarkActivity_ViewBinding(PictureRemarkActivity target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    PictureRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
  }
}
