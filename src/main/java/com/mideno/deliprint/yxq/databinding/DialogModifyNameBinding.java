/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: one EditText and
 * three TextViews, through the view-binding library. Both inflate overloads build the view tree
 * and hand it to bind, so every instance passes through the same lookup. bind looks up the four
 * required children by id, in order, and constructs the object only when all are present. If a
 * child is missing, its resource name is reported in a NullPointerException, and later ids in the
 * order are not checked.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogModifyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText cloudDialogCenter;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final TextView tvPrompt;

  private DialogModifyNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText cloudDialogCenter, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.cloudDialogCenter = cloudDialogCenter;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches here; attaching is done
    // explicitly below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break always reports the view that was just missing.
    // For example, if dialog_confirm is absent, cloud_dialog_center and dialog_cancel succeed, id
    // is R.id.dialog_confirm at the break, and tv_prompt is never searched.
    missingId: {
      id = R.id.cloud_dialog_center;
      // The cast requires the view with this id to be an EditText.
      EditText cloudDialogCenter = (EditText) ViewBindings.findChildViewById(rootView, R.id.cloud_dialog_center);
      if (cloudDialogCenter == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_cancel);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_confirm);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to ConstraintLayout, so the
      // layout's root must be of that type.
      return new DialogModifyNameBinding((ConstraintLayout) rootView, cloudDialogCenter,
          dialogCancel, dialogConfirm, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name rather than by number, which identifies it in the
    // layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
