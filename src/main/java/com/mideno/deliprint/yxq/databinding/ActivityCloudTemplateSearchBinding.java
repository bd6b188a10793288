/*
 * Binds the six required views of the activity_cloud_template_search layout, among them a
 * DrawableEditTextView and a RecyclerView, to typed public fields. Both inflate methods end in
 * bind, and bind can also be given an inflated view directly. bind looks up the ids in a fixed
 * order and throws at the first one missing. Otherwise it returns a holder whose fields are fixed
 * and whose ConstraintLayout root comes from getRoot.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;

public final class ActivityCloudTemplateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final DrawableEditTextView etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSure;

  /**
   * Private so that only bind creates instances, after all six lookups succeed; argument order in
   * bind must match these parameters.
   */
  private ActivityCloudTemplateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgTitle, @NonNull DrawableEditTextView etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull RecyclerView recycleView, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.recycleView = recycleView;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind gets the layout's root and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_template_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudTemplateSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed.
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      DrawableEditTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Example: if bg_title, et_search, iv_back and iv_clear are found but recycle_view is not,
      // the exception names recycle_view and tv_sure is never looked up.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCloudTemplateSearchBinding((ConstraintLayout) rootView, bgTitle, etSearch,
          ivBack, ivClear, recycleView, tvSure);
    }
    // getResourceName gives the readable full name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
