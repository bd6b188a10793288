/*
 * Binds the print logo layout's four required child views, a back image, a title bar, a list view
 * and a linear layout, to public fields. Inflation and binding follow one path: inflate builds the
 * view detached and optionally adds it to the parent, then bind looks each id up and fails on the
 * first one missing.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityPrintlogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLy;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView logoListview;

  @NonNull
  public final RelativeLayout titleLy;

  private ActivityPrintlogoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLy, @NonNull ImageView imgBack, @NonNull ListView logoListview,
      @NonNull RelativeLayout titleLy) {
    this.rootView = rootView;
    this.emptyLy = emptyLy;
    this.imgBack = imgBack;
    this.logoListview = logoListview;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintlogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintlogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards with addView, not through the inflater, keeps the returned view the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_printlogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintlogoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order empty_ly, img_back, logo_listview, title_ly. If two views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.empty_ly;
      LinearLayout emptyLy = ViewBindings.findChildViewById(rootView, id);
      if (emptyLy == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.logo_listview;
      ListView logoListview = ViewBindings.findChildViewById(rootView, id);
      if (logoListview == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      // The root view becomes the binding's root and must be a RelativeLayout, otherwise the cast
      // fails.
      return new ActivityPrintlogoBinding((RelativeLayout) rootView, emptyLy, imgBack, logoListview,
          titleLy);
    }
    // Resolves the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
