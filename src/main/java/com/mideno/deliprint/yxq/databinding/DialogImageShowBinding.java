/*
 * Provides a typed handle on the dialog_image_show layout, a LinearLayout root with one ImageView
 * child. inflate builds the tree and passes it to bind. bind returns an instance only when the
 * iv_image_view child exists; otherwise it throws an exception naming that ID. As a result,
 * ivImageView can be used without a null check.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImageShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageView;

  private DialogImageShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImageView) {
    this.rootView = rootView;
    this.ivImageView = ivImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout parameters. The conditional
    // addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only ever be R.id.iv_image_view when the break path runs.
    missingId: {
      id = R.id.iv_image_view;
      ImageView ivImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; another root type fails this cast.
      return new DialogImageShowBinding((LinearLayout) rootView, ivImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
