/*
 * Binds the twenty child views of the dialog_image_editing layout to final typed fields on a
 * LinearLayout root. The children include nested LinearLayout containers, three SwitchButtons, an
 * AutoSeekBar, DrawableTextViews and TextViews. inflate produces the tree and delegates to bind.
 * bind resolves each child by ID in declaration order and constructs the binding only when all
 * twenty are found. The first missing ID aborts binding with an exception carrying that ID's
 * resource name, so an instance is either complete or never created.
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

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImageEditingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the element with ID bg_tab in this layout must be a RelativeLayout
   * or a subclass of one for bind to succeed.
   */
  @NonNull
  public final RelativeLayout bgTab;

  @NonNull
  public final LinearLayout colorDisplay;

  @NonNull
  public final TextView concentration;

  @NonNull
  public final LinearLayout invertedContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView, so the element with ID iv_tab must be a TextView or a subclass; an
   * ImageView there would fail the cast in bind.
   */
  @NonNull
  public final TextView ivTab;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout proportionalStretching;

  @NonNull
  public final AutoSeekBar sbSeekbar;

  /**
   * This field, shSwitch and switchInverted all come from the com.kyleduo.switchbutton library, so
   * the layout must declare that class for these three IDs.
   */
  @NonNull
  public final SwitchButton scColorAdjustment;

  @NonNull
  public final SwitchButton shSwitch;

  @NonNull
  public final SwitchButton switchInverted;

  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final TextView tvColour;

  @NonNull
  public final TextView tvProportional;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final LinearLayout viewConcentrationAdjustment;

  @NonNull
  public final LinearLayout viewPrintOptionsContainer;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Private, and called only from bind after every argument has passed its null check. The
   * parameter order must match the argument order in bind's return statement, because several
   * adjacent parameters share a type; for example, swapping two LinearLayout arguments would
   * compile yet bind the wrong views.
   */
  private DialogImageEditingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgTab,
      @NonNull LinearLayout colorDisplay, @NonNull TextView concentration,
      @NonNull LinearLayout invertedContainer, @NonNull ImageView ivClose, @NonNull TextView ivTab,
      @NonNull View line, @NonNull View line1, @NonNull LinearLayout proportionalStretching,
      @NonNull AutoSeekBar sbSeekbar, @NonNull SwitchButton scColorAdjustment,
      @NonNull SwitchButton shSwitch, @NonNull SwitchButton switchInverted,
      @NonNull DrawableTextView tvBlack, @NonNull TextView tvColour,
      @NonNull TextView tvProportional, @NonNull DrawableTextView tvRed,
      @NonNull LinearLayout viewConcentrationAdjustment,
      @NonNull LinearLayout viewPrintOptionsContainer,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgTab = bgTab;
    this.colorDisplay = colorDisplay;
    this.concentration = concentration;
    this.invertedContainer = invertedContainer;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.line = line;
    this.line1 = line1;
    this.proportionalStretching = proportionalStretching;
    this.sbSeekbar = sbSeekbar;
    this.scColorAdjustment = scColorAdjustment;
    this.shSwitch = shSwitch;
    this.switchInverted = switchInverted;
    this.tvBlack = tvBlack;
    this.tvColour = tvColour;
    this.tvProportional = tvProportional;
    this.tvRed = tvRed;
    this.viewConcentrationAdjustment = viewConcentrationAdjustment;
    this.viewPrintOptionsContainer = viewPrintOptionsContainer;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so the view gets layout parameters from parent
    // without being added. The manual addView below then performs the attach, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageEditingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the twenty lookups, so whichever lookup first returns null
    // leaves its own ID in id when the break exits the block. With bg_tab present but
    // color_display absent, the exception names R.id.color_display, and none of the later lookups
    // are attempted.
    missingId: {
      id = R.id.bg_tab;
      // Beyond the null check, each cast in this block throws ClassCastException when the found
      // view is of an unrelated class. That failure is distinct from the missing-view exception at
      // the end.
      RelativeLayout bgTab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.color_display;
      LinearLayout colorDisplay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorDisplay == null) {
        break missingId;
      }

      id = R.id.concentration;
      TextView concentration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (concentration == null) {
        break missingId;
      }

      id = R.id.inverted_container;
      LinearLayout invertedContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invertedContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      TextView ivTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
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

      id = R.id.proportional_stretching;
      LinearLayout proportionalStretching = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (proportionalStretching == null) {
        break missingId;
      }

      id = R.id.sb_seekbar;
      AutoSeekBar sbSeekbar = (AutoSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.sc_color_adjustment;
      // The three switches are looked up in the order sc_color_adjustment, sh_switch,
      // switch_inverted. If more than one is absent, the earliest of these is the one reported.
      SwitchButton scColorAdjustment = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (scColorAdjustment == null) {
        break missingId;
      }

      id = R.id.sh_switch;
      SwitchButton shSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (shSwitch == null) {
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

      id = R.id.tv_colour;
      TextView tvColour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColour == null) {
        break missingId;
      }

      id = R.id.tv_proportional;
      TextView tvProportional = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProportional == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.view_concentration_adjustment;
      LinearLayout viewConcentrationAdjustment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewConcentrationAdjustment == null) {
        break missingId;
      }

      id = R.id.view_print_options_container;
      LinearLayout viewPrintOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPrintOptionsContainer == null) {
        break missingId;
      }

      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The root cast requires the layout's top
      // element to be a LinearLayout, and the argument order follows the constructor's parameter
      // list exactly.
      return new DialogImageEditingBinding((LinearLayout) rootView, bgTab, colorDisplay,
          concentration, invertedContainer, ivClose, ivTab, line, line1, proportionalStretching,
          sbSeekbar, scColorAdjustment, shSwitch, switchInverted, tvBlack, tvColour, tvProportional,
          tvRed, viewConcentrationAdjustment, viewPrintOptionsContainer, viewRedBlackContainer);
    }
    // Only the break path reaches this line. getResourceName converts the numeric id back to its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
