/*
 * Assigns FullScreenVideoVideoActivity's title bar and player container fields by id lookup,
 * searching the activity's window decor view unless a view is given, and clears both fields again
 * on unbind.
 */
package com.allavik.train.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.view.TitleBar;
import com.allavik.train.R;

public class FullScreenVideoVideoActivity_ViewBinding implements Unbinder {
  private FullScreenVideoVideoActivity target;

  public FullScreenVideoVideoActivity_ViewBinding(FullScreenVideoVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenVideoVideoActivity_ViewBinding(FullScreenVideoVideoActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.playContainer, "field 'mPlayerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FullScreenVideoVideoActivity target = this.target;
    // Unbind is one-shot: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mPlayerContainer = null;
  }
}
