/*
 * Gives typed access to the views of the activity_image_edit layout, so callers read fields
 * instead of calling findViewById. Both inflate overloads inflate that layout and hand the root to
 * bind. bind looks up all 17 required children by id and builds an instance only when every one is
 * found. The first id that cannot be found ends the search and is named in a NullPointerException,
 * so a partly filled binding is never returned. The root itself must be a RelativeLayout, because
 * bind casts it before building.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.gallery.editimage.view.CropImageView;
import com.mideno.deliprint.yxq.gallery.editimage.view.CustomPaintView;
import com.mideno.deliprint.yxq.utils.CustomViewPager;
import com.mideno.deliprint.yxq.gallery.editimage.view.RotateImageView;
import com.mideno.deliprint.yxq.gallery.editimage.view.StickerView;
import com.mideno.deliprint.yxq.gallery.editimage.view.TextStickerView;
import com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.ImageViewTouch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances do not change after construction: every field is final and is set once, from bind.
 */
public final class ActivityImageEditBinding implements ViewBinding {
  /**
   * Same View object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView apply;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ViewFlipper bannerFlipper;

  @NonNull
  public final CustomViewPager bottomGallery;

  @NonNull
  public final CropImageView cropPanel;

  @NonNull
  public final CustomPaintView customPaintView;

  @NonNull
  public final ImageViewTouch mainImage;

  @NonNull
  public final ImageView redoBtn;

  @NonNull
  public final LinearLayout redoUodoPanel;

  @NonNull
  public final RotateImageView rotatePanel;

  @NonNull
  public final ImageView saveBtn;

  @NonNull
  public final StickerView stickerPanel;

  @NonNull
  public final TextStickerView textStickerPanel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView uodoBtn;

  @NonNull
  public final FrameLayout workSpace;

  /**
   * Private so that bind is the only way to build one, which means every argument has already been
   * checked for null.
   */
  private ActivityImageEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView apply,
      @NonNull ImageView backBtn, @NonNull FrameLayout banner, @NonNull ViewFlipper bannerFlipper,
      @NonNull CustomViewPager bottomGallery, @NonNull CropImageView cropPanel,
      @NonNull CustomPaintView customPaintView, @NonNull ImageViewTouch mainImage,
      @NonNull ImageView redoBtn, @NonNull LinearLayout redoUodoPanel,
      @NonNull RotateImageView rotatePanel, @NonNull ImageView saveBtn,
      @NonNull StickerView stickerPanel, @NonNull TextStickerView textStickerPanel,
      @NonNull TextView title, @NonNull ImageView uodoBtn, @NonNull FrameLayout workSpace) {
    this.rootView = rootView;
    this.apply = apply;
    this.backBtn = backBtn;
    this.banner = banner;
    this.bannerFlipper = bannerFlipper;
    this.bottomGallery = bottomGallery;
    this.cropPanel = cropPanel;
    this.customPaintView = customPaintView;
    this.mainImage = mainImage;
    this.redoBtn = redoBtn;
    this.redoUodoPanel = redoUodoPanel;
    this.rotatePanel = rotatePanel;
    this.saveBtn = saveBtn;
    this.stickerPanel = stickerPanel;
    this.textStickerPanel = textStickerPanel;
    this.title = title;
    this.uodoBtn = uodoBtn;
    this.workSpace = workSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root in a
   * view hierarchy.
   */
  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent is still supplied so
    // the root gets LayoutParams suited to it, and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.activity_image_edit, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // throw, with id still holding the id that failed.
    missingId: {
      id = R.id.apply;
      // A null result means no view below rootView has this id. A view that has the id but is of
      // another class is not caught here: the assignment throws ClassCastException instead.
      ImageView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_flipper;
      ViewFlipper bannerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bannerFlipper == null) {
        break missingId;
      }

      id = R.id.bottom_gallery;
      CustomViewPager bottomGallery = ViewBindings.findChildViewById(rootView, id);
      if (bottomGallery == null) {
        break missingId;
      }

      id = R.id.crop_panel;
      CropImageView cropPanel = ViewBindings.findChildViewById(rootView, id);
      if (cropPanel == null) {
        break missingId;
      }

      id = R.id.custom_paint_view;
      CustomPaintView customPaintView = ViewBindings.findChildViewById(rootView, id);
      if (customPaintView == null) {
        break missingId;
      }

      id = R.id.main_image;
      ImageViewTouch mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.redo_btn;
      ImageView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.redo_uodo_panel;
      LinearLayout redoUodoPanel = ViewBindings.findChildViewById(rootView, id);
      if (redoUodoPanel == null) {
        break missingId;
      }

      id = R.id.rotate_panel;
      RotateImageView rotatePanel = ViewBindings.findChildViewById(rootView, id);
      if (rotatePanel == null) {
        break missingId;
      }

      id = R.id.save_btn;
      ImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      StickerView stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.text_sticker_panel;
      TextStickerView textStickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (textStickerPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uodo_btn;
      ImageView uodoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uodoBtn == null) {
        break missingId;
      }

      id = R.id.work_space;
      FrameLayout workSpace = ViewBindings.findChildViewById(rootView, id);
      if (workSpace == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityImageEditBinding((RelativeLayout) rootView, apply, backBtn, banner,
          bannerFlipper, bottomGallery, cropPanel, customPaintView, mainImage, redoBtn, redoUodoPanel,
          rotatePanel, saveBtn, stickerPanel, textStickerPanel, title, uodoBtn, workSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent
    // work_space view gives a message ending in :id/work_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
