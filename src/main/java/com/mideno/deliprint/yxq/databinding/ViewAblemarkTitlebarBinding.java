/*
 * Wraps the view_ablemark_titlebar layout, whose root is an AbleMarkBackgroundView and is the only
 * view held. bind performs a null check and a cast, with no child lookups.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.AbleMarkBackgroundView;

import androidx.viewbinding.ViewBinding;

public final class ViewAblemarkTitlebarBinding implements ViewBinding {
  @NonNull
  private final AbleMarkBackgroundView rootView;

  private ViewAblemarkTitlebarBinding(@NonNull AbleMarkBackgroundView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AbleMarkBackgroundView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAblemarkTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAblemarkTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its own root. When
    // attachToParent is true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.view_ablemark_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAblemarkTitlebarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AbleMarkBackgroundView, otherwise this cast throws a ClassCastException.
    return new ViewAblemarkTitlebarBinding((AbleMarkBackgroundView) rootView);
  }
}
