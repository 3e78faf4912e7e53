/*
 * Binds the flContainer field of TaskActivity to the FrameLayout with id fl_main_container,
 * searched under the decor view unless another root is given, and clears it on unbind; unbinding
 * twice throws IllegalStateException.
 */
package com.sytania.ygf.shop.ui.newui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or not a FrameLayout.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
