/*
 * Binds the thirteen required views of activity_eraser under a ConstraintLayout root. These
 * include a BrushImageView, a TouchImageView, a SeekBar and several containers and image buttons.
 * Both inflate overloads inflate the layout without attaching it, attach it by hand if asked, and
 * pass the root to bind. bind looks up each ID in a fixed order, keeping the current ID in a
 * local. It returns a fully populated binding, or throws a NullPointerException whose message
 * names the first ID with no matching descendant, so no field of a returned binding is null.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.view.BrushImageView;
import com.mideno.deliprint.yxq.view.TouchImageView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_eraser.xml}.
 */
public final class ActivityEraserBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its type matches the cast bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final View bgTitle;

  /**
   * Typed to the custom BrushImageView class, so the view under brushContainingView must be that
   * class or a subclass.
   */
  @NonNull
  public final BrushImageView brushContainingView;

  @NonNull
  public final TouchImageView drawingImageView;

  @NonNull
  public final LinearLayout editBottomLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as FrameLayout despite its iv prefix; bind assigns whatever view carries R.id.iv_undo.
   */
  @NonNull
  public final FrameLayout ivUndo;

  @NonNull
  public final RelativeLayout rlImageViewContainer;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final SeekBar sbWidth;

  /**
   * Typed as ImageView despite its tv prefix.
   */
  @NonNull
  public final ImageView tvApply;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final LinearLayout widthcontainer;

  /**
   * Private; bind passes the views in the same order it looked them up, after confirming each is
   * non-null.
   */
  private ActivityEraserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull View bgTitle,
      @NonNull BrushImageView brushContainingView, @NonNull TouchImageView drawingImageView,
      @NonNull LinearLayout editBottomLayout, @NonNull ImageView ivBack,
      @NonNull FrameLayout ivUndo, @NonNull RelativeLayout rlImageViewContainer,
      @NonNull RelativeLayout rlLayout, @NonNull SeekBar sbWidth, @NonNull ImageView tvApply,
      @NonNull StyleTextView tvTitle, @NonNull LinearLayout widthcontainer) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.bgTitle = bgTitle;
    this.brushContainingView = brushContainingView;
    this.drawingImageView = drawingImageView;
    this.editBottomLayout = editBottomLayout;
    this.ivBack = ivBack;
    this.ivUndo = ivUndo;
    this.rlImageViewContainer = rlImageViewContainer;
    this.rlLayout = rlLayout;
    this.sbWidth = sbWidth;
    this.tvApply = tvApply;
    this.tvTitle = tvTitle;
    this.widthcontainer = widthcontainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view handed to bind is the layout's own root even when a
    // parent is given. addView then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_eraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraserBinding bind(@NonNull View rootView) {
    // Stays in scope after the labeled block so the failure path can report which ID was being
    // resolved.
    int id;
    missingId: {
      // Lookups run in field order. For example, if backImageView and bg_title resolve but
      // brushContainingView does not, id holds R.id.brushContainingView at the break, and the ten
      // later IDs are not checked.
      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.brushContainingView;
      BrushImageView brushContainingView = ViewBindings.findChildViewById(rootView, id);
      if (brushContainingView == null) {
        break missingId;
      }

      id = R.id.drawingImageView;
      TouchImageView drawingImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawingImageView == null) {
        break missingId;
      }

      id = R.id.edit_bottom_layout;
      LinearLayout editBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      FrameLayout ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.rl_image_view_container;
      RelativeLayout rlImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlImageViewContainer == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.sb_width;
      SeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      ImageView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Final lookup; its success means all thirteen views were found.
      id = R.id.widthcontainer;
      LinearLayout widthcontainer = ViewBindings.findChildViewById(rootView, id);
      if (widthcontainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityEraserBinding((ConstraintLayout) rootView, backImageView, bgTitle,
          brushContainingView, drawingImageView, editBottomLayout, ivBack, ivUndo,
          rlImageViewContainer, rlLayout, sbWidth, tvApply, tvTitle, widthcontainer);
    }
    // The resource name, of the form package:id/entry, makes the message show which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
