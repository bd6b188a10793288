/*
 * Connects the camera screen's views to an OcrCameraActivity. The constructor looks up each
 * required view by id in the source view, stores typed references in the activity's fields, and
 * sends clicks on four views to the activity's single onViewClicked handler. The binding keeps its
 * own references to the clicked views so unbind can detach their listeners. unbind works only
 * once: it nulls the activity's fields and the listeners, and a second call throws.
 */
package com.mideno.deliprint.yxq.view.ocr;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;

public class OcrCameraActivity_ViewBinding implements Unbinder {
  private OcrCameraActivity target;

  private View flashLightView;

  private View imgCameraView;

  private View cameraCloseView;

  private View btnImglistView;

  @UiThread
  public OcrCameraActivity_ViewBinding(OcrCameraActivity target) {
    // Uses the window's decor view as the source, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrCameraActivity_ViewBinding(final OcrCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    flashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener passes the clicked view, so onViewClicked must tell the buttons apart by
        // the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "field 'cameraClose' and method 'onViewClicked'");
    target.cameraClose = Utils.castView(view, R.id.camera_close, "field 'cameraClose'", ImageView.class);
    cameraCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // The image-list button has no field on the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_imglist, "method 'onViewClicked'");
    btnImglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OcrCameraActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLight = null;
    target.imgCamera = null;
    target.cameraClose = null;
    target.framelayout = null;
    target.surfaceView = null;

    flashLightView.setOnClickListener(null);
    flashLightView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    cameraCloseView.setOnClickListener(null);
    cameraCloseView = null;
    btnImglistView.setOnClickListener(null);
    btnImglistView = null;
  }
}
