/*
 * Turns the dialog_file_import layout into a typed holder for its ConstraintLayout root, three
 * plain Views and four StyleTextViews. Both inflate overloads pass the inflated root to bind. bind
 * finds each child by id and returns the holder only when all seven exist; otherwise it throws
 * with the first missing id.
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
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogFileImportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgImportType;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final StyleTextView tvCancel;

  @NonNull
  public final StyleTextView tvFile;

  @NonNull
  public final StyleTextView tvQq;

  @NonNull
  public final StyleTextView tvWx;

  /**
   * Private; only bind builds an instance, after every lookup has succeeded.
   */
  private DialogFileImportBinding(@NonNull ConstraintLayout rootView, @NonNull View bgImportType,
      @NonNull View line, @NonNull View line1, @NonNull StyleTextView tvCancel,
      @NonNull StyleTextView tvFile, @NonNull StyleTextView tvQq, @NonNull StyleTextView tvWx) {
    this.rootView = rootView;
    this.bgImportType = bgImportType;
    this.line = line;
    this.line1 = line1;
    this.tvCancel = tvCancel;
    this.tvFile = tvFile;
    this.tvQq = tvQq;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the root. attachToParent is
    // applied by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_file_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileImportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.bg_import_type;
      View bgImportType = ViewBindings.findChildViewById(rootView, id);
      if (bgImportType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The field line1 is bound from the id line_1.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The four text entries must be StyleTextView instances; a plain TextView under one of these
      // ids fails the cast on assignment with ClassCastException.
      StyleTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_file;
      StyleTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      StyleTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      StyleTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; otherwise this cast throws ClassCastException.
      return new DialogFileImportBinding((ConstraintLayout) rootView, bgImportType, line, line1,
          tvCancel, tvFile, tvQq, tvWx);
    }
    // Reached only by a break. If tv_qq is missing, bg_import_type through tv_file succeed, id
    // stays R.id.tv_qq, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
