/*
 * Binds a ConstraintLayout-rooted layout to seven typed child views: a title background, a back
 * image, two recycler views and three DrawableTextViews. inflate loads the layout and passes its
 * root to bind. bind checks each child id in turn and constructs the binding once all are present;
 * otherwise it throws a NullPointerException naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

public final class ActivityCloudTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rcvGroup;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final DrawableTextView tvDevice;

  @NonNull
  public final DrawableTextView tvSearch;

  @NonNull
  public final DrawableTextView tvType;

  /**
   * bind is the only caller, so every argument has already been null-checked by the time it
   * arrives here.
   */
  private ActivityCloudTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull ImageView ivBack, @NonNull RecyclerView rcvGroup, @NonNull RecyclerView recycleView,
      @NonNull DrawableTextView tvDevice, @NonNull DrawableTextView tvSearch,
      @NonNull DrawableTextView tvType) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.rcvGroup = rcvGroup;
    this.recycleView = recycleView;
    this.tvDevice = tvDevice;
    this.tvSearch = tvSearch;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root. Attaching to the
    // parent happens below, when requested.
    View root = inflater.inflate(R.layout.activity_cloud_template, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudTemplateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // The check order decides which id is reported when several are missing, and bg_title comes
      // first.
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rcv_group;
      RecyclerView rcvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvGroup == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_device;
      DrawableTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_search;
      DrawableTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_type;
      DrawableTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after every
      // child was already found.
      return new ActivityCloudTemplateBinding((ConstraintLayout) rootView, bgTitle, ivBack,
          rcvGroup, recycleView, tvDevice, tvSearch, tvType);
    }
    // getResourceName supplies the id's full resource name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
