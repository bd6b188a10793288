/*
 * Binds the item_cloud_documents_left layout, whose root is a ConstraintLayout, to that root again
 * as clContainer. It also holds two ImageViews found by iv_logo and tv_date and a StyleTextView
 * found by tv_title. Either inflate overload builds the tree and calls bind, which checks the
 * three child IDs in that order and throws on the first absent one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCloudDocumentsLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as ImageView, so the view under tv_date must be an ImageView, or the assignment from
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDate;

  @NonNull
  public final StyleTextView tvTitle;

  private ItemCloudDocumentsLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo, @NonNull ImageView tvDate,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDocumentsLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDocumentsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_documents_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDocumentsLeftBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast from the root up front rather than looked up, so clContainer needs no missing-ID
      // branch. A root of another type fails here, before any child is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }
      ImageView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ItemCloudDocumentsLeftBinding((ConstraintLayout) rootView, clContainer, ivLogo,
          tvDate, tvTitle);
    }
    // Reached only by a break, so id is the first absent ID. For example, with iv_logo present and
    // tv_date absent, the message names tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
