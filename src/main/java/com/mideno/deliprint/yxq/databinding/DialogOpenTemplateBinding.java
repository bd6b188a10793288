/*
 * Binds the dialog_open_template layout to typed fields so callers do not look views up by id
 * themselves. inflate builds the view tree and passes its root to bind; bind finds the four
 * required children and hands them to the private constructor. The root must be a LinearLayout and
 * each child must exist, otherwise bind throws, so every field of a returned instance is non-null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOpenTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSharing;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvOpen;

  private DialogOpenTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSharing,
      @NonNull TextView tvCancel, @NonNull TextView tvImageSize, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivSharing = ivSharing;
    this.tvCancel = tvCancel;
    this.tvImageSize = tvImageSize;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root size attributes are not turned into layout params;
    // the caller must set them or add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root, not the
    // parent; the parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.dialog_open_template, parent, false);
    // When attachToParent is true the parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break reports the first child not found in the order
    // iv_sharing, tv_cancel, tv_image_size, tv_open; if only tv_cancel is absent, the message
    // names tv_cancel.
    missingId: {
      id = R.id.iv_sharing;
      ImageView ivSharing = ViewBindings.findChildViewById(rootView, id);
      if (ivSharing == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_image_size;
      TextView tvImageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogOpenTemplateBinding((LinearLayout) rootView, ivSharing, tvCancel,
          tvImageSize, tvOpen);
    }
    // Turns the numeric id into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
