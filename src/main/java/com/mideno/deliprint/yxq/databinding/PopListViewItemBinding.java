/*
 * Gives typed access to the views of the pop_list_view_item layout, a LinearLayout root holding a
 * required TextView. The inflate overloads inflate that layout and pass its root to bind, which
 * finds the child by id and builds the holder. bind can also be called on a view that is already
 * inflated.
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

public final class PopListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final LinearLayout layoutContainer;

  private PopListViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTv,
      @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.itemTv = itemTv;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // so bind receives the view it expects. Attaching is then done by hand, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopListViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // The root itself serves as layoutContainer, so both fields point at the same view.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      return new PopListViewItemBinding((LinearLayout) rootView, itemTv, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
