/*
 * Binds the dialog_stop_cancle layout and exposes its LinearLayout root, the buttons btnCancle and
 * btnConfirm, a GifMovieView, and the TextViews viewTvPrintedCount and viewTvTotalCount as final
 * fields. bind collects all five children before construction. A null result for any of them skips
 * construction and throws, so an existing instance has every field set.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.GifMovieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStopCancleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnConfirm;

  /**
   * bind needs the view under iv_loading to be a GifMovieView or a subclass; otherwise the
   * assignment cast there fails with ClassCastException.
   */
  @NonNull
  public final GifMovieView ivLoading;

  @NonNull
  public final TextView viewTvPrintedCount;

  @NonNull
  public final TextView viewTvTotalCount;

  private DialogStopCancleBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnConfirm, @NonNull GifMovieView ivLoading,
      @NonNull TextView viewTvPrintedCount, @NonNull TextView viewTvTotalCount) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnConfirm = btnConfirm;
    this.ivLoading = ivLoading;
    this.viewTvPrintedCount = viewTvPrintedCount;
    this.viewTvTotalCount = viewTvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopCancleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root pick up layout params from the
    // parent without being added yet.
    View root = inflater.inflate(R.layout.dialog_stop_cancle, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopCancleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_cancle, btn_confirm, iv_loading, then the two TextViews. id always holds the
    // id just tried, which is what the throw below reports.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      GifMovieView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.view_tv_printed_count;
      TextView viewTvPrintedCount = ViewBindings.findChildViewById(rootView, id);
      if (viewTvPrintedCount == null) {
        break missingId;
      }

      id = R.id.view_tv_total_count;
      TextView viewTvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (viewTvTotalCount == null) {
        break missingId;
      }

      return new DialogStopCancleBinding((LinearLayout) rootView, btnCancle, btnConfirm, ivLoading,
          viewTvPrintedCount, viewTvTotalCount);
    }
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // handles a missing-view failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
