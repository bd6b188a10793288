/*
 * Binds the include_topbar_layout layout, a RelativeLayout with two ImageViews and two TextViews,
 * to typed fields. inflate loads the layout and passes its root to bind. bind looks up the four
 * children by id in order and builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncludeBack;

  @NonNull
  public final ImageView ivIncludeRight;

  @NonNull
  public final TextView tvIncludeRight;

  @NonNull
  public final TextView tvIncludeTitle;

  /**
   * Two ImageViews then two TextViews; keep this order in step with the call in bind, since
   * same-typed neighbours can be swapped without a compile error.
   */
  private IncludeTopbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIncludeBack, @NonNull ImageView ivIncludeRight,
      @NonNull TextView tvIncludeRight, @NonNull TextView tvIncludeTitle) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.ivIncludeRight = ivIncludeRight;
    this.tvIncludeRight = tvIncludeRight;
    this.tvIncludeTitle = tvIncludeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the inflater returns the root; attachToParent
    // true with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.include_topbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming the missing view, and later ids are not
    // checked.
    missingId: {
      id = R.id.iv_include_back;
      // The generic lookup casts to ImageView on assignment, so a different view type under this
      // id throws ClassCastException.
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.iv_include_right;
      ImageView ivIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_right;
      TextView tvIncludeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeRight == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new IncludeTopbarLayoutBinding((RelativeLayout) rootView, ivIncludeBack,
          ivIncludeRight, tvIncludeRight, tvIncludeTitle);
    }
    // If only tv_include_title is absent, the first three lookups succeed, id ends as
    // R.id.tv_include_title, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
