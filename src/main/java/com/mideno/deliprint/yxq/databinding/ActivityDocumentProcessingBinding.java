/*
 * Holds nine views of activity_document_processing as public final fields that the subclass
 * constructor sets once. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_document_processing, and each bind overload ends in ViewDataBinding.bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Data-binding base for activity_document_processing. Callers get the generated subclass through the
 * inflate and bind methods.
 */
public abstract class ActivityDocumentProcessingBinding extends ViewDataBinding {
  @NonNull
  public final View bgTitle;

  @NonNull
  public final Button butEditing;

  @NonNull
  public final View imgAdd;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CropImageView ivImgView;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public final ImageView viewIvSaveFile;

  /**
   * Parameters run in field-name order, not layout order, so the subclass picks slots out of
   * sequence, e.g. slot 7 for butEditing; both lists have to change together.
   */
  protected ActivityDocumentProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTitle,
      Button butEditing,
      View imgAdd,
      ImageView imgMinus,
      ImageView ivBack,
      CropImageView ivImgView,
      TextView tvPage,
      RelativeLayout viewContent,
      ImageView viewIvSaveFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTitle = bgTitle;
    this.butEditing = butEditing;
    this.imgAdd = imgAdd;
    this.imgMinus = imgMinus;
    this.ivBack = ivBack;
    this.ivImgView = ivImgView;
    this.tvPage = tvPage;
    this.viewContent = viewContent;
    this.viewIvSaveFile = viewIvSaveFile;
  }

  @NonNull
  public static ActivityDocumentProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocumentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentProcessingBinding>inflateInternal(inflater, R.layout.activity_document_processing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDocumentProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDocumentProcessingBinding>inflateInternal(inflater, R.layout.activity_document_processing, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_document_processing, using the default component.
   */
  public static ActivityDocumentProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocumentProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDocumentProcessingBinding)bind(component, view, R.layout.activity_document_processing);
  }
}
