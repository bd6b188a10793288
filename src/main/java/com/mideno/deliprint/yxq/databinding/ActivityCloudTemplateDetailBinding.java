/*
 * Binds the views of the activity_cloud_template_detail layout to typed public fields, so callers
 * do not have to repeat id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up twenty-two required views by id in a fixed order. It stops at the first one it cannot
 * find and throws with that id's resource name. Otherwise it builds a holder whose fields never
 * change afterwards and whose root is returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

/**
 * Implements ViewBinding so that generic code can reach the inflated root through getRoot without
 * knowing this class.
 */
public final class ActivityCloudTemplateDetailBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, because bind casts the inflated root to this type; the
   * layout's top element must therefore stay a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every child field is public final and assigned once in the constructor. None can be null,
   * because bind only builds the holder after every lookup has succeeded.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBackgroundTag;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final TextView tvPaper;

  @NonNull
  public final TextView tvPaperTag;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTag;

  @NonNull
  public final StyleTextView tvSure;

  @NonNull
  public final TextView tvTailDirection;

  @NonNull
  public final TextView tvTailDirectionTag;

  @NonNull
  public final TextView tvTailLength;

  @NonNull
  public final TextView tvTailLengthTag;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTag;

  /**
   * Private, so instances come only from bind, which checks every argument first. The parameter
   * order must match the argument order in bind's return statement: many parameters share the
   * TextView type, so swapping two of them would still compile but would wire the wrong views.
   */
  private ActivityCloudTemplateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContent, @NonNull View bgTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull TextView tvBackground, @NonNull TextView tvBackgroundTag,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceTag, @NonNull TextView tvName,
      @NonNull TextView tvNameTag, @NonNull TextView tvPaper, @NonNull TextView tvPaperTag,
      @NonNull TextView tvSize, @NonNull TextView tvSizeTag, @NonNull StyleTextView tvSure,
      @NonNull TextView tvTailDirection, @NonNull TextView tvTailDirectionTag,
      @NonNull TextView tvTailLength, @NonNull TextView tvTailLengthTag,
      @NonNull StyleTextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvBackground = tvBackground;
    this.tvBackgroundTag = tvBackgroundTag;
    this.tvDevice = tvDevice;
    this.tvDeviceTag = tvDeviceTag;
    this.tvName = tvName;
    this.tvNameTag = tvNameTag;
    this.tvPaper = tvPaper;
    this.tvPaperTag = tvPaperTag;
    this.tvSize = tvSize;
    this.tvSizeTag = tvSizeTag;
    this.tvSure = tvSure;
    this.tvTailDirection = tvTailDirection;
    this.tvTailDirectionTag = tvTailDirectionTag;
    this.tvTailLength = tvTailLength;
    this.tvTailLengthTag = tvTailLengthTag;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done separately below so that bind always receives the
    // layout's own root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_cloud_template_detail, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public, so it also accepts a view that was inflated elsewhere, as long as its hierarchy comes
   * from this layout.
   */
  @NonNull
  public static ActivityCloudTemplateDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a break leaves the block, id still holds
      // the id of the lookup that failed.
      id = R.id.bg_content;
      View bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The generic result of findChildViewById is cast to the declared type on assignment. A view
      // of another class under this id therefore fails with ClassCastException here, rather than
      // giving null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_background_tag;
      TextView tvBackgroundTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTag == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_tag;
      TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_tag;
      TextView tvNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTag == null) {
        break missingId;
      }

      id = R.id.tv_paper;
      TextView tvPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvPaper == null) {
        break missingId;
      }

      id = R.id.tv_paper_tag;
      TextView tvPaperTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperTag == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_tag;
      TextView tvSizeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTag == null) {
        break missingId;
      }

      // Example: if every id up to tv_size_tag is found but tv_sure is absent, the break leaves id
      // equal to R.id.tv_sure, the message names tv_sure, and the seven ids after it are never
      // looked up.
      id = R.id.tv_sure;
      StyleTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tail_direction;
      TextView tvTailDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvTailDirection == null) {
        break missingId;
      }

      id = R.id.tv_tail_direction_tag;
      TextView tvTailDirectionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTailDirectionTag == null) {
        break missingId;
      }

      id = R.id.tv_tail_length;
      TextView tvTailLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTailLength == null) {
        break missingId;
      }

      id = R.id.tv_tail_length_tag;
      TextView tvTailLengthTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTailLengthTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast throws ClassCastException if
      // the root itself is not a ConstraintLayout.
      return new ActivityCloudTemplateDetailBinding((ConstraintLayout) rootView, bgContent, bgTitle,
          ivBack, ivLogo, tvBackground, tvBackgroundTag, tvDevice, tvDeviceTag, tvName, tvNameTag,
          tvPaper, tvPaperTag, tvSize, tvSizeTag, tvSure, tvTailDirection, tvTailDirectionTag,
          tvTailLength, tvTailLengthTag, tvTitle, tvType, tvTypeTag);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message is readable; it throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, instead of surfacing
    // later when the unset field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
