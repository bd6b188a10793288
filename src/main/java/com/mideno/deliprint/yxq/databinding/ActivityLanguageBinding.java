/*
 * Gives typed access to the language screen's views under a ConstraintLayout root: a title bar
 * background, a back icon, a title text and a RecyclerView. inflate creates activity_language and
 * passes its root to bind. bind looks up the four children in order and throws on the first one
 * that is absent.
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
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * This binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycleView,
      @NonNull StyleTextView tvTitle) {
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
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflated root as the
    // value given to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control breaks out with id still set to that view's id. For
    // example, if bg_title and iv_back are found but the list is not, the message names
    // recycle_view.
    missingId: {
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

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, bgTitle, ivBack, recycleView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
