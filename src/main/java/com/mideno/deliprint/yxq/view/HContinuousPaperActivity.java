/*
 * Runs a horizontal continuous-paper label editor. A HorizontalEditorView holds the stickers, and
 * a one-page ViewPager2 of actions creates text, picture, emoji, date, QR code, frame and graffiti
 * stickers. Clicking a sticker opens its editing dialog; each dialog is created once and then
 * reused. Launch extras read in onNewIntent may carry saved StickerData or a Template, and the
 * editor's initialization callback rebuilds the saved stickers on a worker thread once per intent,
 * or else adds a default text sticker. Printing passes the editor to ContinuousPaperPrintActivity
 * as a sticky EventBus event. Saving uploads local images and a compressed cover, then posts a
 * JSON description of the stickers through AsyncHelper.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.Code69Context;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.editor.adapter.StickerActionVPAdapter;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.bean.StickerAction;
import com.mideno.deliprint.yxq.editor.bean.StickerActions;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.editor.view.DateStickerBinder;
import com.mideno.deliprint.yxq.editor.view.DateStickerDialog;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.FrameDialog;
import com.mideno.deliprint.yxq.editor.view.GraffitiCanvasDialog;
import com.mideno.deliprint.yxq.editor.view.ImageEditingBinder;
import com.mideno.deliprint.yxq.editor.view.ImageEditingDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.mideno.deliprint.yxq.editor.view.StickerMatrixDialog;
import com.mideno.deliprint.yxq.editor.view.TextStickerBinder;
import com.mideno.deliprint.yxq.editor.view.TextStickerEditDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.SaveTypeDialog;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.kotlintools.StringTools;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;
import com.mideno.deliprint.yxq.utils.CoverImageCompressor;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.custom.HorizontalSelectedView;
import com.mideno.deliprint.yxq.view.materials.MaterialsListActivity;
import com.mideno.deliprint.yxq.widget.HorizontalStickerToolsView;
import com.mideno.deliprint.yxq.widget.IndicatorView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.b.HorizontalEditorView;
import com.galnotra.sticker.p.b.PrintEditFrame;
import com.galnotra.sticker.p.callback.InitializationInterface;
import com.galnotra.sticker.p.callback.PositionScaleListener;
import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.TextFlagProvider;
import com.galnotra.sticker.p.callback.TouchEventHandler;
import com.galnotra.sticker.editor.ClickTouchHandler;
import com.galnotra.sticker.editor.HorizontalGraphicRendering;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.TimerTools;
import com.galnotra.sticker.u.ImagUtil;
import com.yalantis.ucrop.UCropActivity;
import com.google.zxing.BarcodeFormat;
import com.renvefen.zxing.helper.BarcodeEncoder;
import com.renvefen.zxing.helper.BarcodeFormatMapper;

import flying.graffiti.GraffitiStroke;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  横向连续纸
 */
public class HContinuousPaperActivity extends InitActivity implements StickerActionVPAdapter.OnActionClickListener
        , HorizontalStickerToolsView.Callback, StickerMatrixDialog.Callback,FrameDialog.Callback,
        TimerTools.TimeCallBack , HorizontalGraphicRendering.OnLengthChangeListener {
    /**
     * These two limits are used in two places. They cap the crop screen's output size in
     * cropAndAddImage, and getUploadImageData uses them to shrink any larger bitmap so it fits
     * inside 800 x 1200 before PNG encoding.
     */
    private static final int MAX_UPLOAD_IMAGE_WIDTH = 800;
    private static final int MAX_UPLOAD_IMAGE_HEIGHT = 1200;
    /**
     * Set in defaultPrintData on every call: the rendering rect's left, top, width and height, and
     * the default text sticker's content height.
     */
    private      float  initializationX,initializationWidth,initializationHeight,initializationY,initializationNum;
    /**
     * When true, uploadImage skips uploading sticker and handwriting images and carries on even if
     * the cover upload fails. The only assignment is in the save branch of onClick.
     */
    private      boolean isKrea=false;
    /**
     * Font entries handed to the text dialog. initTTFList puts a preselected default entry first,
     * and getTTFList appends server fonts after it, so the default always stays at index 0.
     */
    private final List<TTF> ttfList = new ArrayList<>();
    private View content,title,bgTools,bgAction;
    private TextView labelHeightView,labelLengthView,tvPanelScale,tvRecord;
    private View viewWidthContainer,viewLengthContainer;
    private HorizontalSelectedView hsvHorixontal;
    private HorizontalEditorView editorContainer;
    private ImageView ivPanelScale,imgBack;
    private IndicatorView indicator;
    private ViewPager2 vpAction;
    private TextView tvValue;
    private StyleTextView tvPrint;
    private HorizontalStickerToolsView stvHorizontalSticker;
    private TextStickerEditDialog textStickerEditDialog;
    private StickerMatrixDialog stickerMatrixDialog;
    private FrameDialog frameDialog;
    private TextView tvSave;
    private DateStickerDialog dateStickerDialog;
    private QRCodeStickerDialog qrCodeStickerDialog;
    private ImageEditingDialog imageEditingDialog;
    private FileImportDialog fileImportDialog;
    private boolean isOut = false;
    private CommonInputDialogStyleOne<FileFolder> inputFileNameDialog;
    private StickerActionVPAdapter adapter;
    /**
     * Saved sticker data from the launch intent. The hasAddPanelData flag below makes the
     * initialization callbacks rebuild it only once, and onNewIntent clears the flag whenever new
     * data arrives.
     */
    private StickerData panelData;
    private boolean hasAddPanelData = false;
    private List<FileFolder> fileHistoryList;
    private SaveTypeDialog saveTypeDialog;
    private Template template;
    private GraffitiCanvasDialog graffitiCanvasDialog;
    private int width, height;
    private int page = 0;
    /**
     * Counts default text stickers added by defaultPrintData. Only the call that sees 0 adds the
     * sticker and opens the text dialog; later calls only refresh the initialization fields.
     */
    private int index = 0;
    /**
     * Built with this activity at field initialization. startPicture uses it to get a picture file
     * from the user.
     */
    private final ImageTaker imageTaker = new ImageTaker(this);
    /**
     * imagBitMap holds the last picture prepared in addBitmapDrawableSticker. thresholdBitmapImg
     * holds the last thresholded graffiti bitmap and keeps its previous value whenever
     * thresholding returns null.
     */
    private Bitmap imagBitMap, thresholdBitmapImg;
    private Bitmap bitmap;
    /**
     * Second entry of the paper size given to setPaperSizeNew and the text of the height label.
     * initView assigns 12 in both device branches.
     */
    private int labelHeight = 12;
    /**
     * Read from the launch extra. While true, the save-type dialog always asks for a new name
     * instead of overwriting the open document. A successful save resets it to false.
     */
    private boolean saveAsNewTemplate;
    /**
     * Keeps the page indicator in step with the action pager. The two scroll overrides only call
     * through to the base class.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The position reported by ViewPager2 is passed straight to the indicator, so the
            // indicator must have as many entries as the adapter has pages.
            indicator.setSelected(position);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_hcontinuous_paper;
    }

    /**
     * initListener dereferences adapter, so this must run before it. The pager is filled from
     * getStickerActions, clipping in the editor is turned off, and the font list starts loading.
     */
    @Override
    public void initData() {
        adapter = new StickerActionVPAdapter();
        vpAction.setAdapter(adapter);
        adapter.setData(getStickerActions());
        editorContainer.setClipState(false);
        initTTFList();
    }

    /**
     * Adds a local default entry with id -2, marked selected, before the server request. If the
     * request fails or returns nothing, the text dialog still has one font to show.
     */
    private void initTTFList() {
        TTF ttf = new TTF();
        ttf.setName(getString(R.string.default_font));
        ttf.setSelect(true);
        ttf.setId(-2);
        ttfList.add(ttf);
        getTTFList();
    }

    /**
     * Wires clicks, toolbar callbacks, pager paging and the editor's scale, initialization and
     * sticker-click listeners. It needs the views found in initView and the adapter built in
     * initData.
     */
    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        adapter.setOnActionClickListener(this);
        stvHorizontalSticker.setCallback(this);
        ivPanelScale.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        vpAction.registerOnPageChangeCallback(onPageChangeCallback);
        editorContainer.setMagnification(new PositionScaleListener() {
            @Override
            public void onScaleChanged(float scale) {
                // Rounds the scale to one decimal: 1.26 becomes 12.6, rounds to 13, then 1.3,
                // which is shown as "1.3x".
                tvPanelScale.setText(MessageFormat.format("{0}x", Math.round(scale * 10) / 10f));
            }

            @Override
            public void onOffsetChanged(float mapOffsetX, float mapOffsetY) {
            }
        });
        editorContainer.setInitializedData(new InitializationInterface() {
            @Override
            public void defaultPrintData(PrintEditFrame printEditFrame,RectF mRectF, RectF mbRectF) {
                // The first call with saved panel data loads it and sets the flag. Any later call,
                // or any call without panel data, falls through to building a default text
                // sticker.
                if (!hasAddPanelData && panelData != null) {
                    hasAddPanelData = true;
                    Log.d("hcontin,","addPanelData1111");
                    addPanelData();
                }else {
                    Log.d("charact,","textData:"+editorContainer.getDefaultScaledSize());
                    Log.d("charact,","bRectF.width():"+mbRectF.width());
                    Log.d("charact,","metricsFont:"+editorContainer.getRenderingRect().width());
                    CharactersDrawView characterPaperView;
                    // The default text is sized by getDefaultFontSize from the editor's least size
                    // and is given the width of the inner rect mbRectF.
                    characterPaperView = new CharactersDrawView(getString(R.string.double_click),
                            getDefaultFontSize(editorContainer.getLeast()), mbRectF.width(), 0);
                    updateStickerToolColor(characterPaperView);
                    characterPaperView.setFontLength( characterPaperView.getLocationX(),false);
                    characterPaperView.setPaddingPrice(60,0,60,0);
                    // X is the rect's left plus the editor's horizontal blank. Y centers the text
                    // vertically: with top 10, height 96 and content height 40, y = 10 + (96 - 40)
                    // / 2 = 38.
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(  mbRectF.left+editorContainer.getContentHorizontalBlankPx(),
                            mbRectF.top + (mbRectF.height() - characterPaperView.getDrawContentHeight()) / 2f);
                    characterPaperView.setlMatrix(matrix);
                    // Only the first default sticker is added and opened for editing. The sticker
                    // is still built on later calls, but it is discarded.
                    if (index==0){
                        index++;
                        editorContainer.addSticker(characterPaperView,editorContainer.getLastLocationX(),false);
                        showTextStickerEditDialog(characterPaperView);
                    }
                    // These values are stored on every pass through this branch, including passes
                    // that add no sticker.
                    initializationX=mbRectF.left;initializationY = mbRectF.top;initializationWidth =mbRectF.width();initializationHeight=mbRectF.height();initializationNum=characterPaperView.getDrawContentHeight();
                }
            }

            @Override
            public void addDefaultPrintData(PrintEditFrame printEditFrame,RectF mRectF, RectF mbRectF) {
                // Same one-time load of saved panel data as above, but this callback never adds a
                // default sticker.
                if (!hasAddPanelData && panelData != null) {

                    hasAddPanelData = true;
                    Log.d("hcontin,","addPanelData2222");
                    addPanelData();
                }
            }
        });
        // Sends a sticker click to its dialog by runtime type. The first instanceof that matches
        // wins, so a type that would also pass a later check is handled by the earlier branch.
        editorContainer.setClickListener(sticker -> {
            if (sticker instanceof CharactersDrawView) {
                showTextStickerEditDialog((CharactersDrawView) sticker);
            } else if (sticker instanceof QRCodeDrawView) {
                showQRCodeStickerDialog((QRCodeDrawView) sticker);
            } else if (sticker instanceof DateDrawView) {
                showDateStickerDialog((DateDrawView) sticker);
            } else if (sticker instanceof PoorHandwritingDrawView) {
                showGraffitiCanvasDialog((PoorHandwritingDrawView) sticker);
            } else if (sticker instanceof StickerDrawView) {
                imageEditingDialog((StickerDrawView) sticker);
            }
            return false;
        });
    }

    private void showQRCodeStickerDialog(QRCodeDrawView sticker) {
        // The dialog and its encode callback are created once. A null sticker creates the dialog
        // but does not fill or show it.
        if (qrCodeStickerDialog == null) {
            qrCodeStickerDialog = new QRCodeStickerDialog(this);
            qrCodeStickerDialog.setCallback(new HContinuousPaperEncodeCallback(this));
        }
        if (sticker != null) {
            qrCodeStickerDialog.setData(sticker.getCodeFormat(), sticker.getText());
            qrCodeStickerDialog.show();
        }
    }

    /**
     * Encode result of the QR code dialog, handed over by HContinuousPaperEncodeCallback.
     */
    static void generateQRCodeSticker(HContinuousPaperActivity activity, int type, String content) {
        // The dialog's numeric type is mapped to a ZXing format. The matrix is built from the
        // encoded text, not the raw content, and both go to the editor together with the original
        // numeric type.
        BarcodeEncoder writer = new BarcodeEncoder();
        String barcodeText = writer.encodeText(content, BarcodeFormatMapper.toBarcodeFormat(type));
        boolean[][] matrix = writer.toMatrix(barcodeText, BarcodeFormatMapper.toBarcodeFormat(type));
        activity.editorContainer.setQrContent(barcodeText, matrix, type);
    }

    private void showDateStickerDialog(DateDrawView dateDrawView) {
        // The callbacks are registered only on first use. Each later open just reloads the clicked
        // sticker and the editor's least size into the dialog.
        if (dateStickerDialog == null) {
            dateStickerDialog = new DateStickerDialog(this);
            dateStickerDialog.setCallback(new DateStickerDialog.Callback() {
                @Override
                public void onText(long time, String format) {
                    editorContainer.setDateCurrent(time, format, false);
                }

                @Override
                public void onTextSize(float fontSize) {
                    editorContainer.setFontSizeCurrent(fontSize);
                }

                @Override
                public void onRealTime(boolean check) {
                    editorContainer.setRealTime(check);
                }

                @Override
                    public void onColorChange(RedBlackColorable v, int color) {
                        // This colors the sticker object the dialog passes in, not the editor's
                        // selection, so the editor must be invalidated to redraw.
                        v.setPrintColor(color);
                        editorContainer.invalidate();
                    }

                @Override
                public void onInvertedChanged(boolean enabled) {
                    DateStickerBinder.applyToggle(this, enabled);
                }
            });
        }
        // setData runs on every open, so the dialog always shows the sticker that was just
        // clicked.
        dateStickerDialog.setData(dateDrawView, editorContainer.getLeast());
        dateStickerDialog.show();
    }

    public void imageEditingDialog(StickerDrawView sticker) {
        // The callback is attached once. The density and proportion settings go to the editor's
        // current image sticker, not to the sticker given to setData.
        if (imageEditingDialog == null) {
            imageEditingDialog = new ImageEditingDialog(this);
            imageEditingDialog.setCallback(new ImageEditingDialog.Callback() {
               @Override
                   public void onInvertedChanged(boolean enabled) {
                       ImageEditingBinder.applyToggle(this, enabled);
                   }

               @Override
                   public void onLineWidth(float density) {
                       Log.d("label,", "onLineWidth,density:" + density);
                       editorContainer.setImgConcentration(density);
                   }

               @Override
                   public void onProportionDraw(boolean isChecked) {
                       Log.d("label,", "onProportionDraw,isChecked:" + isChecked);
                       editorContainer.setProportionDraw(isChecked);
                   }
               });

        }
        imageEditingDialog.setData(sticker);
        imageEditingDialog.show();
    }

    @Override
    public void onAlign(Layout.Alignment align) {
        editorContainer.setAlign(align);
    }

    @Override
    public void onGravity(int gravity) {
        editorContainer.setGravity(gravity);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            labelHeight = 12;
        }else {
            labelHeight =12;
        }
        imgBack = findViewById(R.id.img_back);
        tvPanelScale = findViewById(R.id.tv_panel_scale);
        editorContainer = findViewById(R.id.editor_container);
        editorContainer.setPositionCanvasOnContentLengthChange(true);
        // Every branch uses the paper size {20, labelHeight} with the same second array. The
        // R15-series branch also sets a black size of 0 and a target print width of 96 px. A
        // height other than 12 sets only the black size.
        if (labelHeight != 12) {
            editorContainer.setPaperSizeNew(new int[]{20, labelHeight}, new int[]{0, 1});
            editorContainer.setBlackSize(0);
         } else if(DeviceSeriesContext.getInstance().isR15Series()){
            editorContainer.setPaperSizeNew(new int[]{20, labelHeight}, new int[]{0, 1});
            editorContainer.setBlackSize(0);
            editorContainer.setTargetPrintWidthPx(96);
        } else {
            editorContainer.setPaperSizeNew(new int[]{20, labelHeight}, new int[]{0, 1});
        }
        // Content-length changes from the editor arrive in onChange, which refreshes the length
        // label.
        editorContainer.setOnLengthChangeListener(this);
        stvHorizontalSticker = findViewById(R.id.stv_horizontal_sticker);
        ivPanelScale = findViewById(R.id.iv_panel_scale);
        indicator = findViewById(R.id.indicator);
        vpAction = findViewById(R.id.vp_action);
        tvValue = findViewById(R.id.tv_value);
        tvPrint = findViewById(R.id.tv_print);
        tvRecord = findViewById(R.id.tv_record);
        bgTools = findViewById(R.id.bg_tools);
        bgAction = findViewById(R.id.bg_action);
        tvSave = findViewById(R.id.tv_save);
        labelHeightView = findViewById(R.id.view_label_height);
        labelLengthView = findViewById(R.id.view_tv_label_lenght);
        viewWidthContainer = findViewById(R.id.view_width_container);
        viewLengthContainer = findViewById(R.id.view_height_container);
        content = findViewById(R.id.view_content);
        title = findViewById(R.id.bg_title);
        // Both size chips get a white rounded background with the dp_50 radius.
        viewWidthContainer.setBackground(ColorFulDrawable.getDrawable().setBeginColor("#FFFFFF").
                setRadios(R.dimen.dp_50).get());
        viewLengthContainer.setBackground(ColorFulDrawable.getDrawable().setBeginColor("#FFFFFF").
                setRadios(R.dimen.dp_50).get());
        // In full-screen mode the content view fits system windows. Otherwise the title bar is
        // painted white and the content area gray.
        if (AppContext.getInstance().isFullScreen()) {
            content.setFitsSystemWindows(true);
        } else {
            title.setBackgroundColor(Color.WHITE);
            content.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        }
        // Builds four corner controls. The second constructor argument is passed to EditDrawView
        // unchanged. Delete and zoom each get their own TouchHandler instance, edit gets a click
        // handler, and lock gets none.
        EditDrawView deleteDrawView = new EditDrawView(ContextCompat.getDrawable(
                HContinuousPaperActivity.this, R.drawable.icon_sticker_corner_action),
                2, new TouchHandler());
        deleteDrawView.onPaint(0, 1f, Paint.Style.FILL);
        deleteDrawView.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView editDrawView = new EditDrawView(ContextCompat.getDrawable(
                HContinuousPaperActivity.this, R.drawable.icon_sticker_corner_edit),
                3, new ClickTouchHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the last entry of the tool list. Only a picture sticker opens the crop
                // screen; a tap with any other type on top does nothing.
                StickerTool s = (StickerTool) editorContainer.getStickerToolList().getLast();
                if (s instanceof StickerDrawView) {
                    Intent intent = new Intent(mContext, UCropActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(PictureSelectorUtil.getCropBundle(mContext));

                    // Input and output point at the same file, so a finished crop overwrites the
                    // sticker's image file in place.
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(((StickerDrawView)s).getImagPath())));
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(((StickerDrawView)s).getImagPath())));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            // Decoding and OpenCV thresholding run on the short thread pool. The
                            // decoded original is recycled once the thresholded copy exists, and
                            // upgradeBitmapDrawableSticker posts the swap back to the UI thread.
                            Uri uri = com.luck.picture.lib.config.Crop.getOutput(data);
                            if (uri != null) {
                                ThreadManager.getShortPool().execute(() -> {
                                    String path = uri.getPath();
                                    Bitmap bitMap = BitmapFactory.decodeFile(path);
                                    Bitmap bmp = org.opencv.algorithm.OpenCVHelper.getInstance().threshold(bitMap, true);
                                    bitMap.recycle();
                                    if (bmp != null && !bmp.isRecycled()) {
                                        upgradeBitmapDrawableSticker((StickerDrawView) s, path, bmp);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });

                }
            }
        }));
        editDrawView.onPaint(0, 1f, Paint.Style.FILL);
        editDrawView.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView zoomDrawView = new EditDrawView(ContextCompat.getDrawable(
                HContinuousPaperActivity.this, R.drawable.icon_sticker_corner_action),
                5, new TouchHandler());
        zoomDrawView.onPaint(0, 1f, Paint.Style.FILL);
        zoomDrawView.setRadius(getResources().getDimension(R.dimen.dp_20));
        EditDrawView lockDrawView = new EditDrawView(ContextCompat.getDrawable(
                HContinuousPaperActivity.this, R.drawable.icon_sticker_lock),
                9, null);

        // The four controls are handed over in a fixed order: delete, edit, zoom, lock.
        editorContainer.setDrawViewSparseArray(deleteDrawView, editDrawView, zoomDrawView, lockDrawView);
        // Once the views exist, posts an EventBus request to start the automatic Bluetooth
        // connection.
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
    }

    private void addBitmapDrawableSticker(String filePath, Bitmap bitmap, int type) {
        // Callers may be on any thread. The scaling, the sticker insertion and refreshUi all run
        // inside this UI-thread runnable.
        runOnUiThread(() -> {

            if (bitmap != null && !bitmap.isRecycled()) {
                // The downscale tier depends on height. Above 800 px it shrinks to 1/8 (for
                // example, 1600 x 1200 becomes 200 x 150). From 401 to 799 it shrinks to 1/4. A
                // height of exactly 800 or 400 or less keeps the original. When the incoming
                // bitmap is null or recycled, no sticker is added.
                if (bitmap.getHeight() > 800) {
                    imagBitMap = ImagUtil.setPictureZoomImg(bitmap, bitmap.getWidth() / 8, bitmap.getHeight() / 8);
                } else if (bitmap.getHeight() < 800 && bitmap.getHeight() > 400) {
                    imagBitMap = ImagUtil.setPictureZoomImg(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                } else {
                    imagBitMap = bitmap;
                }
            } else {
                return;
            }
            // The sticker keeps filePath, which later crop and upload steps read. Only type 20,
            // used for emoji results, takes the template color; type 2 pictures keep their own
            // pixels.
            StickerDrawView stickerDrawView = new StickerDrawView(new BitmapDrawable(getResources(), imagBitMap));
            stickerDrawView.setImagPath(filePath);
            stickerDrawView.setStickerType(type);
            editorContainer.addSticker(stickerDrawView, editorContainer.getLastLocationX());
            if (type == 20) {
                updateStickerToolColor(stickerDrawView);
            }
            // After each new picture, refreshUi rebuilds the editor's sticker order.
            refreshUi();
        });
    }

    /**
     * Replaces an existing picture sticker's path and drawable in place on the UI thread. The
     * editor is told its content changed instead of the sticker being added again.
     */
    public void upgradeBitmapDrawableSticker(StickerDrawView stickerDrawView, String filePath, Bitmap bitmap) {
        runOnUiThread(() -> {
            stickerDrawView.setImagPath(filePath);
            stickerDrawView.setDrawable(new BitmapDrawable(getResources(), bitmap));
            editorContainer.notifyStickerContentChanged();
        });
    }

    /**
     * With an existing sticker, its bitmap and strokes are replaced in place. With null, a new
     * sticker is added at the editor's last X position. Both paths apply the template color.
     */
    private void addGraffitiBitmapDrawableSticker(PoorHandwritingDrawView poorHandwritingDrawView, List<GraffitiStroke> arrayData, Bitmap bitmap) {
        runOnUiThread(() -> {
            if (poorHandwritingDrawView != null) {
                poorHandwritingDrawView.setDrawable(new BitmapDrawable(getResources(), bitmap));
                poorHandwritingDrawView.setArrayList(arrayData);
                updateStickerToolColor(poorHandwritingDrawView);
                editorContainer.notifyStickerContentChanged();
            } else {
                PoorHandwritingDrawView sticker = new PoorHandwritingDrawView(new BitmapDrawable(getResources(), bitmap));
                sticker.setArrayList(arrayData);
                updateStickerToolColor(sticker);
                editorContainer.addSticker(sticker, editorContainer.getLastLocationX());
            }
        });
    }

    @Override
    public void setStatusBar() {
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    /**
     * Builds a single pager page of seven actions. The first constructor argument is the type that
     * onStickerActionClick switches on, so changing an id here needs the same change there.
     */
    private List<StickerActions> getStickerActions() {
        List<StickerActions> actionsList = new ArrayList<>();
        StickerActions actions0 = new StickerActions();
        actions0.addAction(new StickerAction(0, getString(R.string.lable_text), R.drawable.icon_sticker_text));
        actions0.addAction(new StickerAction(2, getString(R.string.lable_img), R.drawable.icon_sticker_image));
        actions0.addAction(new StickerAction(14, getString(R.string.lable_bk), R.drawable.icon_frame_img));
        actions0.addAction(new StickerAction(1, getString(R.string.lable_tz), R.drawable.icon_sticker_drawable));
        actions0.addAction(new StickerAction(5, getString(R.string.lable_time), R.drawable.icon_sticker_date));
        actions0.addAction(new StickerAction(3, getString(R.string.lable_qrcode), R.drawable.icon_sticker_qrcode));
        actions0.addAction(new StickerAction(10, getString(R.string.lable_ty), R.drawable.icon_sticker_graffiti));
        actionsList.add(actions0);
        return actionsList;
    }

    /**
     * Toolbar zoom steps the editor by +1; reduce steps it by -1.
     */
    @Override
    public void add() {
        editorContainer.zoom(1);
    }

    /**
     * align and translate open the same matrix dialog, in state 0 and state 1.
     */
    @Override
    public void align() {
        showStickerMatrixDialog(0);
    }

    @Override
    public void copy() {
        editorContainer.onDuplicateSelection();
    }

    @Override
    public void delete() {
        editorContainer.onDelete();
    }

    @Override
    public void flip() {
    }

    @Override
    public void moveDown() {
        editorContainer.moveDownCurrentItem();
    }

    @Override
    public void reduce() {
        editorContainer.zoom(-1);
    }

    @Override
    public void translate() {
        showStickerMatrixDialog(1);
    }

    @Override
    public void undo() {
        editorContainer.undo();
    }

    /**
     * Clears template first, so an id of 0 or less leaves no template. Otherwise a loading dialog
     * stays up until the request succeeds or fails. On success the response is stored and applied
     * through setTemplate; on failure template stays null.
     */
    private void findTemplateById(long templateId) {
        template = null;
        if (templateId > 0) {
            showLoadingDialog();
            AsyncHelper.getInstance().findTemplateById(templateId, new ObjectResponseHandler<Template>() {
                @Override
                public void onSuccess(Template response) {
                    Log.d("hcontin,", "onSuccess,data:" + response.toString());
                    template = response;
                    setTemplate();
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    Log.d("hcontin,", "onFailure,message:" + message);
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void setTemplate() {
        if (template != null) {
            labelHeightView.setText(template.getHeight() + "");
            // Prefers the copy cached under PATH_NET_TEMPLATE/<id>. When no copy exists, the
            // fetched template is written there and used, so later loads read the file instead of
            // the fresh response.
            String templatePath = Contants.PATH_NET_TEMPLATE+"/"+template.getId();
            Template newTemplate =  StringTools.INSTANCE.readJsonFromFile(templatePath);
            if (newTemplate==null){
                StringTools.INSTANCE.saveObjectToJsonFile(templatePath,template);
                newTemplate = template;
            }
            // A picture URL takes priority over a background color. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (newTemplate.getPictureUrl() != null) {
                bitmap = BitmapFactory.decodeFile(null);
                editorContainer.setBitMap(bitmap);
            } else if (newTemplate.getBackgroundColor() != null) {
                editorContainer.setTemplateColor(Color.parseColor(newTemplate.getBackgroundColor()));
            }

        } else {
            bitmap = BitmapFactory.decodeFile(null);
            editorContainer.setBitMap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_panel_scale:
                editorContainer.onReset();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_print:
                // The editor view travels in a sticky event, so ContinuousPaperPrintActivity can
                // still receive it after it registers. The template id, or 0 when there is no
                // template, is passed for both id arguments.
                EventBus.getDefault().postSticky(new EventBusEntity("PRINT_CONTINUOUS_PAPER", editorContainer));
                long templateId = template == null ? 0 : template.getId();
                ContinuousPaperPrintActivity.start(this, templateId, templateId);
                break;
            case R.id.tv_record:
                // Without login, opening the record screen first closes every activity tracked by
                // ActivityManagerUtil and then shows the login screen.
                if (!LocalCache.isLogin) {
                    ActivityManagerUtil.getInstance().closeAll();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, CloudDocumentsNewActivity.class));
                }
                break;
            case R.id.tv_save:
                // A guest is sent to login with type "save", and the save stops here. The checks
                // further down only run for a logged-in user.
                if (!LocalCache.isLogin) {
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.putExtra("type","save");
                    startActivity(intent);
                    return;
                } else {
                    if (LanguageUtil.getLanguageNoDefault(this).getId() == 3&&! LocalCache.isLogin){
                        isKrea = true;
                    }else{
                        if (!LocalCache.isLogin) {
                            Intent intent = new Intent(this,LoginActivity.class);
                            intent.putExtra("type","save");
                            startActivity(intent);
                            return;
                        }
                    }
                }
                // With saved data, an "isDialog" extra forces the name dialog; otherwise the
                // save-type dialog offers overwrite or new. Without saved data, a name is always
                // asked for.
                if (panelData != null) {
                    if (getIntent().getStringExtra("isDialog")!=null){
                        showInputFileNameDialog();
                    }else {
                        showSaveTypeDialog();
                    }

                } else {
                    showInputFileNameDialog();
                }
                break;
        }
    }

    @Override
    public void onTranslate(float dx, float dy) {
        editorContainer.setTranslate(dx, dy);
    }

    /**
     * Requests fonts for the current language's dictionary value. A non-empty result is appended
     * after the default entry and pushed to the text dialog if it already exists. A failure or an
     * empty result leaves the list as it was.
     */
    public void getTTFList() {
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> response) {
                if (response.getList() != null && !response.getList().isEmpty()) {
                    ttfList.addAll(response.getList());
                    if (textStickerEditDialog != null) {
                        textStickerEditDialog.setData(ttfList, null, editorContainer.getLeast());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    /**
     * Creates a sticker for the action type chosen in the pager. Text, QR and date stickers are
     * built here and added at the editor's last X position; picture, emoji, frame and graffiti
     * start another screen or dialog and add their sticker later. A null action is ignored.
     */
    @Override
    public void onStickerActionClick(StickerAction action) {
        if (action == null) {
            return;
        }
        StickerTool tag = null;
        if (action.getType() == 0) {
            CharactersDrawView characterPaperView;
            characterPaperView = new CharactersDrawView(getString(R.string.double_click),
                    getDefaultFontSize(editorContainer.getLeast()), 0);
            tag = characterPaperView;
            characterPaperView.setFontLength(characterPaperView.getMetricsFontContent(),false);
            final float lastLocationX = editorContainer.getLastLocationX();
            RectF limitRectFLeft = editorContainer.getRenderingRect();
            Matrix matrix = new Matrix();
            // Places the text at the current last X position and centers it vertically in the
            // rendering rect: for a rect top of 0, a height of 96 and a content height of 40, the
            // sticker sits at y = 28.
            matrix.postTranslate(lastLocationX, limitRectFLeft.top + (limitRectFLeft.height() - characterPaperView.getDrawContentHeight()) / 2f);
            tag.setlMatrix(matrix);
            editorContainer.addSticker(tag, lastLocationX, false);
            // Refreshes the approximate-length text from the last X position after the add.
            setPrintContentLength(editorContainer.getLastLocationX());
            showTextStickerEditDialog(characterPaperView);
        } else if (action.getType() == 3) {
            // Starts with a QR code of the text "123456", then opens its dialog so the user can
            // replace the content.
            BarcodeEncoder writer = new BarcodeEncoder();
            final String barcodeText = writer.encodeText("123456", BarcodeFormat.QR_CODE);
            boolean[][] matrix = writer.toMatrix(barcodeText, BarcodeFormat.QR_CODE);
            editorContainer.getRenderingRect().width();
            editorContainer.getRenderingRect().width();
            int width = getResources().getDisplayMetrics().widthPixels;
            QRCodeDrawView qrCodeDrawView = new QRCodeDrawView(11, barcodeText, matrix, 200);
            tag = qrCodeDrawView;
            editorContainer.addSticker(tag, editorContainer.getLastLocationX());
            setPrintContentLength(editorContainer.getLastLocationX());
            showQRCodeStickerDialog(qrCodeDrawView);
        } else if (action.getType() == 5) {
            DateDrawView dateDrawView;
            // Uses the current time and a pattern down to seconds. onTimeTick passes each timer
            // tick on to this sticker while the activity is resumed.
            dateDrawView = new DateDrawView(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", editorContainer.getDefaultScaledSize(), 960f, 1);
            tag = dateDrawView;
            editorContainer.addSticker(tag, editorContainer.getLastLocationX());
            setPrintContentLength(editorContainer.getLastLocationX());
            showDateStickerDialog(dateDrawView);
        }else if (action.getType() == 10) {
            showGraffitiCanvasDialog(null);
        }else if (action.getType() == 1) {
            // Repeated fast taps are dropped before a second picker can start.
            if (FastClickUtil.isFastClick()){
                return;
            }
            startActivityForResult(new Intent(mContext, LabelEmojiActivity.class), new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent data) {
                    if (data != null) {
                        // The bitmap shown comes from the file in the "path" extra, while the
                        // sticker stores the "truepath" extra as its path.
                        String truePath = data.getStringExtra("path");
                        String path = data.getStringExtra("truepath");
                        Bitmap bitMap = BitmapFactory.decodeFile(truePath);
                        addBitmapDrawableSticker(path, bitMap, 20);
                    }
                }

                @Override
                public void onResultCanceled(Intent data) {

                }
            });
            // This runs right after the picker starts, before any result arrives, so the length
            // shown does not yet include the new emoji.
            setPrintContentLength(editorContainer.getLastLocationX());
        } else if (action.getType() == 2) {
            startPicture();
        } else if(action.getType() == 14){
            showFrameDialog();
        }else if (action.getType() == 15) {
         startActivityForResult(new Intent(mContext, MaterialsListActivity.class), new IntentCallBackInterface() {
             @Override
             public void onResultOK(Intent data) {

             }

             @Override
             public void onResultCanceled(Intent data) {

             }
         });
        }

        // Only stickers built directly in this method get the template color here. Emoji and
        // graffiti are colored in their own add paths.
        if (tag != null) {
            updateStickerToolColor(tag);
        }
    }

    /**
     * A null file means nothing was picked, and nothing is added.
     */
    private void startPicture() {
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File file) {
                if (file != null) {
                    cropAndAddImage(file);
                }
            }
        }, false);
    }

    private void cropAndAddImage(File file) {
        // The crop output goes to a private CropToolsImages folder. If the folder cannot be
        // created, the error is logged and the crop never starts.
        java.io.File cropImageDir = new java.io.File(getFilesDir(), "CropToolsImages");
        if (!cropImageDir.exists() && !cropImageDir.mkdirs()) {
            Log.e("HContinuousPaper", "创建图片裁剪目录失败");
            return;
        }
        // The output keeps the format the source decodes as, and getCropOutputFileName gives the
        // file an extension that matches.
        Bitmap.CompressFormat compressFormat = getCropCompressFormat(file);
        java.io.File outputFile = new java.io.File(cropImageDir,
                getCropOutputFileName(file.getName(), compressFormat));
        Intent intent = new Intent(mContext, UCropActivity.class);
        Bundle options = new Bundle();
        options.putAll(PictureSelectorUtil.getCropBundle(mContext));
        // Hides the crop screen's bottom controls, caps the output at the upload limits, and asks
        // for quality 100 in the chosen format.
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
        options.putInt("com.yalantis.ucrop.MaxSizeX", MAX_UPLOAD_IMAGE_WIDTH);
        options.putInt("com.yalantis.ucrop.MaxSizeY", MAX_UPLOAD_IMAGE_HEIGHT);
        options.putString("com.yalantis.ucrop.CompressionFormatName", compressFormat.name());
        options.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        options.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(file));
        options.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(outputFile));
        intent.putExtras(options);
        startActivityForResult(intent, new IntentCallBackInterface() {
            @Override
            public void onResultOK(Intent data) {
                // Decodes the cropped file at full size and adds it as a type 2 sticker. A file
                // that fails to decode adds nothing.
                Bitmap bitMap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                if (bitMap != null && !bitMap.isRecycled()) {
                    addBitmapDrawableSticker(outputFile.getAbsolutePath(), bitMap, 2);
                }
            }

            @Override
            public void onResultCanceled(Intent intent) {

            }
        });
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixels are allocated. PNG and WEBP
     * map to their own formats. JPEG, any other type, or an unreadable file with a null
     * outMimeType gives JPEG.
     */
    private Bitmap.CompressFormat getCropCompressFormat(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if ("image/png".equals(options.outMimeType)) {
            return Bitmap.CompressFormat.PNG;
        }
        if ("image/webp".equals(options.outMimeType)) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * A name whose extension already matches the format is kept as is; the check ignores case, so
     * "photo.JPEG" with JPEG stays "photo.JPEG". Otherwise the last extension is replaced:
     * "scan.heic" with JPEG becomes "scan.jpg".
     */
    private String getCropOutputFileName(String originalName, Bitmap.CompressFormat compressFormat) {
        String lowerCaseName = originalName.toLowerCase(Locale.US);
        if (compressFormat == Bitmap.CompressFormat.PNG && lowerCaseName.endsWith(".png")) {
            return originalName;
        }
        if (compressFormat == Bitmap.CompressFormat.WEBP && lowerCaseName.endsWith(".webp")) {
            return originalName;
        }
        if (compressFormat == Bitmap.CompressFormat.JPEG
                && (lowerCaseName.endsWith(".jpg") || lowerCaseName.endsWith(".jpeg"))) {
            return originalName;
        }
        // With no dot, the whole name is the base name, so "scan" with PNG becomes "scan.png".
        int dotIndex = originalName.lastIndexOf('.');
        String baseName = dotIndex >= 0 ? originalName.substring(0, dotIndex) : originalName;
        if (compressFormat == Bitmap.CompressFormat.PNG) {
            return baseName + ".png";
        }
        if (compressFormat == Bitmap.CompressFormat.WEBP) {
            return baseName + ".webp";
        }
        return baseName + ".jpg";
    }

    /**
     * Starts the package's own launch screen when one resolves. Otherwise it sends a plain-text
     * ACTION_SEND intent aimed at the same package.
     */
    public void openKakaoTalk() {
        PackageManager pm = getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage("com.kakao.talk");
        if (launchIntent != null) {
            startActivity(launchIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "message");
            intent.setPackage("com.kakao.talk");
            startActivity(intent);
        }
    }

    /**
     * Does nothing unless a template with a paint color is loaded. Text stickers take it as text
     * color, and RedBlackColorable stickers take it as print color; other types keep their color.
     */
    private void updateStickerToolColor(StickerTool stickerTool) {
        if (stickerTool != null && template != null && template.getPaintColor() != null) {
            if (stickerTool instanceof CharactersDrawView) {
                ((CharactersDrawView) stickerTool).setTextColor(Color.parseColor(template.getPaintColor()));
            } else if (stickerTool instanceof RedBlackColorable) {
                stickerTool.setPrintColor(Color.parseColor(template.getPaintColor()));
            }
        }
    }

    /**
     * Runs on the short thread pool. It turns each saved StickerBean into a sticker view by type,
     * hands the list to the editor, and then sets the background length. Beans of types it does
     * not handle are skipped.
     */
    private void addPanelData() {
        if (panelData != null) {
            ThreadManager.getShortPool().execute(() -> {
                // Scale stays 1, so every sticker is rebuilt at its saved size.
                float scale = 1;
                Log.d("hcontin,", "stickerData,a :" + scale);
                LinkedList<StickerTool> stickerList = new LinkedList<>();
                for (StickerBean bean : panelData.getStickers()) {
                    StickerTool stickerTool = null;

                    // The checks run in order, so a type that isStickerOrPictureType accepts is
                    // never tested against 14, 5 or 3.
                    if (bean.getStickerType() == 0) {
                        stickerTool = bean.toCharactersDrawView(
                                scale, getString(R.string.double_click), LocalCache.getTTFLocalPath(mContext));
                    } else if (StickerDrawView.isStickerOrPictureType(bean.getStickerType())) {
                        // Loads each image synchronously with Glide's submit().get(), which is
                        // possible because this lambda runs on the worker thread. An empty path or
                        // a failed load returns null.
                        stickerTool = bean.toImageSticker(scale, filePath -> {
                            if (!TextUtils.isEmpty(filePath)) {
                                try {
                                    Bitmap bmp = Glide.with(mContext)
                                            .asBitmap().load(filePath).submit().get();
                                    return new BitmapDrawable(getResources(), bmp);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        });
                    } else if (bean.getStickerType() == 14) {
                        stickerTool = bean.getSerialNumberDrawView(scale, bean.isBold());
                    } else if (bean.getStickerType() == 5) {
                        stickerTool = bean.toDateDrawView(scale);
                    } else if (bean.getStickerType() == 3) {
                        // The QR sticker's text and matrix are rebuilt from its saved code id and
                        // numeric format, using the same BarcodeFormatMapper used for new codes.
                        stickerTool = bean.toQRCodeDrawView(scale, new TextFlagProvider() {
                            @Override
                            public String lookupText(String codeId, int codeFormat) {
                                BarcodeEncoder writer = new BarcodeEncoder();
                                return writer.encodeText(codeId, BarcodeFormatMapper.toBarcodeFormat(codeFormat));
                            }

                            @Override
                            public boolean[][] lookupFlagGrid(String codeId, int codeFormat) {
                                BarcodeEncoder writer = new BarcodeEncoder();
                                return writer.toMatrix(codeId, BarcodeFormatMapper.toBarcodeFormat(codeFormat));
                            }
                        });
                    }
                    if (stickerTool != null) {
                        stickerList.addLast(stickerTool);
                    }
                }
                // Passes the rebuilt list to the editor with the rendering rect's top-left corner
                // as origin, calling from this worker thread.
                editorContainer.getLabelData(stickerList,
                        editorContainer.getRenderingRect().left, editorContainer.getRenderingRect().top);
                try {
                    // Waits 200 ms, then reads the editor's last X position and uses it as the
                    // background length. An interrupt is rethrown as an unchecked
                    // RuntimeException.
                    Thread.sleep(200);
                    float length = editorContainer.getLastLocationX();
                    Log.d("edtior,", "lastLocationX:" + length);
                    editorContainer.setBackgroundLength(length);

                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /**
     * Rounds up 52 times the least size: 0.5 gives 26, and 0.51 gives 26.52, which rounds up to
     * 27.
     */
    private int getDefaultFontSize(float leastSize) {
        return (int) Math.ceil(leastSize * 52);
    }

    /**
     * Converts an X position to the approximate length text. editorContainer.getWidth() / 12 is
     * integer division: with a width of 1080 the divisor is 90, so 452 gives 5.0222, and rounding
     * to hundredths shows "≈5.02mm". A width under 12 makes the divisor 0.
     */
    private void setPrintContentLength(float maxLocationX) {
        if (tvValue != null) {
            float length = Math.round(maxLocationX / (editorContainer.getWidth() / 12) * 100f) / 100f;
            tvValue.setText("≈" + length + "mm");
        }
    }
    /**
     * Ignores both arguments and reads the length from getCanvasLengthMM, formatted to two
     * decimals in the default locale: 123.456 shows as "≈123.46".
     */
    private void setPrintContentLength(float contentHeight, float contentLength) {
        if (labelLengthView != null) {
            float length = editorContainer.getCanvasLengthMM();
            labelLengthView.setText("≈" + String.format("%.2f", length));
        }
    }

    /**
     * Both shown callers run this on the UI thread, and it sleeps 100 ms first. It then rebuilds
     * the order: every non-text sticker goes to the front, which reverses their order, and text
     * stickers go to the back in order. [T1, I1, T2, I2] becomes [I2, I1, T1, T2], which is then
     * given to getLabelData at origin 0, 0.
     */
    private void refreshUi() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LinkedList<StickerTool> stickerToolList =  editorContainer.getStickerList();
        LinkedList<StickerTool> stickerToolList2= new LinkedList<>();
        for (int i=0;i<stickerToolList.size();i++){
            if (stickerToolList.get(i) instanceof CharactersDrawView){
                stickerToolList2.addLast(stickerToolList.get(i));
            }else {
                stickerToolList2.addFirst(stickerToolList.get(i));
            }
        }

        editorContainer.getLabelData(stickerToolList2,0,0);

    }

    /**
     * The timer callback is removed when the activity pauses and added again in onResume, so ticks
     * only arrive while the activity is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TimerTools.getInstance().removeCallBack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimerTools.getInstance().addCallBack(this);

    }

    /**
     * Each tick is moved to the UI thread. It updates the date dialog's live time if that dialog
     * exists, passes the date to every non-null sticker, and then asks the editor to redraw once.
     */
    @Override
    public void onTimeTick(Date date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dateStickerDialog != null) {
                    dateStickerDialog.setRealDate(date.getTime());
                }
                for (StickerTool sticker : editorContainer.getStickerList()) {
                    if (sticker != null) {
                        sticker.onTimeTick(date);
                    }
                }
                editorContainer.notifyStickerContentChanged();
            }
        });
    }

    /**
     * The dialog and its callback are created once. Each drawing result is processed on a worker
     * thread after OpenCV initializes: it is thresholded, scaled to a quarter, then added or
     * updated. An OpenCV init error drops the result without feedback.
     */
    private void showGraffitiCanvasDialog(PoorHandwritingDrawView poorHandwritingDrawView) {
        if (graffitiCanvasDialog == null) {
            graffitiCanvasDialog = new GraffitiCanvasDialog(this);
            graffitiCanvasDialog.setCallback((v, bitMap, arrayData) -> {
                ThreadManager.getShortPool().execute(() -> {
                    org.opencv.algorithm.OpenCVHelper.getInstance().initOpenCV(mContext, new org.opencv.algorithm.OpenCVInitCallback() {
                        @Override
                        public void onSuccess() {
                            if (bitMap != null && !bitMap.isRecycled()) {
                                Bitmap bmp = org.opencv.algorithm.OpenCVHelper.getInstance().threshold(bitMap, true);
                                if (bmp != null && !bmp.isRecycled()) {
                                    // The thresholded bitmap is scaled to a quarter in each
                                    // dimension, so 800 x 400 becomes 200 x 100.
                                    thresholdBitmapImg = ImagUtil.setPictureZoomImg(bmp, bmp.getWidth() / 4, bmp.getHeight() / 4);
                                }
                                addGraffitiBitmapDrawableSticker(v, arrayData, thresholdBitmapImg);
                                // The dialog's bitmap is recycled only after the thresholded copy
                                // has been handed on. A null or already recycled bitmap from the
                                // dialog adds nothing.
                                bitMap.recycle();
                            }
                        }

                        @Override
                        public void onError(int code) {
                        }
                    });
                });
            });
       }
        graffitiCanvasDialog.setGraffitiSticker(poorHandwritingDrawView);
        graffitiCanvasDialog.show();
    }

    /**
     * Creates the dialog once and ties it to this activity's lifecycle. Each callback applies one
     * edit to the editor's current text selection rather than to the sticker passed in.
     */
    private void showTextStickerEditDialog(CharactersDrawView stickerPaperView) {
        if (textStickerEditDialog == null) {
            textStickerEditDialog = new TextStickerEditDialog(this);
            textStickerEditDialog.setLifecycle(getLifecycle());
            textStickerEditDialog.setCallback(new TextStickerEditDialog.Callback() {
                @Override
                public void onText(String text) {
                    Log.d("contin,", "onText:" + text);
                    editorContainer.setTextData(text);
                }

                @Override
                public void onTextSize(float textSize) {
                    Log.d("contin,", "onTextSize:" + textSize);
                    editorContainer.setCharacterWidthCurrent(textSize);
                }

                @Override
                public void onLineSpace(float lineSpace) {
                    Log.d("contin,", "onLineSpace:");
                    editorContainer.setLineSpacingExtraCurrent(lineSpace);
                }

                @Override
                public void onLetterSpace(float letterSpace) {
                    Log.d("contin,", "onLetterSpace:");
                    editorContainer.setLetterSpacingCurrent(letterSpace);
                }

                @Override
                public void onTTF(TTF t) {
                    Log.d("contin,", "onTTF:");
                    // Imported fonts are located by their name-based download path; server fonts
                    // use their regular download path. Both are paired with the font id.
                    if (t.isImportFonts()) {
                        editorContainer.setTypefacePath(t.getId(), t.getNameDownLoadPath(mContext));
                    } else {
                        editorContainer.setTypefacePath(t.getId(), t.getDownLoadPath(mContext));
                    }
                }

                @Override
                public void onTextBold(boolean bold) {
                    Log.d("contin,",  "onTextBold:");
                    editorContainer.setBoldSelection(bold);
                }

                @Override
                public void onTextSkew(boolean skew) {
                    Log.d("contin,",  "onTextSkew:");
                    editorContainer.setItalicCurrent(skew);
                }

                @Override
                public void onColorChange(int color) {
                }

                @Override
                public void onTextUnderline(boolean underline) {
                    Log.d("contin,",  "onTextUnderline:");
                    editorContainer.setUnderlineCurrent(underline);

                }

                @Override
                public void onTextGravity(boolean gravity) {
                    Log.d("contin,",  "onTextGravity:"+gravity);
                    // Maps the toggle onto the integer form of setTextData: true sends 0 and false
                    // sends 1.
                    editorContainer.setTextData(gravity ? 0 : 1);
                }

                @Override
                public void onInvertedChanged(boolean enabled) {
                    TextStickerBinder.applyToggle(this, enabled);
                }

                @Override
                public void onImportFonts(View view) {
                    // Language ids 0 and 1 open the file import dialog; every other id opens the
                    // overseas import dialog.
                    if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 ||
                            LanguageUtil.getLanguageNoDefault(mContext).getId() == 1) {
                        Log.d("documents,", "中文");
                        showFileImportDialog();
                    } else {
                        Log.d("documents,", "海外");
                        overseasImport();
                    }
                }
            });
        }
        // Each open reloads the font list, the sticker to edit and the editor's least size, so the
        // dialog shows the most recent font list.
        textStickerEditDialog.setData(ttfList, stickerPaperView, editorContainer.getLeast());
        textStickerEditDialog.show();
    }

    /**
     * Starts the launcher component named above only if Util.isIntentAvailable resolves it;
     * otherwise nothing happens.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(componentName);
        if (Util.isIntentAvailable(mContext, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Builds a new dialog on every call. Each option sends a plain-text ACTION_SEND to one
     * package, starts a launcher component, or opens the system file picker.
     */
    private void overseasImport() {
        ImportFileDialog importFileDialog = new ImportFileDialog(mContext);
        importFileDialog.setContext(mContext);
        importFileDialog.setCallback(position -> {
                try {
                    if (position == OverseasImportType.WECHAT) {
                        openWeChat();
                    }
                    if (position == OverseasImportType.WHATSAPP) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.whatsapp");
                        mContext.startActivity(intent);
                    } else if (position == OverseasImportType.LINE) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("jp.naver.line.android");
                        mContext.startActivity(intent);

                    } else if (position == OverseasImportType.TALK) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.kakao.talk");
                        mContext.startActivity(intent);

                    } else if (position == OverseasImportType.GMAIL) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                        intent.setType("*/*");
                        intent.setPackage("com.google.android.gm");
                        mContext.startActivity(intent);

                    } else if (position == OverseasImportType.LOCALFILES) {
                        // The picked file's Uri goes to the text dialog's setPathData, the same
                        // entry point onNewIntent uses for .ttf Uris.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, new IntentCallBackInterface() {
                            @Override
                            public void onResultOK(Intent data) {
                                if (data != null) {
                                    if (textStickerEditDialog != null) {
                                        textStickerEditDialog.setPathData(data.getData());
                                    }
                                }
                            }

                            @Override
                            public void onResultCanceled(Intent data) {

                            }
                        });
                    } else if (position == OverseasImportType.QQ) {
                        Intent intent = new Intent();
                        ComponentName componentName = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.SplashActivity");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(componentName);
                        if (Util.isIntentAvailable(mContext, intent)) {
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    // Any exception thrown while starting a target is caught here and turned into
                    // a toast asking the user to install the matching app. The file picker option
                    // has no toast.
                    if (position == OverseasImportType.WHATSAPP) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_whatsapp_fixed);
                    } else if (position == OverseasImportType.LINE) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_line_fixed);
                    } else if (position == OverseasImportType.TALK) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_kakao_fixed);
                    } else if (position == OverseasImportType.GMAIL) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_gmail_fixed);
                    } else if (position == OverseasImportType.WECHAT) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_wechat_fixed);

                    } else if (position == OverseasImportType.QQ) {
                        ToastUtil.showLong(HContinuousPaperActivity.this, R.string.please_install_qq_fixed);

                    }
                }
        });
        importFileDialog.show();
    }

    /**
     * Created once and reused. The launcher options start only components that resolve; the file
     * option opens the system picker and passes the result to the text dialog.
     */
    private void showFileImportDialog() {
        if (fileImportDialog == null) {
            fileImportDialog = new FileImportDialog(mContext);

            fileImportDialog.setCallback(position -> {
                if (position == ImportType.WECHAT) {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (position == ImportType.QQ) {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }

                } else if (position == ImportType.FACEBOOK) {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.facebook.katana",
                            "com.facebook.katana.ProfileTabHostActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (position == ImportType.YOUTUBE) {
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.google.android.youtube",
                            "com.google.android.youtube.HomeActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }

                } else if (position == ImportType.FILE) {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null) {
                                if (textStickerEditDialog != null) {
                                    textStickerEditDialog.setPathData(data.getData());
                                }
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });

                }
            });
        }
        fileImportDialog.show();
        List<Language> languages = MyApplication.LANGUAGE_LIST;
    }

    /**
     * Loads the current selection's alignment into the dialog before showing it in the requested
     * state.
     */
    private void showStickerMatrixDialog(int state) {
        if (stickerMatrixDialog == null) {
            stickerMatrixDialog = new StickerMatrixDialog(mContext);
            stickerMatrixDialog.setCallback(this);
        }
        stickerMatrixDialog.setAlign(editorContainer.getSelectionAlignment());
        stickerMatrixDialog.show(state);
    }

    /**
     * Length changes are moved to the UI thread before the label is updated.
     */
    @Override
    public void onChange(float contentHeight, float contentLength) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPrintContentLength(contentHeight, contentLength);
           }
        });
    }

    /**
     * Created once. Choosing new, or having the saveAsNewTemplate flag, asks for a name. Otherwise
     * the open document is overwritten.
     */
    private void showSaveTypeDialog() {
        if (saveTypeDialog == null) {

            saveTypeDialog = new SaveTypeDialog(this);
            saveTypeDialog.setCallback(isNewSave -> {
                    if (isNewSave || saveAsNewTemplate) {
                        showInputFileNameDialog();
                    } else {
                        FileFolder fileFolder = new FileFolder();
                        // The folder carries panelData's id, parent id and name, so uploadImage
                        // treats the save as an update to the existing document.
                        fileFolder.setId(panelData.getId());
                        fileFolder.setParentId(panelData.getParentId());
                        fileFolder.setFolderName(panelData.getFolderName());
                        uploadImage(panelData.getFolderName(), fileFolder);
                    }
            });
        }
        saveTypeDialog.show();
    }

    /**
     * The entered name and the dialog's FileFolder data go to uploadImage. A null folder makes the
     * save a new document.
     */
    private void showInputFileNameDialog() {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new CommonInputDialogStyleOne<>(mContext);
            inputFileNameDialog.setTitle(R.string.save_document_fixed);
            inputFileNameDialog.setHint(R.string.please_enter_a_document_name_fixed);
            inputFileNameDialog.setCallback((name, data) -> {
                uploadImage(name, data);
            });
        }
        inputFileNameDialog.show();
    }

    private void showFrameDialog() {
        if (frameDialog == null) {
            frameDialog = new FrameDialog(mContext);
            frameDialog.setCallback(this);
        }
        frameDialog.show();
    }
    /**
     * A null drawable removes the border. A BitmapDrawable uses its own bitmap; any other drawable
     * is first drawn into a new ARGB_8888 bitmap of its intrinsic size.
     */
    @Override
    public void onSetBorder(Drawable drawable, int type) {
        if (drawable == null) {
            editorContainer.setBitMap(null);
        } else {
            Bitmap newBitmap;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                newBitmap = bitmapDrawable.getBitmap();
                mBitmap = prepareBorderBitmap(newBitmap);
            } else {
                newBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                mBitmap = prepareBorderBitmap(newBitmap);
            }
            editorContainer.setBitMap(mBitmap);
        }
    }


    /**
     * The last border bitmap sent to the editor by onSetBorder.
     */
    private Bitmap mBitmap;

    /**
     * With a template background color, the border is kept as is. Otherwise it goes through
     * BitmapUtils.trans2white.
     */
    private Bitmap prepareBorderBitmap(Bitmap source) {
        if (template != null && !TextUtils.isEmpty(template.getBackgroundColor())) {
            return source;
        }
        return BitmapUtils.trans2white(source);
    }
    /**
     * Runs on the short thread pool. It first uploads local images that are not yet remote, then a
     * compressed cover snapshot, and finally hands the sticker data to saveFile. The loading
     * dialog is dismissed on every exit path.
     */
    private void uploadImage(String templateName, FileFolder fileFolder) {
        showLoadingDialog();
        ThreadManager.getShortPool().execute(() -> {
            boolean newTemplate = false;
            List<StickerTool> stickerList = editorContainer.getStickerList();
            // Only picture stickers with a local path and handwriting stickers without an uploaded
            // path are uploaded. Each file gets a random image_<uuid>.png name.
            for (StickerTool tool : stickerList) {
                if (tool instanceof StickerDrawView && ((StickerDrawView) tool).isLocalPath()) {
                    StickerDrawView stickerDrawView = (StickerDrawView) tool;
                    byte[] bytes = getUploadImageData(stickerDrawView);
                    String imagePath = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                    // With isKrea set, or when no bytes could be encoded, the sticker keeps its
                    // local path.
                    if (bytes != null && !isKrea) {
                        boolean upload = UploadManagerUtil.getInstance().upload(bytes, imagePath);
                        // The first failed upload stops the whole save. Stickers uploaded before
                        // it keep their new remote paths.
                        if (!upload) {
                            showToast(getString(R.string.txt_upload_img_error));
                            dismissLoadingDialog();
                            return;
                        } else {
                            stickerDrawView.setImagPath(Contants.IMAGE_URL + imagePath);
                        }
                    }
                } else if (tool instanceof PoorHandwritingDrawView) {
                    PoorHandwritingDrawView handwritingDrawView = (PoorHandwritingDrawView) tool;
                    // Handwriting that already has an uploaded path is skipped, so saving again
                    // does not upload it a second time.
                    if (TextUtils.isEmpty(handwritingDrawView.getUploadedPath())) {
                        byte[] bytes = handwritingDrawView.getData();
                        String imagePath = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                        if (bytes != null && !isKrea) {
                            boolean upload = UploadManagerUtil.getInstance().upload(bytes, imagePath);
                            if (!upload) {
                                showToast(getString(R.string.txt_upload_img_error));
                                dismissLoadingDialog();
                                return;
                            } else {
                                handwritingDrawView.setUploadedPath(Contants.IMAGE_URL + imagePath);
                            }
                        }
                    }
                }
            }
            // If compression throws, the loading dialog closes and the upload error toast is
            // shown. In every case the finally block recycles the snapshot.
            Bitmap bitmap = editorContainer.getDataBitMap(true);
            CoverImageCompressor.Result compressResult;
            try {
                compressResult = CoverImageCompressor.compress(
                        bitmap,
                        424,
                        200
                );
            } catch (RuntimeException e) {
                Log.e("HContinuousPaper", "云文档封面压缩失败", e);
                dismissLoadingDialog();
                showToast(getString(R.string.txt_upload_img_error));
                return;
            } finally {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            Log.d("HContinuousPaper", "云文档封面压缩：压缩前文件大小=" + compressResult.getOriginalFileSize()
                    + " bytes，压缩后文件大小=" + compressResult.getData().length
                    + " bytes，原尺寸=" + compressResult.getOriginalWidth() + "x" + compressResult.getOriginalHeight()
                    + "，压缩后尺寸=" + compressResult.getWidth() + "x" + compressResult.getHeight());
            // The cover goes up as template_<uuid>.jpg, and the loading dialog is dismissed
            // whatever the result.
            String templatePath = MessageFormat.format("template_{0}.jpg", UUID.randomUUID());
            boolean upload = UploadManagerUtil.getInstance().upload(compressResult.getData(), templatePath);
            dismissLoadingDialog();
            // With isKrea set, a failed cover upload does not stop the save.
            if (!upload && !isKrea) {
                showToast(getString(R.string.txt_upload_img_error));
                return;
            }
            StickerData stickerData = editorContainer.buildStickerData();
            if (template != null) {
                stickerData.setTempleId(template.getId());
            }
            // A folder means an update: the data takes the folder's parent id and id. Without a
            // folder the save is a new document.
            if (fileFolder != null) {
                stickerData.setParentId(fileFolder.getParentId());
                stickerData.setId(fileFolder.getId());
                newTemplate = false;
            } else {
                newTemplate = true;
            }
            saveFile(newTemplate, stickerData, templateName, templatePath);
        });
    }

    /**
     * 取贴纸当前绘制源并按最大宽高缩放，编码为 PNG 用于上传。
     */
    private byte[] getUploadImageData(StickerDrawView stickerDrawView) {
        // source is recycled only when it was decoded here (shouldRecycleSource), never when it
        // belongs to the sticker's own drawable.
        Bitmap source = null;
        boolean shouldRecycleSource = false;
        Drawable drawable = stickerDrawView.getContentDrawable();
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // 非位图绘制源时，从贴纸导出的 PNG 数据解码
            byte[] sourcePngBytes = stickerDrawView.toPngBytes();
            if (sourcePngBytes == null) {
                return null;
            }
            source = BitmapFactory.decodeByteArray(sourcePngBytes, 0, sourcePngBytes.length);
            shouldRecycleSource = true;
        }
        if (source == null || source.isRecycled()) {
            return null;
        }

        // 超出最大宽高时等比缩小
        Bitmap compressed = source;
        if (source.getWidth() > MAX_UPLOAD_IMAGE_WIDTH || source.getHeight() > MAX_UPLOAD_IMAGE_HEIGHT) {
            // Uses the smaller of the two ratios so both limits hold: 1600 x 900 gives min(0.5,
            // 1.33) = 0.5, which is 800 x 450. Each side is at least 1 px.
            float scale = Math.min(
                    MAX_UPLOAD_IMAGE_WIDTH / (float) source.getWidth(),
                    MAX_UPLOAD_IMAGE_HEIGHT / (float) source.getHeight()
            );
            compressed = Bitmap.createScaledBitmap(
                    source,
                    Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)),
                    true
            );
        }
        try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            if (!compressed.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                return null;
            }
            return output.toByteArray();
        } catch (IOException e) {
            Log.e("HContinuousPaper", "图片上传前缩放失败", e);
            return null;
        } finally {
            // The scaled copy is always freed here, while a source owned by the sticker is left
            // alone.
            if (compressed != source && !compressed.isRecycled()) {
                compressed.recycle();
            }
            if (shouldRecycleSource && !source.isRecycled()) {
                source.recycle();
            }
        }
    }

    /**
     * Builds the request body on the UI thread. The stickers are serialized with Gson into
     * androidContent, templeId fills both paperDirection and templeId, and parentId is always "0".
     */
    private void saveFile(boolean isUpgrade, StickerData stickerData, String templateName, String templatePath) {
        runOnUiThread(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", templateName);
                jsonObject.put("pictureUrl", Contants.IMAGE_URL + templatePath);
                jsonObject.put("platform", "1");
                jsonObject.put("parentId", "0");
                jsonObject.put("width", stickerData.getWidth());
                jsonObject.put("height", stickerData.getHeight());
                jsonObject.put("language", LanguageUtil.getLanguageNoDefault(this).getId());
                jsonObject.put("paperDirection", stickerData.getTempleId());
                jsonObject.put("paperType", 1);
                jsonObject.put("androidContent", new Gson().toJson(stickerData.getStickers()));
                jsonObject.put("scale", stickerData.getScale());
                jsonObject.put("templeId", stickerData.getTempleId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A failure shows the server message, or a generic save-failed text when the message
            // is empty.
            AsyncHelper.getInstance().addYumTemp(jsonObject, new ObjectResponseHandler<List<FileFolder>>() {
                @Override
                public void onSuccess(List<FileFolder> response) {
                    showToast(getString(R.string.save_sucess));
                    saveAsNewTemplate = false;
                    // The activity closes after a successful save only when isOut is set. Failures
                    // show a toast.
                    if (isOut) {
                        finish();
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    Log.d("cloud,", "getFolderFileList,onFailure,message:" + message);
                    showToast(TextUtils.isEmpty(message) ? getString(R.string.save_failed_fixed) : message);
                }
            });

        });

    }
    /**
     * After the base handling, a font-refresh event clears the text dialog's path data if the
     * dialog exists.
     */
    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        switch (event.getId()) {
            case "REFRESH_IMPORT_FONTS":
                if (textStickerEditDialog != null) {
                    textStickerEditDialog.setPathData(null);
                }
                break;
        }
    }

    /**
     * The start variants fill the extras that onNewIntent reads: "template", "panelData" and
     * "saveAsNewTemplate".
     */
    public static void start(Activity activity, Template template) {
        Intent intent = new Intent(activity, HContinuousPaperActivity.class);
        intent.putExtra("template", template);
        activity.startActivity(intent);
    }

    /**
     * ClickUtils drops repeated taps. The loading indicator stays up until queryCode69 answers. A
     * null template opens the editor with "pager_type" set to "2"; otherwise the template found is
     * passed.
     */
    public static void startByRFID(Context context) {
        if (!ClickUtils.isCanClick()) {
            return;
        }
        YXQLoading.loading(context);
        Code69Context.getInstance().prepare(context);
        Code69Context.getInstance().queryCode69(new YCallBack<Template>() {
            @Override
            public void call(Template template) {
                YXQLoading.endLoading();
                if (template == null) {
                    Intent intent = new Intent(context, HContinuousPaperActivity.class);
                    intent.putExtra("pager_type", "2");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HContinuousPaperActivity.class);
                    intent.putExtra("template", template);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void start(Activity activity, StickerData data) {
        Intent intent = new Intent(activity, HContinuousPaperActivity.class);
        intent.putExtra("panelData", data);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, StickerData data, boolean saveAsNewTemplate) {
        Intent intent = new Intent(activity, HContinuousPaperActivity.class);
        intent.putExtra("panelData", data);
        intent.putExtra("saveAsNewTemplate", saveAsNewTemplate);
        activity.startActivity(intent);
    }

    public int getShowHeight() {
        return 0;
    }

    /**
     * Reads the template, saved data and save flag from the new intent, then applies whichever one
     * is present. Saved data takes priority: it clears hasAddPanelData so the initialization
     * callbacks load it again, and it fetches its template by id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        template = (Template) intent.getSerializableExtra("template");
        panelData = (StickerData) intent.getSerializableExtra("panelData");
        saveAsNewTemplate = intent.getBooleanExtra("saveAsNewTemplate", false);
        Log.d("hcontin,", "panelData:" + panelData);
        if (panelData != null) {
            hasAddPanelData = false;
            width = panelData.getWidth();
            height = panelData.getHeight();
            Log.d("hcontin,", "getTempleId:" + panelData.getTempleId());
            findTemplateById(panelData.getTempleId());
        } else {
            if (template != null) {
                if (template.getBackgroundColor() != null) {
                    editorContainer.setTemplateColor(Color.parseColor(template.getBackgroundColor()));
                }
                labelHeightView.setText(template.getHeight() + "");
            } else {
                // With neither data nor template, a Uri whose path ends in .ttf is handed to the
                // text dialog, but only if that dialog already exists.
                Uri data = intent.getData();
                if (data != null && textStickerEditDialog != null) {
                    String path = data.getPath();
                    if (path.endsWith(".ttf")) {
                        textStickerEditDialog.setPathData(data);
                    }
                }
            }
        }
        // This runs after every branch above, so the height label ends up showing this value.
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            labelHeightView.setText("12");
        } else {
            labelHeightView.setText(labelHeight + "");
        }
    }

    /**
     * Turns drags on a corner control into border scaling. The start point is stored on touch
     * down, each move sends the offset from the last accepted point, and touch up ends the
     * gesture.
     */
    public class TouchHandler implements TouchEventHandler {
        private final PointF lastTouchPoint = new PointF();

        @Override
        public void onTouchEventMove(PrintInterface PrintInterface, MotionEvent event) {
            // A move is measured from the last accepted point. If contentBorderScaling returns
            // false, the point is kept. For example, after a down at x=100, a rejected move to 103
            // and then a move to 106 gives an offset of 6.
            float offsetX = event.getX() - lastTouchPoint.x;
            float offsetY = event.getY() - lastTouchPoint.y;
            if (PrintInterface.contentBorderScaling(offsetX, offsetY)) {
                lastTouchPoint.set(event.getX(), event.getY());
            }
        }

        @Override
        public void onTouchEventUp(PrintInterface PrintInterface, MotionEvent event) {
            // After the gesture ends, refreshUi is posted to the UI thread to rebuild the sticker
            // order.
            PrintInterface.endTouch();
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  refreshUi();
                              }
                          });
        }

        @Override
        public void setTouchDownPosition(PrintInterface PrintInterface, MotionEvent event) {
            // The start point is recorded before beginTouch, so the first move has an origin.
            lastTouchPoint.set(event.getX(), event.getY());
            PrintInterface.beginTouch();
        }
    }
}
