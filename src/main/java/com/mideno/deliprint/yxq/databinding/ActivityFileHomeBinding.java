/*
 * Binds the file-home screen's layout to a ConstraintLayout root with six required child views.
 * These are two backgrounds, a back button, a RecyclerView and two DrawableTextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind fetches each view by id and either
 * builds a fully populated binding or throws naming the first view it could not find.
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

/**
 * Built only through bind, so every public field is non-null once an instance exists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFileHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSearch;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final DrawableTextView tvSearch;

  @NonNull
  public final DrawableTextView tvTitle;

  private ActivityFileHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSearch,
      @NonNull View bgTitle, @NonNull ImageView ivBack, @NonNull RecyclerView recycleView,
      @NonNull DrawableTextView tvSearch, @NonNull DrawableTextView tvTitle) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.recycleView = recycleView;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Inflates with no parent. The returned root is detached and has no parent-derived layout
  // params.
  @NonNull
  public static ActivityFileHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attachment is done separately so
    // that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_file_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Lookups run in declaration order, from bgSearch to tvTitle. If tv_search is absent, the first
  // four views are found, id holds R.id.tv_search, and the exception names that resource.
  @NonNull
  public static ActivityFileHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DrawableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Otherwise a ClassCastException
      // is raised after the lookups have succeeded.
      return new ActivityFileHomeBinding((ConstraintLayout) rootView, bgSearch, bgTitle, ivBack,
          recycleView, tvSearch, tvTitle);
    }
    // Resolves the failing numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
