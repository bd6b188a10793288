/*
 * Declares the binding for the print tools layout: one public final reference per id-bearing view,
 * assigned once in the constructor from views a subclass hands in, plus static bind and inflate
 * factories. Each factory passes R.layout.view_print_tools_v2 to ViewDataBinding's bind or
 * inflateInternal, which build the concrete binding for that layout and return it, cast here to
 * this type. The overloads without a component argument look up DataBindingUtil's default
 * component and forward to the deprecated overloads that take one, so every path ends in one of
 * those two inherited calls.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Abstract so that view lookup and the rebinding cycle live in the subclass; callers keep this
 * type and read the view fields directly.
 */
public abstract class ViewPrintToolsV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgDensity;

  @NonNull
  public final LinearLayout bgPaperDirection;

  @NonNull
  public final LinearLayout bgPrintNum;

  @NonNull
  public final LinearLayout bgSpeed;

  @NonNull
  public final View bgSpeedDivider;

  @NonNull
  public final LinearLayout bgTailDirection;

  /**
   * Exposed as NestedScrollView, not as a plain View, so scrolling calls need no cast.
   */
  @NonNull
  public final NestedScrollView clContainer;

  /**
   * Typed as TextView, unlike etPrintNum, etStartPage, etEndPage and etTail, so only TextView
   * methods are reachable here without a cast; etMoveNum below is the same.
   */
  @NonNull
  public final TextView etAboutNum;

  @NonNull
  public final EditText etEndPage;

  @NonNull
  public final TextView etMoveNum;

  @NonNull
  public final EditText etPrintNum;

  @NonNull
  public final EditText etStartPage;

  @NonNull
  public final EditText etTail;

  @NonNull
  public final LinearLayout groupPage;

  @NonNull
  public final LinearLayout groupTail;

  @NonNull
  public final ImageView ivPaperDirection;

  @NonNull
  public final CheckBox modeImg;

  @NonNull
  public final TextView modeImgText;

  @NonNull
  public final CheckBox modeTxt;

  @NonNull
  public final TextView modeTxtText;

  @NonNull
  public final CheckBox paperBlack;

  @NonNull
  public final CheckBox paperContinu;

  @NonNull
  public final CheckBox paperGap;

  @NonNull
  public final CheckBox paperTransparent;

  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final AutoSeekBar sbSpeed;

  /**
   * Typed as the kyleduo SwitchButton, so its checked state and listeners follow that library's
   * API rather than the platform Switch.
   */
  @NonNull
  public final SwitchButton switchImageHdPrinter;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final DrawableTextView tvAdd;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final DrawableTextView tvDowmMove;

  @NonNull
  public final DrawableTextView tvLeftMove;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final DrawableTextView tvPaperDirection;

  @NonNull
  public final TextView tvPaperDirectionTag;

  @NonNull
  public final StyleTextView tvPrint;

  @NonNull
  public final DrawableTextView tvReduce;

  @NonNull
  public final DrawableTextView tvRigthMove;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTail;

  @NonNull
  public final DrawableTextView tvTailDirection;

  @NonNull
  public final TextView tvTailDirectionTag;

  @NonNull
  public final TextView tvTailTag;

  @NonNull
  public final DrawableTextView tvToogle;

  @NonNull
  public final TextView tvUpDown;

  @NonNull
  public final DrawableTextView tvUpMove;

  @NonNull
  public final RelativeLayout viewBlackContainer;

  @NonNull
  public final TextView viewBlackText;

  @NonNull
  public final RelativeLayout viewContinuContainer;

  @NonNull
  public final RelativeLayout viewGapContainer;

  @NonNull
  public final LinearLayout viewImageHdPrinterContainer;

  @NonNull
  public final RelativeLayout viewModeImgContainer;

  @NonNull
  public final RelativeLayout viewModeTxtContainer;

  @NonNull
  public final TextView viewTextContinu;

  @NonNull
  public final TextView viewTextGap;

  @NonNull
  public final RelativeLayout viewTransparentContainer;

  @NonNull
  public final TextView viewTransparentText;

  /**
   * Parameters come in the same alphabetical order as the fields, and the subclass must pass each
   * view in exactly this slot: many neighbours share a type (six LinearLayouts, several EditTexts
   * and DrawableTextViews), so swapping two of them still compiles but points a field at the wrong
   * view.
   */
  protected ViewPrintToolsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgDensity, LinearLayout bgPaperDirection, LinearLayout bgPrintNum,
      LinearLayout bgSpeed, View bgSpeedDivider, LinearLayout bgTailDirection,
      NestedScrollView clContainer, TextView etAboutNum, EditText etEndPage, TextView etMoveNum,
      EditText etPrintNum, EditText etStartPage, EditText etTail, LinearLayout groupPage,
      LinearLayout groupTail, ImageView ivPaperDirection, CheckBox modeImg, TextView modeImgText,
      CheckBox modeTxt, TextView modeTxtText, CheckBox paperBlack, CheckBox paperContinu,
      CheckBox paperGap, CheckBox paperTransparent, AutoSeekBar sbDensity, AutoSeekBar sbSpeed,
      SwitchButton switchImageHdPrinter, TextView tvAbout, DrawableTextView tvAdd,
      TextView tvDensity, DrawableTextView tvDowmMove, DrawableTextView tvLeftMove,
      TextView tvNumTag, DrawableTextView tvPaperDirection, TextView tvPaperDirectionTag,
      StyleTextView tvPrint, DrawableTextView tvReduce, DrawableTextView tvRigthMove,
      TextView tvSpeed, TextView tvTail, DrawableTextView tvTailDirection,
      TextView tvTailDirectionTag, TextView tvTailTag, DrawableTextView tvToogle,
      TextView tvUpDown, DrawableTextView tvUpMove, RelativeLayout viewBlackContainer,
      TextView viewBlackText, RelativeLayout viewContinuContainer, RelativeLayout viewGapContainer,
      LinearLayout viewImageHdPrinterContainer, RelativeLayout viewModeImgContainer,
      RelativeLayout viewModeTxtContainer, TextView viewTextContinu, TextView viewTextGap,
      RelativeLayout viewTransparentContainer, TextView viewTransparentText) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // shown passes 0 because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored as received with no null check, so the @NonNull promise on each field holds
    // only if the subclass found every id in the inflated tree.
    this.bgDensity = bgDensity;
    this.bgPaperDirection = bgPaperDirection;
    this.bgPrintNum = bgPrintNum;
    this.bgSpeed = bgSpeed;
    this.bgSpeedDivider = bgSpeedDivider;
    this.bgTailDirection = bgTailDirection;
    this.clContainer = clContainer;
    this.etAboutNum = etAboutNum;
    this.etEndPage = etEndPage;
    this.etMoveNum = etMoveNum;
    this.etPrintNum = etPrintNum;
    this.etStartPage = etStartPage;
    this.etTail = etTail;
    this.groupPage = groupPage;
    this.groupTail = groupTail;
    this.ivPaperDirection = ivPaperDirection;
    this.modeImg = modeImg;
    this.modeImgText = modeImgText;
    this.modeTxt = modeTxt;
    this.modeTxtText = modeTxtText;
    this.paperBlack = paperBlack;
    this.paperContinu = paperContinu;
    this.paperGap = paperGap;
    this.paperTransparent = paperTransparent;
    this.sbDensity = sbDensity;
    this.sbSpeed = sbSpeed;
    this.switchImageHdPrinter = switchImageHdPrinter;
    this.tvAbout = tvAbout;
    this.tvAdd = tvAdd;
    this.tvDensity = tvDensity;
    this.tvDowmMove = tvDowmMove;
    this.tvLeftMove = tvLeftMove;
    this.tvNumTag = tvNumTag;
    this.tvPaperDirection = tvPaperDirection;
    this.tvPaperDirectionTag = tvPaperDirectionTag;
    this.tvPrint = tvPrint;
    this.tvReduce = tvReduce;
    this.tvRigthMove = tvRigthMove;
    this.tvSpeed = tvSpeed;
    this.tvTail = tvTail;
    this.tvTailDirection = tvTailDirection;
    this.tvTailDirectionTag = tvTailDirectionTag;
    this.tvTailTag = tvTailTag;
    this.tvToogle = tvToogle;
    this.tvUpDown = tvUpDown;
    this.tvUpMove = tvUpMove;
    this.viewBlackContainer = viewBlackContainer;
    this.viewBlackText = viewBlackText;
    this.viewContinuContainer = viewContinuContainer;
    this.viewGapContainer = viewGapContainer;
    this.viewImageHdPrinterContainer = viewImageHdPrinterContainer;
    this.viewModeImgContainer = viewModeImgContainer;
    this.viewModeTxtContainer = viewModeTxtContainer;
    this.viewTextContinu = viewTextContinu;
    this.viewTextGap = viewTextGap;
    this.viewTransparentContainer = viewTransparentContainer;
    this.viewTransparentText = viewTransparentText;
  }

  /**
   * Uses the process-wide default component, so a component installed with
   * DataBindingUtil.setDefaultComponent reaches this binding without being passed in.
   */
  public static ViewPrintToolsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot carry the usual LayoutInflater meaning: with a root, layout params are
   * generated from it, and with attachToRoot the new view is also added to it.
   */
  @NonNull
  public static ViewPrintToolsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already-inflated view; the cast holds because the inherited bind builds the binding
   * that data binding maps to R.layout.view_print_tools_v2, which is this type or a subclass.
   */
  @Deprecated
  public static ViewPrintToolsV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPrintToolsV2Binding)bind(component, view, R.layout.view_print_tools_v2);
  }

  /**
   * inflateInternal inflates the layout and binds it in one step, returning the generic
   * ViewDataBinding that is cast back here.
   */
  @Deprecated
  @NonNull
  public static ViewPrintToolsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewPrintToolsV2Binding)inflateInternal(inflater, R.layout.view_print_tools_v2, root, attachToRoot, component);
  }

  /**
   * Passing no parent means the root gets no layout params from a parent and is not attached; the
   * caller adds it wherever it belongs.
   */
  @NonNull
  public static ViewPrintToolsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ViewPrintToolsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewPrintToolsV2Binding)inflateInternal(inflater, R.layout.view_print_tools_v2, null, false, component);
  }
}
