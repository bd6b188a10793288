/*
 * Gives typed access to the twenty-four required children of the view_text_set layout, whose root
 * is a ConstraintLayout. The children are two plain Views, two LinearLayouts, six ImageViews,
 * three AutoSeekBars, one SwitchButton, seven DrawableTextViews and three TextViews. Both inflate
 * overloads pass the inflated root to bind, which checks the ids in a fixed alphabetical order and
 * constructs the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id. No listeners, values or state are set here; seek bar positions and
 * the switch state are read or changed only by code holding the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTextSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgLeft and bgRight are typed as plain View and bound without a cast, so the layout may use any
   * view class for them. They are the only lookups here that cannot fail on a type mismatch.
   */
  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgRight;

  /**
   * invertedContainer and viewRedBlackContainer are LinearLayouts; changing either element's class
   * in the layout breaks its cast in bind.
   */
  @NonNull
  public final LinearLayout invertedContainer;

  /**
   * The six ImageView fields form three pairs sharing a stem with the letter space, line space and
   * text size fields, one ending in A and one in R. All six are the same type, so only their ids
   * keep them apart.
   */
  @NonNull
  public final ImageView ivLetterSpaceA;

  @NonNull
  public final ImageView ivLetterSpaceR;

  @NonNull
  public final ImageView ivLineSpaceA;

  @NonNull
  public final ImageView ivLineSpaceR;

  @NonNull
  public final ImageView ivTextSizeA;

  @NonNull
  public final ImageView ivTextSizeR;

  /**
   * The three AutoSeekBar fields share a type and differ only by id. This class reads no value
   * from them, so their ranges and positions come from the layout and from callers.
   */
  @NonNull
  public final AutoSeekBar sbLetterSpace;

  @NonNull
  public final AutoSeekBar sbLineSpace;

  @NonNull
  public final AutoSeekBar sbTextSize;

  /**
   * The layout must declare exactly this SwitchButton class under switch_inverted, or the cast in
   * bind fails.
   */
  @NonNull
  public final SwitchButton switchInverted;

  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final DrawableTextView tvBold;

  @NonNull
  public final DrawableTextView tvHorizontal;

  /**
   * tvLetterSpace, tvLineSpace and tvTextSize are bound as plain TextView. Every other tv_ field
   * must be a DrawableTextView instance in the layout.
   */
  @NonNull
  public final TextView tvLetterSpace;

  @NonNull
  public final TextView tvLineSpace;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final DrawableTextView tvSkew;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final DrawableTextView tvUnderline;

  @NonNull
  public final DrawableTextView tvVertical;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Takes the root plus all twenty-four views in field order. bind is its only caller, so adding a
   * view to this binding means extending the fields, this parameter list, the lookups and the
   * final constructor call together.
   */
  private ViewTextSetBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLeft,
      @NonNull View bgRight, @NonNull LinearLayout invertedContainer,
      @NonNull ImageView ivLetterSpaceA, @NonNull ImageView ivLetterSpaceR,
      @NonNull ImageView ivLineSpaceA, @NonNull ImageView ivLineSpaceR,
      @NonNull ImageView ivTextSizeA, @NonNull ImageView ivTextSizeR,
      @NonNull AutoSeekBar sbLetterSpace, @NonNull AutoSeekBar sbLineSpace,
      @NonNull AutoSeekBar sbTextSize, @NonNull SwitchButton switchInverted,
      @NonNull DrawableTextView tvBlack, @NonNull DrawableTextView tvBold,
      @NonNull DrawableTextView tvHorizontal, @NonNull TextView tvLetterSpace,
      @NonNull TextView tvLineSpace, @NonNull DrawableTextView tvRed,
      @NonNull DrawableTextView tvSkew, @NonNull TextView tvTextSize,
      @NonNull DrawableTextView tvUnderline, @NonNull DrawableTextView tvVertical,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.invertedContainer = invertedContainer;
    this.ivLetterSpaceA = ivLetterSpaceA;
    this.ivLetterSpaceR = ivLetterSpaceR;
    this.ivLineSpaceA = ivLineSpaceA;
    this.ivLineSpaceR = ivLineSpaceR;
    this.ivTextSizeA = ivTextSizeA;
    this.ivTextSizeR = ivTextSizeR;
    this.sbLetterSpace = sbLetterSpace;
    this.sbLineSpace = sbLineSpace;
    this.sbTextSize = sbTextSize;
    this.switchInverted = switchInverted;
    this.tvBlack = tvBlack;
    this.tvBold = tvBold;
    this.tvHorizontal = tvHorizontal;
    this.tvLetterSpace = tvLetterSpace;
    this.tvLineSpace = tvLineSpace;
    this.tvRed = tvRed;
    this.tvSkew = tvSkew;
    this.tvTextSize = tvTextSize;
    this.tvUnderline = tvUnderline;
    this.tvVertical = tvVertical;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not applied to any container, and
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static ViewTextSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout itself, which bind casts.
    // Returning the parent would fail that cast. The parent is still used for layout parameters,
    // and addView attaches afterwards.
    View root = inflater.inflate(R.layout.view_text_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; only the
    // return at the block's end leaves it normally.
    missingId: {
      id = R.id.bg_left;
      // No cast is applied, so a null result here means only that no view under rootView carries
      // bg_left.
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      View bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.inverted_container;
      LinearLayout invertedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invertedContainer == null) {
        break missingId;
      }

      id = R.id.iv_letter_space_a;
      ImageView ivLetterSpaceA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLetterSpaceA == null) {
        break missingId;
      }

      id = R.id.iv_letter_space_r;
      ImageView ivLetterSpaceR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLetterSpaceR == null) {
        break missingId;
      }

      id = R.id.iv_line_space_a;
      ImageView ivLineSpaceA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceA == null) {
        break missingId;
      }

      id = R.id.iv_line_space_r;
      ImageView ivLineSpaceR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLineSpaceR == null) {
        break missingId;
      }

      id = R.id.iv_text_size_a;
      ImageView ivTextSizeA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeA == null) {
        break missingId;
      }

      id = R.id.iv_text_size_r;
      ImageView ivTextSizeR = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTextSizeR == null) {
        break missingId;
      }

      id = R.id.sb_letter_space;
      // The cast assumes the view under sb_letter_space is an AutoSeekBar. A different class there
      // fails with ClassCastException rather than the missing-view message.
      AutoSeekBar sbLetterSpace = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLetterSpace == null) {
        break missingId;
      }

      id = R.id.sb_line_space;
      AutoSeekBar sbLineSpace = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLineSpace == null) {
        break missingId;
      }

      id = R.id.sb_text_size;
      AutoSeekBar sbTextSize = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      id = R.id.switch_inverted;
      SwitchButton switchInverted = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchInverted == null) {
        break missingId;
      }

      id = R.id.tv_black;
      DrawableTextView tvBlack = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_bold;
      DrawableTextView tvBold = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBold == null) {
        break missingId;
      }

      id = R.id.tv_horizontal;
      DrawableTextView tvHorizontal = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_letter_space;
      TextView tvLetterSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSpace == null) {
        break missingId;
      }

      id = R.id.tv_line_space;
      TextView tvLineSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpace == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_skew;
      DrawableTextView tvSkew = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkew == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_underline;
      DrawableTextView tvUnderline = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnderline == null) {
        break missingId;
      }

      id = R.id.tv_vertical;
      DrawableTextView tvVertical = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. Many adjacent arguments share a type,
      // such as the six ImageViews or the three seek bars, so this order must match the
      // constructor's. A swap would compile but bind the wrong view to a field.
      return new ViewTextSetBinding((ConstraintLayout) rootView, bgLeft, bgRight, invertedContainer,
          ivLetterSpaceA, ivLetterSpaceR, ivLineSpaceA, ivLineSpaceR, ivTextSizeA, ivTextSizeR,
          sbLetterSpace, sbLineSpace, sbTextSize, switchInverted, tvBlack, tvBold, tvHorizontal,
          tvLetterSpace, tvLineSpace, tvRed, tvSkew, tvTextSize, tvUnderline, tvVertical,
          viewRedBlackContainer);
    }
    // Only the first missing id is reported. If both tv_skew and tv_vertical are absent, the
    // message names tv_skew because it is checked earlier, and fixing it then reveals tv_vertical
    // on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
