/*
 * Exposes the seven children of the dialog_code layout, three RelativeLayouts and four TextViews,
 * under a LinearLayout root. Callers get an instance from either inflate overload or by handing a
 * ready root to bind; both inflate paths end in bind. bind looks up barcode_ly, cancle, code_tv1,
 * code_tv2, img_code_tv1, img_qrcode_ly and qrcode_ly in that order. It constructs the binding
 * only if all seven are present and throws on the first that is not.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barcodeLy;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView codeTv1;

  @NonNull
  public final TextView codeTv2;

  @NonNull
  public final TextView imgCodeTv1;

  @NonNull
  public final RelativeLayout imgQrcodeLy;

  @NonNull
  public final RelativeLayout qrcodeLy;

  private DialogCodeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout barcodeLy,
      @NonNull TextView cancle, @NonNull TextView codeTv1, @NonNull TextView codeTv2,
      @NonNull TextView imgCodeTv1, @NonNull RelativeLayout imgQrcodeLy,
      @NonNull RelativeLayout qrcodeLy) {
    this.rootView = rootView;
    this.barcodeLy = barcodeLy;
    this.cancle = cancle;
    this.codeTv1 = codeTv1;
    this.codeTv2 = codeTv2;
    this.imgCodeTv1 = imgCodeTv1;
    this.imgQrcodeLy = imgQrcodeLy;
    this.qrcodeLy = qrcodeLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params while the root stays detached; when
    // attachToParent is true the parent is then required to be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still set to that lookup; for example, if img_code_tv1
    // were absent, barcode_ly through code_tv2 succeed, id becomes R.id.img_code_tv1, and the
    // throw below names it.
    missingId: {
      id = R.id.barcode_ly;
      // The cast means barcode_ly must be a RelativeLayout in the layout, as must img_qrcode_ly
      // and qrcode_ly further on, or bind fails with ClassCastException.
      RelativeLayout barcodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeLy == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.code_tv1;
      TextView codeTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeTv1 == null) {
        break missingId;
      }

      id = R.id.code_tv2;
      TextView codeTv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeTv2 == null) {
        break missingId;
      }

      id = R.id.img_code_tv1;
      TextView imgCodeTv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgCodeTv1 == null) {
        break missingId;
      }

      id = R.id.img_qrcode_ly;
      RelativeLayout imgQrcodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgQrcodeLy == null) {
        break missingId;
      }

      id = R.id.qrcode_ly;
      RelativeLayout qrcodeLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one; getRoot then
      // returns it with that type.
      return new DialogCodeBinding((LinearLayout) rootView, barcodeLy, cancle, codeTv1, codeTv2,
          imgCodeTv1, imgQrcodeLy, qrcodeLy);
    }
    // getResourceName maps the failed integer id to its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
