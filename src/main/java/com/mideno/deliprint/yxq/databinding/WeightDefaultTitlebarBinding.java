/*
 * Holds the background View, back and menu ImageViews and title TextView of
 * weight_default_titlebar, so callers can reach them as fields. Static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.weight_default_titlebar. Those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for weight_default_titlebar. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class WeightDefaultTitlebarBinding extends ViewDataBinding {
  /**
   * Typed as View, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewIvBack;

  @NonNull
  public final ImageView viewIvMenu;

  /**
   * Held as a TextView, and the subclass casts slot 3 to match.
   */
  @NonNull
  public final TextView viewIvTitle;

  /**
   * Stores the four views in field order; the subclass supplies slots 1, 2, 4, 3 to fit it.
   */
  protected WeightDefaultTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewBackground,
      ImageView viewIvBack,
      ImageView viewIvMenu,
      TextView viewIvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBackground = viewBackground;
    this.viewIvBack = viewIvBack;
    this.viewIvMenu = viewIvMenu;
    this.viewIvTitle = viewIvTitle;
  }

  @NonNull
  public static WeightDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false via the component overload, giving a detached
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WeightDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeightDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeightDefaultTitlebarBinding>inflateInternal(inflater, R.layout.weight_default_titlebar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WeightDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WeightDefaultTitlebarBinding>inflateInternal(inflater, R.layout.weight_default_titlebar, null, false, component);
  }

  public static WeightDefaultTitlebarBinding bind(@NonNull View view) {
    // Default-component shortcut for a view already inflated from weight_default_titlebar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeightDefaultTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeightDefaultTitlebarBinding)bind(component, view, R.layout.weight_default_titlebar);
  }
}
