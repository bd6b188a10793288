/*
 * Binds an item_file_sticker row, a swipe-menu root around a container with logo, divider line,
 * title and date, plus an actions row with edit, move and delete labels. Both inflate overloads
 * end in bind. Bind resolves the nine children by id in a fixed order and builds the binding only
 * when all are present. Otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

public final class ItemFileStickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field aliases it, so callers reach the swipe layout only
   * through getRoot.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as plain View, so any view class carrying the line id satisfies the lookup.
   */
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

  private ItemFileStickerBinding(@NonNull EasySwipeMenuLayout rootView,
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
  public static ItemFileStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the returned root and give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the inflated row, not parent. The
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileStickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The reported id follows this order: a row missing both tv_date and tv_title fails at
      // tv_date.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayoutCompat llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tv_date;
      StyleTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_delete;
      DrawableTextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_edit;
      DrawableTextView tvFileEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFileEdit == null) {
        break missingId;
      }

      // tv_file_move is checked between edit and title, so a missing move label surfaces only when
      // all the earlier lookups succeeded.
      id = R.id.tv_file_move;
      DrawableTextView tvFileMove = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMove == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not an
      // EasySwipeMenuLayout, but only after all nine children were found.
      return new ItemFileStickerBinding((EasySwipeMenuLayout) rootView, clContainer, ivLogo, line,
          llActions, tvDate, tvFileDelete, tvFileEdit, tvFileMove, tvTitle);
    }
    // getResourceName maps the id of the failed lookup to package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
