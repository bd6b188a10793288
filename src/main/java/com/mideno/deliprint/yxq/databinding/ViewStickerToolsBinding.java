/*
 * Gives typed access to the thirteen ImageTextStatusView children of the view_sticker_tools
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each itsv_ id in a fixed order and constructs the binding only when
 * all thirteen are found. If any is absent it throws a NullPointerException naming the first
 * missing id, so a layout that drops or renames one of these ids fails when the binding is created
 * rather than when the field is first used.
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

public final class ViewStickerToolsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it receives to LinearLayout, so the layout's
   * top-level element must be one or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final, set once by the constructor and never null, because bind
   * throws before constructing the object if any lookup fails.
   */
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
  public final ImageTextStatusView itsvLock;

  @NonNull
  public final ImageTextStatusView itsvMove;

  @NonNull
  public final ImageTextStatusView itsvMoveDown;

  @NonNull
  public final ImageTextStatusView itsvRedo;

  @NonNull
  public final ImageTextStatusView itsvReduce;

  @NonNull
  public final ImageTextStatusView itsvRotation;

  @NonNull
  public final ImageTextStatusView itsvSelect;

  @NonNull
  public final ImageTextStatusView itsvUndo;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private ViewStickerToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageTextStatusView itsvAdd,
      @NonNull ImageTextStatusView itsvAlign, @NonNull ImageTextStatusView itsvCopy,
      @NonNull ImageTextStatusView itsvDel, @NonNull ImageTextStatusView itsvFlip,
      @NonNull ImageTextStatusView itsvLock, @NonNull ImageTextStatusView itsvMove,
      @NonNull ImageTextStatusView itsvMoveDown, @NonNull ImageTextStatusView itsvRedo,
      @NonNull ImageTextStatusView itsvReduce, @NonNull ImageTextStatusView itsvRotation,
      @NonNull ImageTextStatusView itsvSelect, @NonNull ImageTextStatusView itsvUndo) {
    this.rootView = rootView;
    this.itsvAdd = itsvAdd;
    this.itsvAlign = itsvAlign;
    this.itsvCopy = itsvCopy;
    this.itsvDel = itsvDel;
    this.itsvFlip = itsvFlip;
    this.itsvLock = itsvLock;
    this.itsvMove = itsvMove;
    this.itsvMoveDown = itsvMoveDown;
    this.itsvRedo = itsvRedo;
    this.itsvReduce = itsvReduce;
    this.itsvRotation = itsvRotation;
    this.itsvSelect = itsvSelect;
    this.itsvUndo = itsvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_ attributes and returns a
   * detached view that the caller must add to a container itself.
   */
  @NonNull
  public static ViewStickerToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout's own root rather than the
    // parent, which is what bind must receive. Passing parent still lets the inflater build layout
    // parameters suited to it, and addView below performs the attach.
    View root = inflater.inflate(R.layout.view_sticker_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerToolsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path; the only exit
    // that does not throw is the return at the block's end.
    missingId: {
      id = R.id.itsv_add;
      // The cast assumes the view with this id is an ImageTextStatusView, so a view of another
      // class under the same id fails with ClassCastException instead of the missing-view message.
      ImageTextStatusView itsvAdd = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvAdd == null) {
        break missingId;
      }

      id = R.id.itsv_align;
      ImageTextStatusView itsvAlign = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvAlign == null) {
        break missingId;
      }

      id = R.id.itsv_copy;
      ImageTextStatusView itsvCopy = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvCopy == null) {
        break missingId;
      }

      id = R.id.itsv_del;
      ImageTextStatusView itsvDel = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvDel == null) {
        break missingId;
      }

      id = R.id.itsv_flip;
      ImageTextStatusView itsvFlip = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvFlip == null) {
        break missingId;
      }

      id = R.id.itsv_lock;
      ImageTextStatusView itsvLock = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvLock == null) {
        break missingId;
      }

      id = R.id.itsv_move;
      ImageTextStatusView itsvMove = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvMove == null) {
        break missingId;
      }

      id = R.id.itsv_move_down;
      ImageTextStatusView itsvMoveDown = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvMoveDown == null) {
        break missingId;
      }

      id = R.id.itsv_redo;
      ImageTextStatusView itsvRedo = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvRedo == null) {
        break missingId;
      }

      id = R.id.itsv_reduce;
      ImageTextStatusView itsvReduce = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvReduce == null) {
        break missingId;
      }

      id = R.id.itsv_rotation;
      ImageTextStatusView itsvRotation = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvRotation == null) {
        break missingId;
      }

      id = R.id.itsv_select;
      ImageTextStatusView itsvSelect = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvSelect == null) {
        break missingId;
      }

      id = R.id.itsv_undo;
      ImageTextStatusView itsvUndo = (ImageTextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (itsvUndo == null) {
        break missingId;
      }

      // All thirteen view arguments share one type, so this order must match the constructor's
      // parameter order exactly. A swap still compiles but would put, for example, the undo view
      // into itsvRedo.
      return new ViewStickerToolsBinding((LinearLayout) rootView, itsvAdd, itsvAlign, itsvCopy,
          itsvDel, itsvFlip, itsvLock, itsvMove, itsvMoveDown, itsvRedo, itsvReduce, itsvRotation,
          itsvSelect, itsvUndo);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a layout lacking
    // itsv_move_down yields a message ending in :id/itsv_move_down. When several ids are missing,
    // only the first one checked is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
