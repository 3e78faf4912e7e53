/*
 * Connects WebViewActivity's webview field to the view with id R.id.webview and clears it again on
 * unbind; findRequiredViewAsType throws if that view is missing or of another type.
 */
package com.sytania.basesdk.view.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytania.basesdk.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BaseWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
