/*
 * Binds an item_file row with a RelativeLayout root holding two image views, an inner
 * RelativeLayout and two text views. Creation goes through inflate, which delegates to bind. Bind
 * resolves the five children in order and either builds the binding or throws, so no binding
 * exists with a missing field.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView logo;

  /**
   * Inner layout found by id under the root, and a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout ly1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  private ItemFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull ImageView logo, @NonNull RelativeLayout ly1, @NonNull TextView name,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.check = check;
    this.logo = logo;
    this.ly1 = ly1;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than parent; attaching
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run check, logo, ly1, name, time, and the first absent one in that order is
      // reported, e.g. a row missing both logo and time reports logo.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ly1;
      RelativeLayout ly1 = ViewBindings.findChildViewById(rootView, id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new ItemFileBinding((RelativeLayout) rootView, check, logo, ly1, name, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
