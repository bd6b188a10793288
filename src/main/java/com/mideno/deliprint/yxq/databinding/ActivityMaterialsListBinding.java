/*
 * Declares the data-binding type for the materials list layout, holding its two RecyclerViews. The
 * concrete binding is created through ViewDataBinding's bind and inflateInternal using this
 * layout's id. Every overload without a component falls back to DataBindingUtil's default
 * component.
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

public abstract class ActivityMaterialsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView viewRvMaterialsClassification;

  @NonNull
  public final RecyclerView viewRvMaterialsList;

  /**
   * The superclass receives the component, root and number of observed local fields, and this
   * class keeps the two RecyclerViews.
   */
  protected ActivityMaterialsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView viewRvMaterialsClassification, RecyclerView viewRvMaterialsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRvMaterialsClassification = viewRvMaterialsClassification;
    this.viewRvMaterialsList = viewRvMaterialsList;
  }

  /**
   * Binds a view already inflated from activity_materials_list.
   */
  public static ActivityMaterialsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaterialsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because the base bind is keyed only by the layout id.
    return (ActivityMaterialsListBinding)bind(component, view, R.layout.activity_materials_list);
  }

  @NonNull
  public static ActivityMaterialsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step; root and attachToRoot behave as in LayoutInflater.
    return (ActivityMaterialsListBinding)inflateInternal(inflater, R.layout.activity_materials_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMaterialsListBinding)inflateInternal(inflater, R.layout.activity_materials_list, null, false, component);
  }
}
