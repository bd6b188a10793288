/*
 * Binds the views of activity_edit_gender to fields on a ConstraintLayout root: two
 * DrawableTextView options, a StyleTextView title, a TextView and three plain View elements. The
 * inflate overloads create the layout and delegate to bind. bind walks eight IDs in order, keeping
 * the ID being tried in a local so that a failed lookup can be reported by resource name in the
 * thrown NullPointerException. On success, the private constructor stores every view, and getRoot
 * returns the root.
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

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_edit_gender.xml}.
 */
public final class ActivityEditGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View fields, such as this one, bgTitle and line, accept whatever class the layout uses
   * for that ID.
   */
  @NonNull
  public final View bgGender;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final DrawableTextView tvFemale;

  @NonNull
  public final DrawableTextView tvMale;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityEditGenderBinding(@NonNull ConstraintLayout rootView, @NonNull View bgGender,
      @NonNull View bgTitle, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull DrawableTextView tvFemale, @NonNull DrawableTextView tvMale, @NonNull TextView tvSure,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgGender = bgGender;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.line = line;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets only the params the inflater can create without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater apply the parent's layout params,
    // while bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks follow field order. With bg_gender present and bg_title absent, the exception names
      // bg_title and nothing after it is looked up.
      id = R.id.bg_gender;
      View bgGender = ViewBindings.findChildViewById(rootView, id);
      if (bgGender == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      // iv_back and tv_title also appear in other layouts. Each binding searches only under its
      // own root, so the shared names do not clash.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_female;
      DrawableTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      DrawableTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new ActivityEditGenderBinding((ConstraintLayout) rootView, bgGender, bgTitle, ivBack,
          line, tvFemale, tvMale, tvSure, tvTitle);
    }
    // Reached only through a break, when id holds the first ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
