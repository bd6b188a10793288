/*
 * Collects the six required views of the activity_remote_device_list layout into final fields
 * under a ConstraintLayout root. inflate and bind follow one sequence: inflate the layout, look up
 * each id beneath the root, and either construct the binding or throw a NullPointerException
 * naming the first missing id.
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

public final class ActivityRemoteDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as is bgTitleBar, so any view class with the matching id satisfies bind.
   */
  @NonNull
  public final View bgTitle;

  @NonNull
  public final View bgTitleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StyleTextView tvTitle;

  /**
   * Only bind calls this, after checking all six views for null.
   */
  private ActivityRemoteDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgTitle, @NonNull View bgTitleBar, @NonNull ImageView ivBack,
      @NonNull ImageView ivTitle, @NonNull RecyclerView recycleView,
      @NonNull StyleTextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.bgTitleBar = bgTitleBar;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the ConstraintLayout itself; parent
    // may still contribute layout parameters.
    View root = inflater.inflate(R.layout.activity_remote_device_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bg_title, bg_title_bar, iv_back, iv_title, recycle_view, tv_title. The block is
    // left early at the first null, which carries that id out in the variable.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.bg_title_bar;
      View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (bgTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The cast requires the view with this id to be a StyleTextView or a subclass of it;
      // otherwise it throws ClassCastException.
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityRemoteDeviceListBinding((ConstraintLayout) rootView, bgTitle, bgTitleBar,
          ivBack, ivTitle, recycleView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because of the throw, callers of bind and inflate always receive a binding with all six
    // fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
