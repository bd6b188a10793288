/*
 * Wraps the item_scan_file_dir_item row, a LinearLayout holding two image views, two text views
 * and a check box, behind final public fields. Callers either inflate a fresh row or pass an
 * existing root to bind; both end in bind, which resolves all five children before constructing
 * the holder, so a returned binding never has a null field. A layout that lacks any listed id
 * fails at bind time instead of later, when a field is first used.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemScanFileDirItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewAddMoreImage;

  @NonNull
  public final TextView viewAddMoreImageTxt;

  @NonNull
  public final CheckBox viewCbSelect;

  @NonNull
  public final ImageView viewIvImage;

  @NonNull
  public final TextView viewTvName;

  private ItemScanFileDirItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewAddMoreImage, @NonNull TextView viewAddMoreImageTxt,
      @NonNull CheckBox viewCbSelect, @NonNull ImageView viewIvImage,
      @NonNull TextView viewTvName) {
    this.rootView = rootView;
    this.viewAddMoreImage = viewAddMoreImage;
    this.viewAddMoreImageTxt = viewAddMoreImageTxt;
    this.viewCbSelect = viewCbSelect;
    this.viewIvImage = viewIvImage;
    this.viewTvName = viewTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanFileDirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanFileDirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_file_dir_item, parent, false);
    // addView here uses the layout params that inflation derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanFileDirItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Children are resolved in this fixed order, and id is reassigned before each lookup so it
    // names the view being searched when a break occurs; for example, a missing view_cb_select
    // after two successful lookups leaves id at R.id.view_cb_select.
    missingId: {
      id = R.id.view_add_more_image;
      ImageView viewAddMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMoreImage == null) {
        break missingId;
      }

      id = R.id.view_add_more_image_txt;
      TextView viewAddMoreImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMoreImageTxt == null) {
        break missingId;
      }

      id = R.id.view_cb_select;
      CheckBox viewCbSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCbSelect == null) {
        break missingId;
      }

      id = R.id.view_iv_image;
      ImageView viewIvImage = ViewBindings.findChildViewById(rootView, id);
      if (viewIvImage == null) {
        break missingId;
      }

      id = R.id.view_tv_name;
      TextView viewTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewTvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemScanFileDirItemBinding((LinearLayout) rootView, viewAddMoreImage,
          viewAddMoreImageTxt, viewCbSelect, viewIvImage, viewTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
