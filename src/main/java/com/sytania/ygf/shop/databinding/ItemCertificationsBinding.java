/*
 * Defines the typed androidx data binding for the item_certifications layout. The constructor
 * stores the four views that a subclass hands it, and the static inflate and bind factories create
 * the layout or attach to an existing view, returning the result cast to this type. The overloads
 * that take a component are deprecated; the others pass DataBindingUtil.getDefaultComponent() into
 * them. As a result, all four inflate paths end in inflateInternal with
 * R.layout.item_certifications, and both bind paths end in ViewDataBinding.bind.
 */
package com.sytania.ygf.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytania.ygf.shop.R;

/**
 * Binding for R.layout.item_certifications. It has no variables and exposes iv, ivDel, rlDel, rlUpload.
 */
public abstract class ItemCertificationsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlUpload;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks. The views arrive
   * already resolved from the inflated tree.
   */
  protected ItemCertificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv,
      ImageView ivDel,
      RelativeLayout rlDel,
      RelativeLayout rlUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivDel = ivDel;
    this.rlDel = rlDel;
    this.rlUpload = rlUpload;
  }

  @NonNull
  public static ItemCertificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new row is added to root; otherwise the row
    // comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCertificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCertificationsBinding>inflateInternal(inflater, R.layout.item_certifications, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCertificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCertificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned row is never attached and gets no parent
    // layout params.
    return ViewDataBinding.<ItemCertificationsBinding>inflateInternal(inflater, R.layout.item_certifications, null, false, component);
  }

  public static ItemCertificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCertificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_certifications. The layout id tells the
    // library which binding to create for it.
    return (ItemCertificationsBinding)bind(component, view, R.layout.item_certifications);
  }
}
