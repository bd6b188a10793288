/*
 * Binds an item_file_folder row whose root is a swipe-menu layout. It exposes a container, logo
 * and selection icons, an actions row with edit and delete labels, and title and subtitle texts.
 * inflate builds the view and forwards it to bind, and bind can also be called on an already
 * inflated row. Each child is resolved by id in a fixed order, and the first absent one aborts
 * binding with an exception naming it, so every field of a returned binding is set.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

public final class ItemFileFolderBinding implements ViewBinding {
  /**
   * Same instance as swip, since bind passes the root for both.
   */
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat llActions;

  /**
   * Holds the root rather than a child; bind fills it by cast, so the layout needs no matching id
   * for it.
   */
  @NonNull
  public final EasySwipeMenuLayout swip;

  @NonNull
  public final DrawableTextView tvFileDelete;

  @NonNull
  public final DrawableTextView tvFileEdit;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemFileFolderBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivLogo, @NonNull ImageView ivSelect,
      @NonNull LinearLayoutCompat llActions, @NonNull EasySwipeMenuLayout swip,
      @NonNull DrawableTextView tvFileDelete, @NonNull DrawableTextView tvFileEdit,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.llActions = llActions;
    this.swip = swip;
    this.tvFileDelete = tvFileDelete;
    this.tvFileEdit = tvFileEdit;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns the row's own root instead of parent.
    // The addView below attaches it when asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The order of checks fixes which id is reported: with both iv_select and tv_title absent,
      // the break happens at iv_select.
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayoutCompat llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      // Cast instead of lookup, so a root of another type throws ClassCastException here, after
      // the first four children were found.
      EasySwipeMenuLayout swip = (EasySwipeMenuLayout) rootView;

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

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemFileFolderBinding((EasySwipeMenuLayout) rootView, clContainer, ivLogo,
          ivSelect, llActions, swip, tvFileDelete, tvFileEdit, tvSubTitle, tvTitle);
    }
    // id is the last value set before the break, and getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
