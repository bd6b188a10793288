/*
 * Declares the data-binding base class for the dialog_top_tips_dialog layout, holding its
 * RelativeLayout and description TextView. The static inflate and bind methods pass a component,
 * either the default one from DataBindingUtil or one supplied by the caller, to ViewDataBinding's
 * inflateInternal or bind. Those calls then return the concrete subclass that the data-binding
 * runtime creates for this layout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class DialogTopTipsDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final TextView viewTvDesc;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding before storing the two view references.
   */
  protected DialogTopTipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout viewRoot, TextView viewTvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRoot = viewRoot;
    this.viewTvDesc = viewTvDesc;
  }

  @NonNull
  public static DialogTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Leaves inflation, optional attachment and creation of the concrete binding to
    // inflateInternal, using the dialog_top_tips_dialog layout ID.
    return ViewDataBinding.<DialogTopTipsDialogBinding>inflateInternal(inflater, R.layout.dialog_top_tips_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so the layout is inflated
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTopTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached and has no
    // parent-derived layout params.
    return ViewDataBinding.<DialogTopTipsDialogBinding>inflateInternal(inflater, R.layout.dialog_top_tips_dialog, null, false, component);
  }

  public static DialogTopTipsDialogBinding bind(@NonNull View view) {
    // Unlike the other bindings, this one is not marked @NonNull, so its result is declared
    // without a non-null guarantee.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTopTipsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind is given the layout ID, and its result is cast to this
    // class.
    return (DialogTopTipsDialogBinding)bind(component, view, R.layout.dialog_top_tips_dialog);
  }
}
