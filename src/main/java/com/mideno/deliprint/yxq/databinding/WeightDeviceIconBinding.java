/*
 * Gives typed access to the views of the weight_device_icon layout, a frame view and an icon
 * ImageView, as an abstract ViewDataBinding. Every inflate overload ends in inflateInternal with
 * R.layout.weight_device_icon. Every bind overload ends in ViewDataBinding.bind with the same
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Which concrete subclass is returned is decided by the data-binding library for that layout id.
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

/**
 * Data-binding base for weight_device_icon. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class WeightDeviceIconBinding extends ViewDataBinding {
  @NonNull
  public final View viewDeviceFrame;

  @NonNull
  public final ImageView viewDeviceIcon;

  /**
   * The views arrive already found in the inflated tree, frame first and icon second.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected WeightDeviceIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewDeviceFrame,
      ImageView viewDeviceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDeviceFrame = viewDeviceFrame;
    this.viewDeviceIcon = viewDeviceIcon;
  }

  @NonNull
  public static WeightDeviceIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeightDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root. When attachToRoot is true, root also
    // becomes its parent.
    return ViewDataBinding.<WeightDeviceIconBinding>inflateInternal(inflater, R.layout.weight_device_icon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WeightDeviceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightDeviceIconBinding>inflateInternal(inflater, R.layout.weight_device_icon, null, false, component);
  }

  public static WeightDeviceIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightDeviceIconBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.weight_device_icon. view should be
    // the root of a tree inflated from that layout.
    return (WeightDeviceIconBinding)bind(component, view, R.layout.weight_device_icon);
  }
}
