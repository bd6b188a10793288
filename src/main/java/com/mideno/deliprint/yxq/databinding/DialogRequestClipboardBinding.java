/*
 * Declares the abstract data-binding holder for the clipboard-request dialog: three TextView
 * fields set once through the protected constructor, plus static entry points that inflate or bind
 * the dialog_request_clipboard layout. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking overloads. Those hand
 * the layout id to ViewDataBinding's internal inflate or bind and cast the result back to this
 * type. Being abstract, it leaves binding execution to a subclass.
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

public abstract class DialogRequestClipboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView viewMessage;

  /**
   * Passes the component, the root and the number of observable local fields up to
   * ViewDataBinding, then keeps the three TextViews as final fields.
   */
  protected DialogRequestClipboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agree, TextView refuse, TextView viewMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.refuse = refuse;
    this.viewMessage = viewMessage;
  }

  @NonNull
  public static DialogRequestClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes straight to the framework, so, unlike the view-binding inflate methods
    // here, a true value attaches during inflation itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequestClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRequestClipboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the return type; the layout id chooses what gets
    // inflated and bound.
    return ViewDataBinding.<DialogRequestClipboardBinding>inflateInternal(inflater, R.layout.dialog_request_clipboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRequestClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRequestClipboardBinding>inflateInternal(inflater, R.layout.dialog_request_clipboard, null, false, component);
  }

  @Deprecated
  public static DialogRequestClipboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding produced for this view and layout is not a
    // DialogRequestClipboardBinding.
    return (DialogRequestClipboardBinding)bind(component, view, R.layout.dialog_request_clipboard);
  }
}
