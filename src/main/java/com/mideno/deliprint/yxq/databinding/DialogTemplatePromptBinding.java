/*
 * Binds the dialog_template_prompt layout, exposing its ConstraintLayout root and three TextViews:
 * cancel, center text and confirm. inflate produces the view tree and hands it to bind, which
 * resolves each child by ID or throws, naming the first absent one.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class DialogTemplatePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogCenterTv;

  @NonNull
  public final TextView dialogConfirm;

  private DialogTemplatePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogCenterTv,
      @NonNull TextView dialogConfirm) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogCenterTv = dialogCenterTv;
    this.dialogConfirm = dialogConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplatePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplatePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent only supplies layout params, and attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_template_prompt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplatePromptBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure message can name it.
    int id;
    // A null lookup breaks out of this block and reaches the throw instead of the return.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_center_tv;
      TextView dialogCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCenterTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's ConstraintLayout root.
      return new DialogTemplatePromptBinding((ConstraintLayout) rootView, dialogCancel,
          dialogCenterTv, dialogConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name of the first missing view, not its numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
