/*
 * Wraps the view_ablemark_background_full layout, whose RelativeLayout root is the only view it
 * exposes. No child is looked up, so bind only checks the root for null and casts it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;

public final class ViewAblemarkBackgroundFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewAblemarkBackgroundFullBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAblemarkBackgroundFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAblemarkBackgroundFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ablemark_background_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAblemarkBackgroundFullBinding bind(@NonNull View rootView) {
    // There is no child lookup and so no missing-id path; this explicit check is what fails for a
    // null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with a ClassCastException.
    return new ViewAblemarkBackgroundFullBinding((RelativeLayout) rootView);
  }
}
