/*
 * Wraps the activity_cropping layout in typed fields: inflate builds the view tree, and bind looks
 * up seven required children by id and hands them, with the ConstraintLayout root, to the private
 * constructor. A caller gets either a binding whose fields are all non-null or a
 * NullPointerException naming the first id not found.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.editimage.view.CropImageView;
import com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.ImageViewTouch;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCroppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final CropImageView civImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageViewTouch ivtImage;

  @NonNull
  public final ImageView tvApply;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final FrameLayout workSpace;

  /**
   * Private, so bind is the only way to make an instance, and bind passes in only views it has
   * already null-checked.
   */
  private ActivityCroppingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull CropImageView civImage, @NonNull ImageView ivBack, @NonNull ImageViewTouch ivtImage,
      @NonNull ImageView tvApply, @NonNull StyleTextView tvTitle, @NonNull FrameLayout workSpace) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.civImage = civImage;
    this.ivBack = ivBack;
    this.ivtImage = ivtImage;
    this.tvApply = tvApply;
    this.tvTitle = tvTitle;
    this.workSpace = workSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not resolved until something adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because with true the inflater
    // would return the parent, while bind needs the layout's own root; passing parent still lets
    // the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_cropping, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCroppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.civ_image;
      CropImageView civImage = ViewBindings.findChildViewById(rootView, id);
      if (civImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivt_image;
      ImageViewTouch ivtImage = ViewBindings.findChildViewById(rootView, id);
      if (ivtImage == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      ImageView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.work_space;
      FrameLayout workSpace = ViewBindings.findChildViewById(rootView, id);
      if (workSpace == null) {
        break missingId;
      }

      return new ActivityCroppingBinding((ConstraintLayout) rootView, bgTitle, civImage, ivBack,
          ivtImage, tvApply, tvTitle, workSpace);
    }
    // Example: if bg_title is found but civ_image is not, id still holds R.id.civ_image when the
    // block breaks, so the message ends with that id's package:type/entry name, such as
    // ...:id/civ_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
