/*
 * Declares the data-binding holder for the scanned files list layout. It has ten public fields,
 * one of which is the binding of an included empty-state layout rather than a plain view. Static
 * factories inflate activity_scan_files through ViewDataBinding.inflateInternal, or bind an
 * existing view through the base bind method. They use DataBindingUtil's default component when
 * the caller gives none. Fields are assigned once in the constructor, which a subclass calls with
 * the views it has located.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

public abstract class ActivityScanFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final RelativeLayout viewContent;

  /**
   * Binding of the included document_empty layout, not a view; the subclass registers it as a
   * contained binding so it is refreshed together with this one.
   */
  @NonNull
  public final DocumentEmptyBinding viewEmpty;

  @NonNull
  public final ImageView viewIvAllSelected;

  @NonNull
  public final ImageView viewIvGotoTakePhoto;

  @NonNull
  public final LinearLayout viewLlEditPanel;

  @NonNull
  public final RecyclerView viewRvList;

  @NonNull
  public final YXQTitleBar viewTitleBar;

  @NonNull
  public final RelativeLayout viewTitleBarContainer;

  @NonNull
  public final TextView viewTvManager;

  /**
   * The subclass passes 1 as _localFieldCount, reserving one observed slot for viewEmpty; the view
   * arguments must follow this declared order.
   */
  protected ActivityScanFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete, RelativeLayout viewContent, DocumentEmptyBinding viewEmpty,
      ImageView viewIvAllSelected, ImageView viewIvGotoTakePhoto, LinearLayout viewLlEditPanel,
      RecyclerView viewRvList, YXQTitleBar viewTitleBar, RelativeLayout viewTitleBarContainer,
      TextView viewTvManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
    this.viewIvAllSelected = viewIvAllSelected;
    this.viewIvGotoTakePhoto = viewIvGotoTakePhoto;
    this.viewLlEditPanel = viewLlEditPanel;
    this.viewRvList = viewRvList;
    this.viewTitleBar = viewTitleBar;
    this.viewTitleBarContainer = viewTitleBarContainer;
    this.viewTvManager = viewTvManager;
  }

  @NonNull
  public static ActivityScanFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, with the default component taken from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanFilesBinding>inflateInternal(inflater, R.layout.activity_scan_files, null, false, component);
  }

  @NonNull
  public static ActivityScanFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view and, when attachToRoot is true,
    // also receives it as a child.
    return ViewDataBinding.<ActivityScanFilesBinding>inflateInternal(inflater, R.layout.activity_scan_files, root, attachToRoot, component);
  }

  public static ActivityScanFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime creates for activity_scan_files; the layout id decides which
    // class that is.
    return (ActivityScanFilesBinding)bind(component, view, R.layout.activity_scan_files);
  }
}
