/*
 * Turns the activity_label_editor layout into one typed object that holds its RelativeLayout root
 * and twenty-two child views, among them an EditorView, a nested ConstraintLayout and a
 * LabelEditorGuideView. Both inflate methods inflate the layout and then hand the root to bind,
 * which can also be called on its own with a view that was inflated elsewhere. bind checks the ids
 * one at a time in a fixed order and calls the private constructor only after all of them resolve,
 * so every public field is non-null once an instance exists. The first absent id ends the search
 * and is reported in the exception message.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.view.guideview.LabelEditorGuideView;
import com.mideno.deliprint.yxq.widget.IndicatorView;
import com.mideno.deliprint.yxq.widget.StickerToolsView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.galnotra.sticker.p.b.EditorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so the set of views is fixed for
 * the life of the instance and only bind can create one.
 */
public final class ActivityLabelEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView ivPanelExcel;

  @NonNull
  public final ImageView ivPanelScale;

  @NonNull
  public final ImageView ivPanelSet;

  @NonNull
  public final ImageView ivRotate;

  /**
   * Typed as ImageView, so the layout entry with id ly_guide_editor must be an ImageView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ImageView lyGuideEditor;

  @NonNull
  public final EditorView spvContainer;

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

  /**
   * A ConstraintLayout nested under the RelativeLayout root; because bind searches within
   * rootView, it is found like any other child.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LabelEditorGuideView viewLabelGuideView;

  @NonNull
  public final ViewPager2 vpAction;

  /**
   * Assigns the twenty-three arguments in order and adds no checks, so the non-null promise of the
   * annotations depends on bind having verified each view first.
   */
  private ActivityLabelEditorBinding(@NonNull RelativeLayout rootView, @NonNull View bgAction,
      @NonNull View bgBottom, @NonNull View bgTitle, @NonNull View bgTools,
      @NonNull IndicatorView indicator, @NonNull ImageView ivBack, @NonNull ImageView ivPanelExcel,
      @NonNull ImageView ivPanelScale, @NonNull ImageView ivPanelSet, @NonNull ImageView ivRotate,
      @NonNull ImageView lyGuideEditor, @NonNull EditorView spvContainer,
      @NonNull StickerToolsView stvSticker, @NonNull TextView tvPanelScale,
      @NonNull StyleTextView tvPrint, @NonNull TextView tvRecord, @NonNull TextView tvSave,
      @NonNull StyleTextView tvSubTitle, @NonNull StyleTextView tvTitle,
      @NonNull ConstraintLayout viewContent, @NonNull LabelEditorGuideView viewLabelGuideView,
      @NonNull ViewPager2 vpAction) {
    this.rootView = rootView;
    this.bgAction = bgAction;
    this.bgBottom = bgBottom;
    this.bgTitle = bgTitle;
    this.bgTools = bgTools;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivPanelExcel = ivPanelExcel;
    this.ivPanelScale = ivPanelScale;
    this.ivPanelSet = ivPanelSet;
    this.ivRotate = ivRotate;
    this.lyGuideEditor = lyGuideEditor;
    this.spvContainer = spvContainer;
    this.stvSticker = stvSticker;
    this.tvPanelScale = tvPanelScale;
    this.tvPrint = tvPrint;
    this.tvRecord = tvRecord;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewContent = viewContent;
    this.viewLabelGuideView = viewLabelGuideView;
    this.vpAction = vpAction;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root's layout params are not
   * derived from any container.
   */
  @NonNull
  public static ActivityLabelEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the parent only shapes the
    // layout params and the adding is done explicitly below.
    View root = inflater.inflate(R.layout.activity_label_editor, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view throws while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout, because the final cast fails with ClassCastException
   * otherwise, and that cast runs only after all twenty-two lookups have passed.
   */
  @NonNull
  public static ActivityLabelEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is overwritten before each lookup, so at any break it names exactly the view that was
      // not found; the order of these steps decides which id is reported when several are missing.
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
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // If iv_back is present but iv_panel_excel is not, this break leaves id at
      // R.id.iv_panel_excel, and none of the later views are looked up.
      id = R.id.iv_panel_excel;
      ImageView ivPanelExcel = ViewBindings.findChildViewById(rootView, id);
      if (ivPanelExcel == null) {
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

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ly_guide_editor;
      ImageView lyGuideEditor = ViewBindings.findChildViewById(rootView, id);
      if (lyGuideEditor == null) {
        break missingId;
      }

      id = R.id.spv_container;
      // Assigned directly to EditorView, so a view with this id but an incompatible class throws
      // ClassCastException instead of breaking out with a missing-view message.
      EditorView spvContainer = ViewBindings.findChildViewById(rootView, id);
      if (spvContainer == null) {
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

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_label_guide_view;
      // The guide view is looked up like the others, so it must be present in the layout, and a
      // layout without it cannot be bound at all.
      LabelEditorGuideView viewLabelGuideView = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelGuideView == null) {
        break missingId;
      }

      id = R.id.vp_action;
      ViewPager2 vpAction = ViewBindings.findChildViewById(rootView, id);
      if (vpAction == null) {
        break missingId;
      }

      // Reached only when every one of the twenty-two lookups returned non-null.
      return new ActivityLabelEditorBinding((RelativeLayout) rootView, bgAction, bgBottom, bgTitle,
          bgTools, indicator, ivBack, ivPanelExcel, ivPanelScale, ivPanelSet, ivRotate, lyGuideEditor,
          spvContainer, stvSticker, tvPanelScale, tvPrint, tvRecord, tvSave, tvSubTitle, tvTitle,
          viewContent, viewLabelGuideView, vpAction);
    }
    // Reached only through a break, and turns the numeric id into its resource name, of the form
    // package:id/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, not a dedicated exception type, so
    // that is the class a caller would have to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
