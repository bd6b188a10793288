/*
 * Inflates the dialog_serailtext layout and binds its LinearLayout root plus twelve child views:
 * three EditTexts, four ImageViews, three TextViews, a nested LinearLayout and a CustomSeekBar.
 * inflate hands the new root to bind. bind looks up each id in a fixed order and builds the
 * instance only when every lookup succeeds. After that, each public field is final and non-null
 * for the life of the object.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSerailtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNum;

  @NonNull
  public final EditText afterNum;

  @NonNull
  public final EditText beforeNum;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontReduce;

  @NonNull
  public final LinearLayout lyFontsize;

  @NonNull
  public final ImageView reduceNum;

  @NonNull
  public final CustomSeekBar sbFont;

  @NonNull
  public final EditText startNum;

  @NonNull
  public final TextView tvNum;

  /**
   * Reachable only from bind, after all twelve lookups have passed, so no field can be null here.
   */
  private DialogSerailtextBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNum,
      @NonNull EditText afterNum, @NonNull EditText beforeNum, @NonNull TextView cancle,
      @NonNull TextView confirm, @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontReduce,
      @NonNull LinearLayout lyFontsize, @NonNull ImageView reduceNum, @NonNull CustomSeekBar sbFont,
      @NonNull EditText startNum, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.addNum = addNum;
    this.afterNum = afterNum;
    this.beforeNum = beforeNum;
    this.cancle = cancle;
    this.confirm = confirm;
    this.ivFontAdd = ivFontAdd;
    this.ivFontReduce = ivFontReduce;
    this.lyFontsize = lyFontsize;
    this.reduceNum = reduceNum;
    this.sbFont = sbFont;
    this.startNum = startNum;
    this.tvNum = tvNum;
  }

  /**
   * Same root that bind cast to LinearLayout. The narrower return type saves callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false. The root comes back unattached, with layout
   * params that still need setting by whoever adds it.
   */
  @NonNull
  public static DialogSerailtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSerailtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done afterwards with addView,
    // and it happens before bind runs, so if bind throws, the root is already in parent.
    View root = inflater.inflate(R.layout.dialog_serailtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSerailtextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Checks run from add_num through tv_num. If both cancle and tv_num were absent, only cancle
    // is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.add_num;
      ImageView addNum = ViewBindings.findChildViewById(rootView, id);
      if (addNum == null) {
        break missingId;
      }

      id = R.id.after_num;
      EditText afterNum = ViewBindings.findChildViewById(rootView, id);
      if (afterNum == null) {
        break missingId;
      }

      id = R.id.before_num;
      EditText beforeNum = ViewBindings.findChildViewById(rootView, id);
      if (beforeNum == null) {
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
      // lyFontsize is a LinearLayout nested inside the root. findChildViewById finds views at any
      // depth below rootView, not only direct children.
      LinearLayout lyFontsize = ViewBindings.findChildViewById(rootView, id);
      if (lyFontsize == null) {
        break missingId;
      }

      id = R.id.reduce_num;
      ImageView reduceNum = ViewBindings.findChildViewById(rootView, id);
      if (reduceNum == null) {
        break missingId;
      }

      id = R.id.sb_font;
      // The view with id sb_font must be a CustomSeekBar. Otherwise the implicit cast on
      // assignment throws ClassCastException, not the missing-view exception below.
      CustomSeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.start_num;
      EditText startNum = ViewBindings.findChildViewById(rootView, id);
      if (startNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A wrong root type
      // therefore shows up as ClassCastException only when all twelve ids match.
      return new DialogSerailtextBinding((LinearLayout) rootView, addNum, afterNum, beforeNum,
          cancle, confirm, ivFontAdd, ivFontReduce, lyFontsize, reduceNum, sbFont, startNum, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
