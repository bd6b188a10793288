/*
 * Gives typed access to the dialog_save_type layout: under a ConstraintLayout root it exposes two
 * plain Views, two ImageTextStatusView items and a StyleTextView. Instances come either from
 * inflate, which inflates and optionally attaches the layout, or from bind on an existing root.
 * bind checks the five children in a fixed order and either constructs the holder or throws,
 * naming the first child it could not find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogSaveTypeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSave;

  @NonNull
  public final ImageTextStatusView itsvReSave;

  @NonNull
  public final ImageTextStatusView itsvSave;

  @NonNull
  public final View line;

  @NonNull
  public final StyleTextView tvCancel;

  /**
   * Private, so every instance has passed the checks in bind; each field is final and assigned
   * once here.
   */
  private DialogSaveTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSave,
      @NonNull ImageTextStatusView itsvReSave, @NonNull ImageTextStatusView itsvSave,
      @NonNull View line, @NonNull StyleTextView tvCancel) {
    this.rootView = rootView;
    this.bgSave = bgSave;
    this.itsvReSave = itsvReSave;
    this.itsvSave = itsvSave;
    this.line = line;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The explicit addView that follows requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_save_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_save;
      View bgSave = ViewBindings.findChildViewById(rootView, id);
      if (bgSave == null) {
        break missingId;
      }

      id = R.id.itsv_re_save;
      ImageTextStatusView itsvReSave = ViewBindings.findChildViewById(rootView, id);
      if (itsvReSave == null) {
        break missingId;
      }

      id = R.id.itsv_save;
      ImageTextStatusView itsvSave = ViewBindings.findChildViewById(rootView, id);
      if (itsvSave == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      StyleTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogSaveTypeBinding((ConstraintLayout) rootView, bgSave, itsvReSave, itsvSave,
          line, tvCancel);
    }
    // Example: if itsv_re_save is absent, id still holds that id after the break, so the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
