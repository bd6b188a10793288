/*
 * Gives typed access to the views of the activity_pay_code_print layout. inflate creates the
 * layout and hands its root to bind; bind can also be used alone on a tree that already exists.
 * bind searches for fifteen child views by id, one after another, and returns an instance only
 * when all fifteen are present; the first missing one stops the search and becomes the subject of
 * a NullPointerException. The binding keeps no other state: its fields are final references to
 * views under the root that getRoot returns.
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

public final class ActivityPayCodePrintBinding implements ViewBinding {
  /**
   * Root that all fifteen views were found under; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgPaperType;

  @NonNull
  public final View bgPrintNum;

  @NonNull
  public final View bgPrintType;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPrinter;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvPaperTypeTag;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvPrintNum;

  /**
   * Private, so every instance comes from bind, after each argument has been checked against null.
   */
  private ActivityPayCodePrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPaperType, @NonNull View bgPrintNum, @NonNull View bgPrintType,
      @NonNull ImageView imgBack, @NonNull ImageView ivAdd, @NonNull ImageView ivImage,
      @NonNull ImageView ivPrinter, @NonNull ImageView ivReduce, @NonNull ImageView ivText,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout titleLy,
      @NonNull TextView tvPaperType, @NonNull TextView tvPaperTypeTag, @NonNull TextView tvPrint,
      @NonNull TextView tvPrintNum) {
    this.rootView = rootView;
    this.bgPaperType = bgPaperType;
    this.bgPrintNum = bgPrintNum;
    this.bgPrintType = bgPrintType;
    this.imgBack = imgBack;
    this.ivAdd = ivAdd;
    this.ivImage = ivImage;
    this.ivPrinter = ivPrinter;
    this.ivReduce = ivReduce;
    this.ivText = ivText;
    this.llContainer = llContainer;
    this.titleLy = titleLy;
    this.tvPaperType = tvPaperType;
    this.tvPaperTypeTag = tvPaperTypeTag;
    this.tvPrint = tvPrint;
    this.tvPrintNum = tvPrintNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static ActivityPayCodePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching means the root's layout_ attributes are
    // turned into parameters that fit this parent, and the root is added only if the caller asks.
    View root = inflater.inflate(R.layout.activity_pay_code_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only a ConstraintLayout root can succeed, because the constructor call casts rootView to that
   * type.
   */
  @NonNull
  public static ActivityPayCodePrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each lookup the expected id is stored in id, so a break carries the failing id out of
    // the block. With iv_add and tv_print_num both missing, the search stops at iv_add, the fifth
    // check, and tv_print_num is never looked up.
    missingId: {
      id = R.id.bg_paper_type;
      View bgPaperType = ViewBindings.findChildViewById(rootView, id);
      if (bgPaperType == null) {
        break missingId;
      }

      id = R.id.bg_print_num;
      View bgPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintNum == null) {
        break missingId;
      }

      id = R.id.bg_print_type;
      View bgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintType == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_add;
      // The variable's declared type decides the cast inside findChildViewById; a view with this
      // id of another class throws ClassCastException instead of being reported as missing.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_printer;
      ImageView ivPrinter = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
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

      id = R.id.tv_paper_type;
      TextView tvPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperType == null) {
        break missingId;
      }

      id = R.id.tv_paper_type_tag;
      TextView tvPaperTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_print_num;
      TextView tvPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNum == null) {
        break missingId;
      }

      // All fifteen references are non-null here, which holds up the @NonNull marks on the fields.
      return new ActivityPayCodePrintBinding((ConstraintLayout) rootView, bgPaperType, bgPrintNum,
          bgPrintType, imgBack, ivAdd, ivImage, ivPrinter, ivReduce, ivText, llContainer, titleLy,
          tvPaperType, tvPaperTypeTag, tvPrint, tvPrintNum);
    }
    // The message names the resource, in package:type/entry form, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
