/*
 * Binds the twenty-one required views of the activity_continuous_paper_print layout to typed
 * public fields. The view types include an EditText, an AutoSeekBar, three DrawableTextViews, two
 * StyleTextViews and three LinearLayouts. Both inflate methods inflate the layout without
 * attaching it, optionally add it to a parent, and hand the root to bind. bind looks up each id in
 * the declared order, stops at the first missing one and throws with its resource name. Otherwise
 * it builds a holder whose fields never change and whose ConstraintLayout root comes from getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

/**
 * Implements ViewBinding, so getRoot gives generic code access to the inflated root.
 */
public final class ActivityContinuousPaperPrintBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; changing the layout's top
   * element would make bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, set once in the constructor, and non-null, because bind builds the
   * holder only after every lookup has found its view.
   */
  @NonNull
  public final View bgPrintNum;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final EditText etPrintNum;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivContainer;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivLengthValue;

  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final DrawableTextView tvAdd;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final StyleTextView tvPrint;

  @NonNull
  public final DrawableTextView tvPrinter;

  @NonNull
  public final DrawableTextView tvReduce;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout viewDensityContainer;

  @NonNull
  public final LinearLayout viewHeightContainer;

  @NonNull
  public final TextView viewLabelHeight;

  @NonNull
  public final TextView viewTvLabelLenght;

  @NonNull
  public final LinearLayout viewWidthContainer;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView,
   * DrawableTextView or LinearLayout types, so the call in bind must keep this exact order: a swap
   * would compile and silently wire the wrong view to a field.
   */
  private ActivityContinuousPaperPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPrintNum, @NonNull View bgTitle, @NonNull EditText etPrintNum,
      @NonNull ImageView imgBack, @NonNull ImageView ivContainer, @NonNull ImageView ivDown,
      @NonNull ImageView ivLengthValue, @NonNull AutoSeekBar sbDensity,
      @NonNull DrawableTextView tvAdd, @NonNull TextView tvLabel, @NonNull TextView tvNumTag,
      @NonNull StyleTextView tvPrint, @NonNull DrawableTextView tvPrinter,
      @NonNull DrawableTextView tvReduce, @NonNull StyleTextView tvTitle, @NonNull TextView tvValue,
      @NonNull LinearLayout viewDensityContainer, @NonNull LinearLayout viewHeightContainer,
      @NonNull TextView viewLabelHeight, @NonNull TextView viewTvLabelLenght,
      @NonNull LinearLayout viewWidthContainer) {
    this.rootView = rootView;
    this.bgPrintNum = bgPrintNum;
    this.bgTitle = bgTitle;
    this.etPrintNum = etPrintNum;
    this.imgBack = imgBack;
    this.ivContainer = ivContainer;
    this.ivDown = ivDown;
    this.ivLengthValue = ivLengthValue;
    this.sbDensity = sbDensity;
    this.tvAdd = tvAdd;
    this.tvLabel = tvLabel;
    this.tvNumTag = tvNumTag;
    this.tvPrint = tvPrint;
    this.tvPrinter = tvPrinter;
    this.tvReduce = tvReduce;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.viewDensityContainer = viewDensityContainer;
    this.viewHeightContainer = viewHeightContainer;
    this.viewLabelHeight = viewLabelHeight;
    this.viewTvLabelLenght = viewTvLabelLenght;
    this.viewWidthContainer = viewWidthContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no layout params from a container and is not added to any view
   * group.
   */
  @NonNull
  public static ActivityContinuousPaperPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinuousPaperPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind needs,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_continuous_paper_print, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy comes from this layout, including one inflated elsewhere.
   */
  @NonNull
  public static ActivityContinuousPaperPrintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.bg_print_num;
      View bgPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintNum == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_print_num;
      EditText etPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (etPrintNum == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_container;
      ImageView ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_length_value;
      ImageView ivLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (ivLengthValue == null) {
        break missingId;
      }

      id = R.id.sb_density;
      // The generic lookup result is cast to AutoSeekBar on assignment. If the layout puts a
      // different class under sb_density, this throws ClassCastException instead of returning
      // null.
      AutoSeekBar sbDensity = ViewBindings.findChildViewById(rootView, id);
      if (sbDensity == null) {
        break missingId;
      }

      id = R.id.tv_add;
      DrawableTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_num_tag;
      TextView tvNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTag == null) {
        break missingId;
      }

      id = R.id.tv_print;
      StyleTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_printer;
      DrawableTextView tvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinter == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      DrawableTextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_density_container;
      // The three container lookups are cast to LinearLayout in the same way, so changing a
      // container's class in the layout also needs this type changed.
      LinearLayout viewDensityContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDensityContainer == null) {
        break missingId;
      }

      id = R.id.view_height_container;
      LinearLayout viewHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewHeightContainer == null) {
        break missingId;
      }

      // Example: if every id before view_label_height is found and it is not, the break leaves id
      // equal to R.id.view_label_height, the message names it, and view_tv_label_lenght and
      // view_width_container are never looked up.
      id = R.id.view_label_height;
      TextView viewLabelHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelHeight == null) {
        break missingId;
      }

      id = R.id.view_tv_label_lenght;
      TextView viewTvLabelLenght = ViewBindings.findChildViewById(rootView, id);
      if (viewTvLabelLenght == null) {
        break missingId;
      }

      id = R.id.view_width_container;
      LinearLayout viewWidthContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewWidthContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityContinuousPaperPrintBinding((ConstraintLayout) rootView, bgPrintNum, bgTitle,
          etPrintNum, imgBack, ivContainer, ivDown, ivLengthValue, sbDensity, tvAdd, tvLabel,
          tvNumTag, tvPrint, tvPrinter, tvReduce, tvTitle, tvValue, viewDensityContainer,
          viewHeightContainer, viewLabelHeight, viewTvLabelLenght, viewWidthContainer);
    }
    // Reached only through a break. getResourceName converts the failed numeric id into its full
    // resource name, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported at bind time as a NullPointerException, so the fault shows
    // before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
