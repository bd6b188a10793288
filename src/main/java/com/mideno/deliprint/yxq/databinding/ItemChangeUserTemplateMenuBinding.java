/*
 * Binds the item_change_user_template_menu layout, with a LinearLayout root, to an ImageView found
 * by view_iv_menu and a TextView found by view_tv_menu_name. Because the constructor is private,
 * instances come only from bind, called directly or after either inflate overload. bind checks
 * both views before constructing.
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

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChangeUserTemplateMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewIvMenu;

  @NonNull
  public final TextView viewTvMenuName;

  /**
   * Stores the references without checks; the non-null guarantee comes from bind, its only caller.
   */
  private ItemChangeUserTemplateMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewIvMenu, @NonNull TextView viewTvMenuName) {
    this.rootView = rootView;
    this.viewIvMenu = viewIvMenu;
    this.viewTvMenuName = viewTvMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ItemChangeUserTemplateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeUserTemplateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_change_user_template_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById is generic, and its result is cast to the local variable's type on
   * assignment. A view that has the ID but is of a different class therefore fails with
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static ItemChangeUserTemplateMenuBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      ImageView viewIvMenu = ViewBindings.findChildViewById(rootView, R.id.view_iv_menu);
      if (viewIvMenu == null) {
        id = R.id.view_iv_menu;
        break missingId;
      }
      TextView viewTvMenuName = ViewBindings.findChildViewById(rootView, R.id.view_tv_menu_name);
      if (viewTvMenuName == null) {
        id = R.id.view_tv_menu_name;
        break missingId;
      }
      return new ItemChangeUserTemplateMenuBinding((LinearLayout) rootView, viewIvMenu,
          viewTvMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
