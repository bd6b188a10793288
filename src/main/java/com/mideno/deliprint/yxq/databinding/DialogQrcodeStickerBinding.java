/*
 * Maps the qrcode sticker dialog layout, rooted in a ConstraintLayout, onto fourteen typed fields.
 * These are five plain Views, two ImageViews, three DrawableTextViews, three TextViews and one
 * LinearLayout. inflate creates the tree and always passes the inflated root to bind. bind
 * resolves each id beneath that root in alphabetical id order and constructs the holder only once
 * all are present, so a constructed instance never holds a null field. getRoot exposes the
 * ConstraintLayout.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogQrcodeStickerBinding implements ViewBinding  {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, like bgTab, line, line1 and spcae, so only View methods are available
   * without a cast by the caller.
   */
  @NonNull
  public final View bgContainer;

  @NonNull
  public final View bgTab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View spcae;

  /**
   * DrawableTextView is the app's own widget from its widget package. The lookup assigns straight
   * to this type, so the view with id tv_black must be one or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvBlack;

  @NonNull
  public final DrawableTextView tvCode;

  @NonNull
  public final TextView tvCodeTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTag;

  @NonNull
  public final DrawableTextView tvRed;

  @NonNull
  public final LinearLayout viewRedBlackContainer;

  /**
   * Private, so the only way to get an instance is through bind, after all fourteen lookups have
   * succeeded.
   */
  private DialogQrcodeStickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
      @NonNull View bgTab, @NonNull ImageView ivClose, @NonNull ImageView ivTab, @NonNull View line,
      @NonNull View line1, @NonNull View spcae, @NonNull DrawableTextView tvBlack,
      @NonNull DrawableTextView tvCode, @NonNull TextView tvCodeTag, @NonNull TextView tvContent,
      @NonNull TextView tvContentTag, @NonNull DrawableTextView tvRed,
      @NonNull LinearLayout viewRedBlackContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.bgTab = bgTab;
    this.ivClose = ivClose;
    this.ivTab = ivTab;
    this.line = line;
    this.line1 = line1;
    this.spcae = spcae;
    this.tvBlack = tvBlack;
    this.tvCode = tvCode;
    this.tvCodeTag = tvCodeTag;
    this.tvContent = tvContent;
    this.tvContentTag = tvContentTag;
    this.tvRed = tvRed;
    this.viewRedBlackContainer = viewRedBlackContainer;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_qrcode_sticker, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeStickerBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups, each ending the block on null. id is reassigned before every lookup, so
    // the throw below always reports the exact id that failed, and only the first failing one.
    missingId: {
      id = R.id.bg_container;
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.bg_tab;
      View bgTab = ViewBindings.findChildViewById(rootView, id);
      if (bgTab == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.spcae;
      View spcae = ViewBindings.findChildViewById(rootView, id);
      if (spcae == null) {
        break missingId;
      }

      id = R.id.tv_black;
      DrawableTextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_code;
      DrawableTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_code_tag;
      TextView tvCodeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTag == null) {
        break missingId;
      }

      // tv_content is also bound by the privacy-policy dialog. The two do not clash, because this
      // lookup only searches beneath this rootView.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_tag;
      TextView tvContentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTag == null) {
        break missingId;
      }

      id = R.id.tv_red;
      DrawableTextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every field is set, and execution falls through
      // to the constructor call.
      id = R.id.view_red_black_container;
      LinearLayout viewRedBlackContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBlackContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type fails here
      // with ClassCastException.
      return new DialogQrcodeStickerBinding((ConstraintLayout) rootView, bgContainer, bgTab,
          ivClose, ivTab, line, line1, spcae, tvBlack, tvCode, tvCodeTag, tvContent,
          tvContentTag, tvRed, viewRedBlackContainer);
    }
    // Reached only through a break. Converts the failed id into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
