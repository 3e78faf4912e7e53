package com.sytania.ygf.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytania.ygf.shop.R;

public abstract class DialogChooseDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView chooseDateRecyclerView;

  @NonNull
  public final TextView dateYear;

  @NonNull
  public final TextView done;

  /**
   * Arguments must arrive in this order; the subclass passes them from its mapped binding slots.
   */
  protected DialogChooseDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, RecyclerView chooseDateRecyclerView, TextView dateYear, TextView done) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.chooseDateRecyclerView = chooseDateRecyclerView;
    this.dateYear = dateYear;
    this.done = done;
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChooseDateBinding>inflateInternal(inflater, R.layout.dialog_choose_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to place the
    // returned root.
    return ViewDataBinding.<DialogChooseDateBinding>inflateInternal(inflater, R.layout.dialog_choose_date, null, false, component);
  }

  public static DialogChooseDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChooseDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_choose_date layout.
    return (DialogChooseDateBinding)bind(component, view, R.layout.dialog_choose_date);
  }
}
