/*
 * Binds an item_feedback_gridview cell, a LinearLayout root with one ImageView. inflate creates
 * the view, optionally adds it to the parent and passes it to bind, which returns the binding or
 * throws when the image is absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemFeedbackGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeedBack;

  private ItemFeedbackGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeedBack) {
    this.rootView = rootView;
    this.ivFeedBack = ivFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_gridview, parent, false);
    // parent must be non-null when attachToParent is true; the cell is added after inflation so
    // that the returned root is the cell itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackGridviewBinding bind(@NonNull View rootView) {
    // With a single lookup, the id reported on failure is always iv_feed_back.
    int id;
    missingId: {
      id = R.id.iv_feed_back;
      ImageView ivFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedBack == null) {
        break missingId;
      }

      return new ItemFeedbackGridviewBinding((LinearLayout) rootView, ivFeedBack);
    }
    // getResourceName converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
