/*
 * Gives typed access to the four views of the widget_yxq_titlebar layout as an abstract
 * ViewDataBinding: a background view, a back ImageView, a menu ImageView and a title TextView.
 * Every inflate overload ends in inflateInternal with R.layout.widget_yxq_titlebar. Every bind
 * overload ends in ViewDataBinding.bind with that id. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The concrete subclass chosen for the layout finds the
 * views and passes them to the constructor.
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
 * Data-binding base for widget_yxq_titlebar. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class WidgetYxqTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ImageView viewIvBack;

  @NonNull
  public final ImageView viewIvMenu;

  @NonNull
  public final TextView viewTvTitle;

  /**
   * The views come in the order background, back, menu, title. This order differs from the slot
   * order the subclass uses to find them.
   */
  protected WidgetYxqTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewBackground,
      ImageView viewIvBack,
      ImageView viewIvMenu,
      TextView viewTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBackground = viewBackground;
    this.viewIvBack = viewIvBack;
    this.viewIvMenu = viewIvMenu;
    this.viewTvTitle = viewTvTitle;
  }

  @NonNull
  public static WidgetYxqTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetYxqTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetYxqTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root. When attachToRoot is true, root also
    // becomes its parent.
    return ViewDataBinding.<WidgetYxqTitlebarBinding>inflateInternal(inflater, R.layout.widget_yxq_titlebar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetYxqTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetYxqTitlebarBinding>inflateInternal(inflater, R.layout.widget_yxq_titlebar, null, false, component);
  }

  public static WidgetYxqTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetYxqTitlebarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses R.layout.widget_yxq_titlebar. view should be the root
    // of a tree inflated from that layout.
    return (WidgetYxqTitlebarBinding)bind(component, view, R.layout.widget_yxq_titlebar);
  }
}
