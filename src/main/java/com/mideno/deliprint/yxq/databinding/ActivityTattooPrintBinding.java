/*
 * Gives activity_tattoo_print a binding type with no view fields, so the root is reached through
 * the ViewDataBinding API. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_tattoo_print, and the bind overloads end in ViewDataBinding.bind. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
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

/**
 * Data-binding base for activity_tattoo_print. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ActivityTattooPrintBinding extends ViewDataBinding {
  /**
   * Forwards the local observable count only.
   */
  protected ActivityTattooPrintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityTattooPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static ActivityTattooPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly, and the shorter overloads reach here or the next form.
   */
  @NonNull
  @Deprecated
  public static ActivityTattooPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrintBinding>inflateInternal(inflater, R.layout.activity_tattoo_print, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityTattooPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTattooPrintBinding>inflateInternal(inflater, R.layout.activity_tattoo_print, null, false, component);
  }

  /**
   * Looks up the binding of an existing view of this layout with the default component.
   */
  public static ActivityTattooPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id.
   */
  @Deprecated
  public static ActivityTattooPrintBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTattooPrintBinding)bind(component, view, R.layout.activity_tattoo_print);
  }
}
