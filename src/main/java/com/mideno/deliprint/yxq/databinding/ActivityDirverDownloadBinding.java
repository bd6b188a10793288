/*
 * Declares the three view fields for R.layout.activity_dirver_download and the static methods that
 * inflate that layout or bind an existing view to it. The undeprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass the layout
 * id to the data binding library and cast what it returns to this type. Subclasses supply the
 * views through the protected constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DefaultTitleBar;

public abstract class ActivityDirverDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView viewRvList;

  @NonNull
  public final DefaultTitleBar viewTitleBar;

  @NonNull
  public final TextView viewTvTips;

  /**
   * Subclasses must pass the list, title bar and tips views in this order, after the three
   * arguments the base class takes.
   */
  protected ActivityDirverDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView viewRvList, DefaultTitleBar viewTitleBar, TextView viewTvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewRvList = viewRvList;
    this.viewTitleBar = viewTitleBar;
    this.viewTvTips = viewTvTips;
  }

  @NonNull
  public static ActivityDirverDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a caller that needs a specific component must call
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDirverDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, because the two-argument overload passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDirverDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDirverDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding the library builds for it; the
    // cast depends on that binding belonging to this layout.
    return (ActivityDirverDownloadBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_dirver_download, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDirverDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityDirverDownloadBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_dirver_download, null, false, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDirverDownloadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one; the layout id
    // tells the library which binding to build.
    return (ActivityDirverDownloadBinding)bind(bindingComponent, view, R.layout.activity_dirver_download);
  }
}
