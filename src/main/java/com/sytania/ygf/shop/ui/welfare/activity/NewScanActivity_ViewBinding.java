/*
 * Connects NewScanActivity's three view fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.sytania.ygf.shop.R;

public class NewScanActivity_ViewBinding implements Unbinder {
  private NewScanActivity target;

  public NewScanActivity_ViewBinding(NewScanActivity target) {
    // Binding to the activity alone searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewScanActivity_ViewBinding(NewScanActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name is
    // used in the error raised when the view is missing or of another type.
    target.mScanZbarview = Utils.findRequiredViewAsType(source, R.id.scan_zbarview, "field 'mScanZbarview'", ZBarView.class);
    target.mScanLight = Utils.findRequiredViewAsType(source, R.id.scan_light, "field 'mScanLight'", ImageView.class);
    target.selectFromAlbum = Utils.findRequiredViewAsType(source, R.id.select_from_album, "field 'selectFromAlbum'", Button.class);
  }

  @Override
  public void unbind() {
    NewScanActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanZbarview = null;
    target.mScanLight = null;
    target.selectFromAlbum = null;
  }
}
