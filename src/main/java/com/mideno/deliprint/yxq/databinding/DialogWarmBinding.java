/*
 * Binds the dialog_warm layout to two plain View separators and three StyleTextViews for cancel,
 * save and tips under a ConstraintLayout root. bind finds the five children by id in order and
 * throws a NullPointerException naming the first one absent. Both inflate overloads end in bind,
 * so a layout lacking any of these ids fails as soon as it is inflated.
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

public final class DialogWarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because only its presence is needed; the lookup result is used without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final StyleTextView tvCancel;

  @NonNull
  public final StyleTextView tvSave;

  @NonNull
  public final StyleTextView tvTips;

  private DialogWarmBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull StyleTextView tvCancel, @NonNull StyleTextView tvSave,
      @NonNull StyleTextView tvTips) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the ConstraintLayout itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_warm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Lookups run line, line1, tv_cancel, tv_save, tv_tips; with tv_save and tv_tips both missing,
    // the break happens at tv_save and the message names it.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      StyleTextView tvCancel = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      StyleTextView tvSave = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      StyleTextView tvTips = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new DialogWarmBinding((ConstraintLayout) rootView, line, line1, tvCancel, tvSave,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
