/*
 * Exposes the views of the dialog_graffiti_canvas layout: a ConstraintLayout root holding a tools
 * background View, a GraffitiView, an AutoSeekBar, two plain TextViews and four DrawableTextViews.
 * Callers obtain an instance through inflate, which creates the tree, or through bind on an
 * already inflated tree. bind checks each of the nine required children in turn, so a successful
 * return guarantees every field refers to a live view inside the root. Missing children surface
 * immediately as an exception rather than later as a null dereference.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import flying.graffiti.GraffitiView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGraffitiCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTools;

  @NonNull
  public final GraffitiView graffitiView;

  @NonNull
  public final AutoSeekBar seekBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final DrawableTextView tvEraser;

  @NonNull
  public final DrawableTextView tvPan;

  @NonNull
  public final DrawableTextView tvRedo;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final DrawableTextView tvUndo;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already been checked non-null there.
   */
  private DialogGraffitiCanvasBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTools,
      @NonNull GraffitiView graffitiView, @NonNull AutoSeekBar seekBar,
      @NonNull TextView tvCancel, @NonNull DrawableTextView tvEraser,
      @NonNull DrawableTextView tvPan, @NonNull DrawableTextView tvRedo, @NonNull TextView tvSure,
      @NonNull DrawableTextView tvUndo) {
    this.rootView = rootView;
    this.bgTools = bgTools;
    this.graffitiView = graffitiView;
    this.seekBar = seekBar;
    this.tvCancel = tvCancel;
    this.tvEraser = tvEraser;
    this.tvPan = tvPan;
    this.tvRedo = tvRedo;
    this.tvSure = tvSure;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGraffitiCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGraffitiCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means the returned root is always
    // the inflated layout itself, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_graffiti_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGraffitiCanvasBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one. If, say, tv_cancel and
    // tv_undo were both absent, the exception reports R.id.tv_cancel, because it is checked first
    // and the break stops the remaining lookups.
    missingId: {
      id = R.id.bg_tools;
      View bgTools = ViewBindings.findChildViewById(rootView, id);
      if (bgTools == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = (GraffitiView) ViewBindings.findChildViewById(rootView, id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AutoSeekBar seekBar = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      // Three of the four tool buttons are DrawableTextView while tv_cancel and tv_sure are plain
      // TextView. Changing a view's class in the layout without changing the matching cast here
      // fails with ClassCastException.
      DrawableTextView tvEraser = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_pan;
      DrawableTextView tvPan = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPan == null) {
        break missingId;
      }

      id = R.id.tv_redo;
      DrawableTextView tvRedo = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedo == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      DrawableTextView tvUndo = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded. The cast requires the inflated root
      // to be a ConstraintLayout.
      return new DialogGraffitiCanvasBinding((ConstraintLayout) rootView, bgTools, graffitiView,
          seekBar, tvCancel, tvEraser, tvPan, tvRedo, tvSure, tvUndo);
    }
    // Only reached by a break, so id is always the ID of a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
