/*
 * Inflates or wraps the dialog_tail_direction layout and exposes its ConstraintLayout root and
 * nine child views as public final fields. Both inflate overloads end in bind. bind looks up each
 * required child by ID in a fixed order. It then either builds the binding or throws, naming the
 * first ID it could not find. All fields are set once in the private constructor, so a binding
 * built here always holds non-null views from a single view tree.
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
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class DialogTailDirectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgDirection;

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

  /**
   * Reached only from bind, and only after every lookup has returned non-null.
   */
  private DialogTailDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDirection,
      @NonNull ImageTextStatusView itsvBottom, @NonNull ImageTextStatusView itsvLeft,
      @NonNull ImageTextStatusView itsvRight, @NonNull ImageTextStatusView itsvTop,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull StyleTextView tvSure) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTailDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root, so layout_*
    // attributes on the root element are not applied until a caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTailDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so the inflater returns the layout's own root, not the
    // parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_tail_direction, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTailDirectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block knows which view
    // was absent.
    int id;
    // Any failed lookup breaks out of this block, skipping the return. Control then falls through
    // to the throw below.
    missingId: {
      id = R.id.bg_direction;
      // Searches the descendants of rootView for the ID and returns null when none matches.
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

      // The cast requires bind to be given the layout's ConstraintLayout root. Any other view type
      // raises ClassCastException here.
      return new DialogTailDirectionBinding((ConstraintLayout) rootView, bgDirection, itsvBottom,
          itsvLeft, itsvRight, itsvTop, line, line1, line2, tvSure);
    }
    // Turns the numeric ID into its full resource name. For example, if line_1 is absent the name
    // ends in ":id/line_1".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one missing ID is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
