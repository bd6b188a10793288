/*
 * Gives typed access to the views of the activity_pay_code_record layout, among them a
 * RecyclerView. inflate builds the layout and passes the root to bind, which checks for eight
 * child views by id in a set order. When all are present it wraps them with the root in a new
 * instance; when one is missing it throws a NullPointerException naming that id. The fields are
 * final, and getRoot returns the root they were found under.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPayCodeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so the only caller is bind, which passes views it has already found to be non-null.
   */
  private ActivityPayCodeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivSet, @NonNull LinearLayout llDelete,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLy,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivSet = ivSet;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.titleLy = titleLy;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller is left to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayCodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters; attaching happens only through
    // the explicit addView above bind.
    View root = inflater.inflate(R.layout.activity_pay_code_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if any of the eight views is absent, and with ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityPayCodeRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is updated before every lookup, leaving the block early leaves id on the view
    // that was not found, for example recycler_view if that is the first absent one.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If the view with this id is not a RecyclerView, the cast made for this assignment throws
      // ClassCastException rather than taking the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivityPayCodeRecordBinding((ConstraintLayout) rootView, imgBack, ivSet,
          llDelete, recyclerView, titleLy, tvCancel, tvCheckAll, tvDelete);
    }
    // Turns the failing id into its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
