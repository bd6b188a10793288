/*
 * Gives typed access to the view_horizontal_sticker_tools layout, a LinearLayout root holding
 * eight required ImageTextStatusView children. inflate produces the tree unattached and hands its
 * root to bind. bind resolves the eight children one by one and builds an immutable holder, or
 * throws with the name of the first child it cannot find. Callers reach the children through the
 * public final fields.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.ImageTextStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHorizontalStickerToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextStatusView itsvAdd;

  @NonNull
  public final ImageTextStatusView itsvAlign;

  @NonNull
  public final ImageTextStatusView itsvCopy;

  @NonNull
  public final ImageTextStatusView itsvDel;

  @NonNull
  public final ImageTextStatusView itsvFlip;

  @NonNull
  public final ImageTextStatusView itsvMove;

  @NonNull
  public final ImageTextStatusView itsvMoveDown;

  @NonNull
  public final ImageTextStatusView itsvReduce;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every child was found.
   */
  private ViewHorizontalStickerToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextStatusView itsvAdd, @NonNull ImageTextStatusView itsvAlign,
      @NonNull ImageTextStatusView itsvCopy, @NonNull ImageTextStatusView itsvDel,
      @NonNull ImageTextStatusView itsvFlip, @NonNull ImageTextStatusView itsvMove,
      @NonNull ImageTextStatusView itsvMoveDown, @NonNull ImageTextStatusView itsvReduce) {
    this.rootView = rootView;
    this.itsvAdd = itsvAdd;
    this.itsvAlign = itsvAlign;
    this.itsvCopy = itsvCopy;
    this.itsvDel = itsvDel;
    this.itsvFlip = itsvFlip;
    this.itsvMove = itsvMove;
    this.itsvMoveDown = itsvMoveDown;
    this.itsvReduce = itsvReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalStickerToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalStickerToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root so bind can search it. With
    // attachToParent true, the root is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_horizontal_sticker_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalStickerToolsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // Lookups run in the order written, and id is reassigned before each one, so a break reports
    // the first absent child. For example, if itsv_add through itsv_move are found but
    // itsv_move_down is not, the message names the itsv_move_down id and the itsv_reduce lookup
    // never runs.
    missingId: {
      id = R.id.itsv_add;
      ImageTextStatusView itsvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itsvAdd == null) {
        break missingId;
      }

      id = R.id.itsv_align;
      ImageTextStatusView itsvAlign = ViewBindings.findChildViewById(rootView, id);
      if (itsvAlign == null) {
        break missingId;
      }

      id = R.id.itsv_copy;
      ImageTextStatusView itsvCopy = ViewBindings.findChildViewById(rootView, id);
      if (itsvCopy == null) {
        break missingId;
      }

      id = R.id.itsv_del;
      ImageTextStatusView itsvDel = ViewBindings.findChildViewById(rootView, id);
      if (itsvDel == null) {
        break missingId;
      }

      id = R.id.itsv_flip;
      ImageTextStatusView itsvFlip = ViewBindings.findChildViewById(rootView, id);
      if (itsvFlip == null) {
        break missingId;
      }

      id = R.id.itsv_move;
      ImageTextStatusView itsvMove = ViewBindings.findChildViewById(rootView, id);
      if (itsvMove == null) {
        break missingId;
      }

      id = R.id.itsv_move_down;
      ImageTextStatusView itsvMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (itsvMoveDown == null) {
        break missingId;
      }

      id = R.id.itsv_reduce;
      ImageTextStatusView itsvReduce = ViewBindings.findChildViewById(rootView, id);
      if (itsvReduce == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null; the root is cast to
      // LinearLayout here.
      return new ViewHorizontalStickerToolsBinding((LinearLayout) rootView, itsvAdd, itsvAlign,
          itsvCopy, itsvDel, itsvFlip, itsvMove, itsvMoveDown, itsvReduce);
    }
    // Turns the numeric id held at the break into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
