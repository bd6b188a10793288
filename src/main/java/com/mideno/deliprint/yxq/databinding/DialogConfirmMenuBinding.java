/*
 * Holds four TextViews of dialog_confirm_menu as public final fields that the subclass constructor
 * sets once. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_confirm_menu, and the bind overloads end in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is passed wherever no component is given.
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
 * Data-binding base for dialog_confirm_menu. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class DialogConfirmMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessage;

  @NonNull
  public final TextView viewTvMessageTitle;

  /**
   * Parameter order is field-name order, which is the reverse of the slot numbers the subclass
   * uses: viewTvCancel takes slot 4 and viewTvMessageTitle takes slot 1.
   */
  protected DialogConfirmMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvCancel,
      TextView viewTvConfirm,
      TextView viewTvMessage,
      TextView viewTvMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvCancel = viewTvCancel;
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessage = viewTvMessage;
    this.viewTvMessageTitle = viewTvMessageTitle;
  }

  @NonNull
  public static DialogConfirmMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static DialogConfirmMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly, and the shorter overloads reach here or the next form.
   */
  @NonNull
  @Deprecated
  public static DialogConfirmMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmMenuBinding>inflateInternal(inflater, R.layout.dialog_confirm_menu, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static DialogConfirmMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmMenuBinding>inflateInternal(inflater, R.layout.dialog_confirm_menu, null, false, component);
  }

  /**
   * Looks up the binding of an existing view of this layout with the default component.
   */
  public static DialogConfirmMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id.
   */
  @Deprecated
  public static DialogConfirmMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmMenuBinding)bind(component, view, R.layout.dialog_confirm_menu);
  }
}
