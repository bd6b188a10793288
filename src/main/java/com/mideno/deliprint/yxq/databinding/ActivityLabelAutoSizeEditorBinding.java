/*
 * Turns the activity_label_auto_size_editor layout into one typed object that holds its
 * ConstraintLayout root and sixteen child views. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up each required id in a fixed order and builds the object only once every view
 * has been found, so every public field is non-null for the life of the binding. A missing view
 * stops the lookup and raises an exception naming that id, so no partial binding is ever returned.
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
import androidx.viewpager2.widget.ViewPager2;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.IndicatorView;
import com.mideno.deliprint.yxq.widget.StickerToolsView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and every field is final, so an instance can come only from bind,
 * directly or through inflate, and its views never change afterwards.
 */
public final class ActivityLabelAutoSizeEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgAction;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final View bgTools;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPanelScale;

  @NonNull
  public final ImageView ivPanelSet;

  @NonNull
  public final StickerToolsView stvSticker;

  @NonNull
  public final TextView tvPanelScale;

  @NonNull
  public final StyleTextView tvPrint;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final StyleTextView tvSubTitle;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final ViewPager2 vpAction;

  /**
   * Stores the views exactly as bind found them and does no checks of its own, so the non-null
   * guarantee on the fields rests entirely on bind.
   */
  private ActivityLabelAutoSizeEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgAction, @NonNull View bgBottom, @NonNull View bgTitle,
      @NonNull View bgTools, @NonNull IndicatorView indicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivPanelScale, @NonNull ImageView ivPanelSet,
      @NonNull StickerToolsView stvSticker, @NonNull TextView tvPanelScale,
      @NonNull StyleTextView tvPrint, @NonNull TextView tvRecord, @NonNull TextView tvSave,
      @NonNull StyleTextView tvSubTitle, @NonNull StyleTextView tvTitle,
      @NonNull ViewPager2 vpAction) {
    this.rootView = rootView;
    this.bgAction = bgAction;
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.bgTools = bgTools;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivPanelScale = ivPanelScale;
    this.ivPanelSet = ivPanelSet;
    this.stvSticker = stvSticker;
    this.tvPanelScale = tvPanelScale;
    this.tvPrint = tvPrint;
    this.tvRecord = tvRecord;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vpAction = vpAction;
  }

  /**
   * Returns the same view that was passed to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityLabelAutoSizeEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelAutoSizeEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params here and the attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_label_auto_size_editor, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because it is cast to that type when the binding is built,
   * and a different root type fails with ClassCastException only after all sixteen lookups
   * succeed.
   */
  @NonNull
  public static ActivityLabelAutoSizeEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves id holding the id that failed;
      // for example, if bg_action is found but bg_bottom is not, id ends as R.id.bg_bottom.
      id = R.id.bg_action;
      View bgAction = ViewBindings.findChildViewById(rootView, id);
      if (bgAction == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.bg_tools;
      View bgTools = ViewBindings.findChildViewById(rootView, id);
      if (bgTools == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The lookup result is assigned straight to the declared widget type, so a view with this id
      // but an incompatible class throws ClassCastException instead of returning null.
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_panel_scale;
      ImageView ivPanelScale = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelScale == null) {
        break missingId;
      }

      id = R.id.iv_panel_set;
      ImageView ivPanelSet = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelSet == null) {
        break missingId;
      }

      id = R.id.stv_sticker;
      StickerToolsView stvSticker = ViewBindings.findChildViewById(rootView, id);
      if (stvSticker == null) {
        break missingId;
      }

      id = R.id.tv_panel_scale;
      TextView tvPanelScale = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelScale == null) {
        break missingId;
      }

      id = R.id.tv_print;
      StyleTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      StyleTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_action;
      ViewPager2 vpAction = ViewBindings.findChildViewById(rootView, id);
      if (vpAction == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityLabelAutoSizeEditorBinding((ConstraintLayout) rootView, bgAction, bgBottom,
          bgTitle, bgTools, indicator, ivBack, ivPanelScale, ivPanelSet, stvSticker, tvPanelScale,
          tvPrint, tvRecord, tvSave, tvSubTitle, tvTitle, vpAction);
    }
    // Runs only after a break and turns the saved numeric id into its resource name, in the form
    // package:id/entry, so the message names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException even though nothing null was dereferenced,
    // so callers that catch by type must use that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
