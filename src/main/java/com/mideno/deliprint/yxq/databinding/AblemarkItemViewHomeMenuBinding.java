/*
 * Wraps an inflated LinearLayout item layout behind the ViewBinding interface. inflate builds the
 * view and hands it to bind, which only checks for null and casts, because this layout exposes no
 * child views.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;

public final class AblemarkItemViewHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AblemarkItemViewHomeMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AblemarkItemViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AblemarkItemViewHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is left
    // false and done by addView instead, so root stays the inflated view; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.ablemark_item_view_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AblemarkItemViewHomeMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new AblemarkItemViewHomeMenuBinding((LinearLayout) rootView);
  }
}
