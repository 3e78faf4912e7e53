/*
 * Abstract data binding for the repair-order image item layout, holding one final reference per
 * view with an id. The protected constructor receives the views the subclass has already found.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and each
 * bind overload ends in ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_repair_order_detial_img. It has no variables and exposes iv, ivDel, ivDel2, ivUpload, ivVideo.
 */
public abstract class ItemRepairOrderDetialImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RelativeLayout ivDel2;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivVideo;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
   * the views it got from mapBindings, in the same order as these parameters.
   */
  protected ItemRepairOrderDetialImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv,
      ImageView ivDel,
      RelativeLayout ivDel2,
      ImageView ivUpload,
      ImageView ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivDel = ivDel;
    this.ivDel2 = ivDel2;
    this.ivUpload = ivUpload;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ItemRepairOrderDetialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers without a component get the same
    // result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the returned binding always wraps
    // item_repair_order_detial_img whatever parent is passed.
    return ViewDataBinding.<ItemRepairOrderDetialImgBinding>inflateInternal(inflater, R.layout.item_repair_order_detial_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRepairOrderDetialImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and gets no layout
    // params from one; the caller must add it to a container.
    return ViewDataBinding.<ItemRepairOrderDetialImgBinding>inflateInternal(inflater, R.layout.item_repair_order_detial_img, null, false, component);
  }

  public static ItemRepairOrderDetialImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRepairOrderDetialImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of item_repair_order_detial_img, because the lookup is
    // made against that layout id before the cast.
    return (ItemRepairOrderDetialImgBinding)bind(component, view, R.layout.item_repair_order_detial_img);
  }
}
