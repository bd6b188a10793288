/*
 * Holds typed references to the views of a second scan layout, activity_scan_new. It has the same
 * title views, SurfaceView and ZXingView as the first scan screen but fewer controls. Both inflate
 * methods inflate that layout and hand its root to bind. bind finds each of the eight child views
 * by id and builds the object only when all are present; otherwise it throws, naming the first
 * missing id. Instances come only from bind, since the constructor is private, and all fields stay
 * fixed after construction.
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

public final class ActivityScanNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final ImageView ivIncludeRight;

  @NonNull
  public final SurfaceView moScannerPreviewView;

  /**
   * Unlike the open_light view of the other scan layout, this one is a TextView; bind expects that
   * type, so the layout must declare a TextView under this id.
   */
  @NonNull
  public final TextView openLight;

  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvIncludeRight;

  @NonNull
  public final TextView tvIncludeTitle;

  @NonNull
  public final ZXingView zxingview;

  private ActivityScanNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIncludeBack,
      @NonNull ImageView ivIncludeRight, @NonNull SurfaceView moScannerPreviewView,
      @NonNull TextView openLight, @NonNull RelativeLayout titleBg,
      @NonNull TextView tvIncludeRight, @NonNull TextView tvIncludeTitle,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.ivIncludeRight = ivIncludeRight;
    this.moScannerPreviewView = moScannerPreviewView;
    this.openLight = openLight;
    this.titleBg = titleBg;
    this.tvIncludeRight = tvIncludeRight;
    this.tvIncludeTitle = tvIncludeTitle;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is created detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attachment happens below so that
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_scan_new, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can report it.
    int id;
    // Breaking out at the first null skips the remaining lookups and the constructor call.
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
      TextView openLight = ViewBindings.findChildViewById(rootView, id);
      if (openLight == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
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

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // Only reached after all eight views were found; rootView itself must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ActivityScanNewBinding((RelativeLayout) rootView, ivIncludeBack, ivIncludeRight,
          moScannerPreviewView, openLight, titleBg, tvIncludeRight, tvIncludeTitle, zxingview);
    }
    // For example, with no zxingview in the tree, id is still R.id.zxingview, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
