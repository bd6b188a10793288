/*
 * Declares the views of R.layout.activity_document_list that the activity uses, and the static
 * methods that inflate the layout or bind an existing view to it. Subclasses supply all
 * twenty-nine views through the protected constructor, which stores each one in a public final
 * field. The undeprecated overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those pass the layout id to the data binding library and cast what it returns
 * to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public abstract class ActivityDocumentListBinding extends ViewDataBinding {
  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivEdit is typed TextView, not ImageView, so callers use it with text methods without a cast.
   */
  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final ImageView ivExcel;

  @NonNull
  public final ImageView ivOwn;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivPpt;

  @NonNull
  public final ImageView ivTxt;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final LinearLayout llBatten;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExcel;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvImport;

  /**
   * tvNotice is the only field typed DrawableTextView; every other text field is a TextView except
   * tvTitle, a StyleTextView.
   */
  @NonNull
  public final DrawableTextView tvNotice;

  @NonNull
  public final TextView tvNoticeExplain;

  @NonNull
  public final TextView tvOwn;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvPpt;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final ImageView viewIvAllSelected;

  @NonNull
  public final LinearLayout viewLlEditPanel;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Parameters are positional and many share a type: eleven TextViews, eight ImageViews, two Views
   * and two LinearLayouts. A subclass that swaps two of one type still compiles but puts the wrong
   * view in a field.
   */
  protected ActivityDocumentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgBottom, View bgTitle, ImageView ivBack, TextView ivEdit,
      ImageView ivExcel, ImageView ivOwn, ImageView ivPdf, ImageView ivPpt, ImageView ivTxt,
      ImageView ivWord, LinearLayout llBatten, RecyclerView recycleView,
      SwipeRefreshLayout swipeRefresh, TextView tvDelete, TextView tvExcel, TextView tvHelp,
      TextView tvImport, DrawableTextView tvNotice, TextView tvNoticeExplain, TextView tvOwn,
      TextView tvPdf, TextView tvPpt, StyleTextView tvTitle, TextView tvTxt, TextView tvWord,
      ConstraintLayout viewContent, ImageView viewIvAllSelected, LinearLayout viewLlEditPanel,
      RelativeLayout viewRoot) {
    // The base class receives the component and root first; the view fields are set only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivExcel = ivExcel;
    this.ivOwn = ivOwn;
    this.ivPdf = ivPdf;
    this.ivPpt = ivPpt;
    this.ivTxt = ivTxt;
    this.ivWord = ivWord;
    this.llBatten = llBatten;
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
    this.tvDelete = tvDelete;
    this.tvExcel = tvExcel;
    this.tvHelp = tvHelp;
    this.tvImport = tvImport;
    this.tvNotice = tvNotice;
    this.tvNoticeExplain = tvNoticeExplain;
    this.tvOwn = tvOwn;
    this.tvPdf = tvPdf;
    this.tvPpt = tvPpt;
    this.tvTitle = tvTitle;
    this.tvTxt = tvTxt;
    this.tvWord = tvWord;
    this.viewContent = viewContent;
    this.viewIvAllSelected = viewIvAllSelected;
    this.viewLlEditPanel = viewLlEditPanel;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a caller that needs another component must use the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, because the two-argument overload passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDocumentListBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding the library builds for it; the
    // cast depends on that binding belonging to this layout.
    return (ActivityDocumentListBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_document_list, root, attachToRoot, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument overload with a null root and attachToRoot set to false.
    return (ActivityDocumentListBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.activity_document_list, null, false, bindingComponent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDocumentListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding to build for a view that is already inflated.
    return (ActivityDocumentListBinding)bind(bindingComponent, view, R.layout.activity_document_list);
  }
}
