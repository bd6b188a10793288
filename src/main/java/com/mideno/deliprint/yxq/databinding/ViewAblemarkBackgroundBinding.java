/*
 * Gives typed access to the view_ablemark_background layout, a LinearLayout root whose child
 * view_half_up is looked up as a plain View. Inflating passes the root to bind. bind either
 * returns the holder or throws a NullPointerException that names the missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAblemarkBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewHalfUp;

  private ViewAblemarkBackgroundBinding(@NonNull LinearLayout rootView, @NonNull View viewHalfUp) {
    this.rootView = rootView;
    this.viewHalfUp = viewHalfUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAblemarkBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAblemarkBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ablemark_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAblemarkBackgroundBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.view_half_up;
      // The child is typed as View, so it is not cast, and any view class with this id satisfies
      // the lookup.
      View viewHalfUp = ViewBindings.findChildViewById(rootView, id);
      if (viewHalfUp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type fails here with a
      // ClassCastException.
      return new ViewAblemarkBackgroundBinding((LinearLayout) rootView, viewHalfUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
