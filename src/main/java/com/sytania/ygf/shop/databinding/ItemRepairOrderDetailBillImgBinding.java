/*
 * Defines the typed binding for the item_repair_order_detail_bill_img layout. The layout has no
 * views with ids and no variables, so the constructor only passes its arguments to
 * ViewDataBinding. Every inflate overload ends in inflateInternal with
 * R.layout.item_repair_order_detail_bill_img; the ones without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Both bind overloads end in
 * ViewDataBinding.bind, and the result is cast to this type.
 */
package com.sytania.ygf.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytania.ygf.shop.R;

/**
 * Binding for R.layout.item_repair_order_detail_bill_img. It has no variables and exposes no views.
 */
public abstract class ItemRepairOrderDetailBillImgBinding extends ViewDataBinding {
  protected ItemRepairOrderDetailBillImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRepairOrderDetailBillImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The bill image cell is added to root only when root is non-null and attachToRoot is true;
    // otherwise it is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetailBillImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRepairOrderDetailBillImgBinding>inflateInternal(inflater, R.layout.item_repair_order_detail_bill_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRepairOrderDetailBillImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairOrderDetailBillImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the cell is detached and receives no parent layout
    // params.
    return ViewDataBinding.<ItemRepairOrderDetailBillImgBinding>inflateInternal(inflater, R.layout.item_repair_order_detail_bill_img, null, false, component);
  }

  public static ItemRepairOrderDetailBillImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRepairOrderDetailBillImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from item_repair_order_detail_bill_img, using the layout
    // id to pick the binding.
    return (ItemRepairOrderDetailBillImgBinding)bind(component, view, R.layout.item_repair_order_detail_bill_img);
  }
}
