/*
 * Gives typed access to the twenty-one required child views of the activity_excel_list layout,
 * among them a SwipeRefreshLayout, a RecyclerView, a LinearLayout and image and text views,
 * including the custom DrawableTextView and StyleTextView types. Both inflate overloads end in
 * bind, which finds every child by ID and throws on the first one absent. Only then does it call
 * the private constructor that fills the public final fields. bind also works on a view tree
 * inflated by other code, as long as its root is a ConstraintLayout holding all these IDs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityExcelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOwn;

  @NonNull
  public final ImageView ivPdf;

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
  public final TextView tvHelp;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final DrawableTextView tvNotice;

  @NonNull
  public final TextView tvNoticeExplain;

  @NonNull
  public final TextView tvOwn;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvWord;

  /**
   * Private so that only bind, after checking each of the twenty-one views for null, can create an
   * instance.
   */
  private ActivityExcelListBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTitle, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivOwn, @NonNull ImageView ivPdf, @NonNull ImageView ivTxt,
      @NonNull ImageView ivWord, @NonNull LinearLayout llBatten, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDelete, @NonNull TextView tvHelp,
      @NonNull TextView tvImport, @NonNull DrawableTextView tvNotice,
      @NonNull TextView tvNoticeExplain, @NonNull TextView tvOwn, @NonNull TextView tvPdf,
      @NonNull StyleTextView tvTitle, @NonNull TextView tvTxt, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivOwn = ivOwn;
    this.ivPdf = ivPdf;
    this.ivTxt = ivTxt;
    this.ivWord = ivWord;
    this.llBatten = llBatten;
    this.recycleView = recycleView;
    this.swipeRefresh = swipeRefresh;
    this.tvDelete = tvDelete;
    this.tvHelp = tvHelp;
    this.tvImport = tvImport;
    this.tvNotice = tvNotice;
    this.tvNoticeExplain = tvNoticeExplain;
    this.tvOwn = tvOwn;
    this.tvPdf = tvPdf;
    this.tvTitle = tvTitle;
    this.tvTxt = tvTxt;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout, so it is never null.
    return rootView;
  }

  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach set to false lets its layout params apply to the root
    // without adding it yet. The addView below then attaches it once if asked.
    View root = inflater.inflate(R.layout.activity_excel_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported after the block.
    int id;
    missingId: {
      // Each step sets id before the lookup so that, whichever lookup breaks out, id names the
      // view that was missing.
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_own;
      ImageView ivOwn = ViewBindings.findChildViewById(rootView, id);
      if (ivOwn == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.iv_txt;
      ImageView ivTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.iv_word;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.ll_batten;
      LinearLayout llBatten = ViewBindings.findChildViewById(rootView, id);
      if (llBatten == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // The lookup is cast to the declared type on assignment, so a swipe_refresh view that is not
      // a SwipeRefreshLayout throws ClassCastException here rather than counting as missing.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      // The view under tv_notice in the layout must be a DrawableTextView or a subclass for this
      // assignment to succeed.
      DrawableTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_notice_explain;
      TextView tvNoticeExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeExplain == null) {
        break missingId;
      }

      id = R.id.tv_own;
      TextView tvOwn = ViewBindings.findChildViewById(rootView, id);
      if (tvOwn == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Arguments follow the field order. Since many neighbours share the TextView type, a swapped
      // pair would still compile but bind the wrong views.
      return new ActivityExcelListBinding((ConstraintLayout) rootView, bgBottom, bgTitle, ivBack,
          ivEdit, ivOwn, ivPdf, ivTxt, ivWord, llBatten, recycleView, swipeRefresh, tvDelete, tvHelp,
          tvImport, tvNotice, tvNoticeExplain, tvOwn, tvPdf, tvTitle, tvTxt, tvWord);
    }
    // If, say, tv_help were the first absent ID in the check order, this yields its
    // package:id/tv_help name, and the exception reads Missing required view with ID: followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
