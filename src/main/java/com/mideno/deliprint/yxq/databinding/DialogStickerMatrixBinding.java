/*
 * Binds the dialog_sticker_matrix layout: a CardView root holding two ConstraintLayout Group
 * helpers, fourteen ImageViews, two DrawableTextViews and five plain Views, each exposed as a
 * final field. bind resolves all 23 ids in a fixed order under the root and builds the object only
 * if every one is found. The first null ends the lookup and is reported by resource name in a
 * NullPointerException. The inflate overloads only create the view tree and then defer to bind, so
 * a layout lacking any of these ids fails inside bind rather than later on field access.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStickerMatrixBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it. A root of another type makes bind throw
   * ClassCastException, and only after all 23 lookups have succeeded.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Plain View type, as for bgTab, line, line1 and spcae, so only View methods are available
   * through these fields without a further cast.
   */
  @NonNull
  public final View bgContainer;

  @NonNull
  public final View bgTab;

  /**
   * Group is the ConstraintLayout helper that applies its visibility to the views it references.
   * It is held here like any other child, so callers toggle a whole set of views through
   * groupAlign or groupMove.
   */
  @NonNull
  public final Group groupAlign;

  @NonNull
  public final Group groupMove;

  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignEnd;

  @NonNull
  public final ImageView ivAlignStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGravityBottom;

  @NonNull
  public final ImageView ivGravityCenterHorizontal;

  @NonNull
  public final ImageView ivGravityCenterVertical;

  @NonNull
  public final ImageView ivGravityLeft;

  @NonNull
  public final ImageView ivGravityRight;

  @NonNull
  public final ImageView ivGravityTop;

  @NonNull
  public final ImageView ivMoveBottom;

  @NonNull
  public final ImageView ivMoveLeft;

  @NonNull
  public final ImageView ivMoveRight;

  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View spcae;

  @NonNull
  public final DrawableTextView tvAlign;

  @NonNull
  public final DrawableTextView tvMove;

  private DialogStickerMatrixBinding(@NonNull CardView rootView, @NonNull View bgContainer,
      @NonNull View bgTab, @NonNull Group groupAlign, @NonNull Group groupMove,
      @NonNull ImageView ivAlignCenter, @NonNull ImageView ivAlignEnd,
      @NonNull ImageView ivAlignStart, @NonNull ImageView ivClose,
      @NonNull ImageView ivGravityBottom, @NonNull ImageView ivGravityCenterHorizontal,
      @NonNull ImageView ivGravityCenterVertical, @NonNull ImageView ivGravityLeft,
      @NonNull ImageView ivGravityRight, @NonNull ImageView ivGravityTop,
      @NonNull ImageView ivMoveBottom, @NonNull ImageView ivMoveLeft,
      @NonNull ImageView ivMoveRight, @NonNull ImageView ivMoveTop, @NonNull View line,
      @NonNull View line1, @NonNull View spcae, @NonNull DrawableTextView tvAlign,
      @NonNull DrawableTextView tvMove) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgTab = bgTab;
    this.groupAlign = groupAlign;
    this.groupMove = groupMove;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignEnd = ivAlignEnd;
    this.ivAlignStart = ivAlignStart;
    this.ivClose = ivClose;
    this.ivGravityBottom = ivGravityBottom;
    this.ivGravityCenterHorizontal = ivGravityCenterHorizontal;
    this.ivGravityCenterVertical = ivGravityCenterVertical;
    this.ivGravityLeft = ivGravityLeft;
    this.ivGravityRight = ivGravityRight;
    this.ivGravityTop = ivGravityTop;
    this.ivMoveBottom = ivMoveBottom;
    this.ivMoveLeft = ivMoveLeft;
    this.ivMoveRight = ivMoveRight;
    this.ivMoveTop = ivMoveTop;
    this.line = line;
    this.line1 = line1;
    this.spcae = spcae;
    this.tvAlign = tvAlign;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView captured at construction, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogStickerMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStickerMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because passing true would make inflate return the parent
    // instead of the layout root, and bind could not cast that to CardView.
    View root = inflater.inflate(R.layout.dialog_sticker_matrix, parent, false);
    // With attachToParent true the parent must be non-null; addView with no index places the root
    // after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickerMatrixBinding bind(@NonNull View rootView) {
    int id;
    // The label and the local missingId below share a name without clashing, since Java keeps
    // labels apart from variables. Setting id before every lookup is what lets the exit path
    // report the right one.
    missingId: {
      // First check. If bg_container and iv_close are both absent, the error names bg_container,
      // because the lookups stop at the first null.
      id = R.id.bg_container;
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.group_align;
      Group groupAlign = ViewBindings.findChildViewById(rootView, id);
      if (groupAlign == null) {
        break missingId;
      }

      id = R.id.group_move;
      Group groupMove = ViewBindings.findChildViewById(rootView, id);
      if (groupMove == null) {
        break missingId;
      }

      id = R.id.iv_align_center;
      ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.iv_align_end;
      ImageView ivAlignEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignEnd == null) {
        break missingId;
      }

      id = R.id.iv_align_start;
      ImageView ivAlignStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAlignStart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gravity_bottom;
      ImageView ivGravityBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityBottom == null) {
        break missingId;
      }

      id = R.id.iv_gravity_center_horizontal;
      ImageView ivGravityCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_gravity_center_vertical;
      ImageView ivGravityCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityCenterVertical == null) {
        break missingId;
      }

      id = R.id.iv_gravity_left;
      ImageView ivGravityLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityLeft == null) {
        break missingId;
      }

      id = R.id.iv_gravity_right;
      ImageView ivGravityRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityRight == null) {
        break missingId;
      }

      id = R.id.iv_gravity_top;
      ImageView ivGravityTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityTop == null) {
        break missingId;
      }

      id = R.id.iv_move_bottom;
      ImageView ivMoveBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveBottom == null) {
        break missingId;
      }

      id = R.id.iv_move_left;
      ImageView ivMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_move_right;
      ImageView ivMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_move_top;
      ImageView ivMoveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTop == null) {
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

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.tv_align;
      // If the view under tv_align is not a DrawableTextView, the cast implied by this assignment
      // throws ClassCastException instead of taking the missing-id path.
      DrawableTextView tvAlign = ViewBindings.findChildViewById(rootView, id);
      if (tvAlign == null) {
        break missingId;
      }

      id = R.id.tv_move;
      DrawableTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. With 23 parameters mostly of
      // the same types, two swapped ImageViews would still compile but land in the wrong fields.
      return new DialogStickerMatrixBinding((CardView) rootView, bgContainer, bgTab, groupAlign,
          groupMove, ivAlignCenter, ivAlignEnd, ivAlignStart, ivClose, ivGravityBottom,
          ivGravityCenterHorizontal, ivGravityCenterVertical, ivGravityLeft, ivGravityRight,
          ivGravityTop, ivMoveBottom, ivMoveLeft, ivMoveRight, ivMoveTop, line, line1, spcae,
          tvAlign, tvMove);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_move is reported by its
    // full resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
