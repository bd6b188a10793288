/*
 * Binds the activity_setting layout by locating nine child views by id under a RelativeLayout root
 * and exposing them as final fields. Both inflate overloads inflate the layout and pass the root
 * to bind. bind resolves the ids one by one in a fixed order. It returns a binding only when every
 * view exists, and otherwise throws a NullPointerException carrying the resource name of the first
 * id that found nothing.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deviceLy;

  @NonNull
  public final LinearLayout deviceStatusLy;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout introductionLy;

  @NonNull
  public final LinearLayout printHistory;

  @NonNull
  public final LinearLayout printSet;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tvDevStatus;

  @NonNull
  public final TextView tvPrintStatus;

  /**
   * Private so that bind is the only way to build an instance, which is what keeps every field
   * non-null.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout deviceLy,
      @NonNull LinearLayout deviceStatusLy, @NonNull ImageView imgBack,
      @NonNull LinearLayout introductionLy, @NonNull LinearLayout printHistory,
      @NonNull LinearLayout printSet, @NonNull RelativeLayout titleLy,
      @NonNull TextView tvDevStatus, @NonNull TextView tvPrintStatus) {
    this.rootView = rootView;
    this.deviceLy = deviceLy;
    this.deviceStatusLy = deviceStatusLy;
    this.imgBack = imgBack;
    this.introductionLy = introductionLy;
    this.printHistory = printHistory;
    this.printSet = printSet;
    this.titleLy = titleLy;
    this.tvDevStatus = tvDevStatus;
    this.tvPrintStatus = tvPrintStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent while leaving
    // the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // With attachToParent true a parent must be supplied; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each missing view breaks out of this labelled block, and id still holds the id that failed
    // when the code after the block runs.
    missingId: {
      // Lookups go in alphabetical order of the ids, so device_ly is checked first and
      // tv_print_status last.
      id = R.id.device_ly;
      LinearLayout deviceLy = ViewBindings.findChildViewById(rootView, id);
      if (deviceLy == null) {
        break missingId;
      }

      id = R.id.device_status_ly;
      LinearLayout deviceStatusLy = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusLy == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.introduction_ly;
      LinearLayout introductionLy = ViewBindings.findChildViewById(rootView, id);
      if (introductionLy == null) {
        break missingId;
      }

      id = R.id.print_history;
      LinearLayout printHistory = ViewBindings.findChildViewById(rootView, id);
      if (printHistory == null) {
        break missingId;
      }

      id = R.id.print_set;
      LinearLayout printSet = ViewBindings.findChildViewById(rootView, id);
      if (printSet == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv_dev_status;
      TextView tvDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDevStatus == null) {
        break missingId;
      }

      id = R.id.tv_print_status;
      TextView tvPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, deviceLy, deviceStatusLy,
          imgBack, introductionLy, printHistory, printSet, titleLy, tvDevStatus, tvPrintStatus);
    }
    // For example, if print_set and title_ly are both missing, the five earlier ids resolve, id
    // stops at R.id.print_set, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
