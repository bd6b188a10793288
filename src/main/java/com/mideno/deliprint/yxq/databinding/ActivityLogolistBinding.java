/*
 * Binds the logo list screen to typed references for its two list views, back image, title text
 * and title bar, under a RelativeLayout root. The inflate overloads inflate the layout and pass it
 * to bind, which checks the five ids in order and throws, naming the first one it cannot find.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLogolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ListView sortList;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLy;

  /**
   * Reached only from bind after all five views were found; contentList and sortList are both
   * ListView, so swapping those two arguments would still compile.
   */
  private ActivityLogolistBinding(@NonNull RelativeLayout rootView, @NonNull ListView contentList,
      @NonNull ImageView imgBack, @NonNull ListView sortList, @NonNull TextView title,
      @NonNull RelativeLayout titleLy) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.imgBack = imgBack;
    this.sortList = sortList;
    this.title = title;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own root; when attachToParent is true it
    // is added by hand, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_logolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires the root to be a RelativeLayout, otherwise a ClassCastException
   * follows even after all lookups succeed.
   */
  @NonNull
  public static ActivityLogolistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id still set to the missing view's id.
    missingId: {
      id = R.id.content_list;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.sort_list;
      ListView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      return new ActivityLogolistBinding((RelativeLayout) rootView, contentList, imgBack, sortList,
          title, titleLy);
    }
    // Reports the missing view by resource name; for example, a layout without sort_list fails
    // here after content_list and img_back were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
