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

public abstract class ItemAttachmentSmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout ivVideo;

  /**
   * The subclass passes iv and ivVideo from binding slots 1 and 2.
   */
  protected ItemAttachmentSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout ivVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivVideo = ivVideo;
  }

  @NonNull
  public static ItemAttachmentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that every path uses the same layout id and default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttachmentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAttachmentSmallBinding>inflateInternal(inflater, R.layout.item_attachment_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttachmentSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttachmentSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAttachmentSmallBinding>inflateInternal(inflater, R.layout.item_attachment_small, null, false, component);
  }

  public static ItemAttachmentSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttachmentSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_attachment_small layout.
    return (ItemAttachmentSmallBinding)bind(component, view, R.layout.item_attachment_small);
  }
}
