/*
 * Binds the item_ttf layout: the ConstraintLayout root, also exposed as clTtf, plus two image
 * views and a StyleTextView. inflate builds the tree and hands the root to bind, which casts the
 * root first and then resolves ivDownload, ivTtf and tvTtf by id in that order, throwing on the
 * first missing one. A holder is returned only when every field is non-null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ItemTtfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTtf;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivTtf;

  @NonNull
  public final StyleTextView tvTtf;

  private ItemTtfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTtf,
      @NonNull ImageView ivDownload, @NonNull ImageView ivTtf, @NonNull StyleTextView tvTtf) {
    this.rootView = rootView;
    this.clTtf = clTtf;
    this.ivDownload = ivDownload;
    this.ivTtf = ivTtf;
    this.tvTtf = tvTtf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTtfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that root is the item itself; attaching through addView instead
    // keeps the value passed to bind the same whether or not the row is attached.
    View root = inflater.inflate(R.layout.item_ttf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtfBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // clTtf aliases the root rather than a child, so clTtf and getRoot() are the same object and
      // this step never breaks out of the block.
      ConstraintLayout clTtf = (ConstraintLayout) rootView;

      // If iv_download is absent, id is still R.id.iv_download at the break and the message names
      // it.
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_ttf;
      ImageView ivTtf = ViewBindings.findChildViewById(rootView, id);
      if (ivTtf == null) {
        break missingId;
      }

      id = R.id.tv_ttf;
      StyleTextView tvTtf = ViewBindings.findChildViewById(rootView, id);
      if (tvTtf == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ItemTtfBinding((ConstraintLayout) rootView, clTtf, ivDownload, ivTtf, tvTtf);
    }
    // Uses the resources of rootView to turn id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
