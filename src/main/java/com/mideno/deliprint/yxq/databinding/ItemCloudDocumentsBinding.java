/*
 * Binds the item_cloud_documents layout, whose root is an EasySwipeMenuLayout, to nine descendant
 * views. These are a ConstraintLayout, an ImageView, a plain View, a LinearLayoutCompat, two
 * StyleTextViews and three DrawableTextViews. The inflate overloads build the tree and pass it to
 * bind, which checks the nine IDs one after another and throws a NullPointerException naming the
 * first absent one. The private constructor runs only when every lookup succeeds, so each public
 * field of a returned binding is non-null and fixed for the binding's lifetime.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCloudDocumentsBinding implements ViewBinding {
  /**
   * Typed as the custom swipe layout, so callers get that type from getRoot without casting.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llActions;

  @NonNull
  public final StyleTextView tvDate;

  @NonNull
  public final DrawableTextView tvFileDelete;

  @NonNull
  public final DrawableTextView tvFileEdit;

  @NonNull
  public final DrawableTextView tvFileMove;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Argument order must match the order used in bind. Several parameters share a type
   * (tvFileDelete, tvFileEdit and tvFileMove are all DrawableTextView), so a swap would still
   * compile.
   */
  private ItemCloudDocumentsBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo, @NonNull View line,
      @NonNull LinearLayoutCompat llActions, @NonNull StyleTextView tvDate,
      @NonNull DrawableTextView tvFileDelete, @NonNull DrawableTextView tvFileEdit,
      @NonNull DrawableTextView tvFileMove, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.line = line;
    this.llActions = llActions;
    this.tvDate = tvDate;
    this.tvFileDelete = tvFileDelete;
    this.tvFileEdit = tvFileEdit;
    this.tvFileMove = tvFileMove;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in the order cl_container, iv_logo, line, ll_actions, tv_date,
   * tv_file_delete, tv_file_edit, tv_file_move, tv_title. If, for instance, tv_date and tv_title
   * are both absent, only tv_date is reported.
   */
  @NonNull
  public static ItemCloudDocumentsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
      if (clContainer == null) {
        id = R.id.cl_container;
        break missingId;
      }
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      LinearLayoutCompat llActions = ViewBindings.findChildViewById(rootView, R.id.ll_actions);
      if (llActions == null) {
        id = R.id.ll_actions;
        break missingId;
      }
      StyleTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        id = R.id.tv_date;
        break missingId;
      }
      // Each lookup is cast to its local's declared type on assignment. A view of another class
      // under this ID therefore throws ClassCastException instead of the missing-view error.
      DrawableTextView tvFileDelete = ViewBindings.findChildViewById(rootView, R.id.tv_file_delete);
      if (tvFileDelete == null) {
        id = R.id.tv_file_delete;
        break missingId;
      }
      DrawableTextView tvFileEdit = ViewBindings.findChildViewById(rootView, R.id.tv_file_edit);
      if (tvFileEdit == null) {
        id = R.id.tv_file_edit;
        break missingId;
      }
      DrawableTextView tvFileMove = ViewBindings.findChildViewById(rootView, R.id.tv_file_move);
      if (tvFileMove == null) {
        id = R.id.tv_file_move;
        break missingId;
      }
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root is cast only here, after every child has been found; a root of another class
      // throws ClassCastException at this point.
      return new ItemCloudDocumentsBinding((EasySwipeMenuLayout) rootView, clContainer, ivLogo, line,
          llActions, tvDate, tvFileDelete, tvFileEdit, tvFileMove, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
