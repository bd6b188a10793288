/*
 * Gives typed access to the views of R.layout.item_home_menu: an AvatarLabelView, a logo image and
 * two text views under a LinearLayout root. inflate builds the tree and hands its root to bind.
 * bind looks up alv, iv_label_logo, tv_label_sub and tv_label_title in that order and constructs
 * the binding only when all four exist.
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
import com.mideno.deliprint.yxq.view.AvatarLabelView;

public final class ItemHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarLabelView alv;

  @NonNull
  public final ImageView ivLabelLogo;

  @NonNull
  public final TextView tvLabelSub;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Only reached from bind, after each argument was found, so callers may use the public fields
   * without null checks.
   */
  private ItemHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull AvatarLabelView alv,
      @NonNull ImageView ivLabelLogo, @NonNull TextView tvLabelSub,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.alv = alv;
    this.ivLabelLogo = ivLabelLogo;
    this.tvLabelSub = tvLabelSub;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching, if asked, happens through parent.addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw, with id still
    // holding the ID of the view whose lookup failed.
    missingId: {
      id = R.id.alv;
      AvatarLabelView alv = ViewBindings.findChildViewById(rootView, id);
      if (alv == null) {
        break missingId;
      }

      id = R.id.iv_label_logo;
      ImageView ivLabelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_sub;
      TextView tvLabelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSub == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      return new ItemHomeMenuBinding((LinearLayout) rootView, alv, ivLabelLogo, tvLabelSub,
          tvLabelTitle);
    }
    // getResourceName turns the integer ID into its resource name, so the message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
