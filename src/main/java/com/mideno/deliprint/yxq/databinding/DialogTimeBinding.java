/*
 * Binds the dialog_time layout, whose root is a LinearLayout, and exposes its eleven child views.
 * These are four ImageViews, four TextViews, a nested LinearLayout, a CustomSeekBar and a Spinner.
 * inflate creates the view tree and passes its root to bind. bind resolves each child by ID in a
 * fixed order and either constructs the binding or throws, naming the first missing ID. Fields are
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;

public final class DialogTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which is also the type bind casts the incoming view
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView decrese;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontReduce;

  /**
   * A nested layout inside the root, bound like any other child. Its own children are reached
   * through the separate fields below, not through this one.
   */
  @NonNull
  public final LinearLayout lyFontsize;

  @NonNull
  public final TextView nowTime;

  /**
   * Typed as the project's CustomSeekBar, so the view in the layout with this ID must be that
   * class or a subclass.
   */
  @NonNull
  public final CustomSeekBar sbFont;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Spinner timeStyle;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private DialogTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull TextView cancle, @NonNull TextView confirm, @NonNull ImageView decrese,
      @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontReduce,
      @NonNull LinearLayout lyFontsize, @NonNull TextView nowTime, @NonNull CustomSeekBar sbFont,
      @NonNull TextView textView, @NonNull Spinner timeStyle) {
    this.rootView = rootView;
    this.add = add;
    this.cancle = cancle;
    this.confirm = confirm;
    this.decrese = decrese;
    this.ivFontAdd = ivFontAdd;
    this.ivFontReduce = ivFontReduce;
    this.lyFontsize = lyFontsize;
    this.nowTime = nowTime;
    this.sbFont = sbFont;
    this.textView = textView;
    this.timeStyle = timeStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself. The parent is
    // used only to build its layout params.
    View root = inflater.inflate(R.layout.dialog_time, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress for use in the error message.
    int id;
    // Every null result breaks out of this block, so the constructor runs only when all eleven
    // views were found.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.decrese;
      ImageView decrese = ViewBindings.findChildViewById(rootView, id);
      if (decrese == null) {
        break missingId;
      }

      id = R.id.iv_font_add;
      ImageView ivFontAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFontAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_reduce;
      ImageView ivFontReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivFontReduce == null) {
        break missingId;
      }

      id = R.id.ly_fontsize;
      LinearLayout lyFontsize = ViewBindings.findChildViewById(rootView, id);
      if (lyFontsize == null) {
        break missingId;
      }

      id = R.id.now_time;
      TextView nowTime = ViewBindings.findChildViewById(rootView, id);
      if (nowTime == null) {
        break missingId;
      }

      id = R.id.sb_font;
      CustomSeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.textView;
      // The field keeps the layout's ID name textView, which is unrelated to the TextView class
      // name.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.time_style;
      Spinner timeStyle = ViewBindings.findChildViewById(rootView, id);
      if (timeStyle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes bind was given this layout's root.
      return new DialogTimeBinding((LinearLayout) rootView, add, cancle, confirm, decrese,
          ivFontAdd, ivFontReduce, lyFontsize, nowTime, sbFont, textView, timeStyle);
    }
    // Resolves the name of the first absent view. Later IDs are never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
