/*
 * Declares the data-binding type for the pop_user_template_operation_menu layout and exposes its
 * RecyclerView as viewRvList. Every inflate and bind overload passes that layout id to the
 * ViewDataBinding helpers. When no component is given, the default binding component is used.
 * Instances come back from those helpers rather than from a public constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

public abstract class PopUserTemplateOperationMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView viewRvList;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its observed-field tracking
   * by it.
   */
  protected PopUserTemplateOperationMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView viewRvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRvList = viewRvList;
  }

  @NonNull
  public static PopUserTemplateOperationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopUserTemplateOperationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopUserTemplateOperationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step. root and attachToRoot keep their
    // LayoutInflater meaning, and component is handed on to the binding machinery.
    return ViewDataBinding.<PopUserTemplateOperationMenuBinding>inflateInternal(inflater, R.layout.pop_user_template_operation_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopUserTemplateOperationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopUserTemplateOperationMenuBinding>inflateInternal(inflater, R.layout.pop_user_template_operation_menu, null, false, component);
  }

  public static PopUserTemplateOperationMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopUserTemplateOperationMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because the layout id selects
    // which binding type is produced.
    return (PopUserTemplateOperationMenuBinding)bind(component, view, R.layout.pop_user_template_operation_menu);
  }
}
