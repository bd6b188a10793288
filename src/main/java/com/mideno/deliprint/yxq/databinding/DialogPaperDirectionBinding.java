/*
 * Binds the dialog_paper_direction layout, with a ConstraintLayout root, to nine typed child
 * fields. These are four ImageTextStatusView children, three plain line views, a background view
 * and a StyleTextView. inflate creates the tree and passes the root to bind, which resolves every
 * child by id before anything is built. A missing child makes bind throw, so an instance exists
 * only when all nine views were found.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPaperDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgDirection;

  /**
   * The four ImageTextStatusView fields are looked up one by one and each is required; the layout
   * gives them no shared container field.
   */
  @NonNull
  public final ImageTextStatusView itsvBottom;

  @NonNull
  public final ImageTextStatusView itsvLeft;

  @NonNull
  public final ImageTextStatusView itsvRight;

  @NonNull
  public final ImageTextStatusView itsvTop;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final StyleTextView tvSure;

  private DialogPaperDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgDirection, @NonNull ImageTextStatusView itsvBottom,
      @NonNull ImageTextStatusView itsvLeft, @NonNull ImageTextStatusView itsvRight,
      @NonNull ImageTextStatusView itsvTop, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull StyleTextView tvSure) {
    this.rootView = rootView;
    this.bgDirection = bgDirection;
    this.itsvBottom = itsvBottom;
    this.itsvLeft = itsvLeft;
    this.itsvRight = itsvRight;
    this.itsvTop = itsvTop;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.tvSure = tvSure;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use its API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds getRoot() to a window or
    // container and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when the caller asked to attach, so the inflater returns the
    // layout root and not the parent; the parent is passed only so layout params are generated.
    View root = inflater.inflate(R.layout.dialog_paper_direction, parent, false);
    // A true attachToParent requires a non-null parent, which is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperDirectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, bg_direction first and tv_sure last, and the first null leaves
    // the block with id still set to that view's id. For example, if line_1 and tv_sure are both
    // absent, only line_1 is reported, because the search stops there.
    missingId: {
      id = R.id.bg_direction;
      View bgDirection = ViewBindings.findChildViewById(rootView, id);
      if (bgDirection == null) {
        break missingId;
      }

      id = R.id.itsv_bottom;
      ImageTextStatusView itsvBottom = ViewBindings.findChildViewById(rootView, id);
      if (itsvBottom == null) {
        break missingId;
      }

      id = R.id.itsv_left;
      ImageTextStatusView itsvLeft = ViewBindings.findChildViewById(rootView, id);
      if (itsvLeft == null) {
        break missingId;
      }

      id = R.id.itsv_right;
      ImageTextStatusView itsvRight = ViewBindings.findChildViewById(rootView, id);
      if (itsvRight == null) {
        break missingId;
      }

      id = R.id.itsv_top;
      ImageTextStatusView itsvTop = ViewBindings.findChildViewById(rootView, id);
      if (itsvTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      StyleTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogPaperDirectionBinding((ConstraintLayout) rootView, bgDirection, itsvBottom,
          itsvLeft, itsvRight, itsvTop, line, line1, line2, tvSure);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
