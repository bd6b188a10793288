/*
 * Binds the activity_originality layout: a ConstraintLayout root and twenty-six required children,
 * ranging from two plain Views to text views, an EditText, image views and several view types from
 * the app's own packages. inflate builds the tree and hands its root to bind, which resolves each
 * child by id in a fixed order. bind calls the private constructor only when none is missing.
 * Constructor arguments are positional, so bind's call must match the parameter list exactly;
 * fields, parameters and lookups all follow one order.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.template.view.ContairView;
import com.mideno.deliprint.yxq.template.view.DropDownListView;
import com.mideno.deliprint.yxq.template.view.EditpullView;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityOriginalityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view type under bg_content and checks only that it
   * exists; bgTitle below works the same way.
   */
  @NonNull
  public final View bgContent;

  @NonNull
  public final View bgTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * DropDownListView is an app view type used by five fields (tvBackground, tvDevice, tvLanguage,
   * tvPaper, tvType), each filled from its own id.
   */
  @NonNull
  public final DropDownListView tvBackground;

  @NonNull
  public final TextView tvBackgroundTag;

  @NonNull
  public final DropDownListView tvDevice;

  @NonNull
  public final TextView tvDeviceTag;

  /**
   * EditpullView is an app view type; the view under tv_lable must be of it, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditpullView tvLable;

  @NonNull
  public final DropDownListView tvLanguage;

  @NonNull
  public final TextView tvLanguageTitle;

  /**
   * An EditText, not a plain TextView, so the view under tv_name must be an EditText or a subclass
   * of it.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvNameTag;

  @NonNull
  public final DropDownListView tvPaper;

  @NonNull
  public final TextView tvPaperTag;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTag;

  /**
   * StyleTextView is an app view type shared by tvSure and tvTitle.
   */
  @NonNull
  public final StyleTextView tvSure;

  /**
   * ContairView is an app view type; the view under tv_tail_direction must be one.
   */
  @NonNull
  public final ContairView tvTailDirection;

  @NonNull
  public final TextView tvTailDirectionTag;

  @NonNull
  public final TextView tvTailLength;

  @NonNull
  public final TextView tvTailLengthTag;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final DropDownListView tvType;

  @NonNull
  public final TextView tvTypeLable;

  @NonNull
  public final TextView tvTypeTag;

  /**
   * Private, with twenty-seven positional parameters. Several share a type, such as the twelve
   * TextViews and five DropDownListViews, so swapping two of them in bind's call would still
   * compile but bind each field to the wrong view.
   */
  private ActivityOriginalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContent, @NonNull View bgTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull DropDownListView tvBackground,
      @NonNull TextView tvBackgroundTag, @NonNull DropDownListView tvDevice,
      @NonNull TextView tvDeviceTag, @NonNull EditpullView tvLable,
      @NonNull DropDownListView tvLanguage, @NonNull TextView tvLanguageTitle,
      @NonNull EditText tvName, @NonNull TextView tvNameTag, @NonNull DropDownListView tvPaper,
      @NonNull TextView tvPaperTag, @NonNull TextView tvSize, @NonNull TextView tvSizeTag,
      @NonNull StyleTextView tvSure, @NonNull ContairView tvTailDirection,
      @NonNull TextView tvTailDirectionTag, @NonNull TextView tvTailLength,
      @NonNull TextView tvTailLengthTag, @NonNull StyleTextView tvTitle,
      @NonNull DropDownListView tvType, @NonNull TextView tvTypeLable,
      @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.bgTitle = bgTitle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvBackground = tvBackground;
    this.tvBackgroundTag = tvBackgroundTag;
    this.tvDevice = tvDevice;
    this.tvDeviceTag = tvDeviceTag;
    this.tvLable = tvLable;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTitle = tvLanguageTitle;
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
    this.tvTypeLable = tvTypeLable;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back; bind needs it for the
    // ConstraintLayout cast, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_originality, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name below.
    int id;
    // With twenty-six lookups only the first missing id is reported: if tv_sure and tv_title are
    // both absent, id is R.id.tv_sure at the break and the message names tv_sure alone.
    missingId: {
      // Each local is typed by the field it fills, and findChildViewById is generic. A view of the
      // wrong type under an id therefore throws ClassCastException at that assignment rather than
      // the missing-view message.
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
      DropDownListView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_background_tag;
      TextView tvBackgroundTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundTag == null) {
        break missingId;
      }

      id = R.id.tv_device;
      DropDownListView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_tag;
      TextView tvDeviceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTag == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      EditpullView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_language;
      DropDownListView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_tag;
      TextView tvNameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTag == null) {
        break missingId;
      }

      id = R.id.tv_paper;
      DropDownListView tvPaper = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_sure;
      StyleTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tail_direction;
      ContairView tvTailDirection = ViewBindings.findChildViewById(rootView, id);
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
      DropDownListView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_lable;
      TextView tvTypeLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLable == null) {
        break missingId;
      }

      id = R.id.tv_type_tag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The ConstraintLayout cast on the root
      // happens here, after the child checks, so a wrong root type surfaces only when every child
      // is present.
      return new ActivityOriginalityBinding((ConstraintLayout) rootView, bgContent, bgTitle, ivBack,
          ivLogo, tvBackground, tvBackgroundTag, tvDevice, tvDeviceTag, tvLable, tvLanguage,
          tvLanguageTitle, tvName, tvNameTag, tvPaper, tvPaperTag, tvSize, tvSizeTag, tvSure,
          tvTailDirection, tvTailDirectionTag, tvTailLength, tvTailLengthTag, tvTitle, tvType,
          tvTypeLable, tvTypeTag);
    }
    // getResourceName turns the id left by the failed step into a name of the form
    // package:id/tv_type_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException from bind and from both inflate overloads,
    // which call it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
