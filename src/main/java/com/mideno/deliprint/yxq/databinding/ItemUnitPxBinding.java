/*
 * Binds the item_unit_px layout, a ConstraintLayout root holding a single StyleTextView, so
 * callers get that text view without looking it up themselves. inflate creates the view tree and
 * passes it to bind, which is also the entry point for views inflated elsewhere.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUnitPxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleTextView tvUnit;

  private ItemUnitPxBinding(@NonNull ConstraintLayout rootView, @NonNull StyleTextView tvUnit) {
    this.rootView = rootView;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitPxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitPxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unit_px, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitPxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_unit is absent, the break skips construction and the error names this id. The root
      // cast below assumes the view has a ConstraintLayout root.
      id = R.id.tv_unit;
      StyleTextView tvUnit = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemUnitPxBinding((ConstraintLayout) rootView, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
