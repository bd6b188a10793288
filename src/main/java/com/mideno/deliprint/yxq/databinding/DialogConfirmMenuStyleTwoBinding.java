/*
 * Gives typed access to the title, message list, confirm and cancel views of the
 * dialog_confirm_menu_style_two layout, and builds these bindings through the data-binding
 * library. The inflate overloads that take no component get DataBindingUtil's default component.
 * They then fall through to the deprecated overloads, which call inflateInternal with this
 * layout's resource id. The bind overloads take the same route for a view that is already
 * inflated. The concrete subclass fills the four final fields once, from the views it maps out of
 * the layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for dialog_confirm_menu_style_two. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class DialogConfirmMenuStyleTwoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView viewRvMessageList;

  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvConfirm;

  @NonNull
  public final TextView viewTvMessageTitle;

  /**
   * Only subclasses call this. They pass the views already cast, and each one is assigned once
   * here. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DialogConfirmMenuStyleTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView viewRvMessageList,
      TextView viewTvCancel,
      TextView viewTvConfirm,
      TextView viewTvMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRvMessageList = viewRvMessageList;
    this.viewTvCancel = viewTvCancel;
    this.viewTvConfirm = viewTvConfirm;
    this.viewTvMessageTitle = viewTvMessageTitle;
  }

  @NonNull
  public static DialogConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // This route inflates with a null parent and attachToRoot false. As with LayoutInflater, the
    // layout root's own layout parameters are then not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers never need the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the generated binding for this layout id. The generic type argument
    // only fixes the return type.
    return ViewDataBinding.<DialogConfirmMenuStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_menu_style_two, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConfirmMenuStyleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmMenuStyleTwoBinding>inflateInternal(inflater, R.layout.dialog_confirm_menu_style_two, null, false, component);
  }

  public static DialogConfirmMenuStyleTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmMenuStyleTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, keyed by this layout id. The cast
    // narrows it to this type.
    return (DialogConfirmMenuStyleTwoBinding)bind(component, view, R.layout.dialog_confirm_menu_style_two);
  }
}
