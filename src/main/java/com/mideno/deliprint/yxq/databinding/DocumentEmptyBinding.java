/*
 * Declares the data-binding type for the document_empty layout; each inflate and bind overload
 * delegates to ViewDataBinding with that layout id. The overloads without a component supply
 * DataBindingUtil's default component. The data-binding runtime creates the concrete subclass, and
 * the protected constructor passes its arguments straight to ViewDataBinding.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class DocumentEmptyBinding extends ViewDataBinding {
  protected DocumentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DocumentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload, which uses a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DocumentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates document_empty and returns the binding object for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DocumentEmptyBinding>inflateInternal(inflater, R.layout.document_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DocumentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DocumentEmptyBinding>inflateInternal(inflater, R.layout.document_empty, null, false, component);
  }

  public static DocumentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding from the layout id passed here, so the
    // view must come from document_empty for this cast to hold.
    return (DocumentEmptyBinding)bind(component, view, R.layout.document_empty);
  }
}
