/*
 * Wraps an inflated item_typeface layout whose root is a RelativeLayout, holding typed references
 * to its two image views and its text view. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which looks
 * up each child by id and then builds the immutable holder.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTypefaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView ivTypeface;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView textname;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every view is present.
   */
  private ItemTypefaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDownload,
      @NonNull ImageView ivTypeface, @NonNull RelativeLayout llContent,
      @NonNull TextView textname) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.ivTypeface = ivTypeface;
    this.llContent = llContent;
    this.textname = textname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypefaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypefaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the view is attached by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_typeface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypefaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.img_download;
      ImageView imgDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.iv_typeface;
      ImageView ivTypeface = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeface == null) {
        break missingId;
      }

      // llContent is the root itself rather than a child, so it needs no lookup and cannot be
      // missing.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.textname;
      TextView textname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textname == null) {
        break missingId;
      }

      return new ItemTypefaceBinding((RelativeLayout) rootView, imgDownload, ivTypeface,
          llContent, textname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
