/*
 * Gives typed access to the bucketitem layout: a RelativeLayout root with a TextView and a child
 * under the id icon. icon is exposed as a nested ImageitemBinding rather than as a raw view. bind
 * finds icon first and hands it to ImageitemBinding.bind, then finds text. The binding is
 * constructed only when both views exist.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BucketitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object built by ImageitemBinding.bind from the view found under R.id.icon,
   * not the View itself.
   */
  @NonNull
  public final ImageitemBinding icon;

  @NonNull
  public final TextView text;

  private BucketitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageitemBinding icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BucketitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bucketitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BucketitemBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // Runs before text is looked up, so any failure inside ImageitemBinding.bind surfaces ahead
      // of a missing text view.
      ImageitemBinding binding__icon = ImageitemBinding.bind(icon);

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BucketitemBinding((RelativeLayout) rootView, binding__icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
