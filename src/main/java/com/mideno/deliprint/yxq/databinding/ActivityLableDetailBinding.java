/*
 * Binds the views of the activity_lable_detail layout into one object: a RelativeLayout root
 * holding two images, a RelativeLayout title bar and nine text views. inflate builds the tree and
 * calls bind. bind resolves the twelve children by id in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLableDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView lableImg;

  @NonNull
  public final TextView machine;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pagerType;

  @NonNull
  public final TextView printBack;

  @NonNull
  public final TextView rotate;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView tailAngle;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView trademark;

  @NonNull
  public final TextView use;

  private ActivityLableDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView lableImg, @NonNull TextView machine, @NonNull TextView name,
      @NonNull TextView pagerType, @NonNull TextView printBack, @NonNull TextView rotate,
      @NonNull TextView size, @NonNull TextView tailAngle, @NonNull RelativeLayout titleLy,
      @NonNull TextView trademark, @NonNull TextView use) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.lableImg = lableImg;
    this.machine = machine;
    this.name = name;
    this.pagerType = pagerType;
    this.printBack = printBack;
    this.rotate = rotate;
    this.size = size;
    this.tailAngle = tailAngle;
    this.titleLy = titleLy;
    this.trademark = trademark;
    this.use = use;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflating so that bind gets the inflated root; passing
    // attach as true to inflate would return the parent instead. attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_lable_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLableDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several views are absent: the first
    // in this sequence wins, starting with img_back.
    missingId: {
      id = R.id.img_back;
      // Only descendants of rootView are searched, so the root itself never matches.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lable_img;
      ImageView lableImg = ViewBindings.findChildViewById(rootView, id);
      if (lableImg == null) {
        break missingId;
      }

      id = R.id.machine;
      TextView machine = ViewBindings.findChildViewById(rootView, id);
      if (machine == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pager_type;
      TextView pagerType = ViewBindings.findChildViewById(rootView, id);
      if (pagerType == null) {
        break missingId;
      }

      id = R.id.print_back;
      TextView printBack = ViewBindings.findChildViewById(rootView, id);
      if (printBack == null) {
        break missingId;
      }

      id = R.id.rotate;
      TextView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.tail_angle;
      TextView tailAngle = ViewBindings.findChildViewById(rootView, id);
      if (tailAngle == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.trademark;
      TextView trademark = ViewBindings.findChildViewById(rootView, id);
      if (trademark == null) {
        break missingId;
      }

      id = R.id.use;
      TextView use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded. The cast throws ClassCastException
      // for a root that is not a RelativeLayout.
      return new ActivityLableDetailBinding((RelativeLayout) rootView, imgBack, lableImg, machine,
          name, pagerType, printBack, rotate, size, tailAngle, titleLy, trademark, use);
    }
    // Turns the last id tried into its resource name for the message. For example, a layout that
    // lacks tail_angle but holds the eight views looked up before it gives a message ending in
    // id/tail_angle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
