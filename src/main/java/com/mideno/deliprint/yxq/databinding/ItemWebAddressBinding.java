/*
 * Holds references to the icon and name views of an item_web_address row whose root is a
 * LinearLayout. Both inflate overloads lead into bind, which finds the two children by id in order
 * and throws if either is absent. A returned binding therefore has every field set.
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

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWebAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final TextView tvAddressName;

  private ItemWebAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddress,
      @NonNull TextView tvAddressName) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.tvAddressName = tvAddressName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: parent is null and attachToParent is false, so addView is
    // never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards, so the binding is created
    // the same way whether or not it is attached. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_web_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so when both views are missing the exception reports
      // iv_address, the first one checked.
      id = R.id.iv_address;
      ImageView ivAddress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      return new ItemWebAddressBinding((LinearLayout) rootView, ivAddress, tvAddressName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
