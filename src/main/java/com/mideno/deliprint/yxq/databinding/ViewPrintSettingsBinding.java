/*
 * Holds typed references to every view in the print settings layout, so callers reach each widget
 * without repeated lookups. An instance comes from inflate, which builds
 * R.layout.view_print_settings and hands its root to bind, or from bind on a view that is already
 * inflated. bind looks up each child id in a fixed order and throws on the first one it cannot
 * find. Only when all ids resolve does it call the private constructor. getRoot returns the outer
 * ConstraintLayout that callers place on screen.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPrintSettingsBinding implements ViewBinding {
  /**
   * The view given to bind. It is cast to ConstraintLayout there, so the layout's root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgDensity;

  @NonNull
  public final View bgPage;

  @NonNull
  public final View bgPrintNum;

  @NonNull
  public final View bgPrintPaperType;

  @NonNull
  public final View bgPrintType;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etPrintNum;

  /**
   * A ConstraintLayout Group, which sets visibility on the views it lists as one unit, so one call
   * can show or hide them together.
   */
  @NonNull
  public final Group groupDensity;

  @NonNull
  public final Group groupNum;

  @NonNull
  public final CheckBox modeImg;

  @NonNull
  public final CheckBox modeTxt;

  @NonNull
  public final CheckBox paperBlack;

  @NonNull
  public final CheckBox paperContinu;

  @NonNull
  public final CheckBox paperGap;

  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final DrawableTextView tvAdd;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final StyleTextView tvPrint;

  @NonNull
  public final DrawableTextView tvReduce;

  @NonNull
  public final DrawableTextView tvToogle;

  private ViewPrintSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDensity,
      @NonNull View bgPage, @NonNull View bgPrintNum, @NonNull View bgPrintPaperType,
      @NonNull View bgPrintType, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etPrintNum, @NonNull Group groupDensity, @NonNull Group groupNum,
      @NonNull CheckBox modeImg, @NonNull CheckBox modeTxt, @NonNull CheckBox paperBlack,
      @NonNull CheckBox paperContinu, @NonNull CheckBox paperGap, @NonNull AutoSeekBar sbDensity,
      @NonNull DrawableTextView tvAdd, @NonNull TextView tvDensity, @NonNull TextView tvNumTag,
      @NonNull StyleTextView tvPrint, @NonNull DrawableTextView tvReduce,
      @NonNull DrawableTextView tvToogle) {
    this.rootView = rootView;
    this.bgDensity = bgDensity;
    this.bgPage = bgPage;
    this.bgPrintNum = bgPrintNum;
    this.bgPrintPaperType = bgPrintPaperType;
    this.bgPrintType = bgPrintType;
    this.clContainer = clContainer;
    this.etPrintNum = etPrintNum;
    this.groupDensity = groupDensity;
    this.groupNum = groupNum;
    this.modeImg = modeImg;
    this.modeTxt = modeTxt;
    this.paperBlack = paperBlack;
    this.paperContinu = paperContinu;
    this.paperGap = paperGap;
    this.sbDensity = sbDensity;
    this.tvAdd = tvAdd;
    this.tvDensity = tvDensity;
    this.tvNumTag = tvNumTag;
    this.tvPrint = tvPrint;
    this.tvReduce = tvReduce;
    this.tvToogle = tvToogle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ViewPrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching during inflation would return
    // the parent rather than the layout root. The root is then added by hand so that bind always
    // receives the layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_print_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrintSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block. Any break skips the return and falls through to the exception below, with
    // id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.bg_density;
      // Searches the descendants of rootView for the id, returning null when none matches. That
      // null is what sends control to the missing-id path.
      View bgDensity = ViewBindings.findChildViewById(rootView, id);
      if (bgDensity == null) {
        break missingId;
      }

      id = R.id.bg_page;
      View bgPage = ViewBindings.findChildViewById(rootView, id);
      if (bgPage == null) {
        break missingId;
      }

      id = R.id.bg_print_num;
      View bgPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintNum == null) {
        break missingId;
      }

      id = R.id.bg_print_paper_type;
      View bgPrintPaperType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintPaperType == null) {
        break missingId;
      }

      id = R.id.bg_print_type;
      View bgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintType == null) {
        break missingId;
      }

      id = R.id.cl_container;
      // The cast is unchecked. A view that has this id but is not a ConstraintLayout throws
      // ClassCastException here instead of taking the missing-id path.
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_print_num;
      EditText etPrintNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPrintNum == null) {
        break missingId;
      }

      id = R.id.group_density;
      Group groupDensity = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupDensity == null) {
        break missingId;
      }

      id = R.id.group_num;
      Group groupNum = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.mode_img;
      CheckBox modeImg = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      CheckBox modeTxt = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      id = R.id.paper_black;
      CheckBox paperBlack = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paperBlack == null) {
        break missingId;
      }

      id = R.id.paper_continu;
      CheckBox paperContinu = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paperContinu == null) {
        break missingId;
      }

      id = R.id.paper_gap;
      CheckBox paperGap = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paperGap == null) {
        break missingId;
      }

      id = R.id.sb_density;
      // AutoSeekBar is a project widget, so the layout must declare this exact class or a subclass
      // for the cast to succeed.
      AutoSeekBar sbDensity = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbDensity == null) {
        break missingId;
      }

      id = R.id.tv_add;
      DrawableTextView tvAdd = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_density;
      TextView tvDensity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDensity == null) {
        break missingId;
      }

      id = R.id.tv_num_tag;
      TextView tvNumTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumTag == null) {
        break missingId;
      }

      id = R.id.tv_print;
      StyleTextView tvPrint = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      DrawableTextView tvReduce = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the constructor below means all twenty-one ids resolved
      // in order.
      id = R.id.tv_toogle;
      DrawableTextView tvToogle = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToogle == null) {
        break missingId;
      }

      // Casts the root itself. If the layout's top element is not a ConstraintLayout, this throws
      // ClassCastException even after every child was found.
      return new ViewPrintSettingsBinding((ConstraintLayout) rootView, bgDensity, bgPage,
          bgPrintNum, bgPrintPaperType, bgPrintType, clContainer, etPrintNum, groupDensity,
          groupNum, modeImg, modeTxt, paperBlack, paperContinu, paperGap, sbDensity, tvAdd,
          tvDensity, tvNumTag, tvPrint, tvReduce, tvToogle);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the layout id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException. Callers see a failed bind as an unchecked exception, not as
    // a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
