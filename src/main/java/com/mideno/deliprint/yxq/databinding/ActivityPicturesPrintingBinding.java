/*
 * Binds the pictures printing layout to typed view fields, including a nested binding for the
 * included bottom navigation layout. Both inflate overloads end in bind, which looks up every
 * required view by id. It then either builds the binding or throws an exception naming the first
 * id it could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityPicturesPrintingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Nested binding for the included layout, built from the view found under in_clude rather than
   * from this root.
   */
  @NonNull
  public final LayoutBottomNavigationBinding inClude;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPrintImg;

  @NonNull
  public final RelativeLayout rlImag;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final LinearLayout toneView;

  private ActivityPicturesPrintingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull LayoutBottomNavigationBinding inClude,
      @NonNull ImageView ivPicture, @NonNull ImageView ivPrintImg, @NonNull RelativeLayout rlImag,
      @NonNull RelativeLayout titleLy, @NonNull LinearLayout toneView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.inClude = inClude;
    this.ivPicture = ivPicture;
    this.ivPrintImg = ivPrintImg;
    this.rlImag = rlImag;
    this.titleLy = titleLy;
    this.toneView = toneView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturesPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturesPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, and addView runs afterwards, so the view handed to bind
    // is always the inflated root. With attachToParent true, a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pictures_printing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturesPrintingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the missing view's id.
    // For example, if rl_imag is absent, id is R.id.rl_imag and the message names that resource.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.in_clude;
      View inClude = ViewBindings.findChildViewById(rootView, id);
      if (inClude == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later view turns out to be missing.
      LayoutBottomNavigationBinding binding_inClude = LayoutBottomNavigationBinding.bind(inClude);

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_print_img;
      ImageView ivPrintImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintImg == null) {
        break missingId;
      }

      id = R.id.rl_imag;
      RelativeLayout rlImag = ViewBindings.findChildViewById(rootView, id);
      if (rlImag == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tone_view;
      LinearLayout toneView = ViewBindings.findChildViewById(rootView, id);
      if (toneView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root view of another type fails here with a
      // ClassCastException.
      return new ActivityPicturesPrintingBinding((RelativeLayout) rootView, imgBack,
          binding_inClude, ivPicture, ivPrintImg, rlImag, titleLy, toneView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
