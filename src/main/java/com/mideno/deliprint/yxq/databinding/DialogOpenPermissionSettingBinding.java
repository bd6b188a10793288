/*
 * Declares the data-binding type for the dialog_open_permission_setting layout, holding its four
 * text views as public fields. Each inflate or bind overload without a component supplies
 * DataBindingUtil's default component, then delegates to the ViewDataBinding helpers with this
 * layout's id, which create the concrete binding.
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

public abstract class DialogOpenPermissionSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessage;

  @NonNull
  public final TextView viewTvMessageTitle;

  /**
   * The four views arrive in the order cancel, confirm, message, title, and a concrete subclass
   * must pass them in that order; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected DialogOpenPermissionSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView viewTvCancel, TextView viewTvConfirm, TextView viewTvMessage,
      TextView viewTvMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvCancel = viewTvCancel;
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessage = viewTvMessage;
    this.viewTvMessageTitle = viewTvMessageTitle;
  }

  @NonNull
  public static DialogOpenPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOpenPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then builds the binding for this layout id using
    // the given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_permission_setting, null, false, component);
  }

  @NonNull
  public static DialogOpenPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOpenPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the two-argument form, this passes root and attachToRoot through, so attaching is
    // done by the data-binding helper.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_open_permission_setting, root, attachToRoot, component);
  }

  public static DialogOpenPermissionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOpenPermissionSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind helper creates the binding for this layout id on an existing view; the
    // cast assumes that binding is of this type.
    return (DialogOpenPermissionSettingBinding)bind(component, view, R.layout.dialog_open_permission_setting);
  }
}
