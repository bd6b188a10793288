/*
 * Declares the data-binding class for the activity_ai_image_details layout, exposing its image
 * view and two text views as fields. Its static inflate and bind methods fill in the library's
 * default binding component when none is given. They then delegate to ViewDataBinding with this
 * layout id, which builds the concrete subclass and returns it as this type.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;

public abstract class ActivityAiImageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIvImage;

  @NonNull
  public final TextView viewPrint;

  @NonNull
  public final TextView viewSave;

  /**
   * Called by the concrete subclass; the three views are passed in the order image, print, save,
   * and _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected ActivityAiImageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewIvImage, TextView viewPrint, TextView viewSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIvImage = viewIvImage;
    this.viewPrint = viewPrint;
    this.viewSave = viewSave;
  }

  @NonNull
  public static ActivityAiImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ai_image_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiImageDetailsBinding>inflateInternal(inflater, R.layout.activity_ai_image_details, null, false, component);
  }

  public static ActivityAiImageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiImageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since this layout id is passed along and the
    // result is cast to this type.
    return (ActivityAiImageDetailsBinding)bind(component, view, R.layout.activity_ai_image_details);
  }
}
