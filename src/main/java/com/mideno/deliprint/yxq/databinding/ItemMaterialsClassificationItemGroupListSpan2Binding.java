/*
 * Binds the item_materials_classification_item_group_list_span2 layout to typed fields plus its
 * root. Its required children are the same frame and logo images as in the non-span2 binding.
 * inflate always inflates detached and delegates to bind. bind checks each child in order and
 * throws on the first one missing, so no partly filled instance is ever returned.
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

//View binding of layout/item_materials_classification_item_group_list_span2.xml
public final class ItemMaterialsClassificationItemGroupListSpan2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewIvFrame;

  @NonNull
  public final ImageView viewIvLogo;

  @NonNull
  public final RelativeLayout viewRoot;

  private ItemMaterialsClassificationItemGroupListSpan2Binding(@NonNull RelativeLayout rootView,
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
  public static ItemMaterialsClassificationItemGroupListSpan2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialsClassificationItemGroupListSpan2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_materials_classification_item_group_list_span2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialsClassificationItemGroupListSpan2Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.view_iv_frame;
      // findChildViewById is generic, so if a view with this id has a different type, this
      // assignment fails with ClassCastException instead of returning null.
      ImageView viewIvFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewIvFrame == null) {
        break missingId;
      }

      id = R.id.view_iv_logo;
      ImageView viewIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewIvLogo == null) {
        break missingId;
      }

      // This casts the root, so bind throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new ItemMaterialsClassificationItemGroupListSpan2Binding((RelativeLayout) rootView,
          viewIvFrame, viewIvLogo, viewRoot);
    }
    // Reached only through a break, when id holds the view that was not found. The resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
