/*
 * Inflates the dialog_shape_sticker layout and binds its ConstraintLayout root to seventeen child
 * views: six DrawableTextViews, five plain Views, four ImageViews, an AutoSeekBar and a
 * LinearLayout. inflate produces the root and bind checks each id in declaration order. Only when
 * all seventeen are found does the private constructor store them in final fields. Any single
 * missing id stops the whole bind with a NullPointerException naming that id, so callers never see
 * a partly bound object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShapeStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContainer;

  @NonNull
  public final View bgTab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivWidthA;

  @NonNull
  public final ImageView ivWidthR;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final AutoSeekBar sbWidth;

  @NonNull
  public final View spcae;

  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final DrawableTextView tvCircle;

  @NonNull
  public final DrawableTextView tvOval;

  @NonNull
  public final DrawableTextView tvRectangle;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final DrawableTextView tvRoundRectangle;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Private, so every instance comes from bind. Each reference is set once and never reassigned.
   */
  private DialogShapeStickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
      @NonNull View bgTab, @NonNull ImageView ivClose, @NonNull ImageView ivTab,
      @NonNull ImageView ivWidthA, @NonNull ImageView ivWidthR, @NonNull View line,
      @NonNull View line1, @NonNull AutoSeekBar sbWidth, @NonNull View spcae,
      @NonNull DrawableTextView tvBlack, @NonNull DrawableTextView tvCircle,
      @NonNull DrawableTextView tvOval, @NonNull DrawableTextView tvRectangle,
      @NonNull DrawableTextView tvRed, @NonNull DrawableTextView tvRoundRectangle,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgTab = bgTab;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.ivWidthA = ivWidthA;
    this.ivWidthR = ivWidthR;
    this.line = line;
    this.line1 = line1;
    this.sbWidth = sbWidth;
    this.spcae = spcae;
    this.tvBlack = tvBlack;
    this.tvCircle = tvCircle;
    this.tvOval = tvOval;
    this.tvRectangle = tvRectangle;
    this.tvRed = tvRed;
    this.tvRoundRectangle = tvRoundRectangle;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  /**
   * Same view bind cast to ConstraintLayout, returned with that narrower type instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attaching. The caller supplies layout params when placing
   * the root.
   */
  @NonNull
  public static DialogShapeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShapeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. With attachToParent true the root is added here,
    // before bind, so a failing bind leaves it inside parent.
    View root = inflater.inflate(R.layout.dialog_shape_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShapeStickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.bg_container;
      // bgContainer, bgTab, line, line1 and spcae are typed as plain View, so for these five only
      // presence is checked, not class.
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.iv_width_a;
      ImageView ivWidthA = ViewBindings.findChildViewById(rootView, id);
      if (ivWidthA == null) {
        break missingId;
      }

      id = R.id.iv_width_r;
      ImageView ivWidthR = ViewBindings.findChildViewById(rootView, id);
      if (ivWidthR == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.sb_width;
      // Assignment casts the found view to AutoSeekBar. A view of another class with id sb_width
      // throws ClassCastException rather than breaking out.
      AutoSeekBar sbWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbWidth == null) {
        break missingId;
      }

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.tv_black;
      // tvBlack is the first of six DrawableTextView lookups. Each one casts the same way, so a
      // plain TextView with one of these ids fails with ClassCastException.
      DrawableTextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      DrawableTextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_oval;
      DrawableTextView tvOval = ViewBindings.findChildViewById(rootView, id);
      if (tvOval == null) {
        break missingId;
      }

      id = R.id.tv_rectangle;
      DrawableTextView tvRectangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRectangle == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_round_rectangle;
      DrawableTextView tvRoundRectangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundRectangle == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      // viewRedBlackContainer is searched at any depth under the root, like the others. Being a
      // LinearLayout itself does not exempt it from the check.
      LinearLayout viewRedBlackContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes last, so a root of another type is detected only
      // when all seventeen children are present.
      return new DialogShapeStickerBinding((ConstraintLayout) rootView, bgContainer, bgTab, ivClose,
          ivTab, ivWidthA, ivWidthR, line, line1, sbWidth, spcae, tvBlack, tvCircle, tvOval,
          tvRectangle, tvRed, tvRoundRectangle, viewRedBlackContainer);
    }
    // Example: if only tv_red were absent, the fifteen earlier checks pass, id becomes
    // R.id.tv_red, and the message names tv_red, never tv_round_rectangle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
