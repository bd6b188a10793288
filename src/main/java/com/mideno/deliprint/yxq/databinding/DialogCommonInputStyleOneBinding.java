/*
 * Gives typed access to the dialog_common_input_style_one layout: an input field, two plain Views
 * named line and line1, and three StyleTextViews, all under a ConstraintLayout root. Each inflate
 * overload inflates that layout and passes the root to bind, the same method callers use for a
 * root they inflated themselves. bind checks the six ids in a fixed order and throws on the first
 * it cannot find. It builds the binding only after every lookup succeeds.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonInputStyleOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * DrawableEditTextView is the app's own widget; bind casts et_input to it, so the layout must
   * declare that class (or a subclass) for this id.
   */
  @NonNull
  public final DrawableEditTextView etInput;

  /**
   * line and line1 are held only as plain Views, so any View type in the layout satisfies bind for
   * these two ids.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * tvCancel, tvSave and tvTitle are all cast to StyleTextView, so each of those ids must use that
   * widget class in the layout.
   */
  @NonNull
  public final StyleTextView tvCancel;

  @NonNull
  public final StyleTextView tvSave;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Reachable only from bind, after all six lookups have returned non-null views.
   */
  private DialogCommonInputStyleOneBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputStyleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached below and only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_common_input_style_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputStyleOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out with id left on that lookup; if only tv_save were absent,
    // et_input through tv_cancel succeed, id becomes R.id.tv_save, and the throw below names it.
    missingId: {
      id = R.id.et_input;
      DrawableEditTextView etInput = (DrawableEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This layout's divider id is line1, with no underscore, so it differs from the line_1 id
      // used by the barcode sticker layout even though both fill a field named line1.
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

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new DialogCommonInputStyleOneBinding((ConstraintLayout) rootView, etInput, line, line1,
          tvCancel, tvSave, tvTitle);
    }
    // The readable package:id/name form of the failed id goes into the exception message instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
