/*
 * Binds the item_pdf layout to its ConstraintLayout root, a logo image, a DrawableTextView check
 * view, and two StyleTextView fields for the title and subtitle. Every inflate path ends in bind.
 * bind searches for the children in the order logo, check, subtitle, title and throws for the
 * first one absent, so callers get either all four views or an exception.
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
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

//View binding of layout/item_pdf.xml
public final class ItemPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as DrawableTextView, so the view with id tv_check must be that type or a subclass for
   * the cast in the generic lookup to succeed.
   */
  @NonNull
  public final DrawableTextView tvCheck;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  private ItemPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull DrawableTextView tvCheck, @NonNull StyleTextView tvSubTitle,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvCheck = tvCheck;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_check;
      DrawableTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // tv_sub_title is looked up before tv_title, so when both are absent the error names
      // tv_sub_title.
      id = R.id.tv_sub_title;
      StyleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPdfBinding((ConstraintLayout) rootView, ivLogo, tvCheck, tvSubTitle, tvTitle);
    }
    // id cannot be unset here, because each break follows an assignment to id, which Java's
    // definite-assignment check requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
