/*
 * Turns the dialog_date_sticker layout into a typed holder for its LinearLayout root and eighteen
 * child views. These include the app's DrawableTextView and AutoSeekBar widgets and library
 * SwitchButtons. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * every child by id in id name order and returns the holder only when none is missing; otherwise
 * it throws, naming the first missing id.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogDateStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a widget of any class with id bg_tab is accepted.
   */
  @NonNull
  public final View bgTab;

  @NonNull
  public final LinearLayout invertedContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivTextSizeA;

  @NonNull
  public final ImageView ivTextSizeR;

  /**
   * line and line1 are plain Views; line1 is bound from the id line_1, not line1.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final SwitchButton realTimeSwitch;

  @NonNull
  public final AutoSeekBar sbTextSize;

  @NonNull
  public final SwitchButton switchInverted;

  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final DrawableTextView tvDate;

  @NonNull
  public final TextView tvDateTag;

  @NonNull
  public final DrawableTextView tvFormat;

  @NonNull
  public final TextView tvFormatTag;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Private: only bind calls it, after all eighteen lookups returned non-null, which is what backs
   * every NonNull field.
   */
  private DialogDateStickerBinding(@NonNull LinearLayout rootView, @NonNull View bgTab,
      @NonNull LinearLayout invertedContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivTab, @NonNull ImageView ivTextSizeA, @NonNull ImageView ivTextSizeR,
      @NonNull View line, @NonNull View line1, @NonNull SwitchButton realTimeSwitch,
      @NonNull AutoSeekBar sbTextSize, @NonNull SwitchButton switchInverted,
      @NonNull DrawableTextView tvBlack, @NonNull DrawableTextView tvDate,
      @NonNull TextView tvDateTag, @NonNull DrawableTextView tvFormat,
      @NonNull TextView tvFormatTag, @NonNull DrawableTextView tvRed,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgTab = bgTab;
    this.invertedContainer = invertedContainer;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.ivTextSizeA = ivTextSizeA;
    this.ivTextSizeR = ivTextSizeR;
    this.line = line;
    this.line1 = line1;
    this.realTimeSwitch = realTimeSwitch;
    this.sbTextSize = sbTextSize;
    this.switchInverted = switchInverted;
    this.tvBlack = tvBlack;
    this.tvDate = tvDate;
    this.tvDateTag = tvDateTag;
    this.tvFormat = tvFormat;
    this.tvFormatTag = tvFormatTag;
    this.tvRed = tvRed;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds the root where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root view itself. When attachToParent is true
    // the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_date_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateStickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.bg_tab;
      // findChildViewById returns a generic type that is cast to each local's declared type. A
      // view with the right id but another class therefore fails with ClassCastException, not the
      // missing-view error.
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.inverted_container;
      LinearLayout invertedContainer = ViewBindings.findChildViewById(rootView, id);
      if (invertedContainer == null) {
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

      id = R.id.iv_text_size_a;
      ImageView ivTextSizeA = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeA == null) {
        break missingId;
      }

      id = R.id.iv_text_size_r;
      ImageView ivTextSizeR = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeR == null) {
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

      // realTimeSwitch and switchInverted are both SwitchButtons found by different ids. Swapping
      // the ids in the layout would bind each field to the other's view with no error.
      id = R.id.real_time_switch;
      SwitchButton realTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (realTimeSwitch == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      // The slider must be the app's AutoSeekBar; a plain SeekBar under sb_text_size fails the
      // cast on this assignment.
      AutoSeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.switch_inverted;
      SwitchButton switchInverted = ViewBindings.findChildViewById(rootView, id);
      if (switchInverted == null) {
        break missingId;
      }

      id = R.id.tv_black;
      DrawableTextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // tv_date is bound here as a DrawableTextView, unlike the plain TextView under the same id
      // name in DialogDateSelectBinding.
      DrawableTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_tag;
      TextView tvDateTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTag == null) {
        break missingId;
      }

      id = R.id.tv_format;
      DrawableTextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tv_format_tag;
      TextView tvFormatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTag == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The argument
      // order matches the constructor parameters exactly.
      return new DialogDateStickerBinding((LinearLayout) rootView, bgTab, invertedContainer, ivClose,
          ivTab, ivTextSizeA, ivTextSizeR, line, line1, realTimeSwitch, sbTextSize, switchInverted,
          tvBlack, tvDate, tvDateTag, tvFormat, tvFormatTag, tvRed, viewRedBlackContainer);
    }
    // Reached only through a break. If tv_red is absent, every lookup before it succeeds, id stays
    // R.id.tv_red, and the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
