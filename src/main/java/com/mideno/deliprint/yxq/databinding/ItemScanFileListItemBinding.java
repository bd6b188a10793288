/*
 * Provides typed access to the item_scan_file_list_item row: a LinearLayout root plus a check box,
 * two image views and three text views. inflate creates the tree and delegates to bind, which
 * finds each child by id and builds the holder only when all six are present; otherwise it throws
 * a NullPointerException naming the first absent id. Because the fields are final and public,
 * callers read the views directly and cannot point the holder at another row.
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

public final class ItemScanFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox viewCbSelect;

  @NonNull
  public final ImageView viewIvImage;

  @NonNull
  public final ImageView viewIvMore;

  @NonNull
  public final TextView viewTvCountPage;

  @NonNull
  public final TextView viewTvDirModifyTime;

  @NonNull
  public final TextView viewTvDirName;

  private ItemScanFileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox viewCbSelect, @NonNull ImageView viewIvImage, @NonNull ImageView viewIvMore,
      @NonNull TextView viewTvCountPage, @NonNull TextView viewTvDirModifyTime,
      @NonNull TextView viewTvDirName) {
    this.rootView = rootView;
    this.viewCbSelect = viewCbSelect;
    this.viewIvImage = viewIvImage;
    this.viewIvMore = viewIvMore;
    this.viewTvCountPage = viewTvCountPage;
    this.viewTvDirModifyTime = viewTvDirModifyTime;
    this.viewTvDirName = viewTvDirName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_scan_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanFileListItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Six lookups run in field order and only the first missing view is reported, so a layout
    // lacking both view_iv_more and view_tv_dir_name names view_iv_more.
    missingId: {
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

      id = R.id.view_iv_more;
      ImageView viewIvMore = ViewBindings.findChildViewById(rootView, id);
      if (viewIvMore == null) {
        break missingId;
      }

      id = R.id.view_tv_count_page;
      TextView viewTvCountPage = ViewBindings.findChildViewById(rootView, id);
      if (viewTvCountPage == null) {
        break missingId;
      }

      id = R.id.view_tv_dir_modify_time;
      TextView viewTvDirModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTvDirModifyTime == null) {
        break missingId;
      }

      id = R.id.view_tv_dir_name;
      TextView viewTvDirName = ViewBindings.findChildViewById(rootView, id);
      if (viewTvDirName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a LinearLayout root.
      return new ItemScanFileListItemBinding((LinearLayout) rootView, viewCbSelect, viewIvImage,
          viewIvMore, viewTvCountPage, viewTvDirModifyTime, viewTvDirName);
    }
    // Runs only after a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
