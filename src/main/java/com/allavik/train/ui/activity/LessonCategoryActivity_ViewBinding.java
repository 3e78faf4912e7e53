/*
 * Binds LessonCategoryActivity's tabLayout field to the tab view by id, looking it up under the
 * window's decor view unless another root is given. unbind clears the field and may run only once.
 */
package com.allavik.train.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.tabfragmentviews.CustomTab_FragmentView;
import com.allavik.train.R;

public class LessonCategoryActivity_ViewBinding implements Unbinder {
  private LessonCategoryActivity target;

  @UiThread
  public LessonCategoryActivity_ViewBinding(LessonCategoryActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonCategoryActivity_ViewBinding(LessonCategoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_lesson_category, "field 'tabLayout'", CustomTab_FragmentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonCategoryActivity target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
