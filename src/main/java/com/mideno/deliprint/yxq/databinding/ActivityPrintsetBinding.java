/*
 * Holds typed references to the four views bind requires from the activity_printset layout,
 * inflating that layout on request and failing fast when any of them is absent. The root is a
 * RelativeLayout, and getRoot returns it unchanged.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPrintsetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout pagerLy;

  @NonNull
  public final Spinner pagerSpinner;

  @NonNull
  public final RelativeLayout titleLy;

  private ActivityPrintsetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout pagerLy, @NonNull Spinner pagerSpinner,
      @NonNull RelativeLayout titleLy) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.pagerLy = pagerLy;
    this.pagerSpinner = pagerSpinner;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; a non-null parent only
    // shapes the root's layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.activity_printset, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintsetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run img_back, pager_ly, pager_spinner, title_ly. The first one that yields null
    // breaks out with id still holding its value, and later ids are not checked.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pager_ly;
      LinearLayout pagerLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerLy == null) {
        break missingId;
      }

      id = R.id.pager_spinner;
      // A view with this id that is not a Spinner fails the cast with ClassCastException rather
      // than the missing-view error.
      Spinner pagerSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (pagerSpinner == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      // Reached only with all four views non-null; the root cast requires the bound view to be a
      // RelativeLayout.
      return new ActivityPrintsetBinding((RelativeLayout) rootView, imgBack, pagerLy, pagerSpinner,
          titleLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name of the failed id, which identifies the
    // missing view to whoever reads the crash.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
