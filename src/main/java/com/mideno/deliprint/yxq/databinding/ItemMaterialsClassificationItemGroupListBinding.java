/*
 * Binds the item_materials_classification_item_group_list layout to typed fields for its frame
 * image, its logo image and its root. Both inflate overloads inflate the layout and pass the root
 * to bind. bind looks up each child by id and builds an instance only when all are present;
 * otherwise it throws with the missing resource name.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

//View binding of layout/item_materials_classification_item_group_list.xml
public final class ItemMaterialsClassificationItemGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewIvFrame;

  @NonNull
  public final ImageView viewIvLogo;

  /**
   * The same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private ItemMaterialsClassificationItemGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewIvFrame, @NonNull ImageView viewIvLogo,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.viewIvFrame = viewIvFrame;
    this.viewIvLogo = viewIvLogo;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialsClassificationItemGroupListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialsClassificationItemGroupListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build layout params for the root. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_materials_classification_item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialsClassificationItemGroupListBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.view_iv_frame;
      ImageView viewIvFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewIvFrame == null) {
        break missingId;
      }

      id = R.id.view_iv_logo;
      ImageView viewIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewIvLogo == null) {
        break missingId;
      }

      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new ItemMaterialsClassificationItemGroupListBinding((RelativeLayout) rootView,
          viewIvFrame, viewIvLogo, viewRoot);
    }
    // id holds the last id tried, so the message names the first missing view in lookup order.
    // With the frame found but the logo absent, the name ends in id/view_iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
