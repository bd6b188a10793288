/*
 * Binds the file-move screen: a ConstraintLayout root with a title background, two image buttons,
 * a RecyclerView and a DrawableTextView title. The two inflate overloads inflate the layout and
 * pass the root to bind. bind is the only place instances are created. It resolves the five views
 * in order and either returns a binding where every field is set or throws when one is missing,
 * naming that view.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityFileMoveBinding implements ViewBinding {
  // Held privately and returned by getRoot as a ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivAddFileFolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final DrawableTextView tvTitle;

  private ActivityFileMoveBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivAddFileFolder, @NonNull ImageView ivBack,
      @NonNull RecyclerView recycleView, @NonNull DrawableTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivAddFileFolder = ivAddFileFolder;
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
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Adding it to parent is
    // handled on the next lines only when asked.
    View root = inflater.inflate(R.layout.activity_file_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Stops at the first of the five lookups that returns null. For example, if recycle_view is
  // absent, the bgTitle, ivAddFileFolder and ivBack lookups succeed and the error names
  // recycle_view.
  @NonNull
  public static ActivityFileMoveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_add_file_folder;
      ImageView ivAddFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFileFolder == null) {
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
      DrawableTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout. A different root type throws
      // ClassCastException here.
      return new ActivityFileMoveBinding((ConstraintLayout) rootView, bgTitle, ivAddFileFolder,
          ivBack, recycleView, tvTitle);
    }
    // Converts the id left by the break into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
