/*
 * Holds direct references to the views of the activity_pdf_detail layout, so callers can reach
 * them without repeated lookups. Callers get an instance through either inflate method, which
 * inflates the layout and passes the new root to bind, or by calling bind on a view that already
 * holds this layout. bind looks up each child view by its resource ID in a fixed order. It either
 * returns a binding with every view set or throws for the first view it cannot find, so every
 * public field of a returned instance is non-null. An instance holds no other state and never
 * changes after construction.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view reference is final and assigned once in the private constructor, so the only way to
 * get an instance is bind, called directly or through inflate.
 */
public final class ActivityPdfDetailBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to RelativeLayout, so
   * binding a view of another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a RelativeLayout despite its prefix; bind casts the looked-up view to that type,
   * so the layout element with the iv_background ID must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout ivBackground;

  @NonNull
  public final ImageView ivBitmap;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLeftClick;

  @NonNull
  public final ImageView ivRightClick;

  @NonNull
  public final LinearLayout llBgH;

  @NonNull
  public final LinearLayout llBgW;

  @NonNull
  public final LinearLayout llCutFour;

  @NonNull
  public final LinearLayout llCutOne;

  @NonNull
  public final LinearLayout llCutThree;

  @NonNull
  public final LinearLayout llCutTwo;

  @NonNull
  public final RelativeLayout rlIvContent;

  @NonNull
  public final RelativeLayout rlPeperhight;

  @NonNull
  public final RelativeLayout rlPeperwidth;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCutFour;

  @NonNull
  public final TextView tvCutOne;

  @NonNull
  public final TextView tvCutThree;

  @NonNull
  public final TextView tvCutTwo;

  @NonNull
  public final TextView tvHeightH;

  @NonNull
  public final TextView tvHight;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMenuceHight;

  @NonNull
  public final TextView tvMenuceWidth;

  /**
   * An EditText rather than a plain TextView, so callers can read and change text the user types;
   * tvPeperWidth below is the same.
   */
  @NonNull
  public final EditText tvPeperHight;

  @NonNull
  public final EditText tvPeperWidth;

  @NonNull
  public final TextView tvPlusHight;

  @NonNull
  public final TextView tvPlusWidth;

  @NonNull
  public final TextView tvPreview;

  /**
   * Typed as StyleTextView, so the layout element with the tv_title ID must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final TextView tvWidthW;

  /**
   * Takes the views in the same order as the field declarations, which is also the order bind
   * passes them. Adding a view means keeping all three lists aligned, because two arguments of the
   * same type swapped by position still compile.
   */
  private ActivityPdfDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout ivBackground, @NonNull ImageView ivBitmap, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLeftClick, @NonNull ImageView ivRightClick, @NonNull LinearLayout llBgH,
      @NonNull LinearLayout llBgW, @NonNull LinearLayout llCutFour, @NonNull LinearLayout llCutOne,
      @NonNull LinearLayout llCutThree, @NonNull LinearLayout llCutTwo,
      @NonNull RelativeLayout rlIvContent, @NonNull RelativeLayout rlPeperhight,
      @NonNull RelativeLayout rlPeperwidth, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvCutFour, @NonNull TextView tvCutOne, @NonNull TextView tvCutThree,
      @NonNull TextView tvCutTwo, @NonNull TextView tvHeightH, @NonNull TextView tvHight,
      @NonNull TextView tvImport, @NonNull TextView tvIndex, @NonNull TextView tvMenuceHight,
      @NonNull TextView tvMenuceWidth, @NonNull EditText tvPeperHight,
      @NonNull EditText tvPeperWidth, @NonNull TextView tvPlusHight, @NonNull TextView tvPlusWidth,
      @NonNull TextView tvPreview, @NonNull StyleTextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvWidth, @NonNull TextView tvWidthW) {
    // Plain assignment with no checks, since bind has already confirmed that each view is non-null
    // before calling this constructor.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBitmap = ivBitmap;
    this.ivEdit = ivEdit;
    this.ivLeftClick = ivLeftClick;
    this.ivRightClick = ivRightClick;
    this.llBgH = llBgH;
    this.llBgW = llBgW;
    this.llCutFour = llCutFour;
    this.llCutOne = llCutOne;
    this.llCutThree = llCutThree;
    this.llCutTwo = llCutTwo;
    this.rlIvContent = rlIvContent;
    this.rlPeperhight = rlPeperhight;
    this.rlPeperwidth = rlPeperwidth;
    this.rlTitle = rlTitle;
    this.tvCutFour = tvCutFour;
    this.tvCutOne = tvCutOne;
    this.tvCutThree = tvCutThree;
    this.tvCutTwo = tvCutTwo;
    this.tvHeightH = tvHeightH;
    this.tvHight = tvHight;
    this.tvImport = tvImport;
    this.tvIndex = tvIndex;
    this.tvMenuceHight = tvMenuceHight;
    this.tvMenuceWidth = tvMenuceWidth;
    this.tvPeperHight = tvPeperHight;
    this.tvPeperWidth = tvPeperWidth;
    this.tvPlusHight = tvPlusHight;
    this.tvPlusWidth = tvPlusWidth;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvWidth = tvWidth;
    this.tvWidthW = tvWidthW;
  }

  /**
   * Returns the layout's top-level view, the one to display or attach for this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to build layout parameters from and the root
   * is attached nowhere.
   */
  @NonNull
  public static ActivityPdfDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityPdfDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the value kept is the layout's own
    // root rather than the parent. Passing parent still lets the inflater build layout parameters
    // that suit it, and the view is then added by hand below.
    @NonNull android.view.View root = inflater.inflate(R.layout.activity_pdf_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, whether just inflated or obtained elsewhere;
   * it inflates nothing itself.
   */
  @NonNull
  public static ActivityPdfDetailBinding bind(@NonNull android.view.View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below.
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view. Example: if iv_back is found but iv_background is not, the block exits with id equal
    // to R.id.iv_background, and the exception reports that name.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below the root for the ID. The cast assumes the view with that
      // ID has the declared class, so a type mismatch in the layout shows up here as a
      // ClassCastException rather than as a missing view.
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      RelativeLayout ivBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_bitmap;
      ImageView ivBitmap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBitmap == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_left_click;
      ImageView ivLeftClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftClick == null) {
        break missingId;
      }

      id = R.id.iv_right_click;
      ImageView ivRightClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightClick == null) {
        break missingId;
      }

      id = R.id.ll_bg_h;
      LinearLayout llBgH = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBgH == null) {
        break missingId;
      }

      id = R.id.ll_bg_w;
      LinearLayout llBgW = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBgW == null) {
        break missingId;
      }

      id = R.id.ll_cut_four;
      LinearLayout llCutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCutFour == null) {
        break missingId;
      }

      id = R.id.ll_cut_one;
      LinearLayout llCutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCutOne == null) {
        break missingId;
      }

      id = R.id.ll_cut_three;
      LinearLayout llCutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCutThree == null) {
        break missingId;
      }

      id = R.id.ll_cut_two;
      LinearLayout llCutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCutTwo == null) {
        break missingId;
      }

      id = R.id.rl_iv_content;
      RelativeLayout rlIvContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIvContent == null) {
        break missingId;
      }

      id = R.id.rl_peperhight;
      RelativeLayout rlPeperhight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPeperhight == null) {
        break missingId;
      }

      id = R.id.rl_peperwidth;
      RelativeLayout rlPeperwidth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPeperwidth == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cut_four;
      TextView tvCutFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCutFour == null) {
        break missingId;
      }

      id = R.id.tv_cut_one;
      TextView tvCutOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCutOne == null) {
        break missingId;
      }

      id = R.id.tv_cut_three;
      TextView tvCutThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCutThree == null) {
        break missingId;
      }

      id = R.id.tv_cut_two;
      TextView tvCutTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCutTwo == null) {
        break missingId;
      }

      id = R.id.tv_height_h;
      TextView tvHeightH = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeightH == null) {
        break missingId;
      }

      id = R.id.tv_hight;
      TextView tvHight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHight == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_menuce_hight;
      TextView tvMenuceHight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuceHight == null) {
        break missingId;
      }

      id = R.id.tv_menuce_width;
      TextView tvMenuceWidth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuceWidth == null) {
        break missingId;
      }

      id = R.id.tv_peper_hight;
      EditText tvPeperHight = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvPeperHight == null) {
        break missingId;
      }

      id = R.id.tv_peper_width;
      EditText tvPeperWidth = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvPeperWidth == null) {
        break missingId;
      }

      id = R.id.tv_plus_hight;
      TextView tvPlusHight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusHight == null) {
        break missingId;
      }

      id = R.id.tv_plus_width;
      TextView tvPlusWidth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlusWidth == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_width;
      TextView tvWidth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidth == null) {
        break missingId;
      }

      id = R.id.tv_width_w;
      TextView tvWidthW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidthW == null) {
        break missingId;
      }

      // Reached only when all 35 lookups have succeeded; the argument order matches the
      // constructor's parameter order.
      return new ActivityPdfDetailBinding((RelativeLayout) rootView, ivBack, ivBackground, ivBitmap,
          ivEdit, ivLeftClick, ivRightClick, llBgH, llBgW, llCutFour, llCutOne, llCutThree,
          llCutTwo, rlIvContent, rlPeperhight, rlPeperwidth, rlTitle, tvCutFour, tvCutOne,
          tvCutThree, tvCutTwo, tvHeightH, tvHight, tvImport, tvIndex, tvMenuceHight, tvMenuceWidth,
          tvPeperHight, tvPeperWidth, tvPlusHight, tvPlusWidth, tvPreview, tvTitle, tvTotal, tvWidth,
          tvWidthW);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the layout element directly.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout missing any of these IDs
    // fails at bind time instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
