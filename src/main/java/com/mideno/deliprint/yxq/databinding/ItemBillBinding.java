/*
 * Binds the item_bill layout, which has a RelativeLayout root, to two ImageView references found
 * by iv_delete and iv_show. Callers can inflate the layout, which then calls bind, or pass an
 * already inflated view straight to bind. Both routes run the same lookups, so a returned instance
 * never holds a null view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShow;

  private ItemBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivShow) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivShow = ivShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still handed to the inflater even when attachToParent is false, so the root's
   * layout parameters are built to suit it.
   */
  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both views are absent the exception names iv_delete, not
   * iv_show.
   */
  @NonNull
  public static ItemBillBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
      if (ivDelete == null) {
        id = R.id.iv_delete;
        break missingId;
      }
      ImageView ivShow = ViewBindings.findChildViewById(rootView, R.id.iv_show);
      if (ivShow == null) {
        id = R.id.iv_show;
        break missingId;
      }
      return new ItemBillBinding((RelativeLayout) rootView, ivDelete, ivShow);
    }
    // Reached only through a break, which is why id is always assigned here. getResourceName turns
    // the integer into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
