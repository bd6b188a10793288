/*
 * Binds the OCR test screen to typed references for its three buttons, back and preview images,
 * language spinner and two text views, under a LinearLayout root. The inflate overloads inflate
 * the layout without attaching and pass it to bind. bind looks up the eight ids in a fixed order
 * and throws, naming the first one missing, so a binding exists only when all eight views were
 * found.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMlkitOcrTestBinding implements ViewBinding {
  /**
   * Returned through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnRecognize;

  @NonNull
  public final Button btnSelectImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final TextView tvImageUri;

  @NonNull
  public final TextView tvResult;

  /**
   * Private and called only by bind once all eight views were found. btnClear, btnRecognize and
   * btnSelectImage are all Button, so the argument order at the call site must match this list
   * exactly.
   */
  private ActivityMlkitOcrTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnRecognize, @NonNull Button btnSelectImage, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreview, @NonNull Spinner spinnerLanguage, @NonNull TextView tvImageUri,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRecognize = btnRecognize;
    this.btnSelectImage = btnSelectImage;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.spinnerLanguage = spinnerLanguage;
    this.tvImageUri = tvImageUri;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMlkitOcrTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMlkitOcrTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that root is the inflated layout itself. Attaching is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mlkit_ocr_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_mlkit_ocr_test. The final cast requires a LinearLayout
   * root, otherwise a ClassCastException follows even after all lookups succeed.
   */
  @NonNull
  public static ActivityMlkitOcrTestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id.
    missingId: {
      // The order of checks decides which id is reported; if btn_clear and tv_result were both
      // missing, the message names btn_clear.
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_recognize;
      Button btnRecognize = ViewBindings.findChildViewById(rootView, id);
      if (btnRecognize == null) {
        break missingId;
      }

      id = R.id.btn_select_image;
      Button btnSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.spinner_language;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.tv_image_uri;
      TextView tvImageUri = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUri == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // All eight lookups succeeded, so the views can go to the constructor.
      return new ActivityMlkitOcrTestBinding((LinearLayout) rootView, btnClear, btnRecognize,
          btnSelectImage, ivBack, ivPreview, spinnerLanguage, tvImageUri, tvResult);
    }
    // Converts the id to its resource name for the exception text, so a layout without
    // spinner_language is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
