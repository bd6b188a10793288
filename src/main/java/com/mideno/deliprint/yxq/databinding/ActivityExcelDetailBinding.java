/*
 * Gives typed access to the seven required child views of the activity_excel_detail layout. Either
 * inflate overload builds the view tree and passes it to bind, which looks up each child by ID and
 * only then calls the private constructor. bind can also wrap a tree inflated elsewhere. Because
 * bind throws before construction when any child is absent, every field of an instance is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityExcelDetailBinding implements ViewBinding {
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
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityExcelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTitle, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull RecyclerView recycleView, @NonNull TextView tvImport,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.recycleView = recycleView;
    this.tvImport = tvImport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params for the root. Attaching is done by hand below,
    // so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_excel_detail, parent, false);
    if (attachToParent) {
      // Callers passing true must give a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its ID is reported after the block.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if iv_edit and tv_title were both missing, the
      // exception would name iv_edit.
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

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new ActivityExcelDetailBinding((ConstraintLayout) rootView, bgBottom, bgTitle, ivBack,
          ivEdit, recycleView, tvImport, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup's ID; getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
