/*
 * Binds the item_sortname layout, whose RelativeLayout root is exposed twice: as the private root
 * returned by getRoot and as the public itemLy field. bind takes the root by cast and looks up one
 * TextView child by id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemSortnameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLy;

  @NonNull
  public final TextView name;

  private ItemSortnameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemLy,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sortname, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortnameBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      // itemLy is the root view itself, not a child found by id, so itemLy and getRoot() return
      // the same object; a non-RelativeLayout root throws ClassCastException here before any
      // lookup.
      RelativeLayout itemLy = (RelativeLayout) rootView;

      // name is the only lookup that can fail, so it is the only id the exception can report.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemSortnameBinding((RelativeLayout) rootView, itemLy, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
