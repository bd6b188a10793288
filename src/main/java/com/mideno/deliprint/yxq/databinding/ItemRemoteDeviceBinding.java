/*
 * Binds the item_remote_device layout to typed fields: inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up an image view and two StyleTextView
 * children by id and wraps them with the root in one holder. bind can also be called on a view
 * inflated elsewhere, such as a recycled row. Every field is final and set once, so the holder
 * stays tied to the tree it was built from.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ItemRemoteDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final StyleTextView tvDevice;

  @NonNull
  public final StyleTextView tvSize;

  private ItemRemoteDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull StyleTextView tvDevice, @NonNull StyleTextView tvSize) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDevice = tvDevice;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the new item root rather than
    // parent, while parent still supplies layout params; attaching is done by hand below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_remote_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteDeviceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss; if iv_logo is found but tv_device is
    // not, id is left at R.id.tv_device and the exception below names it.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_device;
      StyleTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      StyleTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemRemoteDeviceBinding((ConstraintLayout) rootView, ivLogo, tvDevice, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
