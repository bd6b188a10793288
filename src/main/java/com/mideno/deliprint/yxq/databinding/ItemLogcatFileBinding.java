/*
 * Wraps R.layout.item_logcat_file, whose root is itself an EasySwipeMenuLayout, with no child
 * lookups. bind only null-checks and casts the root, so rootView and swip always hold the same
 * object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.easyswipemenulayout.EasySwipeMenuLayout;

public final class ItemLogcatFileBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final EasySwipeMenuLayout swip;

  private ItemLogcatFileBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull EasySwipeMenuLayout swip) {
    this.rootView = rootView;
    this.swip = swip;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogcatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogcatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_logcat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogcatFileBinding bind(@NonNull View rootView) {
    // With no child IDs to search, a null root is the only failure bind reports itself, as a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an EasySwipeMenuLayout.
    EasySwipeMenuLayout swip = (EasySwipeMenuLayout) rootView;

    return new ItemLogcatFileBinding((EasySwipeMenuLayout) rootView, swip);
  }
}
