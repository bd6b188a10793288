/*
 * Holds typed references to the views of the scan screen layout. Its root is a RelativeLayout that
 * contains a ZXingView, a SurfaceView, a title bar and several image and text views. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each of the twelve child views by id and
 * builds the object only if every one is found. The constructor is private, so bind is the only
 * place instances are created, and every field is set once and never changes.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mideno.deliprint.yxq.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final ImageView ivIncludeRight;

  @NonNull
  public final SurfaceView moScannerPreviewView;

  @NonNull
  public final ImageView openLight;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvIncludeRight;

  @NonNull
  public final TextView tvIncludeTitle;

  @NonNull
  public final TextView tvTemlate;

  @NonNull
  public final ZXingView zxingview;

  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIncludeBack,
      @NonNull ImageView ivIncludeRight, @NonNull SurfaceView moScannerPreviewView,
      @NonNull ImageView openLight, @NonNull ImageView scanImage,
      @NonNull RelativeLayout titleBg, @NonNull TextView tvAi, @NonNull TextView tvGoods,
      @NonNull TextView tvIncludeRight, @NonNull TextView tvIncludeTitle,
      @NonNull TextView tvTemlate, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.ivIncludeRight = ivIncludeRight;
    this.moScannerPreviewView = moScannerPreviewView;
    this.openLight = openLight;
    this.scanImage = scanImage;
    this.titleBg = titleBg;
    this.tvAi = tvAi;
    this.tvGoods = tvGoods;
    this.tvIncludeRight = tvIncludeRight;
    this.tvIncludeTitle = tvIncludeTitle;
    this.tvTemlate = tvTemlate;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent only supplies
    // layout params here, and the root is added by hand below so that bind receives the layout
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the exception below can name the view
    // that was missing.
    int id;
    // Each lookup breaks out of this labelled block at the first missing view. Views are checked
    // in a fixed order, so only the first absent one is reported and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.iv_include_back;
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.iv_include_right;
      ImageView ivIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeRight == null) {
        break missingId;
      }

      id = R.id.mo_scanner_preview_view;
      SurfaceView moScannerPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (moScannerPreviewView == null) {
        break missingId;
      }

      id = R.id.open_light;
      ImageView openLight = ViewBindings.findChildViewById(rootView, id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.scan_image;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_include_right;
      TextView tvIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      id = R.id.tv_temlate;
      TextView tvTemlate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemlate == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, ivIncludeBack, ivIncludeRight,
          moScannerPreviewView, openLight, scanImage, titleBg, tvAi, tvGoods, tvIncludeRight,
          tvIncludeTitle, tvTemlate, zxingview);
    }
    // Example: if scan_image is absent, id still equals R.id.scan_image. getResourceName then
    // yields its full name in the package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
