/*
 * Defines the typed binding for the item_recycler_date_month_year layout. The layout exposes no
 * views and declares no variables, so the constructor only passes its arguments on to
 * ViewDataBinding. The inflate overloads all reach inflateInternal with
 * R.layout.item_recycler_date_month_year, those without a component by supplying
 * DataBindingUtil.getDefaultComponent(). Both bind overloads reach ViewDataBinding.bind, and the
 * result is cast to this type.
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
 * Binding for R.layout.item_recycler_date_month_year. It has no variables and exposes no views.
 */
public abstract class ItemRecyclerDateMonthYearBinding extends ViewDataBinding {
  protected ItemRecyclerDateMonthYearBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecyclerDateMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when root is non-null and attachToRoot is true; otherwise it
    // is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyclerDateMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerDateMonthYearBinding>inflateInternal(inflater, R.layout.item_recycler_date_month_year, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerDateMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyclerDateMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the row has no parent and no layout params from one.
    return ViewDataBinding.<ItemRecyclerDateMonthYearBinding>inflateInternal(inflater, R.layout.item_recycler_date_month_year, null, false, component);
  }

  public static ItemRecyclerDateMonthYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerDateMonthYearBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_recycler_date_month_year; the layout id selects
    // which binding the library builds.
    return (ItemRecyclerDateMonthYearBinding)bind(component, view, R.layout.item_recycler_date_month_year);
  }
}
