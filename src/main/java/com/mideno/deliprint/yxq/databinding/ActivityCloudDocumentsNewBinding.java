/*
 * Declares typed fields for the views of a data-binding layout, including two editor views and two
 * recycler lists, and leaves the binding logic to a concrete subclass. Every static bind and
 * inflate overload passes the same layout resource to the data-binding runtime. The runtime
 * creates the concrete binding, and the overload casts the result back to this abstract type. The
 * overloads without a component argument fill it in with DataBindingUtil's default component.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.b.HorizontalEditorView;

public abstract class ActivityCloudDocumentsNewBinding extends ViewDataBinding {
  @NonNull
  public final View bgPrintType;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final HorizontalEditorView editorContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCloudFilesLeft;

  @NonNull
  public final RecyclerView rvCloudFilesRight;

  @NonNull
  public final EditorView spvContainer;

  @NonNull
  public final DrawableTextView tvContinuousPaper;

  @NonNull
  public final DrawableTextView tvGapPaper;

  @NonNull
  public final DrawableTextView tvMyDocument;

  @NonNull
  public final DrawableTextView tvPrintHistory;

  @NonNull
  public final DrawableTextView tvSearch;

  @NonNull
  public final DrawableTextView tvTitle;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewContinuous;

  @NonNull
  public final View viewData;

  @NonNull
  public final View viewGap;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * arrive already resolved from the inflated tree, so this constructor only stores them.
   */
  protected ActivityCloudDocumentsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgPrintType, View bgTitle, HorizontalEditorView editorContainer,
      ImageView ivBack, RecyclerView rvCloudFilesLeft, RecyclerView rvCloudFilesRight,
      EditorView spvContainer, DrawableTextView tvContinuousPaper, DrawableTextView tvGapPaper,
      DrawableTextView tvMyDocument, DrawableTextView tvPrintHistory, DrawableTextView tvSearch,
      DrawableTextView tvTitle, ConstraintLayout viewContent, View viewContinuous, View viewData,
      View viewGap, RelativeLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgPrintType = bgPrintType;
    this.bgTitle = bgTitle;
    this.editorContainer = editorContainer;
    this.ivBack = ivBack;
    this.rvCloudFilesLeft = rvCloudFilesLeft;
    this.rvCloudFilesRight = rvCloudFilesRight;
    this.spvContainer = spvContainer;
    this.tvContinuousPaper = tvContinuousPaper;
    this.tvGapPaper = tvGapPaper;
    this.tvMyDocument = tvMyDocument;
    this.tvPrintHistory = tvPrintHistory;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
    this.viewContinuous = viewContinuous;
    this.viewData = viewData;
    this.viewGap = viewGap;
    this.viewRoot = viewRoot;
  }

  public static ActivityCloudDocumentsNewBinding bind(@NonNull View view) {
    // Delegates using the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudDocumentsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the data-binding runtime for the binding registered for this layout id, then casts it
    // to this type. The view must therefore be the root of this layout.
    return (ActivityCloudDocumentsNewBinding)bind(component, view, R.layout.activity_cloud_documents_new);
  }

  @NonNull
  public static ActivityCloudDocumentsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudDocumentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attach false, so the view gets no parent
    // layout parameters.
    return (ActivityCloudDocumentsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_documents_new, null, false, component);
  }

  @NonNull
  public static ActivityCloudDocumentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudDocumentsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // binds the new tree in the same call.
    return (ActivityCloudDocumentsNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_documents_new, root, attachToRoot, component);
  }
}
