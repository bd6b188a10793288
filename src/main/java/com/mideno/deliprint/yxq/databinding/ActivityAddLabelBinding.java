/*
 * Holds typed references to the root ConstraintLayout and fourteen required child views of the
 * activity_add_label layout, among them two DrawableEditTextView inputs and two StyleTextView
 * labels. Both inflate forms end in bind, which resolves each child by id and either builds the
 * binding or throws, naming the first absent id. References are final, so a binding reflects the
 * one view tree it was created from and must be rebuilt for a new one.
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
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLocalDevice;

  @NonNull
  public final View bgTemplete;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final DrawableEditTextView etTemplateName;

  @NonNull
  public final DrawableEditTextView etTemplateWidth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final StyleTextView tvLocalDevice;

  @NonNull
  public final TextView tvLocalDeviceTag;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTemplateNameTag;

  @NonNull
  public final TextView tvTemplateWidthTag;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private and called only from bind once all fourteen views are non-null. The argument order
   * matches the order of the lookups.
   */
  private ActivityAddLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLocalDevice, @NonNull View bgTemplete, @NonNull View bgTitle,
      @NonNull DrawableEditTextView etTemplateName, @NonNull DrawableEditTextView etTemplateWidth,
      @NonNull ImageView ivBack, @NonNull View line, @NonNull StyleTextView tvLocalDevice,
      @NonNull TextView tvLocalDeviceTag, @NonNull TextView tvSure,
      @NonNull TextView tvTemplateNameTag, @NonNull TextView tvTemplateWidthTag,
      @NonNull StyleTextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bgLocalDevice = bgLocalDevice;
    this.bgTemplete = bgTemplete;
    this.bgTitle = bgTitle;
    this.etTemplateName = etTemplateName;
    this.etTemplateWidth = etTemplateWidth;
    this.ivBack = ivBack;
    this.line = line;
    this.tvLocalDevice = tvLocalDevice;
    this.tvLocalDeviceTag = tvLocalDeviceTag;
    this.tvSure = tvSure;
    this.tvTemplateNameTag = tvTemplateNameTag;
    this.tvTemplateWidthTag = tvTemplateWidthTag;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while still letting the
    // parent shape its layout params. Attaching happens only through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_add_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id pointing at
    // the view that was not found. The return at the end is reached only when every lookup
    // succeeded.
    missingId: {
      id = R.id.bg_local_device;
      View bgLocalDevice = ViewBindings.findChildViewById(rootView, id);
      if (bgLocalDevice == null) {
        break missingId;
      }

      id = R.id.bg_templete;
      View bgTemplete = ViewBindings.findChildViewById(rootView, id);
      if (bgTemplete == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.et_template_name;
      // The casts here and for et_template_width require DrawableEditTextView widgets under these
      // ids. Any other class throws ClassCastException instead of the missing-view error.
      DrawableEditTextView etTemplateName = (DrawableEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etTemplateName == null) {
        break missingId;
      }

      id = R.id.et_template_width;
      DrawableEditTextView etTemplateWidth = (DrawableEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (etTemplateWidth == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_local_device;
      StyleTextView tvLocalDevice = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDevice == null) {
        break missingId;
      }

      id = R.id.tv_local_device_tag;
      TextView tvLocalDeviceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_template_name_tag;
      TextView tvTemplateNameTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateNameTag == null) {
        break missingId;
      }

      id = R.id.tv_template_width_tag;
      TextView tvTemplateWidthTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateWidthTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // ConstraintLayout is reported only when no child is missing.
      return new ActivityAddLabelBinding((ConstraintLayout) rootView, bgLocalDevice, bgTemplete,
          bgTitle, etTemplateName, etTemplateWidth, ivBack, line, tvLocalDevice, tvLocalDeviceTag,
          tvSure, tvTemplateNameTag, tvTemplateWidthTag, tvTitle, tvUnit);
    }
    // Example: if et_template_width is absent, the first four lookups succeed and id stays at
    // R.id.et_template_width. The message names that view even when later ones such as tv_unit are
    // also missing, because those are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
