/*
 * Binds the dialog_unit_px layout, a ConstraintLayout root holding a RecyclerView and a
 * StyleTextView, to typed fields. Both inflate overloads inflate the layout unattached, add the
 * root to the parent themselves when asked, and hand the root to bind. bind looks up each child by
 * id and builds the instance only when both are found; otherwise it throws naming the missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUnitPxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final StyleTextView tvCancel;

  private DialogUnitPxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecycler, @NonNull StyleTextView tvCancel) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnitPxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnitPxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent,
    // which bind needs for its cast; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_unit_px, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnitPxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Lookups run in field order, so if both views are missing the error names rv_recycler rather
    // than tv_cancel.
    missingId: {
      id = R.id.rv_recycler;
      RecyclerView rvRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      StyleTextView tvCancel = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogUnitPxBinding((ConstraintLayout) rootView, rvRecycler, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
