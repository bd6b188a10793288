/*
 * Gives typed, non-null access to the views of the activity_hcontinuous_paper layout. inflate
 * builds the view tree from that layout and hands its root to bind. bind finds all twenty-six
 * required children by id and only then calls the private constructor, so every public field of an
 * instance refers to a real view. getRoot returns the top-level view for the caller to display.
 * bind can also wrap a tree inflated elsewhere, provided its root is a RelativeLayout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.HorizontalStickerToolsView;
import com.mideno.deliprint.yxq.widget.IndicatorView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.galnotra.sticker.p.b.HorizontalEditorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHcontinuousPaperBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; it is typed as RelativeLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five bg fields are plain View, so bind looks them up without a cast and accepts any view
   * class under those ids.
   */
  @NonNull
  public final View bgAction;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgLabelLength;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final View bgTools;

  /**
   * Each typed field must match the class the layout declares under its id: bind casts each lookup
   * result to the field's type, so a view of another class fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final HorizontalEditorView editorContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLengthValue;

  @NonNull
  public final ImageView ivPanelScale;

  @NonNull
  public final HorizontalStickerToolsView stvHorizontalSticker;

  @NonNull
  public final TextView tvLabel;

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
  public final TextView tvValue;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewHeightContainer;

  @NonNull
  public final TextView viewLabelHeight;

  @NonNull
  public final TextView viewTvLabelLenght;

  @NonNull
  public final LinearLayout viewWidthContainer;

  @NonNull
  public final ViewPager2 vpAction;

  /**
   * Private, so the only instances are those bind creates after every argument has passed its null
   * check; it stores references and does no lookups of its own.
   */
  private ActivityHcontinuousPaperBinding(@NonNull RelativeLayout rootView, @NonNull View bgAction,
      @NonNull View bgBottom, @NonNull View bgLabelLength, @NonNull View bgTitle,
      @NonNull View bgTools, @NonNull HorizontalEditorView editorContainer,
      @NonNull ImageView imgBack, @NonNull IndicatorView indicator, @NonNull ImageView ivDown,
      @NonNull ImageView ivLengthValue, @NonNull ImageView ivPanelScale,
      @NonNull HorizontalStickerToolsView stvHorizontalSticker, @NonNull TextView tvLabel,
      @NonNull TextView tvPanelScale, @NonNull StyleTextView tvPrint, @NonNull TextView tvRecord,
      @NonNull TextView tvSave, @NonNull StyleTextView tvSubTitle, @NonNull StyleTextView tvTitle,
      @NonNull TextView tvValue, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewHeightContainer, @NonNull TextView viewLabelHeight,
      @NonNull TextView viewTvLabelLenght, @NonNull LinearLayout viewWidthContainer,
      @NonNull ViewPager2 vpAction) {
    this.rootView = rootView;
    this.bgAction = bgAction;
    this.bgBottom = bgBottom;
    this.bgLabelLength = bgLabelLength;
    this.bgTitle = bgTitle;
    this.bgTools = bgTools;
    this.editorContainer = editorContainer;
    this.imgBack = imgBack;
    this.indicator = indicator;
    this.ivDown = ivDown;
    this.ivLengthValue = ivLengthValue;
    this.ivPanelScale = ivPanelScale;
    this.stvHorizontalSticker = stvHorizontalSticker;
    this.tvLabel = tvLabel;
    this.tvPanelScale = tvPanelScale;
    this.tvPrint = tvPrint;
    this.tvRecord = tvRecord;
    this.tvSave = tvSave;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewContent = viewContent;
    this.viewHeightContainer = viewHeightContainer;
    this.viewLabelHeight = viewLabelHeight;
    this.viewTvLabelLenght = viewTvLabelLenght;
    this.viewWidthContainer = viewWidthContainer;
    this.vpAction = vpAction;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, with the narrower return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHcontinuousPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHcontinuousPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent; a non-null parent still supplies the layout
    // params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_hcontinuous_paper, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the freshly inflated tree either
    // way.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the final cast throws ClassCastException, and that
   * happens only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityHcontinuousPaperBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block works as an early exit: a failed lookup breaks out to the error path
    // below, skipping the remaining lookups and the constructor, while a full pass returns from
    // inside the block.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // for example, a missing tv_print leaves id equal to R.id.tv_print and later lookups never
      // run.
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

      id = R.id.bg_label_length;
      View bgLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (bgLabelLength == null) {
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

      id = R.id.editor_container;
      // The cast runs before the null check, and casting null is legal, so a missing view still
      // reaches the break instead of throwing.
      HorizontalEditorView editorContainer = (HorizontalEditorView) ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_length_value;
      ImageView ivLengthValue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLengthValue == null) {
        break missingId;
      }

      id = R.id.iv_panel_scale;
      ImageView ivPanelScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPanelScale == null) {
        break missingId;
      }

      id = R.id.stv_horizontal_sticker;
      HorizontalStickerToolsView stvHorizontalSticker = (HorizontalStickerToolsView) ViewBindings.findChildViewById(rootView, id);
      if (stvHorizontalSticker == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_panel_scale;
      TextView tvPanelScale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPanelScale == null) {
        break missingId;
      }

      id = R.id.tv_print;
      StyleTextView tvPrint = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      StyleTextView tvSubTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_height_container;
      LinearLayout viewHeightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewHeightContainer == null) {
        break missingId;
      }

      id = R.id.view_label_height;
      TextView viewLabelHeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewLabelHeight == null) {
        break missingId;
      }

      id = R.id.view_tv_label_lenght;
      TextView viewTvLabelLenght = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvLabelLenght == null) {
        break missingId;
      }

      id = R.id.view_width_container;
      LinearLayout viewWidthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewWidthContainer == null) {
        break missingId;
      }

      id = R.id.vp_action;
      ViewPager2 vpAction = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpAction == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ActivityHcontinuousPaperBinding((RelativeLayout) rootView, bgAction, bgBottom,
          bgLabelLength, bgTitle, bgTools, editorContainer, imgBack, indicator, ivDown,
          ivLengthValue, ivPanelScale, stvHorizontalSticker, tvLabel, tvPanelScale, tvPrint,
          tvRecord, tvSave, tvSubTitle, tvTitle, tvValue, viewContent, viewHeightContainer,
          viewLabelHeight, viewTvLabelLenght, viewWidthContainer, vpAction);
    }
    // getResourceName gives the full package:type/entry name, so with tv_print missing the message
    // ends in id/tv_print rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
