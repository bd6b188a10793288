/*
 * Looks up the sticker editor's widgets in the activity's window, stores each one in a field of
 * StickerActivity, and sends clicks from the interactive ones to the activity's single
 * onViewClicked handler. The constructor does all lookups and listener wiring in one pass; unbind
 * later reverses it by nulling the activity's fields and detaching every listener it attached. The
 * only shared state is the activity reference plus one private View field per click-bound widget,
 * which is kept so unbind can detach that widget's listener. The constructor must run after the
 * activity's layout is in place, and unbind can run only once per instance.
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

import flying.exsticker.ExSticker;

/**
 * Holds the binding between one StickerActivity and its views; it is created once per activity and
 * released through the Unbinder contract.
 */
public class StickerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null when unbind runs, so a non-null value means the bindings are still live; unbind
   * uses it to detect a second call.
   */
  private StickerActivity target;

  /**
   * Each private View field mirrors one click-bound widget, stored as a plain View so unbind can
   * call setOnClickListener(null) without casting; widgets bound only as fields get no such mirror
   * because they carry no listener here.
   */
  private View viewImgBack;

  private View viewTvUnlink;

  private View viewIcStickerDown;

  private View viewIcStickerUp;

  private View viewCanvasLy;

  private View viewAddText;

  private View viewAddImg;

  private View viewAddBk;

  private View viewAddEmojy;

  private View viewAddTime;

  private View viewAddCode;

  private View viewAddTy;

  private View viewAddLine;

  private View viewAddNumber;

  private View viewLyDraft;

  private View viewBtnPrint;

  private View viewLySave;

  private View viewBtnPost;

  private View viewParentLy;

  private View viewAddExcel;

  private View viewExcelLy;

  private View viewTexteditLy;

  private View viewLyRotate;

  private View viewLyCopy;

  private View viewLyDelete;

  private View viewAddOcr;

  private View viewLyGuideCzsm;

  /**
   * Binds against the window's decor view, so any id in the activity's full view hierarchy can be
   * found. The layout must already be set; otherwise the required lookups fail and the constructor
   * throws instead of returning a partial binding.
   */
  @UiThread
  public StickerActivity_ViewBinding(StickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it reads views and installs listeners on them. Lookups run top
   * to bottom, and the first missing or wrongly typed view throws an exception from the
   * ButterKnife helpers, which aborts the rest of the binding.
   */
  @UiThread
  public StickerActivity_ViewBinding(final StickerActivity target, View source) {
    this.target = target;

    // Temporary used by every click-bound widget: the raw View is fetched first, then cast for the
    // activity's typed field, then kept in a mirror field and given a listener.
    View view;
    // The description string appears only in the exception thrown when the id is absent; it names
    // both the field and the handler, so the error points at what depends on the view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout gives that id a
    // different widget class; changing the widget type in the layout therefore needs a matching
    // change here and in the activity's field.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap on back does not reach the handler twice; only then does doClick run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound widget forwards to this same method and passes the clicked view, so
        // the activity must tell widgets apart by the view's id; adding a new clickable widget
        // needs a new case there as well as a block here.
        target.onViewClicked(clickedView);
      }
    });
    // Widgets with no click handling use the one-step lookup-and-cast helper and get no mirror
    // field, since there is no listener to remove later.
    target.imgDev = Utils.findRequiredViewAsType(source, R.id.img_dev, "field 'imgDev'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlink, "field 'tvUnlink' and method 'onViewClicked'");
    target.tvUnlink = Utils.castView(view, R.id.tv_unlink, "field 'tvUnlink'", TextView.class);
    viewTvUnlink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The sticker canvas widget is bound as a field only; any touch or click behaviour it has is
    // not set up in this class.
    target.mExSticker = Utils.findRequiredViewAsType(source, R.id.exsticker, "field 'mExSticker'", ExSticker.class);
    view = Utils.findRequiredView(source, R.id.ic_sticker_down, "field 'icStickerDown' and method 'onViewClicked'");
    target.icStickerDown = Utils.castView(view, R.id.ic_sticker_down, "field 'icStickerDown'", ImageView.class);
    viewIcStickerDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_sticker_up, "field 'icStickerUp' and method 'onViewClicked'");
    target.icStickerUp = Utils.castView(view, R.id.ic_sticker_up, "field 'icStickerUp'", ImageView.class);
    viewIcStickerUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound for direct use by the activity; it receives no listener here.
    target.stickerMoveUpLy = Utils.findRequiredViewAsType(source, R.id.sticker_move_up_ly, "field 'stickerMoveUpLy'", LinearLayout.class);
    // A click on the canvas container reaches the shared handler only when no child view inside it
    // consumes the touch first.
    view = Utils.findRequiredView(source, R.id.canvas_ly, "field 'canvasLy' and method 'onViewClicked'");
    target.canvasLy = Utils.castView(view, R.id.canvas_ly, "field 'canvasLy'", RelativeLayout.class);
    viewCanvasLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain field binding; the activity reads or changes this image itself.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Each add_ entry below is a LinearLayout used as a clickable row, and all of them feed the
    // same handler in the order they are wired here.
    view = Utils.findRequiredView(source, R.id.add_text, "field 'addText' and method 'onViewClicked'");
    target.addText = Utils.castView(view, R.id.add_text, "field 'addText'", LinearLayout.class);
    viewAddText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.add_img, "field 'addImg'", LinearLayout.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bk, "field 'addBk' and method 'onViewClicked'");
    target.addBk = Utils.castView(view, R.id.add_bk, "field 'addBk'", LinearLayout.class);
    viewAddBk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_emojy, "field 'addEmojy' and method 'onViewClicked'");
    target.addEmojy = Utils.castView(view, R.id.add_emojy, "field 'addEmojy'", LinearLayout.class);
    viewAddEmojy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onViewClicked'");
    target.addTime = Utils.castView(view, R.id.add_time, "field 'addTime'", LinearLayout.class);
    viewAddTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_code, "field 'addCode' and method 'onViewClicked'");
    target.addCode = Utils.castView(view, R.id.add_code, "field 'addCode'", LinearLayout.class);
    viewAddCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_ty, "field 'addTy' and method 'onViewClicked'");
    target.addTy = Utils.castView(view, R.id.add_ty, "field 'addTy'", LinearLayout.class);
    viewAddTy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_line, "field 'addLine' and method 'onViewClicked'");
    target.addLine = Utils.castView(view, R.id.add_line, "field 'addLine'", LinearLayout.class);
    viewAddLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_number, "field 'addNumber' and method 'onViewClicked'");
    target.addNumber = Utils.castView(view, R.id.add_number, "field 'addNumber'", LinearLayout.class);
    viewAddNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The draft, print and save controls are cast to TextView; the layout must keep them as
    // TextView or a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.ly_draft, "field 'lyDraft' and method 'onViewClicked'");
    target.lyDraft = Utils.castView(view, R.id.ly_draft, "field 'lyDraft'", TextView.class);
    viewLyDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onViewClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", TextView.class);
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onViewClicked'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", TextView.class);
    viewLySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound without a listener, unlike the buttons around it.
    target.userActionLy = Utils.findRequiredViewAsType(source, R.id.user_action_ly, "field 'userActionLy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", TextView.class);
    viewBtnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The outermost container is also clickable, so a tap that no child consumes on the screen's
    // background reaches the shared handler with parentLy as the clicked view.
    view = Utils.findRequiredView(source, R.id.parent_ly, "field 'parentLy' and method 'onViewClicked'");
    target.parentLy = Utils.castView(view, R.id.parent_ly, "field 'parentLy'", FrameLayout.class);
    viewParentLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_excel, "field 'addExcel' and method 'onViewClicked'");
    target.addExcel = Utils.castView(view, R.id.add_excel, "field 'addExcel'", LinearLayout.class);
    viewAddExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The count label is a plain field, while excel_ly below, the layout holding the Excel
    // controls, carries the click listener.
    target.excelNum = Utils.findRequiredViewAsType(source, R.id.excel_num, "field 'excelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.excel_ly, "field 'excelLy' and method 'onViewClicked'");
    target.excelLy = Utils.castView(view, R.id.excel_ly, "field 'excelLy'", LinearLayout.class);
    viewExcelLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a bare View with no cast, so any widget class may sit under this id; the same holds
    // for titleLy and line1 to line3.
    target.lableBack = Utils.findRequiredView(source, R.id.lable_back, "field 'lableBack'");
    target.ivUpward = Utils.findRequiredViewAsType(source, R.id.iv_upward, "field 'ivUpward'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The rotate, copy and delete image views get no listener; clicks for these actions are wired
    // on ly_rotate, ly_copy and ly_delete further down.
    target.btnRotate = Utils.findRequiredViewAsType(source, R.id.btn_rotate, "field 'btnRotate'", ImageView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.titleLy = Utils.findRequiredView(source, R.id.title_ly, "field 'titleLy'");
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_zt = Utils.findRequiredViewAsType(source, R.id.iv_zt, "field 'iv_zt'", ImageView.class);
    target.iv_dq = Utils.findRequiredViewAsType(source, R.id.iv_dq, "field 'iv_dq'", ImageView.class);
    // The id confirm is stored in the field comfirm; renaming either side requires changing this
    // lookup and the activity's field together.
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'comfirm'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    // The id text_edit fills editTv and iv_font_reduce fills font_reduce below, so field names do
    // not always match ids when searching the layout.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'editTv'", EditText.class);
    target.font_reduce = Utils.findRequiredViewAsType(source, R.id.iv_font_reduce, "field 'font_reduce'", ImageView.class);
    // The font slider must be the app's CustomSeekBar class in the layout, not a stock SeekBar, or
    // the cast throws.
    target.mSbFont = Utils.findRequiredViewAsType(source, R.id.sb_font, "field 'mSbFont'", CustomSeekBar.class);
    target.font_add = Utils.findRequiredViewAsType(source, R.id.iv_font_add, "field 'font_add'", ImageView.class);
    target.mRvTypeface = Utils.findRequiredViewAsType(source, R.id.rv_typeface, "field 'mRvTypeface'", RecyclerView.class);
    target.ll_font = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'll_font'", LinearLayout.class);
    target.iv_bold = Utils.findRequiredViewAsType(source, R.id.iv_bold, "field 'iv_bold'", ImageView.class);
    target.iv_italic = Utils.findRequiredViewAsType(source, R.id.iv_italic, "field 'iv_italic'", ImageView.class);
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_underline, "field 'iv_underline'", ImageView.class);
    target.iv_align_left = Utils.findRequiredViewAsType(source, R.id.iv_align_left, "field 'iv_align_left'", ImageView.class);
    target.iv_align_center = Utils.findRequiredViewAsType(source, R.id.iv_align_center, "field 'iv_align_center'", ImageView.class);
    target.iv_align_right = Utils.findRequiredViewAsType(source, R.id.iv_align_right, "field 'iv_align_right'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", TabLayout.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.listTab = Utils.findRequiredViewAsType(source, R.id.list_tab, "field 'listTab'", TabLayout.class);
    // ll_align must be a ScrollView despite its layout-style name; the cast enforces that class.
    target.ll_align = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'll_align'", ScrollView.class);
    // The text editing panel is clickable, so taps on its background reach the shared handler
    // instead of passing through to views beneath it.
    view = Utils.findRequiredView(source, R.id.textedit_ly, "field 'texteditLy' and method 'onViewClicked'");
    target.texteditLy = Utils.castView(view, R.id.textedit_ly, "field 'texteditLy'", LinearLayout.class);
    viewTexteditLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lyFunction = Utils.findRequiredViewAsType(source, R.id.ly_function, "field 'lyFunction'", LinearLayout.class);
    // The lock control must be an android.widget.Switch; the call spans two lines only for layout,
    // with the class argument on the next line.
    target.lockFrame = Utils.findRequiredViewAsType(source, R.id.lock_frame, "field 'lockFrame'",
        Switch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The four direction rows are bound only; the arrow icons inside are bound above as ivUpward,
    // ivLeft, ivDown and ivRight, also without listeners.
    target.lyUpward = Utils.findRequiredViewAsType(source, R.id.ly_upward, "field 'lyUpward'", LinearLayout.class);
    target.lyDown = Utils.findRequiredViewAsType(source, R.id.ly_down, "field 'lyDown'", LinearLayout.class);
    target.lyLeft = Utils.findRequiredViewAsType(source, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
    target.lyRight = Utils.findRequiredViewAsType(source, R.id.ly_right, "field 'lyRight'", LinearLayout.class);
    target.moveToolLy = Utils.findRequiredViewAsType(source, R.id.move_tool_ly, "field 'moveToolLy'", LinearLayout.class);
    // Rotate, copy and delete are wired on their LinearLayout rows, so a click anywhere in the row
    // reaches the shared handler with the row as the clicked view.
    view = Utils.findRequiredView(source, R.id.ly_rotate, "field 'lyRotate' and method 'onViewClicked'");
    target.lyRotate = Utils.castView(view, R.id.ly_rotate, "field 'lyRotate'", LinearLayout.class);
    viewLyRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_copy, "field 'lyCopy' and method 'onViewClicked'");
    target.lyCopy = Utils.castView(view, R.id.ly_copy, "field 'lyCopy'", LinearLayout.class);
    viewLyCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete, "field 'lyDelete' and method 'onViewClicked'");
    target.lyDelete = Utils.castView(view, R.id.ly_delete, "field 'lyDelete'", LinearLayout.class);
    viewLyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.otherToolLy = Utils.findRequiredViewAsType(source, R.id.other_tool_ly, "field 'otherToolLy'", LinearLayout.class);
    // The OCR entry follows the same add_ pattern as the other add rows and shares the single
    // handler.
    view = Utils.findRequiredView(source, R.id.add_ocr, "field 'addOcr' and method 'onViewClicked'");
    target.addOcr = Utils.castView(view, R.id.add_ocr, "field 'addOcr'", LinearLayout.class);
    viewAddOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivOrientationHor = Utils.findRequiredViewAsType(source, R.id.iv_orientation_hor, "field 'ivOrientationHor'", ImageView.class);
    target.ivOrientationVer = Utils.findRequiredViewAsType(source, R.id.iv_orientation_ver, "field 'ivOrientationVer'", ImageView.class);
    // Read-only label field; the two orientation icons above are likewise bound without listeners.
    target.lxPagerLength = Utils.findRequiredViewAsType(source, R.id.lx_pager_length, "field 'lxPagerLength'", TextView.class);
    // The guide image is the last click-bound widget; its mirror field is also the last one
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ly_guide_czsm, "field 'lyGuideCzsm' and method 'onViewClicked'");
    target.lyGuideCzsm = Utils.castView(view, R.id.ly_guide_czsm, "field 'lyGuideCzsm'", ImageView.class);
    viewLyGuideCzsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding; CallSuper obliges any subclass that overrides it to call this version
   * too. After it returns, the activity's bound fields are null, so code that runs later must not
   * touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first because the field is cleared on the next lines, while the
    // remaining statements still need the activity.
    StickerActivity target = this.target;
    // A second unbind finds the field already null and throws, which catches double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so a failure partway through still leaves this binding marked
    // as released.
    this.target = null;

    // Nulling the activity's fields stops it from holding views of a released layout; the order
    // matches the constructor but nothing depends on it.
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
    target.comfirm = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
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
    target.lyGuideCzsm = null;

    // The anonymous listeners hold the final activity reference from the constructor, so detaching
    // them stops any view that outlives this binding from keeping the activity reachable.
    viewImgBack.setOnClickListener(null);
    // The mirror field is nulled after its listener is removed; reversing these two steps would
    // leave no reference to call setOnClickListener on.
    viewImgBack = null;
    viewTvUnlink.setOnClickListener(null);
    viewTvUnlink = null;
    viewIcStickerDown.setOnClickListener(null);
    viewIcStickerDown = null;
    viewIcStickerUp.setOnClickListener(null);
    viewIcStickerUp = null;
    viewCanvasLy.setOnClickListener(null);
    viewCanvasLy = null;
    viewAddText.setOnClickListener(null);
    viewAddText = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewAddBk.setOnClickListener(null);
    viewAddBk = null;
    viewAddEmojy.setOnClickListener(null);
    viewAddEmojy = null;
    viewAddTime.setOnClickListener(null);
    viewAddTime = null;
    viewAddCode.setOnClickListener(null);
    viewAddCode = null;
    viewAddTy.setOnClickListener(null);
    viewAddTy = null;
    viewAddLine.setOnClickListener(null);
    viewAddLine = null;
    viewAddNumber.setOnClickListener(null);
    viewAddNumber = null;
    viewLyDraft.setOnClickListener(null);
    viewLyDraft = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewLySave.setOnClickListener(null);
    viewLySave = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
    viewParentLy.setOnClickListener(null);
    viewParentLy = null;
    viewAddExcel.setOnClickListener(null);
    viewAddExcel = null;
    viewExcelLy.setOnClickListener(null);
    viewExcelLy = null;
    viewTexteditLy.setOnClickListener(null);
    viewTexteditLy = null;
    viewLyRotate.setOnClickListener(null);
    viewLyRotate = null;
    viewLyCopy.setOnClickListener(null);
    viewLyCopy = null;
    viewLyDelete.setOnClickListener(null);
    viewLyDelete = null;
    viewAddOcr.setOnClickListener(null);
    viewAddOcr = null;
    // Last pair in the clean-up; a new click-bound widget needs its own detach-and-null pair here,
    // or its listener stays attached after unbind.
    viewLyGuideCzsm.setOnClickListener(null);
    viewLyGuideCzsm = null;
  }
}
