/*
 * Binds the views of the activity_sticker layout to typed, non-null fields so callers can reach
 * them without casting. A caller either has the layout inflated through one of the two inflate
 * methods or passes an already inflated root to bind. bind looks up every required id under the
 * root in a fixed order, casts each result to its field type and hands them all to the private
 * constructor. If any id is missing it builds no partial binding and throws, naming the first
 * missing id. The root must be a FrameLayout, because bind casts it twice.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.mideno.deliprint.yxq.widget.AbleMarkTitleBarView;
import com.google.android.material.tabs.TabLayout;

import flying.exsticker.ExSticker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and set once by the private constructor, so the only way
 * to get an instance is through bind, directly or via inflate.
 */
public final class ActivityStickerBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind casts the same root to FrameLayout
   * for parentLy, so this field and parentLy hold the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First of eleven LinearLayouts whose ids start with add_, running through addTy. Like every
   * other view field, bind looks each one up under the root and throws rather than leaving it
   * null.
   */
  @NonNull
  public final LinearLayout addBk;

  @NonNull
  public final LinearLayout addCode;

  @NonNull
  public final LinearLayout addEmojy;

  @NonNull
  public final LinearLayout addExcel;

  @NonNull
  public final LinearLayout addImg;

  @NonNull
  public final LinearLayout addLine;

  @NonNull
  public final LinearLayout addNumber;

  @NonNull
  public final LinearLayout addOcr;

  @NonNull
  public final LinearLayout addText;

  @NonNull
  public final LinearLayout addTime;

  @NonNull
  public final LinearLayout addTy;

  /**
   * btnCopy, btnDelete and btnRotate are ImageViews, while btnPost and btnPrint are TextViews.
   * Code that changes their look or type must match the classes declared here, or the casts in
   * bind fail.
   */
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final ImageView btnRotate;

  /**
   * canvasLy is the single RelativeLayout in the binding. A layout that changes this view's class
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout canvasLy;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final LinearLayout excelLy;

  @NonNull
  public final TextView excelNum;

  /**
   * View of the ExSticker class from the flying.exsticker package. bind casts the view found under
   * R.id.exsticker straight to this type.
   */
  @NonNull
  public final ExSticker exsticker;

  @NonNull
  public final ImageView icStickerDown;

  @NonNull
  public final ImageView icStickerUp;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDev;

  @NonNull
  public final ImageView ivAlignCenter;

  @NonNull
  public final ImageView ivAlignLeft;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ImageView ivBold;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivDq;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontReduce;

  @NonNull
  public final ImageView ivItalic;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivOrientationHor;

  @NonNull
  public final ImageView ivOrientationVer;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUnderline;

  @NonNull
  public final ImageView ivUpward;

  @NonNull
  public final ImageView ivZt;

  /**
   * lableBack and the three line views are held as plain View, so bind applies no cast to them and
   * any view class in the layout is accepted.
   */
  @NonNull
  public final View lableBack;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * lineTab and listTab are Material TabLayout instances. Both are required, like every other
   * field.
   */
  @NonNull
  public final TabLayout lineTab;

  @NonNull
  public final TabLayout listTab;

  @NonNull
  public final ScrollView llAlign;

  @NonNull
  public final LinearLayout llFont;

  /**
   * Platform Switch. bind casts to the framework class android.widget.Switch, so a layout that
   * uses a different switch class fails at that cast.
   */
  @NonNull
  public final Switch lockFrame;

  @NonNull
  public final TextView lxPagerLength;

  @NonNull
  public final LinearLayout lyCopy;

  @NonNull
  public final LinearLayout lyDelete;

  @NonNull
  public final LinearLayout lyDown;

  @NonNull
  public final TextView lyDraft;

  @NonNull
  public final LinearLayout lyFunction;

  @NonNull
  public final ImageView lyGuideCzsm;

  @NonNull
  public final LinearLayout lyLeft;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final LinearLayout lyRotate;

  @NonNull
  public final TextView lySave;

  @NonNull
  public final LinearLayout lyUpward;

  @NonNull
  public final LinearLayout moveToolLy;

  @NonNull
  public final LinearLayout otherToolLy;

  /**
   * Not looked up by id: bind sets it to the root itself, cast to FrameLayout, so it is always the
   * same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout parentLy;

  @NonNull
  public final RecyclerView rvTypeface;

  /**
   * Project view class CustomSeekBar, cast directly from the found view in bind.
   */
  @NonNull
  public final CustomSeekBar sbFont;

  @NonNull
  public final LinearLayout stickerMoveUpLy;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout texteditLy;

  @NonNull
  public final TextView title;

  /**
   * Project view class AbleMarkTitleBarView. It is held apart from the TextView bound as title,
   * and each has its own id.
   */
  @NonNull
  public final AbleMarkTitleBarView titleLy;

  @NonNull
  public final TextView tvUnlink;

  @NonNull
  public final LinearLayout userActionLy;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order of the single call in bind exactly. Several
   * neighbours share a type, so a swap would compile and bind the wrong view silently.
   */
  private ActivityStickerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addBk,
      @NonNull LinearLayout addCode, @NonNull LinearLayout addEmojy,
      @NonNull LinearLayout addExcel, @NonNull LinearLayout addImg, @NonNull LinearLayout addLine,
      @NonNull LinearLayout addNumber, @NonNull LinearLayout addOcr, @NonNull LinearLayout addText,
      @NonNull LinearLayout addTime, @NonNull LinearLayout addTy, @NonNull ImageView btnCopy,
      @NonNull ImageView btnDelete, @NonNull TextView btnPost, @NonNull TextView btnPrint,
      @NonNull ImageView btnRotate, @NonNull RelativeLayout canvasLy, @NonNull ImageView confirm,
      @NonNull LinearLayout excelLy, @NonNull TextView excelNum, @NonNull ExSticker exsticker,
      @NonNull ImageView icStickerDown, @NonNull ImageView icStickerUp,
      @NonNull ImageView imageView2, @NonNull ImageView imgBack, @NonNull ImageView imgDev,
      @NonNull ImageView ivAlignCenter, @NonNull ImageView ivAlignLeft,
      @NonNull ImageView ivAlignRight, @NonNull ImageView ivBold, @NonNull ImageView ivDown,
      @NonNull ImageView ivDq, @NonNull ImageView ivEdit, @NonNull ImageView ivFontAdd,
      @NonNull ImageView ivFontReduce, @NonNull ImageView ivItalic, @NonNull ImageView ivLeft,
      @NonNull ImageView ivOrientationHor, @NonNull ImageView ivOrientationVer,
      @NonNull ImageView ivRight, @NonNull ImageView ivUnderline, @NonNull ImageView ivUpward,
      @NonNull ImageView ivZt, @NonNull View lableBack, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull TabLayout lineTab, @NonNull TabLayout listTab,
      @NonNull ScrollView llAlign, @NonNull LinearLayout llFont, @NonNull Switch lockFrame,
      @NonNull TextView lxPagerLength, @NonNull LinearLayout lyCopy, @NonNull LinearLayout lyDelete,
      @NonNull LinearLayout lyDown, @NonNull TextView lyDraft, @NonNull LinearLayout lyFunction,
      @NonNull ImageView lyGuideCzsm, @NonNull LinearLayout lyLeft, @NonNull LinearLayout lyRight,
      @NonNull LinearLayout lyRotate, @NonNull TextView lySave, @NonNull LinearLayout lyUpward,
      @NonNull LinearLayout moveToolLy, @NonNull LinearLayout otherToolLy,
      @NonNull FrameLayout parentLy, @NonNull RecyclerView rvTypeface,
      @NonNull CustomSeekBar sbFont, @NonNull LinearLayout stickerMoveUpLy,
      @NonNull EditText textEdit, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull LinearLayout texteditLy, @NonNull TextView title,
      @NonNull AbleMarkTitleBarView titleLy, @NonNull TextView tvUnlink,
      @NonNull LinearLayout userActionLy) {
    // Each argument is stored as given with no further check. The NonNull promise on the fields
    // rests wholly on the null tests in bind.
    this.rootView = rootView;
    this.addBk = addBk;
    this.addCode = addCode;
    this.addEmojy = addEmojy;
    this.addExcel = addExcel;
    this.addImg = addImg;
    this.addLine = addLine;
    this.addNumber = addNumber;
    this.addOcr = addOcr;
    this.addText = addText;
    this.addTime = addTime;
    this.addTy = addTy;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnPost = btnPost;
    this.btnPrint = btnPrint;
    this.btnRotate = btnRotate;
    this.canvasLy = canvasLy;
    this.confirm = confirm;
    this.excelLy = excelLy;
    this.excelNum = excelNum;
    this.exsticker = exsticker;
    this.icStickerDown = icStickerDown;
    this.icStickerUp = icStickerUp;
    this.imageView2 = imageView2;
    this.imgBack = imgBack;
    this.imgDev = imgDev;
    this.ivAlignCenter = ivAlignCenter;
    this.ivAlignLeft = ivAlignLeft;
    this.ivAlignRight = ivAlignRight;
    this.ivBold = ivBold;
    this.ivDown = ivDown;
    this.ivDq = ivDq;
    this.ivEdit = ivEdit;
    this.ivFontAdd = ivFontAdd;
    this.ivFontReduce = ivFontReduce;
    this.ivItalic = ivItalic;
    this.ivLeft = ivLeft;
    this.ivOrientationHor = ivOrientationHor;
    this.ivOrientationVer = ivOrientationVer;
    this.ivRight = ivRight;
    this.ivUnderline = ivUnderline;
    this.ivUpward = ivUpward;
    this.ivZt = ivZt;
    this.lableBack = lableBack;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lineTab = lineTab;
    this.listTab = listTab;
    this.llAlign = llAlign;
    this.llFont = llFont;
    this.lockFrame = lockFrame;
    this.lxPagerLength = lxPagerLength;
    this.lyCopy = lyCopy;
    this.lyDelete = lyDelete;
    this.lyDown = lyDown;
    this.lyDraft = lyDraft;
    this.lyFunction = lyFunction;
    this.lyGuideCzsm = lyGuideCzsm;
    this.lyLeft = lyLeft;
    this.lyRight = lyRight;
    this.lyRotate = lyRotate;
    this.lySave = lySave;
    this.lyUpward = lyUpward;
    this.moveToolLy = moveToolLy;
    this.otherToolLy = otherToolLy;
    this.parentLy = parentLy;
    this.rvTypeface = rvTypeface;
    this.sbFont = sbFont;
    this.stickerMoveUpLy = stickerMoveUpLy;
    this.textEdit = textEdit;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.texteditLy = texteditLy;
    this.title = title;
    this.titleLy = titleLy;
    this.tvUnlink = tvUnlink;
    this.userActionLy = userActionLy;
  }

  /**
   * Returns the FrameLayout root, which is the same object as parentLy. The covariant return type
   * lets callers pass it to setContentView or add it to a container without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent. Passing null and false means the top-level view gets no
   * layout params from a container, and nothing is attached.
   */
  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is not null. With parent null and attachToParent
   * true, the addView call below throws NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static ActivityStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater still uses parent to build layout
    // params but returns the layout's own root, not parent. bind needs that root, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_sticker, parent, false);
    // Attaching happens before bind. If bind then throws for a missing id, the inflated views stay
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding built here goes through the same id checks as a direct call to bind.
    return bind(root);
  }

  /**
   * Builds a binding for a root that is already inflated. rootView must be a FrameLayout, or the
   * casts for parentLy and for the constructor's first argument throw ClassCastException. Every
   * required id must also be present beneath it, or a NullPointerException is thrown.
   */
  @NonNull
  public static ActivityStickerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break out of the block it still holds the id
    // that failed, which the error message below uses.
    int id;
    // Labeled block used as an early exit. Any null lookup breaks out past the return and into the
    // throw, so either all views are found or none are bound.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView and skips rootView
      // itself. A view carrying one of these ids at the root level would not be found here.
      id = R.id.add_bk;
      // The cast runs only on a non-null result. A view of another class under this id throws
      // ClassCastException, not the NullPointerException used for missing ids.
      LinearLayout addBk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, and the first missing id ends the search. If both add_code
      // and add_ocr are absent, only add_code is reported, because it is checked first.
      if (addBk == null) {
        break missingId;
      }

      // Each step repeats the pattern: set id first, then look up, then test. That order keeps id
      // correct for the error message at whatever step fails.
      id = R.id.add_code;
      LinearLayout addCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addCode == null) {
        break missingId;
      }

      id = R.id.add_emojy;
      LinearLayout addEmojy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addEmojy == null) {
        break missingId;
      }

      id = R.id.add_excel;
      LinearLayout addExcel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addExcel == null) {
        break missingId;
      }

      id = R.id.add_img;
      LinearLayout addImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.add_line;
      LinearLayout addLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLine == null) {
        break missingId;
      }

      id = R.id.add_number;
      LinearLayout addNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addNumber == null) {
        break missingId;
      }

      id = R.id.add_ocr;
      LinearLayout addOcr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addOcr == null) {
        break missingId;
      }

      id = R.id.add_text;
      LinearLayout addText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.add_time;
      LinearLayout addTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.add_ty;
      LinearLayout addTy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTy == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_post;
      TextView btnPost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.btn_print;
      TextView btnPrint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.canvas_ly;
      RelativeLayout canvasLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (canvasLy == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.excel_ly;
      LinearLayout excelLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (excelLy == null) {
        break missingId;
      }

      id = R.id.excel_num;
      TextView excelNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (excelNum == null) {
        break missingId;
      }

      // The ExSticker cast is checked at run time. The layout has to use that class, or a
      // subclass, under R.id.exsticker.
      id = R.id.exsticker;
      ExSticker exsticker = (ExSticker) ViewBindings.findChildViewById(rootView, id);
      if (exsticker == null) {
        break missingId;
      }

      id = R.id.ic_sticker_down;
      ImageView icStickerDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icStickerDown == null) {
        break missingId;
      }

      id = R.id.ic_sticker_up;
      ImageView icStickerUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icStickerUp == null) {
        break missingId;
      }

      // imageView2, textView2 and textView3 are looked up the same way. A required id here is as
      // fatal when missing as any other.
      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_dev;
      ImageView imgDev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDev == null) {
        break missingId;
      }

      id = R.id.iv_align_center;
      ImageView ivAlignCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignCenter == null) {
        break missingId;
      }

      id = R.id.iv_align_left;
      ImageView ivAlignLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignLeft == null) {
        break missingId;
      }

      id = R.id.iv_align_right;
      ImageView ivAlignRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.iv_bold;
      ImageView ivBold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBold == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_dq;
      ImageView ivDq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDq == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_font_add;
      ImageView ivFontAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFontAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_reduce;
      ImageView ivFontReduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFontReduce == null) {
        break missingId;
      }

      id = R.id.iv_italic;
      ImageView ivItalic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItalic == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_orientation_hor;
      ImageView ivOrientationHor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrientationHor == null) {
        break missingId;
      }

      id = R.id.iv_orientation_ver;
      ImageView ivOrientationVer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrientationVer == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_underline;
      ImageView ivUnderline = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUnderline == null) {
        break missingId;
      }

      id = R.id.iv_upward;
      ImageView ivUpward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpward == null) {
        break missingId;
      }

      id = R.id.iv_zt;
      ImageView ivZt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivZt == null) {
        break missingId;
      }

      // No cast for plain View fields. Only a missing id can fail at this step.
      id = R.id.lable_back;
      View lableBack = ViewBindings.findChildViewById(rootView, id);
      if (lableBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_tab;
      TabLayout lineTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.list_tab;
      TabLayout listTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.ll_align;
      ScrollView llAlign = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (llAlign == null) {
        break missingId;
      }

      id = R.id.ll_font;
      LinearLayout llFont = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      // Cast to android.widget.Switch. A compat or Material switch class under this id would not
      // pass the cast unless it extends this class.
      id = R.id.lock_frame;
      Switch lockFrame = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (lockFrame == null) {
        break missingId;
      }

      id = R.id.lx_pager_length;
      TextView lxPagerLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lxPagerLength == null) {
        break missingId;
      }

      id = R.id.ly_copy;
      LinearLayout lyCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyCopy == null) {
        break missingId;
      }

      id = R.id.ly_delete;
      LinearLayout lyDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyDelete == null) {
        break missingId;
      }

      id = R.id.ly_down;
      LinearLayout lyDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyDown == null) {
        break missingId;
      }

      id = R.id.ly_draft;
      TextView lyDraft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lyDraft == null) {
        break missingId;
      }

      id = R.id.ly_function;
      LinearLayout lyFunction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      // lyGuideCzsm is an ImageView even though its name follows the ly prefix of the layout
      // fields. The cast goes by the declared type, not the name.
      id = R.id.ly_guide_czsm;
      ImageView lyGuideCzsm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lyGuideCzsm == null) {
        break missingId;
      }

      id = R.id.ly_left;
      LinearLayout lyLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyLeft == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.ly_rotate;
      LinearLayout lyRotate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyRotate == null) {
        break missingId;
      }

      id = R.id.ly_save;
      TextView lySave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lySave == null) {
        break missingId;
      }

      id = R.id.ly_upward;
      LinearLayout lyUpward = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyUpward == null) {
        break missingId;
      }

      id = R.id.move_tool_ly;
      LinearLayout moveToolLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moveToolLy == null) {
        break missingId;
      }

      id = R.id.other_tool_ly;
      LinearLayout otherToolLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherToolLy == null) {
        break missingId;
      }

      // The root is cast here and not searched for, because findChildViewById never returns
      // rootView itself. A root that is not a FrameLayout throws ClassCastException at this point,
      // part way through the lookups.
      FrameLayout parentLy = (FrameLayout) rootView;

      id = R.id.rv_typeface;
      RecyclerView rvTypeface = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTypeface == null) {
        break missingId;
      }

      id = R.id.sb_font;
      // Cast to the project's CustomSeekBar. The layout entry for R.id.sb_font must be that class
      // or a subclass.
      CustomSeekBar sbFont = (CustomSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbFont == null) {
        break missingId;
      }

      id = R.id.sticker_move_up_ly;
      LinearLayout stickerMoveUpLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerMoveUpLy == null) {
        break missingId;
      }

      id = R.id.text_edit;
      EditText textEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textedit_ly;
      LinearLayout texteditLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (texteditLy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_ly;
      // Cast to AbleMarkTitleBarView from the project's widget package. A change of the title bar
      // view class in the layout must be matched in this cast.
      AbleMarkTitleBarView titleLy = (AbleMarkTitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv_unlink;
      TextView tvUnlink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlink == null) {
        break missingId;
      }

      // Last required id. Reaching past this test means every lookup above returned a view.
      id = R.id.user_action_ly;
      LinearLayout userActionLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userActionLy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument list must line up with the
      // constructor's parameter order, and parentLy and the cast root are the same object.
      return new ActivityStickerBinding((FrameLayout) rootView, addBk, addCode, addEmojy,
          addExcel, addImg, addLine, addNumber, addOcr, addText, addTime, addTy, btnCopy, btnDelete,
          btnPost, btnPrint, btnRotate, canvasLy, confirm, excelLy, excelNum, exsticker,
          icStickerDown, icStickerUp, imageView2, imgBack, imgDev, ivAlignCenter, ivAlignLeft,
          ivAlignRight, ivBold, ivDown, ivDq, ivEdit, ivFontAdd, ivFontReduce, ivItalic, ivLeft,
          ivOrientationHor, ivOrientationVer, ivRight, ivUnderline, ivUpward, ivZt, lableBack, line1,
          line2, line3, lineTab, listTab, llAlign, llFont, lockFrame, lxPagerLength, lyCopy,
          lyDelete, lyDown, lyDraft, lyFunction, lyGuideCzsm, lyLeft, lyRight, lyRotate, lySave,
          lyUpward, moveToolLy, otherToolLy, parentLy, rvTypeface, sbFont, stickerMoveUpLy,
          textEdit, textView2, textView3, texteditLy, title, titleLy, tvUnlink, userActionLy);
    }
    // Reached only through a break, with id set to the first missing view's id. getResourceName
    // turns it into the package:type/entry form, for example an entry ending in id/add_emojy when
    // that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal a missing view. Callers that catch exceptions from bind
    // or inflate should expect this type, as well as ClassCastException from a view of the wrong
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
