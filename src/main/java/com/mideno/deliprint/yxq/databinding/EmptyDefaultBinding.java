/*
 * Wraps the empty_default layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate hands the inflated root to bind, which checks for null and casts.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyDefaultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root itself, then attaches it by hand when
    // asked.
    View root = inflater.inflate(R.layout.empty_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDefaultBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and getRoot would later return null
    // despite its @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyDefaultBinding((ConstraintLayout) rootView);
  }
}
