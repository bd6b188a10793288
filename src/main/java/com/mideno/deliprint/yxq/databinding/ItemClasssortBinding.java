/*
 * Binds the item_classsort layout, whose root is a LinearLayout, to that root again as itemLy. It
 * also holds a View found by sort_line and a TextView found by sort_name. inflate produces the
 * tree and calls bind, which resolves the two child IDs and fails on the first one absent.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemClasssortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, so changes made through itemLy and through getRoot act
   * on one view.
   */
  @NonNull
  public final LinearLayout itemLy;

  @NonNull
  public final View sortLine;

  @NonNull
  public final TextView sortName;

  private ItemClasssortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLy,
      @NonNull View sortLine, @NonNull TextView sortName) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.sortLine = sortLine;
    this.sortName = sortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClasssortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClasssortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classsort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClasssortBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from the root by a cast instead of a lookup, so it has no missing-ID branch. A root
      // that is not a LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout itemLy = (LinearLayout) rootView;
      // sort_line is held as a plain View, so any view class under that ID is accepted.
      View sortLine = ViewBindings.findChildViewById(rootView, R.id.sort_line);
      if (sortLine == null) {
        id = R.id.sort_line;
        break missingId;
      }
      TextView sortName = ViewBindings.findChildViewById(rootView, R.id.sort_name);
      if (sortName == null) {
        id = R.id.sort_name;
        break missingId;
      }
      return new ItemClasssortBinding((LinearLayout) rootView, itemLy, sortLine, sortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
