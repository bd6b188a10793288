/*
 * Wraps the dialog_sharing_content layout so callers reach its root ConstraintLayout and four
 * TextViews as typed final fields. Both inflate overloads end in bind. bind looks up each required
 * id under the root and builds the object only when all four are found; otherwise it throws with
 * the name of the first missing id.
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

public final class DialogSharingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoPaste;

  @NonNull
  public final TextView tvSharing;

  @NonNull
  public final TextView tvSharingAnymore;

  @NonNull
  public final TextView tvSharingContent;

  private DialogSharingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoPaste, @NonNull TextView tvSharing,
      @NonNull TextView tvSharingAnymore, @NonNull TextView tvSharingContent) {
    this.rootView = rootView;
    this.tvGoPaste = tvGoPaste;
    this.tvSharing = tvSharing;
    this.tvSharingAnymore = tvSharingAnymore;
    this.tvSharingContent = tvSharingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent, the layout params the XML gives the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. The parent only supplies layout params, and attaching happens
    // below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.dialog_sharing_content, parent, false);
    if (attachToParent) {
      // An attachToParent of true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the one that failed. The checks run in
    // this order, so if tv_go_paste and tv_sharing are both absent, the message names tv_go_paste.
    missingId: {
      id = R.id.tv_go_paste;
      TextView tvGoPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPaste == null) {
        break missingId;
      }

      id = R.id.tv_sharing;
      TextView tvSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvSharing == null) {
        break missingId;
      }

      id = R.id.tv_sharing_anymore;
      TextView tvSharingAnymore = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingAnymore == null) {
        break missingId;
      }

      id = R.id.tv_sharing_content;
      TextView tvSharingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogSharingContentBinding((ConstraintLayout) rootView, tvGoPaste, tvSharing,
          tvSharingAnymore, tvSharingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
