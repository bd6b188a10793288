/*
 * Declares the data-binding view holder for the scan file directory layout: nine public view
 * fields filled once by the constructor, plus static factories. Every inflate overload funnels
 * into ViewDataBinding.inflateInternal with the activity_scan_file_dir layout, and every bind
 * overload into the base bind with the same layout. When no component is given, they fall back to
 * DataBindingUtil's default component. The class is abstract; the instance these factories return
 * is a concrete subclass that the data binding runtime picks for that layout id, such as
 * ActivityScanFileDirBindingImpl.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

public abstract class ActivityScanFileDirBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ImageView viewIvAllSelected;

  @NonNull
  public final LinearLayout viewLlEditPanel;

  @NonNull
  public final LinearLayout viewLlEditPanelContainer;

  @NonNull
  public final RecyclerView viewRvList;

  @NonNull
  public final YXQTitleBar viewTitleBar;

  @NonNull
  public final TextView viewTvManager;

  @NonNull
  public final TextView viewTvNextStep;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   * The view arguments are stored exactly as given, so a subclass must pass them in this declared
   * order.
   */
  protected ActivityScanFileDirBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete, LinearLayout viewContent, ImageView viewIvAllSelected,
      LinearLayout viewLlEditPanel, LinearLayout viewLlEditPanelContainer,
      RecyclerView viewRvList, YXQTitleBar viewTitleBar, TextView viewTvManager,
      TextView viewTvNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.viewContent = viewContent;
    this.viewIvAllSelected = viewIvAllSelected;
    this.viewLlEditPanel = viewLlEditPanel;
    this.viewLlEditPanelContainer = viewLlEditPanelContainer;
    this.viewRvList = viewRvList;
    this.viewTitleBar = viewTitleBar;
    this.viewTvManager = viewTvManager;
    this.viewTvNextStep = viewTvNextStep;
  }

  @NonNull
  public static ActivityScanFileDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanFileDirBinding>inflateInternal(inflater, R.layout.activity_scan_file_dir, null, false, component);
  }

  @NonNull
  public static ActivityScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanFileDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanFileDirBinding>inflateInternal(inflater, R.layout.activity_scan_file_dir, root, attachToRoot, component);
  }

  public static ActivityScanFileDirBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanFileDirBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding class the runtime builds for the view, and
    // the cast assumes that class is a subclass of this one.
    return (ActivityScanFileDirBinding)bind(component, view, R.layout.activity_scan_file_dir);
  }
}
