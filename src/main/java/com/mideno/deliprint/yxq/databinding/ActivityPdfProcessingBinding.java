/*
 * Holds typed references to the views of the PDF processing screen's layout and offers static
 * factories that build a binding for it, either by inflating that layout or by wrapping a view
 * that is already inflated. The overloads without a component look up the default binding
 * component and pass it to their deprecated counterparts. Those counterparts call the data binding
 * runtime with this layout's resource id. The concrete subclass finds the views and supplies every
 * field through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ActivityPdfProcessingBinding extends ViewDataBinding {

  @NonNull
  public final View bgTitle;

  @NonNull
  public final Button butEditing;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CropImageView ivImgView;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final View viewBut;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewImg;

  @NonNull
  public final View viewPage;

  @NonNull
  public final RelativeLayout viewRoot;

  /**
   * Each view argument is stored once into a final field. The count of observed local fields goes
   * straight to the base class, and the subclass below passes zero there.
   */
  protected ActivityPdfProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTitle, Button butEditing, ImageView imgAdd, ImageView imgMinus, ImageView ivBack,
      CropImageView ivImgView, ImageView ivRotate, TextView tvPage, StyleTextView tvTitle,
      View viewBut, ConstraintLayout viewContent, View viewImg, View viewPage,
      RelativeLayout viewRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTitle = bgTitle;
    this.butEditing = butEditing;
    this.imgAdd = imgAdd;
    this.imgMinus = imgMinus;
    this.ivBack = ivBack;
    this.ivImgView = ivImgView;
    this.ivRotate = ivRotate;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.viewBut = viewBut;
    this.viewContent = viewContent;
    this.viewImg = viewImg;
    this.viewPage = viewPage;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static ActivityPdfProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPdfProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and the attach flag false, the inflated root stays detached, so the
    // caller must add it to a view hierarchy itself.
    return (ActivityPdfProcessingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_processing, null, false, component);
  }

  @NonNull
  public static ActivityPdfProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPdfProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root at most
    // supplies layout parameters.
    return (ActivityPdfProcessingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_processing, root, attachToRoot, component);
  }

  public static ActivityPdfProcessingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfProcessingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id tells the runtime which
    // binding to build for it.
    return (ActivityPdfProcessingBinding)bind(component, view, R.layout.activity_pdf_processing);
  }
}
