/*
 * Gives typed access to the thirteen required child views of the activity_feedback layout: two
 * EditText fields, a Button, a RelativeLayout, an UploadLayout, a StyleTextView and plain text,
 * image and View children. Both inflate overloads end in bind, which looks up each ID in a fixed
 * order, stops at the first missing one and throws. Otherwise it passes all views to the private
 * constructor. Callers then read the views through public final fields that are never null, and
 * reach the root only through getRoot.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.sys.UploadLayout;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final Button btSubmitFeedback;

  @NonNull
  public final EditText edEmailPhone;

  @NonNull
  public final EditText edSuggestedIssues;

  @NonNull
  public final TextView feedEmailPhone;

  @NonNull
  public final TextView feedSuggestedIssues;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final TextView tvFeedImage;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Typed as the custom UploadLayout, so the layout must declare upload_layout with that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final UploadLayout uploadLayout;

  @NonNull
  public final View viewImag;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull Button btSubmitFeedback, @NonNull EditText edEmailPhone,
      @NonNull EditText edSuggestedIssues, @NonNull TextView feedEmailPhone,
      @NonNull TextView feedSuggestedIssues, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlBtn, @NonNull TextView tvFeedImage, @NonNull TextView tvImg,
      @NonNull StyleTextView tvTitle, @NonNull UploadLayout uploadLayout, @NonNull View viewImag) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.btSubmitFeedback = btSubmitFeedback;
    this.edEmailPhone = edEmailPhone;
    this.edSuggestedIssues = edSuggestedIssues;
    this.feedEmailPhone = feedEmailPhone;
    this.feedSuggestedIssues = feedSuggestedIssues;
    this.ivBack = ivBack;
    this.rlBtn = rlBtn;
    this.tvFeedImage = tvFeedImage;
    this.tvImg = tvImg;
    this.tvTitle = tvTitle;
    this.uploadLayout = uploadLayout;
    this.viewImag = viewImag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. Attachment happens only through the addView
    // below, so a true flag attaches the root exactly once.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      // Each lookup sets id first, so a missing bt_submit_feedback, for instance, leaves id at
      // R.id.bt_submit_feedback and skips the remaining eleven lookups.
      id = R.id.bt_submit_feedback;
      Button btSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.ed_email_phone;
      // EditText extends TextView, so a plain TextView under ed_email_phone would fail the cast on
      // this assignment. An EditText under one of the TextView slots would pass.
      EditText edEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (edEmailPhone == null) {
        break missingId;
      }

      id = R.id.ed_suggested_issues;
      EditText edSuggestedIssues = ViewBindings.findChildViewById(rootView, id);
      if (edSuggestedIssues == null) {
        break missingId;
      }

      id = R.id.feed_email_phone;
      TextView feedEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (feedEmailPhone == null) {
        break missingId;
      }

      id = R.id.feed_suggested_issues;
      TextView feedSuggestedIssues = ViewBindings.findChildViewById(rootView, id);
      if (feedSuggestedIssues == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_btn;
      RelativeLayout rlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlBtn == null) {
        break missingId;
      }

      id = R.id.tv_feed_image;
      TextView tvFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedImage == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      UploadLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.view_imag;
      // viewImag is the last check; passing it means all thirteen children were found and the
      // constructor below runs.
      View viewImag = ViewBindings.findChildViewById(rootView, id);
      if (viewImag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child
      // lookup succeeded.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, bgTitle, btSubmitFeedback,
          edEmailPhone, edSuggestedIssues, feedEmailPhone, feedSuggestedIssues, ivBack, rlBtn,
          tvFeedImage, tvImg, tvTitle, uploadLayout, viewImag);
    }
    // Only a break reaches here. getResourceName turns the saved id into its package:id/name
    // string, for example one ending in id/view_imag when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
