/*
 * Gives typed access to the four required views of the activity_history layout. inflate builds the
 * tree and passes its root to bind. bind looks up each view by id, fails on the first missing one,
 * and only then builds the instance, whose root must be a ConstraintLayout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final DrawableTextView tvTitle;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycleView,
      @NonNull DrawableTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; a non-null parent still
    // supplies layout params, and attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the failing id, e.g. R.id.recycle_view if
    // the list is absent, and the later lookups are skipped.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Casting happens before the null check; a null result passes the cast and reaches the
      // break.
      DrawableTextView tvTitle = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, bgTitle, ivBack, recycleView,
          tvTitle);
    }
    // Turns the failing id into its full resource name, e.g. one ending in id/tv_title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
