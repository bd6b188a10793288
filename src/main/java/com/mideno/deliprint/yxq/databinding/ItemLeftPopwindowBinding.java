/*
 * Exposes the two Buttons, btn_remove_folder and btn_rename, of R.layout.item_left_popwindow,
 * whose root is a LinearLayout. Both inflate overloads inflate the layout and end in bind, which
 * finds the buttons in that order. bind returns a binding only if both are present, and otherwise
 * throws with the first missing resource name.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemLeftPopwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoveFolder;

  @NonNull
  public final Button btnRename;

  /**
   * Fields are final and set once here, so a binding always refers to the views of one inflated
   * tree.
   */
  private ItemLeftPopwindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoveFolder, @NonNull Button btnRename) {
    this.rootView = rootView;
    this.btnRemoveFolder = btnRemoveFolder;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the root keeps the returned root as the item view, not
    // the parent.
    View root = inflater.inflate(R.layout.item_left_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftPopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove_folder;
      Button btnRemoveFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFolder == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      // Reached only after btn_remove_folder was found, so if both buttons are missing the error
      // names btn_remove_folder.
      Button btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      return new ItemLeftPopwindowBinding((LinearLayout) rootView, btnRemoveFolder, btnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
