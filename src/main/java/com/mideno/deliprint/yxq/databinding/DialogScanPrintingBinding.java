/*
 * Wraps the dialog_scan_printing layout: a ConstraintLayout root holding two plain Views and three
 * StyleTextViews, each exposed as a public final field. The inflate overloads turn the layout into
 * a view tree and hand its root to bind. bind finds the five children in order and constructs the
 * holder only when all are present; otherwise it throws with the absent id's name.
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

public final class DialogScanPrintingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgImportType;

  @NonNull
  public final View line1;

  @NonNull
  public final StyleTextView tvAlbum;

  @NonNull
  public final StyleTextView tvCancel;

  @NonNull
  public final StyleTextView tvPhotograph;

  /**
   * Stores views that bind has already checked; the constructor does no checking of its own.
   */
  private DialogScanPrintingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgImportType, @NonNull View line1, @NonNull StyleTextView tvAlbum,
      @NonNull StyleTextView tvCancel, @NonNull StyleTextView tvPhotograph) {
    this.rootView = rootView;
    this.bgImportType = bgImportType;
    this.line1 = line1;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvPhotograph = tvPhotograph;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither given layout params from a
    // parent nor added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scan_printing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanPrintingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_import_type;
      // bg_import_type and line_1 are looked up as plain View, so a view of any class with these
      // ids satisfies them, unlike the StyleTextView lookups below.
      View bgImportType = ViewBindings.findChildViewById(rootView, id);
      if (bgImportType == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_album;
      StyleTextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      StyleTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_photograph;
      StyleTextView tvPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotograph == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. A different root
      // type throws ClassCastException even after all five lookups pass.
      return new DialogScanPrintingBinding((ConstraintLayout) rootView, bgImportType, line1,
          tvAlbum, tvCancel, tvPhotograph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
