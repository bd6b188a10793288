/*
 * Holds the views of the activity_customhelp layout under a LinearLayout root: inflate creates the
 * view tree, and bind checks that all five required children exist before it builds the binding.
 * The first missing id, in the order bind looks them up, is reported in a NullPointerException, so
 * a partly filled binding is never returned.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCustomhelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout lyEmail;

  @NonNull
  public final RelativeLayout lyGy;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView viewTvEmail;

  private ActivityCustomhelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull RelativeLayout lyEmail, @NonNull RelativeLayout lyGy,
      @NonNull RelativeLayout titleLy, @NonNull TextView viewTvEmail) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.lyEmail = lyEmail;
    this.lyGy = lyGy;
    this.titleLy = titleLy;
    this.viewTvEmail = viewTvEmail;
  }

  /**
   * Narrows the View declared by ViewBinding.getRoot to LinearLayout, so callers can use the
   * root's own type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomhelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomhelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customhelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomhelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup skip past the constructor call to the error path
    // with a single break, and id keeps the value of the view that was missing.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ly_email;
      RelativeLayout lyEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyEmail == null) {
        break missingId;
      }

      id = R.id.ly_gy;
      RelativeLayout lyGy = ViewBindings.findChildViewById(rootView, id);
      if (lyGy == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.view_tv_email;
      TextView viewTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewTvEmail == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityCustomhelpBinding((LinearLayout) rootView, imgBack, lyEmail, lyGy,
          titleLy, viewTvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
