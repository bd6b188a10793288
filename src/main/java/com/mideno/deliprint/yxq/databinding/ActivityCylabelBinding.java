/*
 * Binds the activity_cylabel layout, whose LinearLayout root holds two ListViews, two
 * RecyclerViews, two LinearLayouts, a RelativeLayout and an ImageView. inflate builds the tree and
 * delegates to bind, which looks up the eight children in a fixed order. bind then either passes
 * all eight to the private constructor or throws for the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCylabelBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which types it as LinearLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout netEmptyLy;

  @NonNull
  public final LinearLayout netLy;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ListView sortList;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final RecyclerView topRecycleView;

  /**
   * Every view arrives already checked by bind, so each public field is non-null for the life of
   * the binding.
   */
  private ActivityCylabelBinding(@NonNull LinearLayout rootView, @NonNull ListView contentList,
      @NonNull ImageView imgBack, @NonNull LinearLayout netEmptyLy, @NonNull LinearLayout netLy,
      @NonNull RecyclerView recycleView, @NonNull ListView sortList,
      @NonNull RelativeLayout titleLy, @NonNull RecyclerView topRecycleView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.imgBack = imgBack;
    this.netEmptyLy = netEmptyLy;
    this.netLy = netLy;
    this.recycleView = recycleView;
    this.sortList = sortList;
    this.titleLy = titleLy;
    this.topRecycleView = topRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCylabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCylabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for that parent
    // while still returning the layout root, which bind needs; adding the root to the parent is
    // then done by hand.
    View root = inflater.inflate(R.layout.activity_cylabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCylabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookups run in the same order as the constructor's parameters, so if several views are
    // missing, only the first in this order is named.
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

      id = R.id.net_empty_ly;
      LinearLayout netEmptyLy = ViewBindings.findChildViewById(rootView, id);
      if (netEmptyLy == null) {
        break missingId;
      }

      id = R.id.net_ly;
      LinearLayout netLy = ViewBindings.findChildViewById(rootView, id);
      if (netLy == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.sort_list;
      ListView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.top_recycle_view;
      RecyclerView topRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (topRecycleView == null) {
        break missingId;
      }

      return new ActivityCylabelBinding((LinearLayout) rootView, contentList, imgBack, netEmptyLy,
          netLy, recycleView, sortList, titleLy, topRecycleView);
    }
    // Example: with content_list through sort_list present and title_ly absent, id holds
    // R.id.title_ly when the block breaks. The message therefore names title_ly rather than the
    // later top_recycle_view, even if that view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
