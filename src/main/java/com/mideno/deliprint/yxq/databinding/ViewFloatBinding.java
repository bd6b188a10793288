/*
 * Gives typed access to the view_float layout, a FrameLayout root with a required ImageView named
 * ivImag. inflate passes the unattached root to bind. bind finds ivImag by id and builds the
 * holder, or throws with the name of the missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImag;

  private ViewFloatBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImag) {
    this.rootView = rootView;
    this.ivImag = ivImag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while id is still
    // set.
    missingId: {
      id = R.id.iv_imag;
      // findChildViewById searches the root's children for this id. A null result sends control to
      // the exception after the block.
      ImageView ivImag = ViewBindings.findChildViewById(rootView, id);
      if (ivImag == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewFloatBinding((FrameLayout) rootView, ivImag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
