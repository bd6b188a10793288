/*
 * Wraps the dialog_cloud layout, whose ConstraintLayout root holds three TextViews:
 * cloudDialogCenter, dialogCancel and dialogConfirm. The inflate overloads inflate the layout
 * detached and can then attach it, and both end in bind. bind checks the ids in field order and
 * builds the binding only when every one is found; otherwise it throws, naming the first id that
 * was missing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudDialogCenter;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudDialogCenter, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm) {
    this.rootView = rootView;
    this.cloudDialogCenter = cloudDialogCenter;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params;
    // attaching happens below, and only when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block skips the return and leaves id set to the failed lookup; only the
    // first missing id is ever reported, even when several are absent.
    missingId: {
      id = R.id.cloud_dialog_center;
      TextView cloudDialogCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cloudDialogCenter == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new DialogCloudBinding((ConstraintLayout) rootView, cloudDialogCenter, dialogCancel,
          dialogConfirm);
    }
    // The integer id is turned into its package:id/name resource name before it goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
