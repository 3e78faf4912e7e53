package com.sytania.ygf.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowViewModel;

public abstract class ActivityBigImgShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @Bindable
  protected BigImgShowViewModel mViewModel;

  protected ActivityBigImgShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  /**
   * Implementations store the model and request a rebind so the views pick up its commands and
   * round size.
   */
  public abstract void setViewModel(@Nullable BigImgShowViewModel viewModel);

  @Nullable
  public BigImgShowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBigImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBigImgShowBinding>inflateInternal(inflater, R.layout.activity_big_img_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigImgShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBigImgShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityBigImgShowBinding>inflateInternal(inflater, R.layout.activity_big_img_show, null, false, component);
  }

  public static ActivityBigImgShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBigImgShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_big_img_show layout.
    return (ActivityBigImgShowBinding)bind(component, view, R.layout.activity_big_img_show);
  }
}
