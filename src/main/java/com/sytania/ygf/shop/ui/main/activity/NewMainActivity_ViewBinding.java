/*
 * Butter Knife view binding for NewMainActivity. The constructor finds the ViewPager and JPTabBar
 * by id in the given view, which defaults to the window's decor view, and assigns them to the
 * activity's fields; unbind() sets them back to null.
 */
package com.sytania.ygf.shop.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.ygf.shop.R;
import com.jpeng.jptabbar.JPTabBar;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mPager'", ViewPager.class);
    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind() fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabbar = null;
  }
}
