/*
 * Gives typed, non-null access to the eleven views of the activity_scan_printing layout under its
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by resource id in a fixed order and builds an instance only once every
 * lookup has succeeded. The first id that finds no view aborts the binding with a
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * fails at bind time instead of at a later field access.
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
import com.mideno.deliprint.yxq.gallery.editimage.view.PicTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanPrintingBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot returns this same object, which is the view
   * bind received, not one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final PicTextView ptvChangeOne;

  @NonNull
  public final PicTextView ptvCropping;

  @NonNull
  public final PicTextView ptvEraser;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final ImageView viewIvMask;

  /**
   * Private so that bind is the only way to get an instance, which is what lets every field be
   * declared non-null.
   */
  private ActivityScanPrintingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull ImageView ivImage,
      @NonNull LinearLayout llEdit, @NonNull PicTextView ptvChangeOne,
      @NonNull PicTextView ptvCropping, @NonNull PicTextView ptvEraser, @NonNull TextView tvPrompt,
      @NonNull StyleTextView tvTitle, @NonNull ImageView viewIvMask) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.llEdit = llEdit;
    this.ptvChangeOne = ptvChangeOne;
    this.ptvCropping = ptvCropping;
    this.ptvEraser = ptvEraser;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.viewIvMask = viewIvMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root then gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done below by
    // hand, so the same root view reaches bind either way.
    View root = inflater.inflate(R.layout.activity_scan_printing, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must also supply a parent, since a null parent makes
      // this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanPrintingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, and the code after the block turns that id into the error message.
    missingId: {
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

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ptv_change_one;
      PicTextView ptvChangeOne = ViewBindings.findChildViewById(rootView, id);
      if (ptvChangeOne == null) {
        break missingId;
      }

      id = R.id.ptv_cropping;
      PicTextView ptvCropping = ViewBindings.findChildViewById(rootView, id);
      if (ptvCropping == null) {
        break missingId;
      }

      id = R.id.ptv_eraser;
      PicTextView ptvEraser = ViewBindings.findChildViewById(rootView, id);
      if (ptvEraser == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_iv_mask;
      ImageView viewIvMask = ViewBindings.findChildViewById(rootView, id);
      if (viewIvMask == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new ActivityScanPrintingBinding((ConstraintLayout) rootView, bgTitle, ivBack, ivEdit,
          ivImage, llEdit, ptvChangeOne, ptvCropping, ptvEraser, tvPrompt, tvTitle, viewIvMask);
    }
    // For example, if iv_edit is absent, bg_title and iv_back are found first, id is left as
    // R.id.iv_edit, and getResourceName yields a package:type/entry name ending in id/iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
