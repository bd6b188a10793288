/*
 * Gives typed access to the cloud_default layout, a ConstraintLayout root with a single ImageView,
 * iv_cloud. inflate builds the layout and calls bind, and bind either returns a binding holding
 * both views or throws a NullPointerException naming iv_cloud.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CloudDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloud;

  private CloudDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloud) {
    this.rootView = rootView;
    this.ivCloud = ivCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent. The root is attached
    // through addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDefaultBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view exception.
      return new CloudDefaultBinding((ConstraintLayout) rootView, ivCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
