/*
 * Gives typed access to the views of the activity_pay_code_template layout: a back ImageView, a
 * title RelativeLayout and eight LinearLayouts. inflate creates the layout and delegates to bind,
 * which finds each of the ten child views by id in a fixed order. Only when all ten are present
 * does it build an instance; the first missing one ends the search with a NullPointerException
 * carrying its resource name. Nothing in the instance changes after construction, and getRoot
 * returns the root the views were found under.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPayCodeTemplateBinding implements ViewBinding {
  /**
   * Root of the layout; the ten view fields all lie beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBd1;

  @NonNull
  public final LinearLayout llBd2;

  @NonNull
  public final LinearLayout llJhzf;

  @NonNull
  public final LinearLayout llNh;

  @NonNull
  public final LinearLayout llWx1;

  @NonNull
  public final LinearLayout llWx2;

  @NonNull
  public final LinearLayout llYzf;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final RelativeLayout titleLy;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ActivityPayCodeTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull LinearLayout llBd1, @NonNull LinearLayout llBd2,
      @NonNull LinearLayout llJhzf, @NonNull LinearLayout llNh, @NonNull LinearLayout llWx1,
      @NonNull LinearLayout llWx2, @NonNull LinearLayout llYzf, @NonNull LinearLayout llZfb,
      @NonNull RelativeLayout titleLy) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llBd1 = llBd1;
    this.llBd2 = llBd2;
    this.llJhzf = llJhzf;
    this.llNh = llNh;
    this.llWx1 = llWx1;
    this.llWx2 = llWx2;
    this.llYzf = llYzf;
    this.llZfb = llZfb;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayCodeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityPayCodeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_pay_code_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed, and it must hold all ten
   * ids.
   */
  @NonNull
  public static ActivityPayCodeTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id carries the current lookup out of the block on a break, so the exception reports the
    // first failure in this order. If ll_wx_1 and ll_zfb are both absent, ll_wx_1 is reported,
    // since it is checked first.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_bd_1;
      // Each of these lookups casts to LinearLayout, so a view with this id of another class
      // throws ClassCastException.
      LinearLayout llBd1 = ViewBindings.findChildViewById(rootView, id);
      if (llBd1 == null) {
        break missingId;
      }

      id = R.id.ll_bd_2;
      LinearLayout llBd2 = ViewBindings.findChildViewById(rootView, id);
      if (llBd2 == null) {
        break missingId;
      }

      id = R.id.ll_jhzf;
      LinearLayout llJhzf = ViewBindings.findChildViewById(rootView, id);
      if (llJhzf == null) {
        break missingId;
      }

      id = R.id.ll_nh;
      LinearLayout llNh = ViewBindings.findChildViewById(rootView, id);
      if (llNh == null) {
        break missingId;
      }

      id = R.id.ll_wx_1;
      LinearLayout llWx1 = ViewBindings.findChildViewById(rootView, id);
      if (llWx1 == null) {
        break missingId;
      }

      id = R.id.ll_wx_2;
      LinearLayout llWx2 = ViewBindings.findChildViewById(rootView, id);
      if (llWx2 == null) {
        break missingId;
      }

      id = R.id.ll_yzf;
      LinearLayout llYzf = ViewBindings.findChildViewById(rootView, id);
      if (llYzf == null) {
        break missingId;
      }

      id = R.id.ll_zfb;
      LinearLayout llZfb = ViewBindings.findChildViewById(rootView, id);
      if (llZfb == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      // Every lookup found its view, so the constructor receives ten non-null references.
      return new ActivityPayCodeTemplateBinding((ConstraintLayout) rootView, imgBack, llBd1, llBd2,
          llJhzf, llNh, llWx1, llWx2, llYzf, llZfb, titleLy);
    }
    // The message shows the resource name in package:type/entry form, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
