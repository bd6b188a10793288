/*
 * Holds the device and driver name TextViews and the device icon and logo ImageViews of
 * item_driver_list_header, the same field set as ItemDriverListBinding. Static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_driver_list_header. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor stores views already mapped by
 * the subclass.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for item_driver_list_header. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ItemDriverListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewDeviceName;

  @NonNull
  public final TextView viewDriverName;

  @NonNull
  public final ImageView viewIvDeviceIcon;

  @NonNull
  public final ImageView viewIvLogo;

  /**
   * Argument order is the field order, not the layout's slot order, so the subclass must reorder
   * the views when it maps them.
   */
  protected ItemDriverListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewDeviceName,
      TextView viewDriverName,
      ImageView viewIvDeviceIcon,
      ImageView viewIvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewDeviceName = viewDeviceName;
    this.viewDriverName = viewDriverName;
    this.viewIvDeviceIcon = viewIvDeviceIcon;
    this.viewIvLogo = viewIvLogo;
  }

  @NonNull
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a parent supply layout params; attachToRoot true also adds the inflated tree to root.
   */
  @NonNull
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as Object and hand it on unchanged to
    // inflateInternal.
    return ViewDataBinding.<ItemDriverListHeaderBinding>inflateInternal(inflater, R.layout.item_driver_list_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDriverListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDriverListHeaderBinding>inflateInternal(inflater, R.layout.item_driver_list_header, null, false, component);
  }

  /**
   * Default-component shortcut for wrapping a view already inflated from item_driver_list_header.
   */
  public static ItemDriverListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriverListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDriverListHeaderBinding)bind(component, view, R.layout.item_driver_list_header);
  }
}
