/*
 * Binds the dialog_web_print_range layout, whose root is a LinearLayout, to three TextViews for
 * cancel, current page and full page. inflate produces the root and passes it to bind, which
 * resolves the three children by id. It builds the instance only when all three are present and
 * otherwise throws with the name of the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWebPrintRangeBinding implements ViewBinding {
  /**
   * Held as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrentPage;

  @NonNull
  public final TextView tvFullPage;

  private DialogWebPrintRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCurrentPage, @NonNull TextView tvFullPage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCurrentPage = tvCurrentPage;
    this.tvFullPage = tvFullPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebPrintRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebPrintRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root rather than the parent because attachToRoot is false here.
    View root = inflater.inflate(R.layout.dialog_web_print_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebPrintRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // Order is tv_cancel, tv_current_page, tv_full_page; the first null lookup ends the block with
    // id still set to that view's id.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      id = R.id.tv_full_page;
      TextView tvFullPage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullPage == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new DialogWebPrintRangeBinding((LinearLayout) rootView, tvCancel, tvCurrentPage,
          tvFullPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
