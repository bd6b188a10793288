/*
 * Connects the views of the dialog_number_sticker layout to typed public fields so callers can
 * reach each view without looking it up by id. The inflate methods expand the layout, optionally
 * add it to a parent, and then hand the new view to bind. bind looks up every required child in a
 * fixed order and builds the object only when all of them are found. If any child is absent, it
 * throws a NullPointerException naming that child's resource name, so a binding never holds a null
 * view.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNumberStickerBinding implements ViewBinding {
  /**
   * The dialog's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it receives to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContainer;

  @NonNull
  public final View bgInterval;

  @NonNull
  public final View bgPrefix;

  @NonNull
  public final View bgStart;

  @NonNull
  public final View bgSuffix;

  @NonNull
  public final View bgTab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivTextSizeA;

  @NonNull
  public final ImageView ivTextSizeR;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final AutoSeekBar sbTextSize;

  @NonNull
  public final View spcae;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvIntervalTag;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrefixTag;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartTag;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final TextView tvSuffixTag;

  private DialogNumberStickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
      @NonNull View bgInterval, @NonNull View bgPrefix, @NonNull View bgStart,
      @NonNull View bgSuffix, @NonNull View bgTab, @NonNull ImageView ivClose,
      @NonNull ImageView ivTab, @NonNull ImageView ivTextSizeA, @NonNull ImageView ivTextSizeR,
      @NonNull View line, @NonNull View line1, @NonNull AutoSeekBar sbTextSize,
      @NonNull View spcae, @NonNull TextView tvInterval, @NonNull TextView tvIntervalTag,
      @NonNull TextView tvPrefix, @NonNull TextView tvPrefixTag, @NonNull TextView tvStart,
      @NonNull TextView tvStartTag, @NonNull TextView tvSuffix, @NonNull TextView tvSuffixTag) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgInterval = bgInterval;
    this.bgPrefix = bgPrefix;
    this.bgStart = bgStart;
    this.bgSuffix = bgSuffix;
    this.bgTab = bgTab;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.ivTextSizeA = ivTextSizeA;
    this.ivTextSizeR = ivTextSizeR;
    this.line = line;
    this.line1 = line1;
    this.sbTextSize = sbTextSize;
    this.spcae = spcae;
    this.tvInterval = tvInterval;
    this.tvIntervalTag = tvIntervalTag;
    this.tvPrefix = tvPrefix;
    this.tvPrefixTag = tvPrefixTag;
    this.tvStart = tvStart;
    this.tvStartTag = tvStartTag;
    this.tvSuffix = tvSuffix;
    this.tvSuffixTag = tvSuffixTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given, narrowed to ConstraintLayout through the covariant
    // override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DialogNumberStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent only supplies
    // layout parameters, and LayoutInflater would otherwise return the parent instead of the
    // inflated view, which bind would then search wrongly.
    View root = inflater.inflate(R.layout.dialog_number_sticker, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup is the same as when a caller binds an already inflated view, so both paths share
    // the missing-view check.
    return bind(root);
  }

  @NonNull
  public static DialogNumberStickerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // the lookup order fixes which id is reported when several are missing.
      id = R.id.bg_container;
      // Yields null when no view under rootView carries this id, which sends control to the error
      // path below.
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bg_interval;
      View bgInterval = ViewBindings.findChildViewById(rootView, id);
      if (bgInterval == null) {
        break missingId;
      }

      id = R.id.bg_prefix;
      View bgPrefix = ViewBindings.findChildViewById(rootView, id);
      if (bgPrefix == null) {
        break missingId;
      }

      id = R.id.bg_start;
      View bgStart = ViewBindings.findChildViewById(rootView, id);
      if (bgStart == null) {
        break missingId;
      }

      id = R.id.bg_suffix;
      View bgSuffix = ViewBindings.findChildViewById(rootView, id);
      if (bgSuffix == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findChildViewById returns a generic type, so if the view with this id is not an ImageView
      // the assignment fails with ClassCastException rather than a missing-view error.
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

      id = R.id.sb_text_size;
      // Same rule for the custom seek bar: the view with this id must be an AutoSeekBar or the
      // assignment throws.
      AutoSeekBar sbTextSize = ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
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

      id = R.id.tv_suffix_tag;
      TextView tvSuffixTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffixTag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DialogNumberStickerBinding((ConstraintLayout) rootView, bgContainer, bgInterval,
          bgPrefix, bgStart, bgSuffix, bgTab, ivClose, ivTab, ivTextSizeA, ivTextSizeR, line, line1,
          sbTextSize, spcae, tvInterval, tvIntervalTag, tvPrefix, tvPrefixTag, tvStart, tvStartTag,
          tvSuffix, tvSuffixTag);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message names the view, and it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
