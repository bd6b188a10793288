/*
 * Holds the single ImageView of layout_paper_guide_view and offers static factories that either
 * inflate the layout or bind an existing root. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_paper_guide_view.
 * Those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for layout_paper_guide_view. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class LayoutPaperGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIvHomeGuideView;

  /**
   * Receives the ImageView that the subclass cast from slot 1 of its mapped bindings.
   */
  protected LayoutPaperGuideViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewIvHomeGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIvHomeGuideView = viewIvHomeGuideView;
  }

  @NonNull
  public static LayoutPaperGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPaperGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaperGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaperGuideViewBinding>inflateInternal(inflater, R.layout.layout_paper_guide_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPaperGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<LayoutPaperGuideViewBinding>inflateInternal(inflater, R.layout.layout_paper_guide_view, null, false, component);
  }

  public static LayoutPaperGuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaperGuideViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts ViewDataBinding.bind's result for this layout id; the component is passed through
    // untouched.
    return (LayoutPaperGuideViewBinding)bind(component, view, R.layout.layout_paper_guide_view);
  }
}
