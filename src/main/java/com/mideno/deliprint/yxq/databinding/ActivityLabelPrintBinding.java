/*
 * Gives typed access to the views of the label print screen laid out by activity_label_print,
 * using the view binding library. inflate builds the tree and then calls bind. bind finds each
 * required child by id, stops at the first one that is absent, and otherwise passes them all to
 * the private constructor. The binding only stores references and keeps no other state; getRoot
 * returns the ConstraintLayout at the top.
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

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.editor.view.PrintToolsView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.galnotra.sticker.p.b.EditorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLabelPrintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNextPage;

  @NonNull
  public final ImageView ivPrePage;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final EditorView spvContainer;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final DrawableTextView tvPrinter;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final PrintToolsView viewPrintTools;

  private ActivityLabelPrintBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivNextPage, @NonNull ImageView ivPrePage,
      @NonNull LinearLayout llPage, @NonNull EditorView spvContainer, @NonNull TextView tvPage,
      @NonNull DrawableTextView tvPrinter, @NonNull StyleTextView tvSubTitle,
      @NonNull StyleTextView tvTitle, @NonNull PrintToolsView viewPrintTools) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivNextPage = ivNextPage;
    this.ivPrePage = ivPrePage;
    this.llPage = llPage;
    this.spvContainer = spvContainer;
    this.tvPage = tvPage;
    this.tvPrinter = tvPrinter;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewPrintTools = viewPrintTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false and then adds the view itself. That way the
    // inflated root is passed to bind, not the parent that inflate returns when it attaches. The
    // parent still supplies layout params, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_label_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelPrintBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    // The first lookup that returns null leaves this labelled block, which skips the constructor
    // call and falls through to the throw below.
    missingId: {
      id = R.id.bg_title;
      // The search covers the descendants of rootView but not rootView itself.
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next_page;
      ImageView ivNextPage = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPage == null) {
        break missingId;
      }

      id = R.id.iv_pre_page;
      ImageView ivPrePage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrePage == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.spv_container;
      EditorView spvContainer = ViewBindings.findChildViewById(rootView, id);
      if (spvContainer == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_printer;
      DrawableTextView tvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinter == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      StyleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_print_tools;
      PrintToolsView viewPrintTools = ViewBindings.findChildViewById(rootView, id);
      if (viewPrintTools == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ActivityLabelPrintBinding((ConstraintLayout) rootView, bgTitle, ivBack, ivNextPage,
          ivPrePage, llPage, spvContainer, tvPage, tvPrinter, tvSubTitle, tvTitle, viewPrintTools);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // iv_next_page is absent, the message ends with id/iv_next_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
