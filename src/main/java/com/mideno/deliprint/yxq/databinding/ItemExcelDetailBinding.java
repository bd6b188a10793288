/*
 * Wraps one inflated item_excel_detail row whose root is a swipe-menu layout, with typed
 * references to its container, edit icon, delete label and three styled text views. The row is
 * created either by one of the two inflate overloads or by passing an existing view to bind, and
 * both paths end in bind. Bind resolves each child by id and builds the immutable binding only
 * when all of them are found. Otherwise it throws before a binding exists, so a returned binding
 * has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

public final class ItemExcelDetailBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Not looked up by id: bind stores the root here, so swip and getRoot() return one instance.
   */
  @NonNull
  public final EasySwipeMenuLayout swip;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final StyleTextView tvIndex;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  private ItemExcelDetailBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivEdit,
      @NonNull EasySwipeMenuLayout swip, @NonNull TextView tvDelete, @NonNull StyleTextView tvIndex,
      @NonNull StyleTextView tvSubTitle, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivEdit = ivEdit;
    this.swip = swip;
    this.tvDelete = tvDelete;
    this.tvIndex = tvIndex;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExcelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExcelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the row's own root rather than parent. Parent still
    // supplies layout params, and the addView below attaches the row when asked, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_excel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExcelDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Cast rather than lookup, so the swipe layout can never be the missing view; a root of
      // another type throws ClassCastException here instead.
      EasySwipeMenuLayout swip = (EasySwipeMenuLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_index;
      StyleTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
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

      return new ItemExcelDetailBinding((EasySwipeMenuLayout) rootView, clContainer, ivEdit, swip,
          tvDelete, tvIndex, tvSubTitle, tvTitle);
    }
    // id keeps the value set before the break, e.g. a missing tv_index leaves R.id.tv_index, and
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
