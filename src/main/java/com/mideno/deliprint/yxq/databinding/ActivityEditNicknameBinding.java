/*
 * Binds the six required views of activity_edit_nickname under a ConstraintLayout root. These are
 * a DrawableEditTextView input, a back and a clear ImageView, a TextView, a StyleTextView title
 * and a plain View. inflate creates the layout and hands its root to bind, which looks each ID up
 * in order and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_edit_nickname.xml}.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final DrawableEditTextView etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityEditNicknameBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull DrawableEditTextView etInput, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull TextView tvSure, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Set before each lookup; after the block it identifies the lookup that failed.
    int id;
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      // et_input must map to a DrawableEditTextView. Any other view class under that ID throws
      // ClassCastException here rather than a missing-view error.
      id = R.id.et_input;
      DrawableEditTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, bgTitle, etInput, ivBack,
          ivClear, tvSure, tvTitle);
    }
    // Converts the failing ID to a name such as one ending in id/iv_clear, when bg_title, et_input
    // and iv_back were found but iv_clear was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
