/*
 * Binds the dialog_input_file_name layout, whose root is a ConstraintLayout holding a
 * DrawableEditTextView, two plain Views named line and line1, and three StyleTextViews. inflate
 * creates the tree and passes it to bind. bind resolves the six children by ID in a fixed order
 * and throws a NullPointerException with the resource name of the first missing one. Only bind
 * calls the constructor, so each public field is non-null once a binding exists.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogInputFileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableEditTextView etInput;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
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
  public final StyleTextView tvTitle;

  private DialogInputFileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableEditTextView etInput, @NonNull View line, @NonNull View line1,
      @NonNull StyleTextView tvCancel, @NonNull StyleTextView tvSave,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.line = line;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns ConstraintLayout rather than View, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; parent only supplies
    // LayoutParams, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_file_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputFileNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      // etInput and the three StyleTextView lookups are assigned to the app's own widget types, so
      // the layout must declare those classes for these IDs or the assignment throws
      // ClassCastException.
      DrawableEditTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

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
      StyleTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      StyleTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new DialogInputFileNameBinding((ConstraintLayout) rootView, etInput, line, line1,
          tvCancel, tvSave, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
