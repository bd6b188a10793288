/*
 * Gives typed access to the activity_translate_util layout: a ConstraintLayout root holding a
 * DrawableTextView and a StyleTextView. Both inflate overloads end in bind. bind finds each child
 * by id, tv_sub_title first and then tv_title, before the private constructor runs. A missing
 * child makes bind throw a NullPointerException naming that id instead of returning a partly
 * filled object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTranslateUtilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  private ActivityTranslateUtilBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView tvSubTitle, @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateUtilBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and its layout_ attributes from the XML
    // are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translate_util, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateUtilBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; id holds the one to report if it is missing.
    int id;
    missingId: {
      id = R.id.tv_sub_title;
      DrawableTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Assigning to a StyleTextView relies on the generic return type of findChildViewById, so a
      // view with this id of another class fails here with ClassCastException, not with the
      // missing-view exception.
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTranslateUtilBinding((ConstraintLayout) rootView, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
