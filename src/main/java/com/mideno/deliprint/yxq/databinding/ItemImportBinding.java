/*
 * Holds an image and a text view from R.layout.item_import under a LinearLayout root. inflate
 * creates the tree and passes it to bind, which finds iv_imp and then tv_way. It builds the
 * binding only if both exist, and otherwise throws with the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImp;

  @NonNull
  public final TextView tvWay;

  private ItemImportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImp,
      @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.ivImp = ivImp;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView still hands the item root to bind, whereas
    // inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_imp;
      ImageView ivImp = ViewBindings.findChildViewById(rootView, id);
      if (ivImp == null) {
        break missingId;
      }

      id = R.id.tv_way;
      TextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout; this check runs only
      // after both children were found.
      return new ItemImportBinding((LinearLayout) rootView, ivImp, tvWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
