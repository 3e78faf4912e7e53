/*
 * Defines the typed binding for the item_repair_order_detail_attachment layout. It exposes iv as
 * an ImageView and ivVideo as a RelativeLayout, not an ImageView. The constructor stores the two
 * views that a subclass passes in. The inflate overloads all end in inflateInternal with
 * R.layout.item_repair_order_detail_attachment, the component-free ones by supplying
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Both bind overloads end in
 * ViewDataBinding.bind, and the result is cast to this type.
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
 * Binding for R.layout.item_repair_order_detail_attachment. It has no variables and exposes iv, ivVideo.
 */
public abstract class ItemRepairOrderDetailAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout ivVideo;

  /**
   * The two views come already resolved and cast by the subclass; _localFieldCount counts the
   * observable fields that the subclass tracks.
   */
  protected ItemRepairOrderDetailAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv,
      RelativeLayout ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ItemRepairOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the attachment cell is added to root; otherwise
    // it is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRepairOrderDetailAttachmentBinding>inflateInternal(inflater, R.layout.item_repair_order_detail_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRepairOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the cell is never attached and gets no parent layout
    // params.
    return ViewDataBinding.<ItemRepairOrderDetailAttachmentBinding>inflateInternal(inflater, R.layout.item_repair_order_detail_attachment, null, false, component);
  }

  public static ItemRepairOrderDetailAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRepairOrderDetailAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated attachment view; the layout id picks the binding that the library
    // creates.
    return (ItemRepairOrderDetailAttachmentBinding)bind(component, view, R.layout.item_repair_order_detail_attachment);
  }
}
