/*
 * Declares the data-binding type for layout_label_editor_guide_view. It holds the layout's one
 * guide ImageView, named viewIvHomeGuideView, and leaves construction and rebinding to a subclass.
 * The inflate overloads call ViewDataBinding.inflateInternal with this layout's id, and bind calls
 * the base class's bind. Each passes either an explicit component or DataBindingUtil's default.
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

public abstract class LayoutLabelEditorGuideViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIvHomeGuideView;

  /**
   * Protected, so only subclasses build this type; the image arrives already resolved by the
   * subclass.
   */
  protected LayoutLabelEditorGuideViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView viewIvHomeGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIvHomeGuideView = viewIvHomeGuideView;
  }

  @NonNull
  public static LayoutLabelEditorGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLabelEditorGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, and the cast narrows the returned ViewDataBinding to this
    // type.
    return (LayoutLabelEditorGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_label_editor_guide_view, null, false, component);
  }

  @NonNull
  public static LayoutLabelEditorGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLabelEditorGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutLabelEditorGuideViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_label_editor_guide_view, root, attachToRoot, component);
  }

  public static LayoutLabelEditorGuideViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLabelEditorGuideViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind called here is ViewDataBinding's, taking the component first and
    // this layout's id last.
    return (LayoutLabelEditorGuideViewBinding)bind(component, view, R.layout.layout_label_editor_guide_view);
  }
}
