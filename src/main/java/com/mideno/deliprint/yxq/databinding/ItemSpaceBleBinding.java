/*
 * Wraps the item_space_ble layout, whose root is a plain View with no child fields, so bind only
 * checks the root for null and stores it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mideno.deliprint.yxq.R;

public final class ItemSpaceBleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSpaceBleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached so bind receives the item and not the parent.
    View root = inflater.inflate(R.layout.item_space_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceBleBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id lookups of the other bindings, since no child
    // needs resolving; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpaceBleBinding(rootView);
  }
}
