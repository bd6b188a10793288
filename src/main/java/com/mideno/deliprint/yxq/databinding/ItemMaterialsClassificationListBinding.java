/*
 * Binds the item_materials_classification_list layout to typed fields for its root and its name
 * text view. inflate builds the view tree detached, optionally adds it to the given parent, and
 * passes it to bind. bind resolves the single required child and throws if it is absent.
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

//View binding of layout/item_materials_classification_list.xml
public final class ItemMaterialsClassificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases rootView. bind fills it by casting the root, not by lookup, so it can never be
   * missing.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final TextView viewTvName;

  private ItemMaterialsClassificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewRoot, @NonNull TextView viewTvName) {
    this.rootView = rootView;
    this.viewRoot = viewRoot;
    this.viewTvName = viewTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialsClassificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialsClassificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_materials_classification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialsClassificationListBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The cast comes before any id is set, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      id = R.id.view_tv_name;
      TextView viewTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewTvName == null) {
        break missingId;
      }

      return new ItemMaterialsClassificationListBinding((RelativeLayout) rootView, viewRoot,
          viewTvName);
    }
    // Only the name view can be missing here, so id is always R.id.view_tv_name when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
