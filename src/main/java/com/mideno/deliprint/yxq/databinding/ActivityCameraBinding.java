/*
 * Abstract holder for the camera screen's views, built on the data binding library's
 * ViewDataBinding. Each static bind and inflate method passes R.layout.activity_camera to the base
 * class's bind or inflateInternal and casts the result to this type. The deprecated overloads take
 * a binding component from the caller; the others pass DataBindingUtil.getDefaultComponent(). The
 * eight view fields are fixed once in the constructor.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.android.camera.utils.AutoFitSurfaceView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.YXQTitleBar;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imageCountContainer;

  @NonNull
  public final ImageView viewClearImage;

  @NonNull
  public final AutoFitSurfaceView viewFinder;

  @NonNull
  public final ImageView viewSelectImage;

  @NonNull
  public final ImageView viewTakePhoto;

  @NonNull
  public final YXQTitleBar viewTitleBar;

  @NonNull
  public final TextView viewTvImageCount;

  @NonNull
  public final RelativeLayout viewWakeUpCamera;

  /**
   * _localFieldCount goes to the base class as the number of observed local fields; the subclass
   * passes 0.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imageCountContainer, ImageView viewClearImage, AutoFitSurfaceView viewFinder,
      ImageView viewSelectImage, ImageView viewTakePhoto, YXQTitleBar viewTitleBar,
      TextView viewTvImageCount, RelativeLayout viewWakeUpCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCountContainer = imageCountContainer;
    this.viewClearImage = viewClearImage;
    this.viewFinder = viewFinder;
    this.viewSelectImage = viewSelectImage;
    this.viewTakePhoto = viewTakePhoto;
    this.viewTitleBar = viewTitleBar;
    this.viewTvImageCount = viewTvImageCount;
    this.viewWakeUpCamera = viewWakeUpCamera;
  }

  /**
   * Uses the default component and then follows the same path as the two-argument bind.
   */
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind checks the view against the given layout id. The cast assumes the object
    // returned for that layout is of this type.
    return (ActivityCameraBinding)bind(component, view, R.layout.activity_camera);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so the view is added to root only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step inside inflateInternal, with the camera layout id
    // fixed here.
    return (ActivityCameraBinding)inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return (ActivityCameraBinding)inflateInternal(inflater, R.layout.activity_camera, null, false, component);
  }
}
