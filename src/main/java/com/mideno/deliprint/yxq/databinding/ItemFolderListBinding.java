/*
 * Binds an item_folder_list row, a ConstraintLayout root with folder and selection icons, a
 * divider line and a styled folder-name text. inflate forwards the new view to bind. Bind takes
 * the container from the root itself, looks up the other four children by id and throws on the
 * first absent one.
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
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ItemFolderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Plain View type, so any view class carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final StyleTextView stvFolderName;

  private ItemFolderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivFolder,
      @NonNull ImageView ivSelected, @NonNull View line, @NonNull StyleTextView stvFolderName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivFolder = ivFolder;
    this.ivSelected = ivSelected;
    this.line = line;
    this.stvFolderName = stvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row root rather than parent. The addView below
    // attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The container is the root, so this cast replaces a lookup and throws ClassCastException
      // for a non-ConstraintLayout root before any child is searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Last check: a row lacking only the name text still fails here, after the three earlier
      // lookups succeed.
      id = R.id.stv_folder_name;
      StyleTextView stvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (stvFolderName == null) {
        break missingId;
      }

      return new ItemFolderListBinding((ConstraintLayout) rootView, clContainer, ivFolder,
          ivSelected, line, stvFolderName);
    }
    // id holds the value set just before the failing lookup, which getResourceName renders as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
