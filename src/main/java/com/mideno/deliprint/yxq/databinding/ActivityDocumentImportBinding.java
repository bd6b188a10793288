/*
 * Holds the static methods that inflate R.layout.activity_document_import or bind an existing view
 * to it. The class declares no view fields, so callers reach the layout only through the root that
 * the base class keeps. The undeprecated overloads add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which pass the layout id to the data binding library and cast
 * its result to this type.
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

public abstract class ActivityDocumentImportBinding extends ViewDataBinding {
  /**
   * Passes straight through to the base class, since this layout has no views to hold.
   */
  protected ActivityDocumentImportBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDocumentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, because the two-argument overload passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDocumentImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDocumentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on the library building a binding of this type for the
    // activity_document_import layout id.
    return (ActivityDocumentImportBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_document_import, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDocumentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityDocumentImportBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_document_import, null, false, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDocumentImportBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityDocumentImportBinding)bind(bindingComponent, view, R.layout.activity_document_import);
  }
}
