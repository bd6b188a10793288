/*
 * Maps the views of R.layout.item_home_menu_huawei onto final fields: a RelativeLayout holding a
 * logo, two text views and a v_grid_menu view. Callers either inflate through one of the overloads
 * or bind an existing tree. Both paths end in bind, which resolves the four IDs in order and
 * throws on the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemHomeMenuHuaweiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLabelLogo;

  @NonNull
  public final TextView tvLabelSub;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Typed only as View, so the binding places no constraint on which widget carries v_grid_menu.
   */
  @NonNull
  public final View vGridMenu;

  private ItemHomeMenuHuaweiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLabelLogo, @NonNull TextView tvLabelSub, @NonNull TextView tvLabelTitle,
      @NonNull View vGridMenu) {
    this.rootView = rootView;
    this.ivLabelLogo = ivLabelLogo;
    this.tvLabelSub = tvLabelSub;
    this.tvLabelTitle = tvLabelTitle;
    this.vGridMenu = vGridMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below is the only
    // attach step.
    View root = inflater.inflate(R.layout.item_home_menu_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuHuaweiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Checked last, so when several views are missing the error names an earlier one. For
      // example, with both tv_label_sub and v_grid_menu absent, the message names tv_label_sub.
      id = R.id.v_grid_menu;
      View vGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (vGridMenu == null) {
        break missingId;
      }

      return new ItemHomeMenuHuaweiBinding((RelativeLayout) rootView, ivLabelLogo, tvLabelSub,
          tvLabelTitle, vGridMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
