/*
 * Binds the activity_ocr_camera layout, a RelativeLayout root with seven required children, into
 * one object whose final fields hold each view. inflate builds the tree and hands its root to
 * bind. bind finds every child by id before it calls the private constructor, so a binding exists
 * only when all seven were found. Callers then use the public fields and getRoot.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityOcrCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnImglist;

  @NonNull
  public final ImageView cameraClose;

  @NonNull
  public final ImageView flashLight;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final RelativeLayout homecameraBottomRelative;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ActivityOcrCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnImglist,
      @NonNull ImageView cameraClose, @NonNull ImageView flashLight,
      @NonNull FrameLayout framelayout, @NonNull RelativeLayout homecameraBottomRelative,
      @NonNull ImageView imgCamera, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.btnImglist = btnImglist;
    this.cameraClose = cameraClose;
    this.flashLight = flashLight;
    this.framelayout = framelayout;
    this.homecameraBottomRelative = homecameraBottomRelative;
    this.imgCamera = imgCamera;
    this.surfaceView = surfaceView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its XML width and
    // height are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ocr_camera, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    // Example: if flash_light is absent, the first two lookups succeed and id holds
    // R.id.flash_light at the break, so only flash_light is named even when img_camera is missing
    // too.
    missingId: {
      id = R.id.btn_imglist;
      ImageView btnImglist = ViewBindings.findChildViewById(rootView, id);
      if (btnImglist == null) {
        break missingId;
      }

      id = R.id.camera_close;
      ImageView cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.flash_light;
      ImageView flashLight = ViewBindings.findChildViewById(rootView, id);
      if (flashLight == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.homecamera_bottom_relative;
      RelativeLayout homecameraBottomRelative = ViewBindings.findChildViewById(rootView, id);
      if (homecameraBottomRelative == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view message.
      return new ActivityOcrCameraBinding((RelativeLayout) rootView, btnImglist, cameraClose,
          flashLight, framelayout, homecameraBottomRelative, imgCamera, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
