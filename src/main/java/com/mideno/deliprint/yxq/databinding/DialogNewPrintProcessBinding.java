/*
 * Declares the typed handle for a layout with a progress bar, a cancel text view and a processor
 * text view, plus static factories to create it. Every factory goes through the data-binding
 * library with the layout resource dialog_new_print_process. The library chooses the concrete
 * subclass, and the result is cast back to this type. The undeprecated overloads use the library's
 * default component. The deprecated overloads accept any component object and do the actual
 * binding or inflation.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class DialogNewPrintProcessBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvProcessor;

  /**
   * The three views arrive already resolved from the view tree; the subclass shown passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected DialogNewPrintProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView viewTvCancel, TextView viewTvProcessor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.viewTvCancel = viewTvCancel;
    this.viewTvProcessor = viewTvProcessor;
  }

  /**
   * For a view already inflated from this layout; the library builds the binding registered for
   * that layout id.
   */
  public static DialogNewPrintProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewPrintProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewPrintProcessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogNewPrintProcessBinding)bind(component, view, R.layout.dialog_new_print_process);
  }

  @Deprecated
  @NonNull
  public static DialogNewPrintProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds together; root gives layout parameters and attachToRoot
    // decides attachment as in LayoutInflater.
    return (DialogNewPrintProcessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_print_process, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewPrintProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewPrintProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller places the returned root view.
    return (DialogNewPrintProcessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_new_print_process, null, false, component);
  }


}
