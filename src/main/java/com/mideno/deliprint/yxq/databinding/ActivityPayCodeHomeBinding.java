/*
 * Gives typed access to the views of the activity_pay_code_home layout, so callers need not look
 * each one up by id. An instance comes either from inflate, which builds the layout and passes its
 * root to bind, or from bind called directly on a view tree built elsewhere. bind looks up
 * fourteen child views by id in a fixed order and builds an instance only when every one is found;
 * otherwise it throws and names the first id it could not find. Each field is final, and getRoot
 * returns the root the lookups were made under.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPayCodeHomeBinding implements ViewBinding {
  /**
   * Root of the layout; every other field is a view found beneath it, and getRoot returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgQrCodeText;

  @NonNull
  public final View bgTemplete;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so the only path to an instance is bind, which passes in views it has already checked
   * to be non-null.
   */
  private ActivityPayCodeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgQrCodeText, @NonNull View bgTemplete, @NonNull ImageView imgBack,
      @NonNull ImageView ivPrinter, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout titleLy, @NonNull TextView tvCode,
      @NonNull TextView tvCodeTag, @NonNull TextView tvName, @NonNull TextView tvNameTag,
      @NonNull TextView tvPrint, @NonNull TextView tvRecord, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bgQrCodeText = bgQrCodeText;
    this.bgTemplete = bgTemplete;
    this.imgBack = imgBack;
    this.ivPrinter = ivPrinter;
    this.llBottom = llBottom;
    this.llContainer = llContainer;
    this.titleLy = titleLy;
    this.tvCode = tvCode;
    this.tvCodeTag = tvCodeTag;
    this.tvName = tvName;
    this.tvNameTag = tvNameTag;
    this.tvPrint = tvPrint;
    this.tvRecord = tvRecord;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element produce no layout parameters, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because that case calls addView on it.
   */
  @NonNull
  public static ActivityPayCodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build layout parameters for the
    // root, while the attaching itself is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_pay_code_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException instead of returning null when a view is absent; rootView must
   * also be a ConstraintLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityPayCodeHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, if both tv_code and tv_save are absent, the block is left at tv_code and only that
    // id is reported.
    missingId: {
      id = R.id.bg_qr_code_text;
      View bgQrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (bgQrCodeText == null) {
        break missingId;
      }

      id = R.id.bg_templete;
      View bgTemplete = ViewBindings.findChildViewById(rootView, id);
      if (bgTemplete == null) {
        break missingId;
      }

      id = R.id.img_back;
      // findChildViewById casts to the type of the variable, so a view with this id that is not an
      // ImageView fails with ClassCastException here rather than with the missing-view error.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_printer;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tag;
      TextView tvCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_tag;
      TextView tvNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTag == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no field of the new instance is null.
      return new ActivityPayCodeHomeBinding((ConstraintLayout) rootView, bgQrCodeText, bgTemplete,
          imgBack, ivPrinter, llBottom, llContainer, titleLy, tvCode, tvCodeTag, tvName, tvNameTag,
          tvPrint, tvRecord, tvSave);
    }
    // getResourceName turns the numeric id into its resource name, in package:type/entry form, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
