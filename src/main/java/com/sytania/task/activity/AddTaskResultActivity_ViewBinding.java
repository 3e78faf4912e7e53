/*
 * Connects AddTaskResultActivity's four TextView fields to views in the inflated layout, and
 * clears them again on unbind. The first constructor searches the activity's decor view. The
 * second searches any given root view.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class AddTaskResultActivity_ViewBinding implements Unbinder {
  private AddTaskResultActivity target;

  public AddTaskResultActivity_ViewBinding(AddTaskResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTaskResultActivity_ViewBinding(AddTaskResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'tvBtn2'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'tvTxt'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTaskResultActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.tvTxt = null;
    target.tvHint = null;
  }
}
