/*
 * Abstract data-binding base for the fragment_materials_list layout, exposing two RecyclerViews
 * and a DefaultTitleBar as typed fields. Every static factory ends in ViewDataBinding.bind or
 * inflateInternal with that layout id, then casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass fills the fields through the
 * protected constructor.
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
import com.mideno.deliprint.yxq.widget.DefaultTitleBar;

public abstract class FragmentMaterialsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView viewRvMaterialsClassification;

  @NonNull
  public final RecyclerView viewRvMaterialsList;

  @NonNull
  public final DefaultTitleBar viewTitleBar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * FragmentMaterialsListBindingImpl passes 0.
   */
  protected FragmentMaterialsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView viewRvMaterialsClassification,
      RecyclerView viewRvMaterialsList, DefaultTitleBar viewTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRvMaterialsClassification = viewRvMaterialsClassification;
    this.viewRvMaterialsList = viewRvMaterialsList;
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * Rather than searching for ids itself, this delegates to the binding lookup keyed by the
   * fragment_materials_list layout id and casts the result. The view must therefore be an inflated
   * instance of that layout.
   */
  public static FragmentMaterialsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentMaterialsListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaterialsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMaterialsListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_materials_list);
  }

  @Deprecated
  @NonNull
  public static FragmentMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMaterialsListBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_materials_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, the same as inflate(inflater, null, false,
    // component).
    return FragmentMaterialsListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaterialsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMaterialsListBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_materials_list, null, false, component);
  }
}
