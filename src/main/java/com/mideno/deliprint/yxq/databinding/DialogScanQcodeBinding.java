/*
 * Inflates the dialog_scan_qcode layout and keeps non-null, typed references to its LinearLayout
 * root and ten child views, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind. bind finds every child by id in a fixed order and only then calls the private
 * constructor, so an instance exists only when all ten views were found. The object holds no state
 * beyond these final references.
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

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScanQcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bitmapOne;

  @NonNull
  public final TextView bitmapTwo;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContent2;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChina;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private, so bind is the only way to construct one. Each argument is stored once into a final
   * field, which keeps every reference tied to the hierarchy that bind checked.
   */
  private DialogScanQcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView bitmapOne,
      @NonNull TextView bitmapTwo, @NonNull TextView content, @NonNull ImageView ivContent,
      @NonNull ImageView ivContent2, @NonNull TextView tvCancle, @NonNull TextView tvChina,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.bitmapOne = bitmapOne;
    this.bitmapTwo = bitmapTwo;
    this.content = content;
    this.ivContent = ivContent;
    this.ivContent2 = ivContent2;
    this.tvCancle = tvCancle;
    this.tvChina = tvChina;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvSelect = tvSelect;
  }

  /**
   * Returns the same object bind received. The type is narrowed from the View that ViewBinding
   * declares to LinearLayout, so callers need no cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have nothing to resolve against, so whoever
   * later adds the root to a container supplies its layout params.
   */
  @NonNull
  public static DialogScanQcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanQcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // attaching happens by hand below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_scan_qcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanQcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.bitmap_one;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // on assignment, so a view with this id but a different class throws ClassCastException
      // instead of breaking out.
      TextView bitmapOne = ViewBindings.findChildViewById(rootView, id);
      if (bitmapOne == null) {
        break missingId;
      }

      id = R.id.bitmap_two;
      TextView bitmapTwo = ViewBindings.findChildViewById(rootView, id);
      if (bitmapTwo == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_content_2;
      ImageView ivContent2 = ViewBindings.findChildViewById(rootView, id);
      if (ivContent2 == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_china;
      TextView tvChina = ViewBindings.findChildViewById(rootView, id);
      if (tvChina == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new DialogScanQcodeBinding((LinearLayout) rootView, bitmapOne, bitmapTwo, content,
          ivContent, ivContent2, tvCancle, tvChina, tvConfirm, tvContent, tvSelect);
    }
    // Example: if bitmap_one exists but bitmap_two does not, id still holds R.id.bitmap_two here,
    // and the message ends with the name in package:id/bitmap_two form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
