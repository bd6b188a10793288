/*
 * Holds typed references to the views of R.layout.item_frame so callers skip repeated lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind resolves each required
 * child in turn and either builds the binding or throws, naming the first missing ID.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final TextView tvNoBorder;

  /**
   * Private, so only bind creates instances, and every field is set to a view that was found and
   * is non-null.
   */
  private ItemFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFrame,
      @NonNull LinearLayout llFrame, @NonNull TextView tvNoBorder) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.llFrame = llFrame;
    this.tvNoBorder = tvNoBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; attaching is done by addView below, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, the code after the block reports this ID
      // as the missing one.
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // llFrame is the root itself, not a child; a root that is not a LinearLayout throws
      // ClassCastException here, and only after iv_frame was found.
      LinearLayout llFrame = (LinearLayout) rootView;

      id = R.id.tv_no_border;
      TextView tvNoBorder = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBorder == null) {
        break missingId;
      }

      return new ItemFrameBinding((LinearLayout) rootView, ivFrame, llFrame, tvNoBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
