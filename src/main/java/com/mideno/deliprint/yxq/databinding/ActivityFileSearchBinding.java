/*
 * Gives typed access to the views of the file search layout: the search field, back and clear
 * icons, result list and text views. inflate creates the view tree and forwards its root to bind,
 * which finds seven children in order and builds the instance through the private constructor.
 * bind throws a NullPointerException naming the first id it cannot find, and the root must be a
 * ConstraintLayout for its cast to pass.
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

public final class ActivityFileSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View; bind applies no cast, so any view class with id bg_title is accepted.
   */
  @NonNull
  public final View bgTitle;

  /**
   * The et_search view must be the app's DrawableEditTextView or a subclass, otherwise the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DrawableEditTextView etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvSure;

  private ActivityFileSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull DrawableEditTextView etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull RecyclerView recycleView, @NonNull TextView tvSearchResult, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.recycleView = recycleView;
    this.tvSearchResult = tvSearchResult;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root rather than parent;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_file_search, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookup order decides the reported id: if et_search is absent, the block breaks right after
    // bg_title succeeds, id still holds R.id.et_search, and that name goes into the message.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      DrawableEditTextView etSearch = (DrawableEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFileSearchBinding((ConstraintLayout) rootView, bgTitle, etSearch, ivBack,
          ivClear, recycleView, tvSearchResult, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
