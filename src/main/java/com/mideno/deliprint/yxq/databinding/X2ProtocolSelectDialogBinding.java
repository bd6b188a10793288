/*
 * Gives typed access to the two TextViews of the x2_protocol_select_dialog layout, viewTvBle and
 * viewTvSpp, as an abstract ViewDataBinding. Every inflate overload ends in inflateInternal with
 * R.layout.x2_protocol_select_dialog. Every bind overload ends in ViewDataBinding.bind with the
 * same id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass registered for the layout locates the views and passes them here.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for x2_protocol_select_dialog. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class X2ProtocolSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvBle;

  @NonNull
  public final TextView viewTvSpp;

  /**
   * The two TextViews arrive already found in the inflated tree, viewTvBle first. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected X2ProtocolSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvBle,
      TextView viewTvSpp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvBle = viewTvBle;
    this.viewTvSpp = viewTvSpp;
  }

  @NonNull
  public static X2ProtocolSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static X2ProtocolSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X2ProtocolSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root. When attachToRoot is true, root also
    // becomes its parent.
    return ViewDataBinding.<X2ProtocolSelectDialogBinding>inflateInternal(inflater, R.layout.x2_protocol_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static X2ProtocolSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X2ProtocolSelectDialogBinding>inflateInternal(inflater, R.layout.x2_protocol_select_dialog, null, false, component);
  }

  public static X2ProtocolSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X2ProtocolSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.x2_protocol_select_dialog. view
    // should be the root of a tree inflated from that layout.
    return (X2ProtocolSelectDialogBinding)bind(component, view, R.layout.x2_protocol_select_dialog);
  }
}
