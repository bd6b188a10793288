/*
 * Holds typed references to the views of the file print settings layout, so callers need no
 * repeated id lookups. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout and passes its root to bind. Callers that already have an inflated view can
 * call bind directly. bind resolves ten child ids in a fixed order and hands them to the private
 * constructor, so each field of a built instance holds a non-null view. The root must be a
 * RelativeLayout and each child must be of its field's class, or the casts throw
 * ClassCastException.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityFilePrintSettingsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBitmap;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLeftClick;

  @NonNull
  public final ImageView ivRightClick;

  @NonNull
  public final RelativeLayout rlIvContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvIndex;

  /**
   * Declared as the app's StyleTextView, so the tv_title view in this layout must be that class or
   * a subclass for the cast in bind to pass.
   */
  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view.
   */
  private ActivityFilePrintSettingsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBitmap, @NonNull ImageView ivEdit, @NonNull ImageView ivLeftClick,
      @NonNull ImageView ivRightClick, @NonNull RelativeLayout rlIvContent, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvIndex, @NonNull StyleTextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBitmap = ivBitmap;
    this.ivEdit = ivEdit;
    this.ivLeftClick = ivLeftClick;
    this.ivRightClick = ivRightClick;
    this.rlIvContent = rlIvContent;
    this.rlTitle = rlTitle;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout root that bind casts; parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_file_print_settings, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView through ViewBindings.findChildViewById, so the view passed in
   * must already hold this layout's children.
   */
  @NonNull
  public static ActivityFilePrintSettingsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call; the
    // first missing id in order wins, so if iv_back and iv_edit are both absent the message names
    // iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.rl_iv_content;
      RelativeLayout rlIvContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlIvContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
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

      return new ActivityFilePrintSettingsBinding((RelativeLayout) rootView, ivBack, ivBitmap,
          ivEdit, ivLeftClick, ivRightClick, rlIvContent, rlTitle, tvIndex, tvTitle, tvTotal);
    }
    // getResourceName gives the full package:id/name form, which names the layout id in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
