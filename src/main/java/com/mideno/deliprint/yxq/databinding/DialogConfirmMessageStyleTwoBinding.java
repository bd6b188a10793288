/*
 * Gives typed access to the message and confirm views of the dialog_confirm_message_style_two
 * layout. The inflate and bind overloads without a component get DataBindingUtil's default
 * component. They pass it on to the deprecated overloads that take one, and those hand the
 * layout's id to the library's inflateInternal or bind. The generated subclass sets the two final
 * fields through the protected constructor.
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
 * Data-binding base for dialog_confirm_message_style_two. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class DialogConfirmMessageStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessage;

  /**
   * The order is confirm first, then message. A subclass passing the two views swapped would store
   * each in the other field, because both are TextViews.
   */
  protected DialogConfirmMessageStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvConfirm,
      TextView viewTvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessage = viewTvMessage;
  }

  @NonNull
  public static DialogConfirmMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when not null, only supplies the parent for layout parameters unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library creates for this layout id.
    return ViewDataBinding.<DialogConfirmMessageStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_message_style_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConfirmMessageStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmMessageStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_message_style_two, null, false, component);
  }

  public static DialogConfirmMessageStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmMessageStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding to this layout's type.
    return (DialogConfirmMessageStyleTwoBinding)bind(component, view, R.layout.dialog_confirm_message_style_two);
  }
}
