/*
 * Connects AllPictureActivity's hint panel, select panel, select icon and RecyclerView fields to
 * views in the inflated layout. unbind sets them back to null. The one-argument constructor
 * searches the activity's decor view, and the second searches a given root view.
 */
package com.sytania.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.task.R;

public class AllPictureActivity_ViewBinding implements Unbinder {
  private AllPictureActivity target;

  public AllPictureActivity_ViewBinding(AllPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllPictureActivity_ViewBinding(AllPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error message.
    target.llHintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'llHintView'", LinearLayout.class);
    target.llSelectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'llSelectView'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'ivSelect'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllPictureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHintView = null;
    target.llSelectView = null;
    target.ivSelect = null;
    target.rv = null;
  }
}
