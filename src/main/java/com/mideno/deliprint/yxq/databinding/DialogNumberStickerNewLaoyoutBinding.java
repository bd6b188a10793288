/*
 * Connects the views of the dialog_number_sticker_new_laoyout layout to typed public fields, with
 * a LinearLayout as the root. inflate expands the layout detached, adds it to the parent only on
 * request, and passes the inflated view to bind. bind finds each required child by id in a fixed
 * order and stops at the first that is absent, throwing a NullPointerException with its resource
 * name. The constructor runs only after every lookup has succeeded, so each field it sets refers
 * to a live view.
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

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNumberStickerNewLaoyoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike a plain View, these background fields are typed as LinearLayout, so the views with
   * these ids must be LinearLayouts or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bgInterval;

  @NonNull
  public final LinearLayout bgPrefix;

  @NonNull
  public final LinearLayout bgStart;

  @NonNull
  public final LinearLayout bgSuffix;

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

  @NonNull
  public final AutoSeekBar sbTextSize;

  @NonNull
  public final View spcae;

  /**
   * A SwitchButton from the kyleduo library; bind requires the view with id switch_inverted to be
   * of this type.
   */
  @NonNull
  public final SwitchButton switchInverted;

  /**
   * DrawableTextView is an app widget; the tv_black and tv_red views must be instances of it for
   * bind to succeed.
   */
  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrefixTag;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartTag;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final ImageView viewIvImage;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Private so that bind alone creates instances, and only after every lookup has returned a
   * non-null view of the expected type.
   */
  private DialogNumberStickerNewLaoyoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgInterval, @NonNull LinearLayout bgPrefix,
      @NonNull LinearLayout bgStart, @NonNull LinearLayout bgSuffix,
      @NonNull LinearLayout invertedContainer, @NonNull ImageView ivClose, @NonNull ImageView ivTab,
      @NonNull ImageView ivTextSizeA, @NonNull ImageView ivTextSizeR,
      @NonNull AutoSeekBar sbTextSize, @NonNull View spcae, @NonNull SwitchButton switchInverted,
      @NonNull DrawableTextView tvBlack, @NonNull TextView tvInterval,
      @NonNull TextView tvIntervalTag, @NonNull TextView tvPrefix, @NonNull TextView tvPrefixTag,
      @NonNull DrawableTextView tvRed, @NonNull TextView tvStart, @NonNull TextView tvStartTag,
      @NonNull TextView tvSuffix, @NonNull ImageView viewIvImage,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgInterval = bgInterval;
    this.bgPrefix = bgPrefix;
    this.bgStart = bgStart;
    this.bgSuffix = bgSuffix;
    this.invertedContainer = invertedContainer;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.ivTextSizeA = ivTextSizeA;
    this.ivTextSizeR = ivTextSizeR;
    this.sbTextSize = sbTextSize;
    this.spcae = spcae;
    this.switchInverted = switchInverted;
    this.tvBlack = tvBlack;
    this.tvInterval = tvInterval;
    this.tvIntervalTag = tvIntervalTag;
    this.tvPrefix = tvPrefix;
    this.tvPrefixTag = tvPrefixTag;
    this.tvRed = tvRed;
    this.tvStart = tvStart;
    this.tvStartTag = tvStartTag;
    this.tvSuffix = tvSuffix;
    this.viewIvImage = viewIvImage;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the view bind received, cast to LinearLayout, as the covariant result of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DialogNumberStickerNewLaoyoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root layout parameters are not resolved and the view is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberStickerNewLaoyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the inflated view itself is returned; with true,
    // LayoutInflater would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_number_sticker_new_laoyout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the missing-view check applies whether the view came from
    // inflation or from the caller.
    return bind(root);
  }

  @NonNull
  public static DialogNumberStickerNewLaoyoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available after a break; the order of
      // these lookups decides which id the error reports first.
      id = R.id.bg_interval;
      // Yields null when no view under rootView has this id; a view with the id but of another
      // type instead throws ClassCastException at this assignment.
      LinearLayout bgInterval = ViewBindings.findChildViewById(rootView, id);
      if (bgInterval == null) {
        break missingId;
      }

      id = R.id.bg_prefix;
      LinearLayout bgPrefix = ViewBindings.findChildViewById(rootView, id);
      if (bgPrefix == null) {
        break missingId;
      }

      id = R.id.bg_start;
      LinearLayout bgStart = ViewBindings.findChildViewById(rootView, id);
      if (bgStart == null) {
        break missingId;
      }

      id = R.id.bg_suffix;
      LinearLayout bgSuffix = ViewBindings.findChildViewById(rootView, id);
      if (bgSuffix == null) {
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

      id = R.id.sb_text_size;
      AutoSeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.switch_inverted;
      // Same rule for the switch: the id must resolve to a SwitchButton, or the assignment throws
      // rather than breaking out.
      SwitchButton switchInverted = ViewBindings.findChildViewById(rootView, id);
      if (switchInverted == null) {
        break missingId;
      }

      id = R.id.tv_black;
      // Both tv_black and, below, tv_red must resolve to DrawableTextView instances for the
      // assignments to succeed.
      DrawableTextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_interval_tag;
      TextView tvIntervalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTag == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_prefix_tag;
      TextView tvPrefixTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixTag == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_tag;
      TextView tvStartTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTag == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      id = R.id.view_iv_image;
      ImageView viewIvImage = ViewBindings.findChildViewById(rootView, id);
      if (viewIvImage == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // Reached only when all lookups found their views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogNumberStickerNewLaoyoutBinding((LinearLayout) rootView, bgInterval, bgPrefix,
          bgStart, bgSuffix, invertedContainer, ivClose, ivTab, ivTextSizeA, ivTextSizeR, sbTextSize,
          spcae, switchInverted, tvBlack, tvInterval, tvIntervalTag, tvPrefix, tvPrefixTag, tvRed,
          tvStart, tvStartTag, tvSuffix, viewIvImage, viewRedBlackContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException for an id unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
