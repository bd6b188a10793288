/*
 * Binds the views of HStickerActivity's window to the activity's fields and routes clicks on many
 * of them to the activity's single onViewClicked handler. The constructor looks up each view by
 * its resource id, checks its type, and stores it on the activity. Clickable views also get a
 * debouncing listener, and a second reference to each is kept here. unbind() reverses this: it
 * clears the activity's fields, then detaches every listener through those kept references. After
 * the first unbind(), the binding is spent and cannot be reused.
 */
package com.mideno.deliprint.yxq.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;

import flying.exsticker.HorizontalExSticker;

/**
 * Follows the ButterKnife Unbinder contract: the constructor does all binding eagerly, and
 * unbind() must be called at most once, after which this object holds no views.
 */
public class HStickerActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: non-null from construction until unbind() runs, and null
   * afterwards so that a second unbind() fails fast.
   */
  private HStickerActivity target;

  /**
   * Each *View field holds the same view assigned to the matching activity field, but only for
   * views that got a click listener; unbind() needs them to detach listeners after the activity's
   * fields are already nulled.
   */
  private View imgBackView;

  private View tvUnlinkView;

  private View icStickerDownView;

  private View icStickerUpView;

  private View canvasLyView;

  private View addTextView;

  private View addImgView;

  private View addBkView;

  private View addEmojyView;

  private View addTimeView;

  private View addCodeView;

  private View addTyView;

  private View addLineView;

  private View addNumberView;

  private View lyDraftView;

  private View btnPrintView;

  private View lySaveView;

  private View btnPostView;

  private View parentLyView;

  private View addExcelView;

  private View excelLyView;

  private View texteditLyView;

  private View lyRotateView;

  private View lyCopyView;

  private View lyDeleteView;

  private View addOcrView;

  private View lyGuideCzsmView;

  /**
   * The lookups and listener setup touch views, so this must run on the main thread, like any
   * Android view access.
   */
  @UiThread
  public HStickerActivity_ViewBinding(HStickerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the content layout must already be set, otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in one pass; the first missing or wrongly typed view throws, leaving
   * earlier fields assigned and later ones untouched.
   */
  @UiThread
  public HStickerActivity_ViewBinding(final HStickerActivity target, View source) {
    // Stored before any lookup so that unbind() can reach the activity and the click listeners
    // below capture the final parameter.
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once as a plain View, then cast for
    // the field and kept for listener removal.
    View view;
    // The description string is only used to build the exception message when no view with this id
    // exists under source; it names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch, so a layout change of widget type surfaces here rather than as a later
    // ClassCastException.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept so unbind() can still reach this view after target.imgBack has been set to null.
    imgBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post, so two taps in the same frame, even on different bound views,
    // produce only one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click lands in this same activity method, with the clicked view passed as v
        // so it can tell sources apart.
        target.onViewClicked(v);
      }
    });
    // Fields bound with findRequiredViewAsType get no listener and no kept reference here;
    // unbind() only nulls them on the activity.
    target.imgDev = Utils.findRequiredViewAsType(source, R.id.img_dev, "field 'imgDev'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlink, "field 'tvUnlink' and method 'onViewClicked'");
    target.tvUnlink = Utils.castView(view, R.id.tv_unlink, "field 'tvUnlink'", TextView.class);
    tvUnlinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sticker editing surface comes from the flying.exsticker library; the declared type must
    // match the widget in the layout or the lookup throws.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.horizontal_exsticker, "field 'mExSticker'", HorizontalExSticker.class);
    view = Utils.findRequiredView(source, R.id.ic_sticker_down, "field 'icStickerDown' and method 'onViewClicked'");
    target.icStickerDown = Utils.castView(view, R.id.ic_sticker_down, "field 'icStickerDown'", ImageView.class);
    icStickerDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sticker_up, "field 'icStickerUp' and method 'onViewClicked'");
    target.icStickerUp = Utils.castView(view, R.id.ic_sticker_up, "field 'icStickerUp'", ImageView.class);
    icStickerUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, unlike the up and down icons just above and below it.
    target.stickerMoveUpLy = Utils.findRequiredViewAsType(source, R.id.sticker_move_up_ly, "field 'stickerMoveUpLy'", LinearLayout.class);
    // The canvas container itself is clickable, so a tap on its empty area is also delivered to
    // onViewClicked with canvasLy as v.
    view = Utils.findRequiredView(source, R.id.canvas_ly, "field 'canvasLy' and method 'onViewClicked'");
    target.canvasLy = Utils.castView(view, R.id.canvas_ly, "field 'canvasLy'", RelativeLayout.class);
    canvasLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name mirrors the resource id exactly, so renaming either one means updating this
    // line too.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", LinearLayout.class);
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", LinearLayout.class);
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bk, "field 'addBk' and method 'onViewClicked'");
    target.addBk = Utils.castView(view, R.id.add_bk, "field 'addBk'", LinearLayout.class);
    addBkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onViewClicked'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", LinearLayout.class);
    addEmojyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onViewClicked'");
    target.addTime = Utils.castView(view, R.id.add_time, "field 'addTime'", LinearLayout.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_code, "field 'addCode' and method 'onViewClicked'");
    target.addCode = Utils.castView(view, R.id.add_code, "field 'addCode'", LinearLayout.class);
    addCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ty, "field 'addTy' and method 'onViewClicked'");
    target.addTy = Utils.castView(view, R.id.add_ty, "field 'addTy'", LinearLayout.class);
    addTyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_line, "field 'addLine' and method 'onViewClicked'");
    target.addLine = Utils.castView(view, R.id.add_line, "field 'addLine'", LinearLayout.class);
    addLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_number, "field 'addNumber' and method 'onViewClicked'");
    target.addNumber = Utils.castView(view, R.id.add_number, "field 'addNumber'", LinearLayout.class);
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Draft, print and save are TextViews rather than layouts; the castView type check here must
    // follow any layout change of their widget type.
    view = Utils.findRequiredView(source, R.id.ly_draft, "field 'lyDraft' and method 'onViewClicked'");
    target.lyDraft = Utils.castView(view, R.id.ly_draft, "field 'lyDraft'", TextView.class);
    lyDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", TextView.class);
    lySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookup for the container of the action buttons; its children btnPost and others are
    // bound individually.
    target.userActionLy = Utils.findRequiredViewAsType(source, R.id.user_action_ly, "field 'userActionLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", TextView.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root frame is clickable as well; a tap that no child consumes arrives in onViewClicked
    // with parentLy as v.
    view = Utils.findRequiredView(source, R.id.parent_ly, "field 'parentLy' and method 'onViewClicked'");
    target.parentLy = Utils.castView(view, R.id.parent_ly, "field 'parentLy'", FrameLayout.class);
    parentLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_excel, "field 'addExcel' and method 'onViewClicked'");
    target.addExcel = Utils.castView(view, R.id.add_excel, "field 'addExcel'", LinearLayout.class);
    addExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only; clicks in this area go through excelLy, bound next.
    target.excelNum = Utils.findRequiredViewAsType(source, R.id.excel_num, "field 'excelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.excel_ly, "field 'excelLy' and method 'onViewClicked'");
    target.excelLy = Utils.castView(view, R.id.excel_ly, "field 'excelLy'", LinearLayout.class);
    excelLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so the activity field may be declared as any View
    // supertype.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    target.ivUpward = Utils.findRequiredViewAsType(source, R.id.iv_upward, "field 'ivUpward'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // btnRotate, btnCopy and btnDelete get no listener here; clicks for rotate, copy and delete
    // are wired on lyRotate, lyCopy and lyDelete further down.
    target.btnRotate = Utils.findRequiredViewAsType(source, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", RelativeLayout.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
    target.iv_dq = Utils.findRequiredViewAsType(source, R.id.iv_dq, "field 'iv_dq'", ImageView.class);
    // The field is named comfirm while the resource id is confirm, so a search by either name
    // alone finds only one side of this binding.
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'comfirm'", ImageView.class);
    // Separator views are bound as plain Views, so any widget type in the layout is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // Field editTv maps to id text_edit, and font_reduce and font_add below map to iv_font_reduce
    // and iv_font_add; field and id names differ, so both must be kept in step.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editTv'", EditText.class);
    target.font_reduce = Utils.findRequiredViewAsType(source, R.id.iv_font_reduce, "field 'font_reduce'", ImageView.class);
    // The layout must hold a CustomSeekBar from this app's utils package at sb_font; a standard
    // SeekBar would fail the type check.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.font_add = Utils.findRequiredViewAsType(source, R.id.iv_font_add, "field 'font_add'", ImageView.class);
    // Only the RecyclerView is bound; its adapter and contents are not set here.
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    target.ll_font = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'll_font'", LinearLayout.class);
    target.iv_bold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    target.iv_italic = Utils.findRequiredViewAsType(source, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'iv_underline'", ImageView.class);
    target.iv_align_left = Utils.findRequiredViewAsType(source, R.id.iv_align_left, "field 'iv_align_left'", ImageView.class);
    target.iv_align_center = Utils.findRequiredViewAsType(source, R.id.iv_align_center, "field 'iv_align_center'", ImageView.class);
    target.iv_align_right = Utils.findRequiredViewAsType(source, R.id.iv_align_right, "field 'iv_align_right'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // Two TabLayouts from the Material library, each bound together with the TextView placed
    // before it.
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", TabLayout.class);
    // Despite the ll_ prefix, the layout must declare ll_align as a ScrollView for the type check
    // to pass.
    target.ll_align = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'll_align'", ScrollView.class);
    // The text-edit panel container is clickable, while its inner controls above are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.textedit_ly, "field 'texteditLy' and method 'onViewClicked'");
    target.texteditLy = Utils.castView(view, R.id.textedit_ly, "field 'texteditLy'", LinearLayout.class);
    texteditLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyFunction = Utils.findRequiredViewAsType(source, R.id.ly_function, "field 'lyFunction'", LinearLayout.class);
    // A Switch bound without a listener; any change handling for it is not set up here.
    target.lockFrame = Utils.findRequiredViewAsType(source, R.id.lock_frame, "field 'lockFrame'", Switch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lyUpward = Utils.findRequiredViewAsType(source, R.id.ly_upward, "field 'lyUpward'", LinearLayout.class);
    target.lyDown = Utils.findRequiredViewAsType(source, R.id.ly_down, "field 'lyDown'", LinearLayout.class);
    target.lyLeft = Utils.findRequiredViewAsType(source, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
    target.lyRight = Utils.findRequiredViewAsType(source, R.id.ly_right, "field 'lyRight'", LinearLayout.class);
    target.moveToolLy = Utils.findRequiredViewAsType(source, R.id.move_tool_ly, "field 'moveToolLy'", LinearLayout.class);
    // The last three clickable tool rows; their listener references are released in the same order
    // at the end of unbind().
    view = Utils.findRequiredView(source, R.id.ly_rotate, "field 'lyRotate' and method 'onViewClicked'");
    target.lyRotate = Utils.castView(view, R.id.ly_rotate, "field 'lyRotate'", LinearLayout.class);
    lyRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_copy, "field 'lyCopy' and method 'onViewClicked'");
    target.lyCopy = Utils.castView(view, R.id.ly_copy, "field 'lyCopy'", LinearLayout.class);
    lyCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete, "field 'lyDelete' and method 'onViewClicked'");
    target.lyDelete = Utils.castView(view, R.id.ly_delete, "field 'lyDelete'", LinearLayout.class);
    lyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container of the rotate, copy and delete rows, bound only as a field.
    target.otherToolLy = Utils.findRequiredViewAsType(source, R.id.other_tool_ly, "field 'otherToolLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_ocr, "field 'addOcr' and method 'onViewClicked'");
    target.addOcr = Utils.castView(view, R.id.add_ocr, "field 'addOcr'", LinearLayout.class);
    addOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The orientation icons and the length label are bound without listeners.
    target.ivOrientationHor = Utils.findRequiredViewAsType(source, R.id.iv_orientation_hor, "field 'ivOrientationHor'", ImageView.class);
    target.ivOrientationVer = Utils.findRequiredViewAsType(source, R.id.iv_orientation_ver, "field 'ivOrientationVer'", ImageView.class);
    target.lxPagerLength = Utils.findRequiredViewAsType(source, R.id.lx_pager_length, "field 'lxPagerLength'", TextView.class);
    // The final clickable binding; its kept reference is also the last one cleared in unbind().
    view = Utils.findRequiredView(source, R.id.ly_guide_czsm, "field 'lyGuideCzsm' and method 'onViewClicked'");
    target.lyGuideCzsm = Utils.castView(view, R.id.ly_guide_czsm, "field 'lyGuideCzsm'", ImageView.class);
    lyGuideCzsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first because the field is cleared on the next lines while the activity is
    // still needed to null its fields.
    HStickerActivity target = this.target;
    // A second unbind() call, or one after this object was otherwise cleared, throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as spent even if a later step throws.
    this.target = null;

    // Nulls every field the constructor assigned on the activity, in the same order, so the
    // activity stops referencing its views after unbinding.
    target.imgBack = null;
    target.imgDev = null;
    target.tvUnlink = null;
    target.mExSticker = null;
    target.icStickerDown = null;
    target.icStickerUp = null;
    target.stickerMoveUpLy = null;
    target.canvasLy = null;
    target.imageView2 = null;
    target.addText = null;
    target.addImg = null;
    target.addBk = null;
    target.addEmojy = null;
    target.addTime = null;
    target.addCode = null;
    target.addTy = null;
    target.addLine = null;
    target.addNumber = null;
    target.lyDraft = null;
    target.btnPrint = null;
    target.lySave = null;
    target.userActionLy = null;
    target.btnPost = null;
    target.parentLy = null;
    target.addExcel = null;
    target.excelNum = null;
    target.excelLy = null;
    // lableBack was bound as a plain View and is cleared the same way as the typed fields.
    target.lableBack = null;
    target.ivUpward = null;
    target.ivLeft = null;
    target.ivDown = null;
    target.ivRight = null;
    target.btnRotate = null;
    target.btnCopy = null;
    target.btnDelete = null;
    target.titleLy = null;
    target.iv_edit = null;
    target.iv_zt = null;
    target.iv_dq = null;
    // Cleared under its field name comfirm, matching the assignment made from id confirm.
    target.comfirm = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    // editTv, font_reduce and font_add are cleared by field name; the differing resource ids play
    // no part here.
    target.editTv = null;
    target.font_reduce = null;
    target.mSbFont = null;
    target.font_add = null;
    target.mRvTypeface = null;
    target.ll_font = null;
    target.iv_bold = null;
    target.iv_italic = null;
    target.iv_underline = null;
    target.iv_align_left = null;
    target.iv_align_center = null;
    target.iv_align_right = null;
    target.textView2 = null;
    target.lineTab = null;
    target.textView3 = null;
    target.listTab = null;
    target.ll_align = null;
    target.texteditLy = null;
    target.lyFunction = null;
    target.lockFrame = null;
    target.title = null;
    target.lyUpward = null;
    target.lyDown = null;
    target.lyLeft = null;
    target.lyRight = null;
    target.moveToolLy = null;
    target.lyRotate = null;
    target.lyCopy = null;
    target.lyDelete = null;
    target.otherToolLy = null;
    target.addOcr = null;
    target.ivOrientationHor = null;
    target.ivOrientationVer = null;
    target.lxPagerLength = null;
    // The last activity field; from here on only this object's own kept view references remain.
    target.lyGuideCzsm = null;

    // Each anonymous listener captured the activity as target, so a view still holding it would
    // keep the activity reachable; the listener is detached before the reference is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvUnlinkView.setOnClickListener(null);
    tvUnlinkView = null;
    icStickerDownView.setOnClickListener(null);
    icStickerDownView = null;
    icStickerUpView.setOnClickListener(null);
    icStickerUpView = null;
    canvasLyView.setOnClickListener(null);
    canvasLyView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;
    addBkView.setOnClickListener(null);
    addBkView = null;
    addEmojyView.setOnClickListener(null);
    addEmojyView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    addCodeView.setOnClickListener(null);
    addCodeView = null;
    addTyView.setOnClickListener(null);
    addTyView = null;
    addLineView.setOnClickListener(null);
    addLineView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    lyDraftView.setOnClickListener(null);
    lyDraftView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    lySaveView.setOnClickListener(null);
    lySaveView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    parentLyView.setOnClickListener(null);
    parentLyView = null;
    addExcelView.setOnClickListener(null);
    addExcelView = null;
    excelLyView.setOnClickListener(null);
    excelLyView = null;
    // Detaches the text-edit panel's listener using the kept reference, since target.texteditLy is
    // already null at this point.
    texteditLyView.setOnClickListener(null);
    texteditLyView = null;
    lyRotateView.setOnClickListener(null);
    lyRotateView = null;
    lyCopyView.setOnClickListener(null);
    lyCopyView = null;
    lyDeleteView.setOnClickListener(null);
    lyDeleteView = null;
    addOcrView.setOnClickListener(null);
    addOcrView = null;
    // The last listener removed; after this, neither this object nor the activity's bound fields
    // point at any view.
    lyGuideCzsmView.setOnClickListener(null);
    lyGuideCzsmView = null;
  }
}
