/*
 * Declares the data-binding view holder for the dialog_save_pdf layout, exposing its filename
 * EditText and its cancel and confirm TextViews. Each static factory resolves a binding component,
 * defaulting to DataBindingUtil.getDefaultComponent(). It then passes that component with the
 * layout id to ViewDataBinding, which inflates or binds the views and builds the concrete binding.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class DialogSavePdfBinding extends ViewDataBinding {
  @NonNull
  public final EditText viewEtFilename;

  @NonNull
  public final TextView viewTvCancel;

  @NonNull
  public final TextView viewTvConfirm;

  /**
   * Called by the concrete binding with the views it found. _localFieldCount tells the base class
   * how many observable fields it must track for change notifications.
   */
  protected DialogSavePdfBinding(@Nullable Object _bindingComponent, @Nullable View _root,
      int _localFieldCount, EditText viewEtFilename, TextView viewTvCancel, TextView viewTvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewEtFilename = viewEtFilename;
    this.viewTvCancel = viewTvCancel;
    this.viewTvConfirm = viewTvConfirm;
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root receives no layout params derived
    // from a container.
    return ViewDataBinding.<DialogSavePdfBinding>inflateInternal(inflater, R.layout.dialog_save_pdf, null, false, bindingComponent);
  }

  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSavePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DialogSavePdfBinding>inflateInternal(inflater, R.layout.dialog_save_pdf, root, attachToRoot, bindingComponent);
  }

  public static DialogSavePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSavePdfBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of an inflated dialog_save_pdf layout. The cast relies on the
    // library returning this binding type for that layout id.
    return (DialogSavePdfBinding)bind(bindingComponent, view, R.layout.dialog_save_pdf);
  }
}
