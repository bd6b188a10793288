/*
 * Looks up the five required views of the activity_rule layout, whose root is a LinearLayout, and
 * keeps them in final fields. bind returns a binding only when every lookup finds its view and
 * otherwise throws a NullPointerException naming the first id that was missing; inflate feeds it a
 * freshly inflated root.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout titleLy;

  /**
   * WebView under the id view_content; a view of another type under that id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final WebView viewContent;

  /**
   * Called only from bind once all five views are known to be non-null.
   */
  private ActivityRuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLy,
      @NonNull ImageView imgBack, @NonNull TextView name, @NonNull RelativeLayout titleLy,
      @NonNull WebView viewContent) {
    this.rootView = rootView;
    this.contentLy = contentLy;
    this.imgBack = imgBack;
    this.name = name;
    this.titleLy = titleLy;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.activity_rule, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRuleBinding bind(@NonNull View rootView) {
    int id;
    // The order content_ly, img_back, name, title_ly, view_content decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.content_ly;
      LinearLayout contentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.view_content;
      WebView viewContent = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new ActivityRuleBinding((LinearLayout) rootView, contentLy, imgBack, name, titleLy,
          viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resource name looked up from id, so the failing view can be
    // identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
