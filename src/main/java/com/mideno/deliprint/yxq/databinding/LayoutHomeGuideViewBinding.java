/*
 * Declares the data-binding type for layout_home_guide_view: it exposes the guide ImageView and
 * leaves construction and rebinding to a ViewDataBinding subclass. Every static entry point ends
 * in ViewDataBinding.inflateInternal or the base bind with this layout's id, using
 * DataBindingUtil's default component unless one is passed. Each result is cast because those
 * calls return the general binding type.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class LayoutHomeGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIvHomeGuideView;

  /**
   * The local field count is forwarded to ViewDataBinding as the number of observed fields the
   * binding tracks.
   */
  protected LayoutHomeGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewIvHomeGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIvHomeGuideView = viewIvHomeGuideView;
  }

  @NonNull
  public static LayoutHomeGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutHomeGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_guide_view, null, false, component);
  }

  @NonNull
  public static LayoutHomeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes straight to inflateInternal, so any attaching happens there rather than
    // through a separate addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutHomeGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_guide_view, root, attachToRoot, component);
  }

  public static LayoutHomeGuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeGuideViewBinding bind(@NonNull View view, @Nullable Object component) {
    // This call resolves to ViewDataBinding's protected three-argument bind, not back to this
    // method, because that bind takes the component first and the layout id last.
    return (LayoutHomeGuideViewBinding)bind(component, view, R.layout.layout_home_guide_view);
  }
}
