/*
 * Binds a ConstraintLayout-rooted layout to typed references for its fourteen child views, so
 * callers can reach those views without repeated lookups. Both inflate overloads load the layout
 * and pass its root to bind. bind looks up each required child by id and either builds the binding
 * or throws, naming the first id it could not find. All references are final fields, so a binding
 * always refers to the view tree it was built from.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

public final class ActivityCloudDocumentsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgPrintType;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDocumentsData;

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
  public final View viewContinuous;

  @NonNull
  public final View viewData;

  @NonNull
  public final View viewGap;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every view argument is non-null.
   */
  private ActivityCloudDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPrintType, @NonNull View bgSearch, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvDocumentsData,
      @NonNull DrawableTextView tvContinuousPaper, @NonNull DrawableTextView tvGapPaper,
      @NonNull DrawableTextView tvMyDocument, @NonNull DrawableTextView tvPrintHistory,
      @NonNull DrawableTextView tvSearch, @NonNull DrawableTextView tvTitle,
      @NonNull View viewContinuous, @NonNull View viewData, @NonNull View viewGap) {
    this.rootView = rootView;
    this.bgPrintType = bgPrintType;
    this.bgSearch = bgSearch;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.rvDocumentsData = rvDocumentsData;
    this.tvContinuousPaper = tvContinuousPaper;
    this.tvGapPaper = tvGapPaper;
    this.tvMyDocument = tvMyDocument;
    this.tvPrintHistory = tvPrintHistory;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.viewContinuous = viewContinuous;
    this.viewData = viewData;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is inflated with no container supplying layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so the root gets that parent's layout parameters, but
    // attach is always false here. This way the inflater returns the layout's own root rather than
    // the parent, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_cloud_documents, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDocumentsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.bg_print_type;
      // Each lookup searches the views beneath rootView. The order of these checks decides which
      // id is reported when several are missing, and bg_print_type is checked first.
      View bgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintType == null) {
        break missingId;
      }

      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_documents_data;
      RecyclerView rvDocumentsData = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentsData == null) {
        break missingId;
      }

      id = R.id.tv_continuous_paper;
      DrawableTextView tvContinuousPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousPaper == null) {
        break missingId;
      }

      id = R.id.tv_gap_paper;
      DrawableTextView tvGapPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvGapPaper == null) {
        break missingId;
      }

      id = R.id.tv_my_document;
      DrawableTextView tvMyDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDocument == null) {
        break missingId;
      }

      id = R.id.tv_print_history;
      DrawableTextView tvPrintHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintHistory == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DrawableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_continuous;
      View viewContinuous = ViewBindings.findChildViewById(rootView, id);
      if (viewContinuous == null) {
        break missingId;
      }

      id = R.id.view_data;
      View viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = ViewBindings.findChildViewById(rootView, id);
      if (viewGap == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. If the root is some other type,
      // this line throws ClassCastException, and only after every child was found.
      return new ActivityCloudDocumentsBinding((ConstraintLayout) rootView, bgPrintType, bgSearch,
          bgTitle, ivBack, rvDocumentsData, tvContinuousPaper, tvGapPaper, tvMyDocument,
          tvPrintHistory, tvSearch, tvTitle, viewContinuous, viewData, viewGap);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name, so a missing iv_back is reported by that name instead of by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
