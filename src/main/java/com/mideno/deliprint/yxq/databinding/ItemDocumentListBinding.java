/*
 * Holds the six id'd views of item_document_list: a selection CheckBox, a file icon, a more view
 * and three TextViews for size, name and time. All static inflate and bind overloads route through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_document_list. Those
 * without a component pass DataBindingUtil.getDefaultComponent(). The subclass maps the views from
 * the inflated root and hands them to the protected constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

/**
 * Data-binding base for item_document_list. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ItemDocumentListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox viewCbSelect;

  @NonNull
  public final ImageView viewIvFileIcon;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewIvMore;

  @NonNull
  public final TextView viewTvFileSize;

  @NonNull
  public final TextView viewTvName;

  @NonNull
  public final TextView viewTvTime;

  /**
   * Parameter order follows the field names alphabetically, not the layout slots, so the subclass
   * passes slots 4, 6, 5, 1, 2, 3 in that order to match.
   */
  protected ItemDocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox viewCbSelect,
      ImageView viewIvFileIcon,
      View viewIvMore,
      TextView viewTvFileSize,
      TextView viewTvName,
      TextView viewTvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCbSelect = viewCbSelect;
    this.viewIvFileIcon = viewIvFileIcon;
    this.viewIvMore = viewIvMore;
    this.viewTvFileSize = viewTvFileSize;
    this.viewTvName = viewTvName;
    this.viewTvTime = viewTvTime;
  }

  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDocumentListBinding>inflateInternal(inflater, R.layout.item_document_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDocumentListBinding>inflateInternal(inflater, R.layout.item_document_list, null, false, component);
  }

  /**
   * Uses the default component; view must be the root of an inflated item_document_list layout.
   */
  public static ItemDocumentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDocumentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDocumentListBinding)bind(component, view, R.layout.item_document_list);
  }
}
