/*
 * Inflates the dialog_share layout and binds its ConstraintLayout root to eight children: four
 * ImageViews, three plain Views and one TextView. Both inflate overloads finish in bind. bind
 * finds each id in a fixed order and calls the private constructor only after all eight are found.
 * The first absent id is reported in a NullPointerException, and no instance is returned.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgImportType;

  @NonNull
  public final ImageView ivDingtalk;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final View viewContent;

  /**
   * Called only by bind with eight verified, non-null views, each kept in a final field.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull View bgImportType,
      @NonNull ImageView ivDingtalk, @NonNull ImageView ivEmail, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull View line, @NonNull TextView tvMove,
      @NonNull View viewContent) {
    this.rootView = rootView;
    this.bgImportType = bgImportType;
    this.ivDingtalk = ivDingtalk;
    this.ivEmail = ivEmail;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.line = line;
    this.tvMove = tvMove;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root returns detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. addView below attaches the root, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.bg_import_type;
      // bgImportType, line and viewContent are plain View fields, so any view class with these ids
      // is accepted.
      View bgImportType = ViewBindings.findChildViewById(rootView, id);
      if (bgImportType == null) {
        break missingId;
      }

      id = R.id.iv_dingtalk;
      ImageView ivDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (ivDingtalk == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step. A root of another type throws
      // ClassCastException even though all children were found.
      return new DialogShareBinding((ConstraintLayout) rootView, bgImportType, ivDingtalk, ivEmail,
          ivQq, ivWechat, line, tvMove, viewContent);
    }
    // If the four image views exist but line does not, id holds R.id.line, and its package:id/line
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
