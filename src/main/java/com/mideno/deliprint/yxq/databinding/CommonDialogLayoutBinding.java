/*
 * Gives typed access to the common_dialog_layout layout: a LinearLayout root that also fills
 * llRootView. It also exposes three buttons, an icon, a progress bar, two TextViews and four inner
 * LinearLayouts. inflate builds the layout and hands its root to bind, which looks up eleven
 * children by id in a fixed order. The binding is created only when all eleven are found;
 * otherwise bind throws a NullPointerException naming the first missing one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCenter;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPadding;

  /**
   * The same object as rootView, since bind fills both from the one root view it receives.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field order, and bind passes the root twice: as rootView and as
   * llRootView.
   */
  private CommonDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCenter,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llMsg, @NonNull LinearLayout llPadding,
      @NonNull LinearLayout llRootView, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivIcon = ivIcon;
    this.llBtn = llBtn;
    this.llMsg = llMsg;
    this.llPadding = llPadding;
    this.llRootView = llRootView;
    this.llTitle = llTitle;
    this.pbLoading = pbLoading;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root for bind. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      // First of eleven lookups. Whichever id was assigned last before a failing null check is the
      // one named in the exception.
      id = R.id.btn_center;
      Button btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_padding;
      LinearLayout llPadding = ViewBindings.findChildViewById(rootView, id);
      if (llPadding == null) {
        break missingId;
      }

      // The root itself is llRootView, so it is cast instead of searched for and id is left
      // unchanged; if the next lookup fails, ll_title is reported. A root that is not a
      // LinearLayout throws ClassCastException here, after seven lookups have passed.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // tv_title is read as a plain TextView in this layout, so any TextView subclass under that
      // id is accepted.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonDialogLayoutBinding((LinearLayout) rootView, btnCenter, btnLeft, btnRight,
          ivIcon, llBtn, llMsg, llPadding, llRootView, llTitle, pbLoading, tvMsg, tvTitle);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
