/*
 * Gives typed access to the views of the activity_textstore layout: a LinearLayout root, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the layout and passes its root to bind,
 * and bind can also wrap a root that already exists. bind finds both children by id and only then
 * calls the private constructor, so every field is non-null once an instance exists.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTextstoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private ActivityTextstoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextstoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the root's layout params while
    // inflate still returns the root itself, which is what bind needs. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_textstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextstoreBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only if recycle_view was found, so a layout missing both views reports
      // recycle_view.
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new ActivityTextstoreBinding((LinearLayout) rootView, recycleView, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
