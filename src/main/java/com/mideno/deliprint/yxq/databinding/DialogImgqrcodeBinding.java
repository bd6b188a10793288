/*
 * Binds the dialog_imgqrcode layout: a LinearLayout root with two TextViews and two ImageViews
 * exposed as final fields. The inflate overloads produce the view tree and hand it to bind. bind
 * finds all four children by ID and builds the instance only if none is missing; otherwise it
 * throws, naming the first missing ID.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogImgqrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final ImageView upImg;

  private DialogImgqrcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull ImageView resultImg, @NonNull ImageView upImg) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.confirm = confirm;
    this.resultImg = resultImg;
    this.upImg = upImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgqrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgqrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends its LayoutParams here; attaching happens on the next lines
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_imgqrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgqrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancle, confirm, result_img, up_img, so if several views are absent
    // the error reports the earliest of them.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.result_img;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      id = R.id.up_img;
      ImageView upImg = ViewBindings.findChildViewById(rootView, id);
      if (upImg == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException.
      return new DialogImgqrcodeBinding((LinearLayout) rootView, cancle, confirm, resultImg, upImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
