/*
 * Declares the data-binding base type for the dialog_message_style_one layout, exposing three
 * TextViews. Each static bind and inflate method passes the layout id to a ViewDataBinding helper
 * and casts the result to this type. The methods without a component argument supply
 * DataBindingUtil's default component.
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
 * Abstract: callers obtain instances only through the static bind and inflate methods, which go
 * through ViewDataBinding's helpers.
 */
public abstract class DialogMessageStyleOneBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessage;

  @NonNull
  public final TextView viewTvMessageTitle;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it for the number of observable
   * fields it tracks. The three views are supplied already resolved by the caller.
   */
  protected DialogMessageStyleOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewTvConfirm, TextView viewTvMessage, TextView viewTvMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessage = viewTvMessage;
    this.viewTvMessageTitle = viewTvMessageTitle;
  }

  public static DialogMessageStyleOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMessageStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageStyleOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the helper returns the ViewDataBinding base type; it succeeds
    // only if the binding created for this layout id is of this class.
    return (DialogMessageStyleOneBinding)bind(component, view, R.layout.dialog_message_style_one);
  }

  @Deprecated
  @NonNull
  public static DialogMessageStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogMessageStyleOneBinding)inflateInternal(inflater, R.layout.dialog_message_style_one, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMessageStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMessageStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogMessageStyleOneBinding)inflateInternal(inflater, R.layout.dialog_message_style_one, null, false, component);
  }
}
