/*
 * Binds the activity_ocr_recognize layout: a ConstraintLayout root holding a CropImageView, two
 * ImageViews and a RelativeLayout, all required. inflate builds the tree and passes its root to
 * bind. bind looks the four children up by id in a fixed order, throws at the first absent one,
 * and otherwise builds the binding through the private constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityOcrRecognizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CropImageView comes from the imported cropper library; the view under crop_img must be of that
   * type, or its typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final RelativeLayout rlBottom;

  private ActivityOcrRecognizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImg, @NonNull ImageView ivClose, @NonNull ImageView ivSure,
      @NonNull RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.cropImg = cropImg;
    this.ivClose = ivClose;
    this.ivSure = ivSure;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrRecognizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root, which bind casts to
    // ConstraintLayout; a returned parent would make that cast and the lookups act on the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_ocr_recognize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrRecognizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.crop_img;
      CropImageView cropImg = ViewBindings.findChildViewById(rootView, id);
      if (cropImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sure;
      ImageView ivSure = ViewBindings.findChildViewById(rootView, id);
      if (ivSure == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Reached only when all four views are non-null; the root cast can still fail if the layout
      // root is not a ConstraintLayout.
      return new ActivityOcrRecognizeBinding((ConstraintLayout) rootView, cropImg, ivClose, ivSure,
          rlBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
