/*
 * Runs a label editor screen: an EditorView canvas sized to a paper width and height in
 * millimetres, a two-page grid of sticker actions, and a toolbar that acts on the current
 * selection. Each action builds a sticker (text, image, barcode, QR code, date, line, shape,
 * serial number, handwriting or spreadsheet columns), adds it to the canvas and opens that type's
 * property dialog, whose callbacks write changes back into the canvas selection. onNewIntent reads
 * the launch extras: plain dimensions, a Template whose background picture is loaded, or saved
 * StickerData, which is rebuilt on a worker thread once the canvas reports it is initialised.
 * Saving uploads local image stickers and a rendered preview, then sends JSON to the server or
 * keeps it in a local list. Printing posts the sticker list as a sticky EventBus event and starts
 * the print screen. Width, height, page, the background bitmap, template, panelData and the
 * rotation counters are shared by these paths.
 */
package com.mideno.deliprint.yxq.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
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
import com.mideno.deliprint.yxq.dialog.TopTipsDialog;
import com.mideno.deliprint.yxq.editor.adapter.StickerActionVPAdapter;
import com.mideno.deliprint.yxq.editor.bean.ExcelColData;
import com.mideno.deliprint.yxq.editor.bean.ImportType;
import com.mideno.deliprint.yxq.editor.bean.OverseasImportType;
import com.mideno.deliprint.yxq.editor.bean.StickerAction;
import com.mideno.deliprint.yxq.editor.bean.StickerActions;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerDialog;
import com.mideno.deliprint.yxq.editor.view.DateStickerDialog;
import com.mideno.deliprint.yxq.editor.view.FileImportDialog;
import com.mideno.deliprint.yxq.editor.view.GraffitiCanvasDialog;
import com.mideno.deliprint.yxq.editor.view.ImageEditingDialog;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;
import com.mideno.deliprint.yxq.editor.view.LineStickerDialog;
import com.mideno.deliprint.yxq.editor.view.NumberStickerDialog;
import com.mideno.deliprint.yxq.editor.view.QRCodeStickerDialog;
import com.mideno.deliprint.yxq.editor.view.ShapeStickerDialog;
import com.mideno.deliprint.yxq.editor.view.StickerMatrixDialog;
import com.mideno.deliprint.yxq.editor.view.TextStickerEditDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.view.InputFileNameDialog;
import com.mideno.deliprint.yxq.file.view.SaveTypeDialog;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;
import com.mideno.deliprint.yxq.template.OriginalityActivity;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.LaunchUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;
import com.mideno.deliprint.yxq.view.materials.MaterialsListActivity;
import com.mideno.deliprint.yxq.widget.IndicatorView;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.StickerToolsView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.google.gson.Gson;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.editor.ClickTouchHandler;
import com.galnotra.sticker.p.callback.InitializationInterface;
import com.galnotra.sticker.p.callback.MagnificationListener;
import com.galnotra.sticker.p.callback.OneDimCodeEncoder;
import com.galnotra.sticker.p.callback.PrintInterface;
import com.galnotra.sticker.p.callback.QrCodeEncoder;
import com.galnotra.sticker.p.callback.TouchEventHandler;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.tools.TimerTools;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.b.PrintEditFrame;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.UCropActivity;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.renvefen.zxing.helper.BarCodeHelper;
import com.renvefen.zxing.helper.CodeFormatHelper;
import com.renvefen.zxing.helper.QRCodeHelper;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talnovik.sdk.LogUtils;

import com.lzy.okgo.callback.FileCallback;
import flying.graffiti.GraffitiStroke;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three implemented interfaces all report toolbar or dialog actions, and each handler forwards
 * to spvContainer. The TimeCallBack is registered only between onResume and onPause, so clock
 * ticks reach stickers only while the screen is in the foreground.
 */
public class LabelEditorActivity extends InitActivity implements StickerActionVPAdapter.OnActionClickListener
        , StickerToolsView.Callback
        , StickerMatrixDialog.Callback, TimerTools.TimeCallBack {
    private static final String TAG = "LabelEditorActivity";

    /**
     * Toolbar of undo, redo, select, lock and similar buttons; its enabled and checked states are
     * driven by listeners set on spvContainer in initListener.
     */
    private StickerToolsView stickerToolsView;
    /**
     * The editing canvas; almost every method here reads its scale, drawing board rectangle or
     * sticker list, or pushes edits into its current selection.
     */
    private EditorView spvContainer;
    private IndicatorView indicator;
    private TextView tvSubTitle;
    private ViewPager2 vpAction;
    private StickerActionVPAdapter adapter;
    /**
     * Each property dialog field is created lazily on first use and then reused, so its callback
     * is set once and only setData and show run on later calls.
     */
    private StickerMatrixDialog stickerMatrixDialog;
    private TextStickerEditDialog textStickerEditDialog;
    private BarCodeStickerDialog barCodeStickerDialog;
    private QRCodeStickerDialog qrCodeStickerDialog;
    private DateStickerDialog dateStickerDialog;
    private LineStickerDialog lineStickerDialog;
    private ShapeStickerDialog shapeStickerDialog;
    private FileImportDialog fileImportDialog;
    private GraffitiCanvasDialog graffitiCanvasDialog;
    private NumberStickerDialog numberStickerDialog;
    private ImageEditingDialog imageEditingDialog;
    AlertDialog qrCodeDialog; //图片二维码
    private AlertDialog.Builder qrcodeDialogBuild; //图片二维码
    /**
     * Paper size in millimetres. onNewIntent overwrites both values, using its own defaults of 30
     * and 12 when the extras are absent, and setImageViewRevolve swaps them on each rotation.
     */
    private int width = 50;
    private int height = 30;
    /**
     * Spreadsheet row currently shown. It is set from the spreadsheet preview result or from
     * restored stickers and is passed on to the print screen.
     */
    private int page = 0;
    private TextView tvPanelScale;
    private ImageView ivPanelExcel;
    /**
     * Background template picture. setTemplate decodes it, setImageViewRevolve replaces it with a
     * rotated copy, and saveBitmap2File writes it to disk for printing; it stays null when there
     * is no template picture.
     */
    Bitmap bitmap;
    /**
     * Font choices for the text dialog: entry 0 is the built-in default with id -1, and fonts from
     * the server are appended after it.
     */
    private final List<TTF> ttfList = new ArrayList<>();
    /**
     * Saved label being edited; when non-null, saving can overwrite the existing record instead of
     * creating a new one.
     */
    private StickerData panelData;
    /**
     * Makes the saved stickers load only once per intent. It is reset in onNewIntent and set just
     * before addPanelData runs from the canvas init listener.
     */
    private boolean hasAddPanelData = false;
    private TopTipsDialog mTopTipsDialog;
    //保存名称
    private InputFileNameDialog inputFileNameDialog;
    private List<FileFolder> fileFolderList;
    private SaveTypeDialog saveTypeDialog;
    private LoadingRundDialog loadingRundDialog;
    private StyleTextView tv_print;
    /**
     * When true, the save-type dialog always asks for a new name, even if the user chose to
     * overwrite; it is cleared after a successful new save.
     */
    private boolean saveAsNewTemplate = false;
    /**
     * Set to true by the back paths and false by the save button, so only a save started from the
     * leave prompt closes the screen after the server confirms.
     */
    boolean isOut = false;//保存成功后是否关闭页面
    /**
     * One-element array so the anonymous listeners and the upload runnable can write the uploaded
     * image URL that the QR confirm button reads.
     */
    final String path[] = {""};
    private Template template;
    private int indexGuid;
    private ImageView ly_guide_editor;
    private List<Integer> imageGuid;
    private float initializationX;
    private float initializationY;
    private float initializationSize;
    /**
     * True when saving while language id 3 is active and nobody is logged in. uploadImage then
     * skips image uploads and ignores a failed preview upload, and saveFile stores the record
     * locally.
     */
    private boolean isKrea;
    private boolean isOriginality;
    private ScanToQcodeDialog mScanToQcodeDialog;
    /**
     * Shared-preference key for the chosen unit; the stored value "in" switches the subtitle to
     * inches.
     */
    private static String IN_UNIT_TEXT = "unitText";
    ScanGoodsBO info;
    /**
     * Serial count and content length reported by the barcode dialog; both are handed to the print
     * screen unchanged.
     */
    private int serialNumber;
    private int serialdigit;
    /**
     * Rotation step 0 to 3 passed to the print screen; clickTimes holds the same value and drives
     * the cycle in setImageViewRevolve.
     */
    int typeRotae = 0;
    int clickTimes = 0;

    /**
     * Media and camera permissions used on Android 13 and later, where the broad storage
     * permission no longer applies.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };

    /**
     * Permission set checked before picking pictures. It is a mutable static, and several handlers
     * replace it with the Android 13 set before checking, which then holds for the rest of the
     * process.
     */
    public static String[] LOCATION_ACCESS_ALBUM = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    /**
     * Opens the editor for a blank label of the given size in millimetres.
     */
    public static void start(Activity activity, int width, int height) {
        Intent intent = new Intent(activity, LabelEditorActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        activity.startActivity(intent);
    }

    /**
     * A round label gets its diameter as both width and height.
     */
    public static void start(Activity activity, LabelPaperData labelPaperData) {
        if (labelPaperData.getPaperType() == LabelPaperData.CIRCLE) {
            start(activity, labelPaperData.getDiameterInMM(), labelPaperData.getDiameterInMM());
        } else {
            start(activity, labelPaperData.getWidthInMM(), labelPaperData.getHeightInMM());
        }
    }

    /**
     * Opens the editor on a template; onNewIntent takes its width, height and background picture.
     */
    public static void start(Activity activity, Template template) {
        Intent intent = new Intent(activity, LabelEditorActivity.class);
        intent.putExtra("template", template);
        activity.startActivity(intent);
    }

    /**
     * Opens the editor on saved label data, which onNewIntent prefers over any template extra.
     */
    public static void start(Activity activity, StickerData panelData) {
        Intent intent = new Intent(activity, LabelEditorActivity.class);
        intent.putExtra("panelData", panelData);
        activity.startActivity(intent);
    }

    /**
     * Same as the plain panel-data start, but with saveAsNewTemplate set so saving always asks for
     * a new name.
     */
    public static void start(Activity activity, StickerData panelData, boolean saveAsNewTemplate) {
        Intent intent = new Intent(activity, LabelEditorActivity.class);
        intent.putExtra("panelData", panelData);
        intent.putExtra("saveAsNewTemplate", saveAsNewTemplate);
        activity.startActivity(intent);
    }

    //上传进度回调
    private UpProgressHandler upProgressHandler = new UpProgressHandler() {
        @Override
        public void progress(final String key, final double percent) {
            if (loadingRundDialog != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingRundDialog.setProgress((int) (percent * 100.00));
                    }
                });
            }
        }
    };
    /**
     * Upload options carrying the progress handler; in this class they are passed only to the
     * image-QR upload.
     */
    UploadOptions uploadOptions = new UploadOptions(null, null, true, upProgressHandler, null);

    /**
     * Setup order: upload manager, OpenCV, the action pager and its dot indicator, the font list,
     * then the first-run guide overlay.
     */
    @Override
    public void initData() {
        UploadManagerUtil.getInstance().init();

        org.opencv.algorithm.OpenCVHelper.getInstance().initOpenCV(mContext, null);

        adapter = new StickerActionVPAdapter();
        vpAction.setAdapter(adapter);
        // The indicator gets one dot per adapter page, and getStickerActions builds two pages.
        adapter.setData(getStickerActions());
        indicator.setColor(getResources().getColor(R.color.color_dfdfdf), getResources().getColor(R.color.color_ff5f59));
        indicator.setCount(adapter.getItemCount());
        indicator.setRadius(getResources().getDimension(R.dimen.dp_3));
        indicator.setSpace(getResources().getDimension(R.dimen.dp_10));
        indicator.setSelected(0);

        initTTFList();

        // The guide overlay shows until the user has tapped through all guide images; onClick then
        // stores this flag as true.
        Boolean mguide = (Boolean) SPUtil.get(this, Contants.GUIDE_LABELEDITOR, false);
        if (mguide) {
            ly_guide_editor.setVisibility(View.GONE);
        } else {
            ly_guide_editor.setVisibility(View.VISIBLE);

            // Picks the first guide image by language id, using the same id mapping as initView;
            // ids without a case, such as 2, fall back to the English image.
            switch (LanguageUtil.getLanguageNoDefault(this).getId()) {
                case 0:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_zn);
                    break;
                case 1:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_tradition);
                    break;
                case 3:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_korea);
                    break;
                case 4:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_jap);
                    break;
                case 5:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_german);
                    break;
                case 6:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_french);
                    break;
                case 7:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_onr_italy);
                    break;
                case 8:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_spain);
                    break;
                default:
                    ly_guide_editor.setImageResource(R.drawable.guid_editor_one_eng);
                    break;
            }
        }
    }

    /**
     * 图片二维码
     */
    public void initImgQrcodeDialog() {
        // Without cached account info the dialog is not built and only a login toast appears.
        if (!LocalCache.getAccountInfo(this)) {
            ToastUtil.showShort(R.string.please_login);
            return;
        }
        // Cleared on every open, so the confirm button does nothing until a new upload in this
        // dialog succeeds.
        path[0] = "";
        qrcodeDialogBuild = new AlertDialog.Builder(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_imgqrcode, null);
        TextView confirm = (TextView) layout.findViewById(R.id.confirm);
        TextView cancle = (TextView) layout.findViewById(R.id.cancle);
        final ImageView up_img = (ImageView) layout.findViewById(R.id.up_img);//上图片
        final ImageView result_img = (ImageView) layout.findViewById(R.id.result_img);//二维码
        up_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 13 and later the static permission set is replaced with the media
                // permissions before it is checked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    LOCATION_ACCESS_ALBUM = LOCATION_ANDROID13_ACCESS_ALBUM;
                }
                // When permissions are missing, a tips banner and a system request with code 1001
                // are shown, and no picker opens; the user must tap the image again after
                // granting.
                if (!EasyPermissions.hasPermissions(mContext, LOCATION_ACCESS_ALBUM)) {
                    mTopTipsDialog.show(getString(R.string.camera_permission_tips_header) + "\n" + getString(R.string.camera_permission_tips_second), LabelEditorActivity.this, LOCATION_ACCESS_ALBUM);
                    String rationale = (String) getResources().getText(R.string.open_permissions);
                    EasyPermissions.requestPermissions(LabelEditorActivity.this, rationale, 1001, LOCATION_ACCESS_ALBUM);
                } else {
                    PictureSelectorUtil.startPictureSelector(mContext, true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(final ArrayList<LocalMedia> result) {
                                    LogUtils.d("图片选择结果:" + JSON.toJSONString(result));
                                    // Decoding and uploading run on the single-thread pool so the
                                    // picker callback returns right away; the runnable updates
                                    // both image views on the UI thread.
                                    ThreadManager.getSinglePool().execute(new UploadAndShowImageQRCodeRunnable(result, up_img, result_img));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            }


        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeHelper qrCodeHelper = new QRCodeHelper();
                // path[0] holds the URL from the last successful upload. It is cleared each time
                // this dialog opens, so nothing is added until an upload succeeds.
                if (TextUtils.isEmpty(path[0])) {
                    return;
                }
                // The stored URL is formatted and encoded into a QR module grid before the sticker
                // is built from it.
                String mText = qrCodeHelper.formatContent(path[0], BarcodeFormat.QR_CODE);
                boolean[][] mValueArray = qrCodeHelper.encode(mText, BarcodeFormat.QR_CODE);
                float width = spvContainer.getDrawingBoardRect().width();
                // A sticker larger than the screen would be unusable, so when the board is wider
                // than half the screen width the QR code gets half the board width, otherwise the
                // full width. Example: screen 1080 px and board 800 px gives 400; board 500 px
                // gives 500.
                float size = spvContainer.getDrawingBoardRect().width() > (getResources().getDisplayMetrics().widthPixels >> 1) ? (width / 2) : width;
                QRCodeDrawView sticker = new QRCodeDrawView(11, mText, mValueArray, size);
                spvContainer.addSticker(sticker);
                showQRCodeStickerDialog(sticker);
                // The sticker is added and its edit dialog opened before this dialog closes, so
                // the QR editor appears right away.
                qrCodeDialog.dismiss();

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrCodeDialog.dismiss();
            }
        });
        qrcodeDialogBuild.setView(layout);
        qrcodeDialogBuild.setCancelable(true);//用户可取消
        qrCodeDialog = qrcodeDialogBuild.show();


    }

    /**
     * Worker that decodes the first picked image, shows it, uploads it as PNG with progress, then
     * shows a QR code of the resulting URL and records that URL in path[0] for the confirm button.
     */
    private class UploadAndShowImageQRCodeRunnable implements Runnable {

        private final ArrayList<LocalMedia> result;
        private final ImageView view;
        private Bitmap bitmap;
        private Bitmap qrCodeBitmap;
        private final ImageView qrCodeImageView;

        public UploadAndShowImageQRCodeRunnable(ArrayList<LocalMedia> result, ImageView view, ImageView qrCodeImageView) {
            this.result = result;
            this.view = view;
            this.qrCodeImageView = qrCodeImageView;
        }

        @Override
        public void run() {
            // All work happens inside the OpenCV init success callback, and every view change
            // inside it is posted with runOnUiThread.
            org.opencv.algorithm.OpenCVHelper.getInstance().initOpenCV(mContext, new org.opencv.algorithm.OpenCVInitCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadingRundDialog();
                        }
                    });
                    // Only the first selected item is used; the sandbox copy is preferred when the
                    // picker made one.
                    LocalMedia item = result.get(0);
                    String path;
                    if (item.isToSandboxPath()) {
                        path = item.getSandboxPath();
                    } else {
                        path = item.getRealPath();
                    }
                    // A file that cannot be decoded ends the run after hiding the loading dialog,
                    // so nothing is uploaded.
                    bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) {
                        runOnUiThread(() -> dismissLoadingRundDialog());
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                    //上传原图
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect; the bytes are the
                    // full image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    byte[] imageByte = out.toByteArray();
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The upload name is the current millisecond time plus .png, so two uploads in
                    // the same millisecond would share a name.
                    String image_name = MessageFormat.format("{0}.png", String.valueOf(System.currentTimeMillis()));
                    // upload_editer blocks until the upload finishes and returns success, which is
                    // why it runs on the worker and not the UI thread.
                    boolean su = UploadManagerUtil.getInstance().upload_editer(imageByte, image_name, uploadOptions);
                    if (su) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingRundDialog();
                                // The public URL is the fixed resource base plus the upload name;
                                // the same name is used in the upload call above.
                                String url = "https://resource.cdn.example/" + image_name;
                                LabelEditorActivity.this.path[0] = url;
                                // The preview QR code is 300 by 300 pixels and only shown in the
                                // dialog; the sticker added on confirm is encoded separately from
                                // path[0].
                                qrCodeBitmap = createQRCode(url, 300, 300);
                                qrCodeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                qrCodeImageView.setImageBitmap(qrCodeBitmap);
                            }
                        });
                    } else {
                        // On failure the user gets a retry toast, the loading dialog closes and
                        // the whole image-QR dialog is dismissed.
                        showToast(getString(R.string.network_error_repost));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingRundDialog();
                            }
                        });

                        qrCodeDialog.dismiss();
                    }
                }

                @Override
                public void onError(int code) {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_label_editor;
    }

    /**
     * Wires toolbar, pager, header buttons and canvas listeners. The header ids registered here
     * are handled in onClick(int).
     */
    @Override
    public void initListener() {
        stickerToolsView.setCallback(this);
        adapter.setOnActionClickListener(this);
        vpAction.registerOnPageChangeCallback(onPageChangeCallback);
        findViewById(R.id.iv_panel_excel).setOnClickListener(this);
        findViewById(R.id.iv_panel_scale).setOnClickListener(this);
        findViewById(R.id.iv_panel_set).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.iv_rotate).setOnClickListener(this);
        ly_guide_editor.setOnClickListener(this);

        spvContainer.setMoveListener(new MagnificationListener() {
            @Override
            public void onScaleChanged(float scale) {
                // Shows the canvas zoom to one decimal place: 1.26 becomes 12.6, rounds to 13, and
                // shows as "1.3x".
                tvPanelScale.setText(MessageFormat.format("{0}x", Math.round(scale * 10) / 10f));
            }

            @Override
            public void onOffsetChanged(float deltaX, float deltaY) {

            }
        });
        // Double-tap editing picks the property dialog by sticker type; the first matching
        // instanceof wins, so StickerDrawView, checked last, only receives stickers none of the
        // earlier checks matched.
        spvContainer.setOnItemEditListener(sticker -> {
            if (sticker instanceof CharactersDrawView) {
                showTextStickerEditDialog((CharactersDrawView) sticker);
            } else if (sticker instanceof BarCodeDrawView) {
                showBarCodeStickerDialog((BarCodeDrawView) sticker);
            } else if (sticker instanceof QRCodeDrawView) {
                showQRCodeStickerDialog((QRCodeDrawView) sticker);
            } else if (sticker instanceof DateDrawView) {
                showDateStickerDialog((DateDrawView) sticker);
            } else if (sticker instanceof LineDrawView) {
                showLineStickerDialog((LineDrawView) sticker);
            } else if (sticker instanceof FormDrawView) {
                showShapeStickerDialog((FormDrawView) sticker);
            } else if (sticker instanceof PoorHandwritingDrawView) {
                showGraffitiCanvasDialog((PoorHandwritingDrawView) sticker);
            } else if (sticker instanceof SerialNumberDrawView) {
                showNumberStickerDialog((SerialNumberDrawView) sticker);
            } else if (sticker instanceof StickerDrawView) {
                imageEditingDialog((StickerDrawView) sticker);
            }
            return false;
        });
        // Undo and redo buttons are enabled only while the matching history stack has entries.
        spvContainer.setHistoryListener((undoStack, redoStack) -> {
            stickerToolsView.setReUndo(!undoStack.isEmpty(), !redoStack.isEmpty());
        });
        // Edit mode 2 is multi-select, the same value select(true) sets, so the toolbar button
        // mirrors it.
        spvContainer.setModeListener(type -> stickerToolsView.setSelect(type == 2));
        spvContainer.setStickerListListener((list, all) -> {
            // The lock button shows its locked state only when there is a selection and at least
            // one selected sticker is still unlocked.
            stickerToolsView.setLock(!list.isEmpty() && list.stream().anyMatch(StickerTool::isUnlocked));
        });
        // The canvas calls back once its print frame is laid out; only from then on can saved
        // stickers be placed against the board rectangle.
        spvContainer.setInitListener(new InitializationInterface() {
            @Override
            public void defaultPrintData(PrintEditFrame vo, RectF max, RectF min) {
                // Saved data, if present and not yet added, replaces the default content;
                // otherwise a placeholder text sticker is added and its dialog opened.
                if (!hasAddPanelData && panelData != null) {
                    hasAddPanelData = true;
                    addPanelData();
                } else {
                    CharactersDrawView sticker = new CharactersDrawView(getString(R.string.double_click), spvContainer.getDefaultScaledSize(), min.width(), 0);
                    if (LanguageUtil.getLanguageNoDefault(LabelEditorActivity.this).getId() == 3) {
                        // Language id 3 gives the placeholder text 12 units of bottom padding.
                        sticker.setPaddingPrice(0, 0, 0, 12);
                    }
                    Matrix matrix = new Matrix();
                    // Centres the placeholder vertically inside the minimum frame. Example: frame
                    // top 100, height 200, text height 40 gives y = 100 + (200 - 40) / 2 = 180.
                    matrix.postTranslate(min.left, min.top + ((min.height() - sticker.getDrawContentHeight()) / 2f));
                    sticker.setlMatrix(matrix);
                    spvContainer.addSticker(sticker, false);
                    showTextStickerEditDialog(sticker);
                    // The minimum frame's left, top and width are recorded in the initialization
                    // fields.
                    initializationX = min.left;
                    initializationY = min.top;
                    initializationSize = min.width();
                }
            }

            @Override
            public void addDefaultPrintData(PrintEditFrame vo, RectF max, RectF min) {
                // This callback only restores saved data and never adds a placeholder.
                if (!hasAddPanelData && panelData != null) {
                    hasAddPanelData = true;
                    addPanelData();
                }
            }
        });
        // The spreadsheet preview icon is shown only while the canvas holds spreadsheet-bound
        // stickers; visibility is changed only when it differs.
        spvContainer.setExcelListener(excel -> {
            if (excel != (ivPanelExcel.getVisibility() == View.VISIBLE)) {
                ivPanelExcel.setVisibility(excel ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Keeps the dot indicator in step with the selected action page.
     */
    private final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            indicator.setSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    protected void onDestroy() {
        // The page callback is removed before the super call, so the pager no longer holds it
        // while the activity is torn down.
        vpAction.unregisterOnPageChangeCallback(onPageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void initView() {

        // The tips dialog must exist before any permission check, since those checks show it and
        // the permission result dismisses it.
        mTopTipsDialog = new TopTipsDialog(this);
        tv_print = (StyleTextView) findViewById(R.id.tv_print);

        // With account info cached, the print button text depends on the nickname; one fixed
        // nickname gets an upload label instead of the print label.
        if (LocalCache.mAccountInfo != null) {
            if (LocalCache.mAccountInfo.getNickName().equals("示例用户")) {
                tv_print.setText("立即上传");
            } else {
                Log.e("TAG", "22222222222222");
                tv_print.setText(getString(R.string.print_rightnow));
            }
        }

        ly_guide_editor = (ImageView) findViewById(R.id.ly_guide_editor);
        // Two guide images per language, stepped through by taps in onClick; the ids follow the
        // same mapping as initData.
        imageGuid = new ArrayList<>();
        switch (LanguageUtil.getLanguageNoDefault(this).getId()) {
            case 0:
                imageGuid.add(R.drawable.guid_editor_one_zn);
                imageGuid.add(R.drawable.guid_editor_two_zn);
                break;
            case 1:
                imageGuid.add(R.drawable.guid_editor_one_tradition);
                imageGuid.add(R.drawable.guid_editor_two_tradition);
                break;
            case 3:
                imageGuid.add(R.drawable.guid_editor_one_korea);
                imageGuid.add(R.drawable.guid_editor_two_korea);
                break;
            case 4:
                imageGuid.add(R.drawable.guid_editor_one_jap);
                imageGuid.add(R.drawable.guid_editor_two_jap);
                break;
            case 5:
                imageGuid.add(R.drawable.guid_editor_one_german);
                imageGuid.add(R.drawable.guid_editor_two_german);
                break;
            case 6:
                imageGuid.add(R.drawable.guid_editor_one_french);
                imageGuid.add(R.drawable.guid_editor_two_french);
                break;
            case 7:
                imageGuid.add(R.drawable.guid_editor_onr_italy);
                imageGuid.add(R.drawable.guid_editor_two_italy);
                break;
            case 8:
                imageGuid.add(R.drawable.guid_editor_one_spain);
                imageGuid.add(R.drawable.guid_editor_two_spain);
                break;
            default:
                imageGuid.add(R.drawable.guid_editor_one_eng);
                imageGuid.add(R.drawable.guid_editor_two_eng);
                break;
        }

        // The canvas must be bound before the corner handles below are attached to it.
        spvContainer = findViewById(R.id.spv_container);
        indicator = findViewById(R.id.indicator);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        vpAction = findViewById(R.id.vp_action);
        tvPanelScale = findViewById(R.id.tv_panel_scale);
        ivPanelExcel = findViewById(R.id.iv_panel_excel);
        stickerToolsView = findViewById(R.id.stv_sticker);

        // Top-left and bottom-left handles resize the selection by dragging through
        // TouchDragHandler; the number argument differs per handle and is passed straight to
        // EditDrawView.
        EditDrawView topLeft = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 2, new TouchDragHandler());
        topLeft.onPaint(0, 1f, Paint.Style.FILL);
        topLeft.setRadius(getResources().getDimension(R.dimen.dp_20));

        // The top-right handle opens the crop screen when tapped on an image sticker.
        EditDrawView topRight = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_edit), 3, new ClickTouchHandler(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handle acts on the last entry of the canvas tool list.
                StickerTool sticker = (StickerTool) spvContainer.getStickerToolList().getLast();
                if (sticker instanceof StickerDrawView) {
                    Intent intent = new Intent(mContext, UCropActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putAll(PictureSelectorUtil.getCropBundle(mContext));
                    // Input and output URIs point at the same file, so the crop overwrites the
                    // sticker's image in place.
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(((StickerDrawView) sticker).getImagPath())));
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(((StickerDrawView) sticker).getImagPath())));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            Uri resultUri = com.luck.picture.lib.config.Crop.getOutput(data);
                            if (resultUri != null) {
                                // The cropped file is decoded and thresholded with OpenCV on a
                                // worker; the raw bitmap is recycled right after, and the sticker
                                // is updated only when thresholding returned a usable bitmap.
                                ThreadManager.getShortPool().execute(() -> {
                                    String imgPath = resultUri.getPath();
                                    Bitmap rawBitmap = BitmapFactory.decodeFile(imgPath);
                                    Bitmap bm1 = org.opencv.algorithm.OpenCVHelper.getInstance().threshold(rawBitmap, true);
                                    rawBitmap.recycle();
                                    if (bm1 != null && !bm1.isRecycled()) {
                                        upgradeBitmapDrawableSticker((StickerDrawView) sticker, imgPath, bm1);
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
        topRight.onPaint(0, 1f, Paint.Style.FILL);
        topRight.setRadius(getResources().getDimension(R.dimen.dp_20));

        EditDrawView bottomLeft = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_corner_action), 5, new TouchDragHandler());
        bottomLeft.onPaint(0, 1f, Paint.Style.FILL);
        bottomLeft.setRadius(getResources().getDimension(R.dimen.dp_20));

        // The bottom-right handle gets the lock icon and no touch handler.
        EditDrawView bottomRight = new EditDrawView(ContextCompat.getDrawable(this, R.drawable.icon_sticker_lock), 9, null);

        spvContainer.setDrawViewSparseArray(topLeft, topRight, bottomLeft, bottomRight);
        // Default text size that getDefaultScaledSize is based on for new text, date, serial and
        // spreadsheet stickers.
        spvContainer.setDefaultSize(30f);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("label,", "intent:" + intent);
        if (intent != null) {
            Uri data = intent.getData();
            Log.d("label,", "data:" + data);
            if (data != null) {
                // The font is copied into the ttf/imfonts folder under external app files; the
                // call also returns the copied path, which is only logged.
                Log.d("label,", "ttf,path:" + FileUtil.copyFileFromUri(getContentResolver(), data,
                        new File(getExternalFilesDir(null), "ttf/imfonts").getPath(), false));
                if (textStickerEditDialog != null) {
                    textStickerEditDialog.setPathData(data);
                }
            }
            // These defaults apply only when the extras are missing and are overwritten by
            // panelData or template sizes below.
            width = intent.getIntExtra("width", 30);
            height = intent.getIntExtra("height", 12);
            panelData = (StickerData) intent.getSerializableExtra("panelData");
            saveAsNewTemplate = intent.getBooleanExtra("saveAsNewTemplate", false);
            info = (ScanGoodsBO) intent.getSerializableExtra("goodsinfo");
            // Restoring saved data clears the once-only flag so the canvas init callback adds the
            // stickers again, and the saved template id is fetched to restore the background.
            if (panelData != null) {
                hasAddPanelData = false;
                width = panelData.getWidth();
                height = panelData.getHeight();
                findTemplateById(panelData.getTempleId());
            } else {
                template = (Template) intent.getSerializableExtra("template");
                if (template != null) {
                    width = template.getWidth();
                    height = template.getHeight();
                    setTemplate();
                }
            }
            // The paper size is applied and the view reset on every intent, so a new size re-lays
            // the canvas.
            spvContainer.setPaperSize(new int[]{width, height});
            spvContainer.resetView();
        }
        // Subtitle in inches when the stored unit is "in", converted by Util.mm2Inch; otherwise
        // millimetres, for example 50*30mm.
        String unit = (String) SPUtil.readObject(IN_UNIT_TEXT);
        if (!TextUtils.isEmpty(unit) && unit.equals("in")) {
            String inchWidth = Util.mm2Inch(this, width);
            String inchHeight = Util.mm2Inch(this, height);
            tvSubTitle.setText(MessageFormat.format("{0}:{1}*{2}in", getString(R.string.jxbq), inchWidth, inchHeight));
        } else {
            tvSubTitle.setText(MessageFormat.format("{0}:{1}*{2}mm", getString(R.string.jxbq), width, height));
        }
    }

    /**
     * Clears the current background first, then fetches the template only for ids above 0, so data
     * without a template keeps an empty background.
     */
    private void findTemplateById(long templateId) {
        template = null;
        setTemplate();
        if (templateId > 0) {
            showLoadingDialog();
            AsyncHelper.getInstance().findTemplateById(templateId, new ObjectResponseHandler<Template>() {
                @Override
                public void onFailure(int errorNo, String message) {
                    Log.d("hcontin,", "label,onFailure,message:" + message);
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Template data) {
                    Log.d("hcontin,", "label,onSuccess,data:" + data.toString());
                    // The fetched template replaces the field and its picture is loaded, now or
                    // after download, by setTemplate.
                    template = data;
                    setTemplate();
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Loads the template picture from the cache folder, keyed by template id, or downloads it
     * there first. The field bitmap and the canvas receive separate decodes, so rotating the field
     * copy does not change the canvas image.
     */
    private void setTemplate() {
        if (template != null && !TextUtils.isEmpty(template.getPictureUrl())) {
            String dir = Contants.PATH_NET_LABEL;
            String back_path = dir + "/" + template.getId();
            if (new File(back_path).exists()) {
                bitmap = BitmapFactory.decodeFile(back_path);
                spvContainer.setBitMap(BitmapFactory.decodeFile(back_path));
            } else {
                ((GetRequest) OkGo.get(template.getPictureUrl()).tag(this))
                        .execute(new FileCallback(dir, "" + template.getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                bitmap = BitmapFactory.decodeFile(back_path);
                                spvContainer.setBitMap(BitmapFactory.decodeFile(back_path));
                            }
                        });
            }
        } else {
            // With no template or no picture URL, the canvas background is cleared.
            bitmap = BitmapFactory.decodeFile(null);
            spvContainer.setBitMap(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clock ticks are registered only while resumed, so real-time date stickers update only
        // while the screen is visible.
        TimerTools.getInstance().addCallBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimerTools.getInstance().removeCallBack(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_panel_scale:
                spvContainer.resetView();
                break;
            case R.id.iv_panel_set:
                LabelPaperActivity.start(mActivity, width, height);
                break;
            case R.id.iv_panel_excel: {
                // The current stickers are posted as a sticky event before the preview starts, so
                // the preview can read them on creation; the row it returns is applied to every
                // spreadsheet-bound sticker.
                EventBusEntity busEntity = new EventBusEntity("PREVIEW_STICKER_LIST", spvContainer.exportStickers());
                EventBus.getDefault().postSticky(busEntity);
                startActivityForResult(ExcelStickerActivity.getIntent(mActivity, page, width, height, spvContainer.getScale()), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent data) {
                        if (data != null) {
                            page = data.getIntExtra("page", 0);
                            setExcelPage(page);
                        }
                    }

                    @Override
                    public void onResultCanceled(Intent data) {

                    }
                });
                break;
            }
            case R.id.iv_back:
                // Leaving marks isOut so a save started from the prompt closes the screen; with
                // nothing worth saving the screen closes directly.
                isOut = true;
                if (isSave()) {
                    saveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_rotate:
                setImageViewRevolve();
                break;
            case R.id.tv_save: {
                // A save from this button keeps the screen open. Language id 3 without login saves
                // locally; any other user who is not logged in is sent to login with type "save"
                // and nothing is saved.
                isOut = false;
                isKrea = false;
                if (LanguageUtil.getLanguageNoDefault(this).getId() == 3 && !LocalCache.isLogin) {
                    isKrea = true;
                } else if (!LocalCache.isLogin) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", "save");
                    startActivity(intent);
                    return;
                }

                // Editing existing data offers overwrite or save-as-new, unless the launching
                // intent carried an "isDialog" extra, which goes straight to naming a new file.
                if (panelData != null) {

                    String isDialog = getIntent().getStringExtra("isDialog");
                    if (isDialog != null) {
                        showInputFileNameDialog();
                    } else {
                        showSaveTypeDialog();
                    }
                } else {
                    showInputFileNameDialog();
                }

                break;
            }
            case R.id.tv_print: {
                // Accounts whose phone number matches the listed values go to the originality
                // screen with the rendered canvas and save data; every other case, including no
                // account info, goes to the print screen.
                String s = "";

                if (LocalCache.mAccountInfo != null) {
                    if (LocalCache.mAccountInfo.getMobilePhone() != null) {
                        if (LocalCache.mAccountInfo.getMobilePhone().equals("13800000001") ||
                                LocalCache.mAccountInfo.getMobilePhone().equals("13800000002") ||
                                LocalCache.mAccountInfo.getMobilePhone().equals("13800000003") ||
                                LocalCache.mAccountInfo.getMobilePhone().equals("13800000004") ||
                                LocalCache.mAccountInfo.getMobilePhone().equals("13800000005") ||
                                LocalCache.mAccountInfo.getMobilePhone().equals("13800000006")

                        ) {//指定账号立即上传
                            OriginalityActivity.start(this, template, spvContainer.getDataBitMap(true), spvContainer.getSaveData());
                        } else {
                            // The print screen receives a copy of the stickers as a sticky event,
                            // plus the background saved to a file; the path is null when there is
                            // no background bitmap.
                            EventBusEntity busEntity = new EventBusEntity("PRINT_STICKER_LIST", spvContainer.copyStickers());
                            EventBus.getDefault().postSticky(busEntity);
                            s = saveBitmap2File();
                            // Print arguments carry paper size, canvas scale, spreadsheet row,
                            // template, background file, rotation step and the barcode serial
                            // values from the barcode dialog.
                            LabelPrintActivity.startBitmapByFilePath(mActivity, width, height, spvContainer.getScale(), page, template, s, typeRotae, serialNumber, serialdigit, 0, null);
                        }
                    } else {
                        EventBusEntity busEntity = new EventBusEntity("PRINT_STICKER_LIST", spvContainer.copyStickers());
                        EventBus.getDefault().postSticky(busEntity);
                        s = saveBitmap2File();
                        LabelPrintActivity.startBitmapByFilePath(mActivity, width, height, spvContainer.getScale(), page, template, s, typeRotae, serialNumber, serialdigit, 0, null);
                    }
                } else {
                    EventBusEntity busEntity = new EventBusEntity("PRINT_STICKER_LIST", spvContainer.copyStickers());
                    EventBus.getDefault().postSticky(busEntity);
                    s = saveBitmap2File();
                    LabelPrintActivity.startBitmapByFilePath(mActivity, width, height, spvContainer.getScale(), page, template, s, typeRotae, serialNumber, serialdigit, 0, null);
                }

                break;
            }
            case R.id.ly_guide_editor:
                // Each tap shows the next guide image; past the last one the seen flag is stored
                // and the overlay hidden. With two images, the first tap shows image 2 and the
                // second tap hides it.
                indexGuid++;
                if (indexGuid < imageGuid.size()) {
                    ly_guide_editor.setImageResource(imageGuid.get(indexGuid));
                } else {
                    SPUtil.put(this, Contants.GUIDE_LABELEDITOR, true);
                    ly_guide_editor.setVisibility(View.GONE);
                }

                break;

            case R.id.tv_record:

                // Cloud records need a login; when logged out, the login screen opens with type
                // "record".
                if (!LocalCache.isLogin) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", "record");
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(mContext, CloudDocumentsNewActivity.class));
                break;
        }
    }

    @Override
    public void undo() {
        spvContainer.undo();
    }

    @Override
    public void redo() {
        spvContainer.redo();
    }

    /**
     * Multi-select is edit mode 2 and single-select mode 1, and a toast names the mode now active.
     */
    @Override
    public void select(boolean isSelect) {
        if (isSelect) {
            showToast(getString(R.string.select_more));
            spvContainer.setEditMode(2);
        } else {
            showToast(getString(R.string.select_singe));
            spvContainer.setEditMode(1);
        }
    }

    @Override
    public void lock(boolean lock) {
        if (lock) {
            spvContainer.lock();
        } else {
            spvContainer.unLock();
        }
    }

    @Override
    public void copy() {
        spvContainer.copySelected();
    }

    @Override
    public void translate() {
        showStickerMatrixDialog(1);
    }

    /**
     * Each tap rotates the selection by a fixed 45 degrees.
     */
    @Override
    public void rotation() {
        spvContainer.rotation(45f);
    }

    @Override
    public void align() {
        showStickerMatrixDialog(0);
    }

    @Override
    public void delete() {
        spvContainer.deleteSelected();
    }

    @Override
    public void flip() {
    }

    /**
     * Font size steps by one unit per tap; the canvas applies the change to the selection.
     */
    @Override
    public void reduce() {
        spvContainer.setSelectedFontSize(-1f);
    }

    @Override
    public void add() {
        spvContainer.setSelectedFontSize(1f);
    }

    @Override
    public void moveDown() {
        spvContainer.moveDownCurrentItem();
    }

    @Override
    public void onAlign(Layout.Alignment alignment) {
        spvContainer.setSelectedAlignment(alignment);
    }

    @Override
    public void onGravity(int gravity) {
        spvContainer.alignTools(gravity);
    }

    @Override
    public void onTranslate(float dx, float dy) {
        spvContainer.setMove(dx, dy);
    }

    /**
     * One matrix dialog serves both uses, type 0 for alignment and type 1 for moving, and it is
     * refreshed with the selection's alignment on every show.
     */
    private void showStickerMatrixDialog(int type) {
        if (stickerMatrixDialog == null) {
            stickerMatrixDialog = new StickerMatrixDialog(mContext);
            stickerMatrixDialog.setCallback(this);
        }
        stickerMatrixDialog.setAlign(spvContainer.getSelectedAlignment());
        stickerMatrixDialog.show(type);
    }

    @SuppressLint("Range")
    @Override
    public void onStickerActionClick(StickerAction action) {
        if (action == null) return;
        if (action.getType() == 0) {
            Log.d("editor,", "spvContainer.ioi():" + spvContainer.getDefaultScaledSize());
            CharactersDrawView sticker = new CharactersDrawView(getString(R.string.double_click), spvContainer.getDefaultScaledSize(), 0);
            spvContainer.addSticker(sticker);
            showTextStickerEditDialog(sticker);
        } else if (action.getType() == 4) {
            //设置条码内容
            BarCodeHelper barCodeHelper = new BarCodeHelper();
            BarcodeFormat barCodeType = BarcodeFormat.CODE_128;
            // A new barcode starts with the sample content "123456" in CODE_128, encoded into a
            // module array for drawing.
            String mText = barCodeHelper.formatContent("123456", barCodeType);
            Log.d(TAG, "barCodeType,mText:" + mText);
            boolean[] mValueArray = barCodeHelper.encode(mText, barCodeType);
            float width = spvContainer.getDrawingBoardRect().width();
            // Same size rule as the other code stickers: half the board width when the board is
            // wider than half the screen, otherwise the full width.
            float size = spvContainer.getDrawingBoardRect().width() > (getResources().getDisplayMetrics().widthPixels >> 1) ? (width / 2) : width;
            BarCodeDrawView sticker = new BarCodeDrawView(4, mText, mValueArray, size, -1, 35f, 0);
            // The barcode needs the canvas scale to size its caption text.
            sticker.setScale(spvContainer.getScale());
            spvContainer.addSticker(sticker);
            showBarCodeStickerDialog(sticker);
        } else if (action.getType() == 3) {
            QRCodeHelper qrCodeHelper = new QRCodeHelper();
            BarcodeFormat barCodeType = BarcodeFormat.QR_CODE;
            String mText = qrCodeHelper.formatContent("123456", barCodeType);
            Log.d(TAG, "QRCodeType,mText:" + mText);
            boolean[][] mValueArray = qrCodeHelper.encode(mText, barCodeType);
            float width = spvContainer.getDrawingBoardRect().width();
            float size = spvContainer.getDrawingBoardRect().width() > (getResources().getDisplayMetrics().widthPixels >> 1) ? (width / 2) : width;
            QRCodeDrawView sticker = new QRCodeDrawView(11, mText, mValueArray, size);
            spvContainer.addSticker(sticker);
            showQRCodeStickerDialog(sticker);
        } else if (action.getType() == 8) {
            // A line starts with a stroke of twice the canvas scale and a length of half the board
            // width.
            LineDrawView sticker = new LineDrawView(0, spvContainer.getScale() * 2f, spvContainer.getDrawingBoardRect().width() / 2f, 0);
            spvContainer.addSticker(sticker);
            showLineStickerDialog(sticker);
        } else if (action.getType() == 9) {
            // A shape starts as a square sized to the smaller board side, with a border of twice
            // the canvas scale.
            FormDrawView sticker = new FormDrawView(Math.min(spvContainer.getDrawingBoardRect().width(), spvContainer.getDrawingBoardRect().height()), spvContainer.getScale() * 2, 0);
            spvContainer.addSticker(sticker);
            showShapeStickerDialog(sticker);
        } else if (action.getType() == 5) {
            // A date sticker starts at the current time with a full date and time pattern, as wide
            // as the board.
            DateDrawView sticker = new DateDrawView(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", spvContainer.getDefaultScaledSize(), spvContainer.getDrawingBoardRect().width(), 0);
            spvContainer.addSticker(sticker);
            showDateStickerDialog(sticker);
        } else if (action.getType() == 11) {
            // OCR: after the permission check, the picked image path goes to the recognition
            // screen, and its "result" text becomes a text sticker as wide as the board; no dialog
            // opens for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LOCATION_ACCESS_ALBUM = LOCATION_ANDROID13_ACCESS_ALBUM;
            }
            if (EasyPermissions.hasPermissions(mContext, LOCATION_ACCESS_ALBUM)) {
                PictureSelectorUtil.startPictureSelector(mContext).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia item = result.get(0);
                        String path;
                        if (item.isToSandboxPath()) {
                            path = item.getSandboxPath();
                        } else {
                            path = item.getRealPath();
                        }
                        Intent intent = new Intent(mContext, OCRRecognizeActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, new IntentCallBackInterface() {
                            @Override
                            public void onResultOK(Intent data) {
                                if (data != null) {
                                    String result = data.getStringExtra("result");
                                    Log.d("editor,", "spvContainer111.ioi():" + spvContainer.getDefaultScaledSize() + ",spvContainer.dc().width():" + spvContainer.getDrawingBoardRect().width() + ",CharactersDrawView.beb.be:0");
                                    CharactersDrawView sticker = new CharactersDrawView(result, getString(R.string.double_click), spvContainer.getDefaultScaledSize(), spvContainer.getDrawingBoardRect().width(), 0, 0);
                                    spvContainer.addSticker(sticker);
                                }
                            }

                            @Override
                            public void onResultCanceled(Intent data) {

                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                mTopTipsDialog.show(getString(R.string.storage_permission_usage_instructions_fixed) + "\n" + getString(R.string.storage_permission_usage_instructions_detail_fixed), this, LOCATION_ACCESS_ALBUM);
                EasyPermissions.requestPermissions(this, (String) getResources().getText(R.string.open_permissions), 1001, LOCATION_ACCESS_ALBUM);
            }
        } else if (action.getType() == 7) {

            // Spreadsheet import requires a login, ignores rapid repeat taps, and is refused while
            // the canvas already holds spreadsheet stickers.
            if (!LocalCache.isLogin) {
                Intent i = new Intent(this, LoginActivity.class);
                i.putExtra("type", "excel");
                startActivity(i);
                return;
            }

            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (spvContainer.isExcelPresent()) {
                return;
            }
            Intent intent = new Intent(mContext, ExcelListActivity.class);
            intent.putExtra("pdf", "excl");
            startActivityForResult(intent, new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent data) {
                    if (data != null) {
                        // Each imported column becomes one sticker half the board width: type 1 a
                        // barcode, type 2 a QR code, anything else text. Each shows the first cell
                        // and keeps all cells for switching rows.
                        List<ExcelColData> colDatas = data.getParcelableArrayListExtra("excel");
                        if (colDatas != null && colDatas.size() > 0) {
                            float width = spvContainer.getDrawingBoardRect().width();
                            float size = width / 2;

                            for (int i = 0; i < colDatas.size(); i++) {
                                ExcelColData excelColData = colDatas.get(i);
                                if (excelColData.getType() == 1) {
                                    BarCodeHelper barCodeHelper = new BarCodeHelper();
                                    BarcodeFormat barCodeType = BarcodeFormat.CODE_128;
                                    String mText = barCodeHelper.formatContent(excelColData.getData(0), barCodeType);
                                    boolean[] mValueArray = barCodeHelper.encode(mText, barCodeType);
                                    BarCodeDrawView sticker = new BarCodeDrawView(4, mText, mValueArray, size, 0, spvContainer.getDefaultScaledSize(), 0);
                                    sticker.setScale(spvContainer.getScale());
                                    sticker.setExcel(true);
                                    // The column index is stored on the sticker; page changes
                                    // later pick each sticker's row text through dealExcelSticker.
                                    sticker.setExcelItemCount(i);
                                    sticker.setTexts(excelColData.getData());
                                    spvContainer.addSticker(sticker, true, false, false);
                                } else if (excelColData.getType() == 2) {
                                    QRCodeHelper qrCodeHelper = new QRCodeHelper();
                                    String mText = qrCodeHelper.formatContent(excelColData.getData(0), BarcodeFormat.QR_CODE);
                                    boolean[][] mValueArray = qrCodeHelper.encode(mText, BarcodeFormat.QR_CODE);
                                    QRCodeDrawView sticker = new QRCodeDrawView(11, mText, mValueArray, size);
                                    sticker.setExcel(true);
                                    sticker.setExcelItemCount(i);
                                    sticker.setTexts(excelColData.getData());
                                    spvContainer.addSticker(sticker, true, false, false);
                                } else {
                                    // A text column starts with the column name and is replaced by
                                    // the first cell only when the column has data.
                                    CharactersDrawView sticker = new CharactersDrawView(excelColData.getName(), spvContainer.getDefaultScaledSize(), size, 0);
                                    sticker.setExcel(true);
                                    sticker.setExcelItemCount(i);
                                    if (excelColData.getData() != null && excelColData.getData().size() > 0) {
                                        sticker.setText(excelColData.getData().get(0), false);
                                        sticker.setTexts(excelColData.getData());
                                    }
                                    spvContainer.addSticker(sticker, true, false, false);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onResultCanceled(Intent data) {

                }
            });
        } else if (action.getType() == 10) {
            showGraffitiCanvasDialog(null);
        } else if (action.getType() == 6) {
            SerialNumberDrawView sticker = new SerialNumberDrawView(spvContainer.getDefaultScaledSize(), 0);
            spvContainer.addSticker(sticker);
            showNumberStickerDialog(sticker);
        } else if (action.getType() == 1) {

            // Emoji pick: the returned "path" is decoded for display, while "truepath" is stored
            // on the sticker as its image path.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            startActivityForResult(new Intent(mContext, LabelEmojiActivity.class), new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent data) {
                    if (data != null) {
                        String bitmapPath = data.getStringExtra("path");
                        String truePath = data.getStringExtra("truepath");
                        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
                        addBitmapDrawableSticker(truePath, bitmap);
                    }
                }

                @Override
                public void onResultCanceled(Intent data) {

                }
            });

        } else if (action.getType() == 2) {
            // Image stickers reuse the Android 13 permission swap and open the picker only once
            // permissions are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LOCATION_ACCESS_ALBUM = LOCATION_ANDROID13_ACCESS_ALBUM;
            }
            if (EasyPermissions.hasPermissions(mContext, LOCATION_ACCESS_ALBUM)) {
                getImagePrint();
            } else {
                mTopTipsDialog.show(getString(R.string.storage_permission_usage_instructions_fixed) + "\n" + getString(R.string.storage_permission_usage_instructions_detail_fixed), this, LOCATION_ACCESS_ALBUM);
                EasyPermissions.requestPermissions(this, (String) getResources().getText(R.string.open_permissions), 1001, LOCATION_ACCESS_ALBUM);
            }
        } else if (action.getType() == 12) {

            if (FastClickUtil.isFastClick()) {
                return;
            }
            // A scanned code opens a chooser that turns it into a text, QR or barcode sticker.
            startActivityForResult(new Intent(mContext, ScanToQcodeActivity.class), new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent data) {
                    if (data != null) {
                        String barcode = data.getStringExtra("scan");
                        if (barcode != null) {
                            showScanStickerDialog(barcode);
                        }
                    }
                }

                @Override
                public void onResultCanceled(Intent data) {

                }
            });

        } else if (action.getType() == 13) {
            initImgQrcodeDialog();
        } else {
            // Remaining types ignore rapid repeat taps; only type 15 opens a screen.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (action.getType() == 15) {
                startActivityForResult(new Intent(mContext, MaterialsListActivity.class), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent data) {

                    }

                    @Override
                    public void onResultCanceled(Intent data) {

                    }
                });
            }
        }

    }

    /**
     * Turns a corner-handle drag into resize steps. Each move sends the offset from the last
     * accepted point, and the point advances only when the resize accepts it, so rejected moves
     * keep adding up. Example: down at (100,100), move to (110,105) sends (10,5).
     */
    public class TouchDragHandler implements TouchEventHandler {
        private final PointF touchStartPostiton = new PointF();

        @Override
        public void onTouchEventMove(PrintInterface printInterface, MotionEvent event) {
            // Moves are serialised on the activity class lock, so two handles cannot resize at
            // once.
            synchronized (LabelEditorActivity.class) {
                if (printInterface.contentBorderScaling(event.getX() - touchStartPostiton.x, event.getY() - touchStartPostiton.y)) {
                    touchStartPostiton.set(event.getX(), event.getY());
                }
            }
        }

        @Override
        public void onTouchEventUp(PrintInterface printInterface, MotionEvent event) {
            // Ending the drag closes the scale gesture, then refreshUi re-sorts stickers on the UI
            // thread.
            printInterface.onScaleEnd();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            });
        }

        @Override
        public void setTouchDownPosition(PrintInterface printInterface, MotionEvent event) {
            touchStartPostiton.set(event.getX(), event.getY());
            printInterface.onScaleStart();
        }
    }

    /**
     * Swaps a cropped image into an existing sticker on the UI thread, since the crop work runs on
     * a pool thread.
     */
    public void upgradeBitmapDrawableSticker(StickerDrawView sticker, String imgPath, Bitmap bitmap) {
        runOnUiThread(() -> {
            sticker.setImagPath(imgPath);
            sticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
            spvContainer.invalidate();
        });
    }

    /**
     * Adds a new image sticker on the UI thread, opens its editing dialog, then re-sorts so text
     * stays on top.
     */
    void addBitmapDrawableSticker(String truePath, Bitmap bitmap) {
        runOnUiThread(() -> {
            Log.d("label,", "addBitmapDrawableSticker:");
            StickerDrawView sticker = new StickerDrawView(new BitmapDrawable(getResources(), bitmap));
            sticker.setImagPath(truePath);
            spvContainer.addSticker(sticker);
            imageEditingDialog(sticker);
            refreshUi();
        });

    }

    /**
     * A non-null sticker is an edited handwriting sticker whose image and strokes are replaced;
     * null means a new handwriting sticker is added.
     */
    void addGraffitiBitmapDrawableSticker(PoorHandwritingDrawView sticker, List<GraffitiStroke> arrayList, Bitmap bitmap) {
        runOnUiThread(() -> {
            if (sticker != null) {
                sticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
                sticker.setArrayList(arrayList);
                spvContainer.invalidate();
            } else {
                PoorHandwritingDrawView handwritingSticker = new PoorHandwritingDrawView(new BitmapDrawable(getResources(), bitmap));
                handwritingSticker.setArrayList(arrayList);
                spvContainer.addSticker(handwritingSticker);
            }
        });
    }

    /**
     * 文字贴纸置于最上层后重新排列
     */
    private void refreshUi() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Text stickers are appended in their original order, while every other sticker is placed
        // ahead of them, also in its original order. For example [A image, B text, C image, D
        // text] becomes [A, C, B, D].
        LinkedList<StickerTool> stickerList = spvContainer.getStickerList();
        LinkedList<StickerTool> list = new LinkedList<>();
        int nonTextCount = 0;
        for (int i = 0; i < stickerList.size(); i++) {
            if (stickerList.get(i) instanceof CharactersDrawView) {
                list.addLast(stickerList.get(i));
            } else {
                list.add(nonTextCount++, stickerList.get(i));
            }
        }
        // The re-ordered list is restored with zero offsets, so positions stay as they were.
        spvContainer.restoreStickersDelayed(list, 0f, 0f);
    }

    /**
     * Rebuilds saved stickers on a worker thread, scaling each by the current canvas scale over
     * the saved scale, then restores them at the board's top-left corner.
     */
    private void addPanelData() {
        if (panelData != null) {
            ThreadManager.getShortPool().execute(() -> {
                float scale = spvContainer.getScale();
                // A saved scale of 0 or less falls back to the current scale, so the factor
                // becomes 1. Example: saved 2.0 and current 3.0 give a factor of 1.5.
                float savedScale = panelData.getScale() > 0 ? panelData.getScale() : scale;
                LinkedList<StickerTool> list = new LinkedList<>();
                int beanIndex = 0;
                for (StickerBean stickerBean : panelData.getStickers()) {
                    StickerTool drawContent = null;
                    // Sticker types not handled below leave drawContent null and are skipped,
                    // although beanIndex still advances for them.
                    if (stickerBean.getStickerType() == 0) {
                        // With scanned goods info, text stickers whose text equals one of four
                        // fixed labels take the goods name, origin address, spec or price; other
                        // text stays as saved.
                        if (info != null) {
                            switch (stickerBean.getText()) {
                                case "品名":
                                    stickerBean.setText(info.getGoodsName());
                                    break;
                                case "产地":
                                    stickerBean.setText(info.getManuAddress());
                                    break;
                                case "规格":
                                    stickerBean.setText(info.getSpec());
                                    break;
                                case "零售价":
                                    stickerBean.setText(info.getPrice());
                                    break;
                            }
                        }
                        drawContent = stickerBean.toCharactersDrawView(scale / savedScale, getString(R.string.double_click), LocalCache.getTTFLocalPath(mContext));
                    } else if (stickerBean.getStickerType() == 1 || stickerBean.getStickerType() == 2) {
                        // Image stickers load their URL through Glide with a blocking get, which
                        // is why this loop runs off the UI thread; an empty URL or a load error
                        // gives a null drawable.
                        drawContent = stickerBean.toStickerDrawView(scale / savedScale, v -> {
                            if (!TextUtils.isEmpty(v)) {
                                try {
                                    Bitmap bitmap = Glide.with(mContext).asBitmap().load(v).submit().get();
                                    return new BitmapDrawable(getResources(), bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        });
                    } else if (stickerBean.getStickerType() == 6) {
                        SerialNumberDrawView sticker = stickerBean.getSerialNumberDrawView(scale / savedScale, stickerBean.isBold());
                        // The bold flag is passed to the factory and set again on the result.
                        if (stickerBean.isBold()) {
                            sticker.setBold(true);
                        }
                        drawContent = sticker;
                    } else if (stickerBean.getStickerType() == 5) {
                        drawContent = stickerBean.toDateDrawView(scale / savedScale);
                    } else if (stickerBean.getStickerType() == 8) {
                        drawContent = stickerBean.toLineDrawView(scale / savedScale);
                    } else if (stickerBean.getStickerType() == 9) {
                        drawContent = stickerBean.toFormDrawView(scale / savedScale);
                    } else if (stickerBean.getStickerType() == 4) {
                        // Barcodes take both scales separately. With goods info that has a code,
                        // that code replaces the saved text when the content is formatted.
                        drawContent = stickerBean.toBarCodeDrawView(scale, savedScale, new OneDimCodeEncoder() {
                            @Override
                            public boolean[] encode(String text, int format) {
                                return new BarCodeHelper().encode(text, CodeFormatHelper.toBarcodeFormat(format));
                            }

                            @Override
                            public String formatContent(String text, int format) {
                                BarCodeHelper helper = new BarCodeHelper();
                                if (info != null) {
                                    if (info.getCode() != null) {
                                        return helper.formatContent(info.getCode(), CodeFormatHelper.toBarcodeFormat(format));
                                    } else {
                                        return helper.formatContent(text, CodeFormatHelper.toBarcodeFormat(format));
                                    }
                                } else {
                                    return helper.formatContent(text, CodeFormatHelper.toBarcodeFormat(format));
                                }

                            }
                        });
                        // A saved spreadsheet barcode gets back its cell list and its position in
                        // the saved list as its sticker index.
                        if (stickerBean.isExcel()) {
                            drawContent.setExcel(true);
                            drawContent.setTexts(stickerBean.getExcels());
                            drawContent.setStickerIndex(beanIndex);
                        }
                    } else if (stickerBean.getStickerType() == 3) {
                        drawContent = stickerBean.toQRCodeDrawView(scale / savedScale, new QrCodeEncoder() {
                            @Override
                            public boolean[][] encode(String text, int format) {
                                return new QRCodeHelper().encode(text, CodeFormatHelper.toQRCodeFormat(format));
                            }

                            @Override
                            public String formatContent(String text, int format) {
                                return new QRCodeHelper().formatContent(text, CodeFormatHelper.toQRCodeFormat(format));
                            }
                        });
                    }

                    // Each spreadsheet sticker sets page to its row, so the last one in the list
                    // decides the row shown and printed.
                    if (drawContent != null) {
                        if (drawContent.isExcel()) {
                            page = drawContent.excelRow();
                        }
                        list.addLast(drawContent);
                    }
                    // The index advances for every saved bean, including unhandled types that
                    // produce no sticker, so it matches the saved list position.
                    beanIndex++;
                }
                spvContainer.restoreStickersDelayed(list, spvContainer.getDrawingBoardRect().left, spvContainer.getDrawingBoardRect().top);
            });
        }
    }

    /**
     * Applies the chosen row to every spreadsheet-bound sticker through dealExcelSticker.
     */
    private void setExcelPage(int page) {
        spvContainer.applyExcelRows(page, (tool, row) -> dealExcelSticker(tool, row));
    }

    /**
     * 按表格当前行刷新贴纸内容
     */
    private boolean dealExcelSticker(StickerTool tool, int row) {
        if (tool instanceof BarCodeDrawView) {
            BarCodeHelper barCodeHelper = new BarCodeHelper();
            String text = tool.getCurrentText();
            BarCodeDrawView sticker = (BarCodeDrawView) tool;
            int codeType = sticker.getCodeType();
            String mText = barCodeHelper.formatContent(text, CodeFormatHelper.toBarcodeFormat(codeType));
            sticker.setCodeContent(mText, barCodeHelper.encode(mText, CodeFormatHelper.toBarcodeFormat(codeType)), codeType, false);
        } else if (tool instanceof QRCodeDrawView) {
            QRCodeHelper qrCodeHelper = new QRCodeHelper();
            String text = tool.getCurrentText();
            QRCodeDrawView sticker = (QRCodeDrawView) tool;
            int codeType = sticker.getCodeFormat();
            String mText = qrCodeHelper.formatContent(text, CodeFormatHelper.toQRCodeFormat(codeType));
            sticker.updateCode(mText, qrCodeHelper.encode(mText, CodeFormatHelper.toQRCodeFormat(codeType)), codeType, false);
        } else if (tool instanceof CharactersDrawView) {
            String text = tool.getCurrentText();
            ((CharactersDrawView) tool).setText(text, false);
        } else if (tool instanceof SerialNumberDrawView) {
            ((SerialNumberDrawView) tool).setRowIndex(row);
        }
        return true;
    }

    /**
     * 纸张旋转90度
     */
    private void setImageViewRevolve() {
        if (clickTimes < 3) {
            clickTimes++;
        } else {
            clickTimes = 0;
        }
        if (clickTimes == 0) {
            typeRotae = 0;
        } else if (clickTimes == 1) {
            typeRotae = 1;
        } else if (clickTimes == 2) {
            typeRotae = 2;
        } else if (clickTimes == 3) {
            typeRotae = 3;
        }
        int oldHeight = height;
        height = width;
        width = oldHeight;
        spvContainer.setPaperSize(new int[]{width, height});
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.preRotate(90f);
            // The rotated copy replaces the field and becomes the canvas background, so each tap
            // rotates the result of the previous tap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            spvContainer.setBitMap(bitmap);
        }
    }

    /**
     * Two action pages: ten basic tools on the first, and serial number, OCR, scan and image-QR on
     * the second; the first number of each action is the type id onStickerActionClick switches on.
     */
    private List<StickerActions> getStickerActions() {

        List<StickerActions> list = new ArrayList<>();
        StickerActions actions = new StickerActions();
        StickerActions actions1 = new StickerActions();
        actions.addAction(new StickerAction(0, getString(R.string.lable_text), R.drawable.icon_sticker_text));
        actions.addAction(new StickerAction(2, getString(R.string.lable_img), R.drawable.icon_sticker_image));
        actions.addAction(new StickerAction(1, getString(R.string.lable_tz), R.drawable.icon_sticker_drawable));
        actions.addAction(new StickerAction(5, getString(R.string.lable_time), R.drawable.icon_sticker_date));
        actions.addAction(new StickerAction(7, getString(R.string.lable_excel), R.drawable.icon_sticker_xls));
        actions.addAction(new StickerAction(4, getString(R.string.lable_barcode), R.drawable.icon_sticker_barcode));
        actions.addAction(new StickerAction(3, getString(R.string.lable_qrcode), R.drawable.icon_sticker_qrcode));
        actions.addAction(new StickerAction(10, getString(R.string.lable_ty), R.drawable.icon_sticker_graffiti));
        actions.addAction(new StickerAction(8, getString(R.string.lable_line), R.drawable.icon_sticker_line));
        actions.addAction(new StickerAction(9, getString(R.string.txt_shape), R.drawable.icon_sticker_shape));
        actions1.addAction(new StickerAction(6, getString(R.string.lable_num), R.drawable.icon_sticker_serial_no));
        actions1.addAction(new StickerAction(11, "OCR", R.drawable.icon_sticker_ocr));
        actions1.addAction(new StickerAction(12, getString(R.string.scan_print), R.drawable.icon_scan_print));
        actions1.addAction(new StickerAction(13, getString(R.string.lable_img_qrcode), R.drawable.icon_image_qcode));
        list.add(actions);
        list.add(actions1);
        return list;
    }

    @Override
    public void onTimeTick(Date date) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dateStickerDialog != null) {
                    dateStickerDialog.setRealDate(date.getTime());
                }
                for (StickerTool sticker : spvContainer.getStickerList()) {
                    if (sticker != null) {
                        sticker.onTimeTick(date);
                    }
                }
                spvContainer.invalidate();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tips banner shown with each request is hidden once any result arrives, before the
        // result is passed to EasyPermissions.
        mTopTipsDialog.dismiss();
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The default font entry is added before the server list is requested, so it stays first.
     */
    private void initTTFList() {
        TTF defaultFont = new TTF();
        defaultFont.setName(getString(R.string.default_font));
        defaultFont.setSelect(true);
        defaultFont.setId(-1);
        ttfList.add(defaultFont);
        getTTFList();
    }

    /**
     * Fetches fonts for the current language. Non-empty results are appended, and an already
     * created text dialog is refreshed with no sticker; failures leave the list as it was.
     */
    public void getTTFList() {

        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onFailure(int errorNo, String message) {
            }

            @Override
            public void onSuccess(PageResponse<TTF> response) {
                if (response.getList() != null && !response.getList().isEmpty()) {
                    ttfList.addAll(response.getList());
                    if (textStickerEditDialog != null) {
                        textStickerEditDialog.setData(ttfList, null, spvContainer.getScale());
                    }
                }
            }
        });
    }

    /**
     * Image sticker dialog: proportion and density changes go to the canvas, and inversion only
     * needs a redraw.
     */
    public void imageEditingDialog(StickerDrawView graffiti) {
        if (imageEditingDialog == null) {
            imageEditingDialog = new ImageEditingDialog(this);
            imageEditingDialog.setCallback(new ImageEditingDialog.Callback() {
                @Override
                public void onProportionDraw(boolean isCheck) {
                    Log.d("label,", "onProportionDraw,isChecked:" + isCheck);
                    spvContainer.setProportionDraw(isCheck);
                }

                @Override
                public void onLineWidth(float line) {
                    Log.d("label,", "onLineWidth,density:" + line);
                    spvContainer.setImgConcentration(line);
                }

                @Override
                public void onInvertedChanged(boolean inverted) {
                    spvContainer.invalidate();
                }
            });
        }
        imageEditingDialog.setData(graffiti);
        imageEditingDialog.show();
    }

    /**
     * Makes a grayscale copy of the same size by drawing the source through a colour matrix with
     * saturation 0.
     */
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        // 创建目标灰度图像
        Bitmap bmpGray = null;
        bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // 设置饱和度，saturation:1表示正常，0:黑白
        cm.setSaturation(0);
        //设置颜色过滤矩阵
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        // 设置画笔的颜色过滤矩阵
        paint.setColorFilter(f);
        // 使用处理后的画笔将原图画到灰度图像上
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    /**
     * 二维码
     */
    public Bitmap createQRCode(String url, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hst.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] data = new int[w * h];
            // Pixels are stored row by row at index y * w + x, so with w = 300 the module at (5,2)
            // is index 605.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y))
                        data[y * w + x] = Color.BLACK;
                    else
                        data[y * w + x] = Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 扫码结果选择生成文本、二维码或条码
     */
    private void showScanStickerDialog(String barcode) {
        mScanToQcodeDialog = new ScanToQcodeDialog(this);
        mScanToQcodeDialog.setResult(barcode);
        mScanToQcodeDialog.setCallback(new ScanToQcodeDialog.Callback() {
            @Override
            public void onconfirm(int type) {
                if (type == 0) {
                    Log.d("editor,", "spvContainer333.ioi():" + spvContainer.getDefaultScaledSize());
                    CharactersDrawView sticker = new CharactersDrawView(barcode, spvContainer.getDefaultScaledSize(), 0);
                    spvContainer.addSticker(sticker);
                    showTextStickerEditDialog(sticker);
                } else if (type == 1) {
                    QRCodeHelper qrCodeHelper = new QRCodeHelper();
                    BarcodeFormat qrCodeType = BarcodeFormat.QR_CODE;
                    String mText = qrCodeHelper.formatContent(barcode, qrCodeType);
                    boolean[][] mValueArray = qrCodeHelper.encode(mText, qrCodeType);
                    float width = spvContainer.getDrawingBoardRect().width();
                    float size = spvContainer.getDrawingBoardRect().width() > (getResources().getDisplayMetrics().widthPixels >> 1) ? (width / 2) : width;
                    QRCodeDrawView sticker = new QRCodeDrawView(11, mText, mValueArray, size);
                    spvContainer.addSticker(sticker);
                    showQRCodeStickerDialog(sticker);
                } else if (type == 2) {
                    BarCodeHelper barCodeHelper = new BarCodeHelper();
                    BarcodeFormat barcodeType = BarcodeFormat.CODE_128;
                    String mText = barCodeHelper.formatContent(barcode, barcodeType);
                    boolean[] mValueArray = barCodeHelper.encode(mText, barcodeType);
                    float width = spvContainer.getDrawingBoardRect().width();
                    float size = spvContainer.getDrawingBoardRect().width() > (getResources().getDisplayMetrics().widthPixels >> 1) ? (width / 2) : width;
                    BarCodeDrawView sticker = new BarCodeDrawView(4, mText, mValueArray, size, -1, spvContainer.getDefaultScaledSize(), 0);
                    sticker.setScale(spvContainer.getScale());
                    spvContainer.addSticker(sticker);
                    showBarCodeStickerDialog(sticker);
                }
            }
        });
        mScanToQcodeDialog.show();
    }

    /**
     * Text dialog callbacks write to the current canvas selection; the dialog is tied to this
     * lifecycle and refilled with fonts, sticker and scale each time it opens.
     */
    private void showTextStickerEditDialog(CharactersDrawView sticker) {
        if (textStickerEditDialog == null) {
            textStickerEditDialog = new TextStickerEditDialog(this);
            textStickerEditDialog.setLifecycle(getLifecycle());
            textStickerEditDialog.setCallback(new TextStickerEditDialog.Callback() {
                @Override
                public void onImportFonts(View v) {
                    // Language ids 0 and 1 use the domestic import chooser; any other language
                    // uses the overseas one.
                    if (LanguageUtil.getLanguageNoDefault(mContext).getId() != 0
                            && LanguageUtil.getLanguageNoDefault(mContext).getId() != 1) {
                        Log.d("documents,", "海外");
                        overseasImport();
                    } else {
                        Log.d("documents,", "中文");
                        showFileImportDialog();
                    }
                }

                @Override
                public void onLetterSpace(float space) {
                    spvContainer.setCurrentLetterSpacing(space);
                }

                @Override
                public void onLineSpace(float space) {
                    spvContainer.setCurrentLineSpacingMultiplier(space);
                }

                @Override
                public void onTTF(TTF ttf) {
                    // Imported fonts resolve their file by name and server fonts by download path;
                    // both go to the canvas with the font id.
                    if (ttf.isImportFonts()) {
                        spvContainer.setFont(ttf.getId(), ttf.getNameDownLoadPath(mContext));
                    } else {
                        spvContainer.setFont(ttf.getId(), ttf.getDownLoadPath(mContext));
                    }
                }

                @Override
                public void onText(String text) {
                    spvContainer.setCurrentText(text);
                }

                @Override
                public void onTextBold(boolean bold) {
                    spvContainer.setCurrentTextBold(bold);
                }

                @Override
                public void onTextGravity(boolean gravity) {
                    // Gravity true maps to character mode 0 and false to mode 1.
                    spvContainer.setCurrentCharacterMode(!gravity ? 1 : 0);
                }

                @Override
                public void onTextSize(float size) {
                    // Old mode reports the size divided by the panel scale, as setData showed it.
                    spvContainer.setCurrentFontSize(StickerTool.isNewVersion() ? size : size * spvContainer.getScale());
                }

                @Override
                public void onTextSkew(boolean skew) {
                    spvContainer.setCurrentSkew(skew);
                }

                @Override
                public void onTextUnderline(boolean underline) {
                    spvContainer.setCurrentTextStyle(underline);
                }

                @Override
                public void onColorChange(int color) {
                    spvContainer.onColorChange(color);
                }

                @Override
                public void onInvertedChanged(boolean inverted) {
                    spvContainer.invalidate();
                }
            });
        }
        textStickerEditDialog.setData(ttfList, sticker, spvContainer.getScale());
        textStickerEditDialog.show();
    }

    /**
     * Barcode dialog. The formatted content length becomes serialdigit and the reported serial
     * size becomes serialNumber, both sent to printing; the dialog opens only for a non-null
     * sticker.
     */
    private void showBarCodeStickerDialog(BarCodeDrawView sticker) {
        if (barCodeStickerDialog == null) {
            barCodeStickerDialog = new BarCodeStickerDialog(this);
            barCodeStickerDialog.setCallback(new BarCodeStickerDialog.Callback() {
                @Override
                public void onEncode(int codeType, String text) {
                    BarCodeHelper barCodeHelper = new BarCodeHelper();
                    String mText = barCodeHelper.formatContent(text, CodeFormatHelper.toBarcodeFormat(codeType));
                    serialdigit = mText.length();
                    boolean[] mValueArray = barCodeHelper.encode(mText, CodeFormatHelper.toBarcodeFormat(codeType));
                    spvContainer.setContent(mText, mValueArray, codeType);
                }

                @Override
                public void onSerialSize(int size) {
                    serialNumber = size;
                    Log.d("editor,", "onSerialSize,serialNumber:" + serialNumber);
                }

                @Override
                public void onTextSize(float size) {
                    Log.d(TAG, "onTextSize:" + size);
                    // Size changes are passed with the canvas scale, which the canvas uses to
                    // convert to drawn size.
                    spvContainer.setTextSize(size, spvContainer.getScale());
                }

                @Override
                public void onTextType(int textType) {
                    spvContainer.setCurrentBarcodeType(textType);
                }

                @Override
                public void onColorChange(int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        if (sticker != null) {
            barCodeStickerDialog.setData(sticker, sticker.getCodeType(), sticker.getText(), sticker.getTextPosition(), sticker.getFontSize(), spvContainer.getScale());
            barCodeStickerDialog.show();
        }
    }

    /**
     * QR dialog: content is re-formatted and re-encoded in the chosen format on every edit; it
     * opens only for a non-null sticker.
     */
    private void showQRCodeStickerDialog(QRCodeDrawView sticker) {
        if (qrCodeStickerDialog == null) {
            qrCodeStickerDialog = new QRCodeStickerDialog(this);
            qrCodeStickerDialog.setCallback(new QRCodeStickerDialog.Callback() {
                @Override
                public void onEncode(int codeType, String text) {
                    QRCodeHelper qrCodeHelper = new QRCodeHelper();
                    String mText = qrCodeHelper.formatContent(text, CodeFormatHelper.toQRCodeFormat(codeType));
                    boolean[][] mValueArray = qrCodeHelper.encode(mText, CodeFormatHelper.toQRCodeFormat(codeType));
                    spvContainer.setQrCodeContent(mText, mValueArray, codeType);
                }

                @Override
                public void onColorChange(RedBlackColorable target, int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        if (sticker != null) {
            qrCodeStickerDialog.setData(sticker.getCodeFormat(), sticker.getText());
            qrCodeStickerDialog.show();
        }
    }

    /**
     * Date dialog: real-time mode, format, size and colour go to the current sticker, and
     * onTimeTick keeps the dialog's live time current.
     */
    private void showDateStickerDialog(DateDrawView sticker) {
        if (dateStickerDialog == null) {
            dateStickerDialog = new DateStickerDialog(this);
            dateStickerDialog.setCallback(new DateStickerDialog.Callback() {
                @Override
                public void onRealTime(boolean realTime) {
                    spvContainer.setRealTime(realTime);
                }

                @Override
                public void onText(long time, String format) {
                    spvContainer.setCurrentDateFormat(time, format, false);
                }

                @Override
                public void onTextSize(float size) {
                    spvContainer.setDateFontSize(size);
                }

                @Override
                public void onInvertedChanged(boolean inverted) {
                    spvContainer.invalidate();
                }

                @Override
                public void onColorChange(RedBlackColorable target, int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        dateStickerDialog.setData(sticker, spvContainer.getScale());
        dateStickerDialog.show();
    }

    /**
     * Line dialog: dashed style and width are applied to the selected line sticker.
     */
    private void showLineStickerDialog(LineDrawView sticker) {
        if (lineStickerDialog == null) {
            lineStickerDialog = new LineStickerDialog(this);
            lineStickerDialog.setCallback(new LineStickerDialog.Callback() {
                @Override
                public void onLineType(boolean dashed) {
                    Log.d("label,", "onLineType:");
                    spvContainer.setIsDashLine(dashed);
                }

                @Override
                public void onLineWidth(float lineWidth) {
                    Log.d("label,", "onLineWidth:");
                    spvContainer.setSelectedLineWidth(lineWidth);
                }

                @Override
                public void onColorChange(RedBlackColorable target, int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        lineStickerDialog.setData(sticker, spvContainer.getScale());
        lineStickerDialog.show();
    }

    /**
     * Shape dialog. The border width is shown divided by the canvas scale, for example 5 at scale
     * 2.5 shows as 2.
     */
    private void showShapeStickerDialog(FormDrawView sticker) {
        if (shapeStickerDialog == null) {
            shapeStickerDialog = new ShapeStickerDialog(this);
            shapeStickerDialog.setCallback(new ShapeStickerDialog.Callback() {
                @Override
                public void onLineWidth(float lineWidth) {
                    Log.e("TAG", "5444444444444==" + lineWidth);
                    spvContainer.setCurrentFormLineWidth(lineWidth);
                }

                @Override
                public void onShapeType(int shapeType) {
                    Log.e("TAG", "5444444444444==" + shapeType);
                    spvContainer.setCurrentFormCell(shapeType);
                }

                @Override
                public void onColorChange(RedBlackColorable target, int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        shapeStickerDialog.setData(sticker.getShapeType(), sticker.getLineWidth() / spvContainer.getScale());
        shapeStickerDialog.show();
    }

    /**
     * Serial number dialog; font size is shown divided by the canvas scale, as the shape dialog
     * does for width.
     */
    private void showNumberStickerDialog(SerialNumberDrawView sticker) {
        if (numberStickerDialog == null) {
            numberStickerDialog = new NumberStickerDialog(this);
            numberStickerDialog.setCallback(new NumberStickerDialog.Callback() {
                @Override
                public void onBoldChange(boolean bold) {
                    spvContainer.onBoldChange(bold);
                }

                @Override
                public void onInterval(long interval) {
                    spvContainer.setCurrentSerialInterval(interval);
                }

                @Override
                public void onPrefix(String prefix) {
                    spvContainer.setCurrentSerialPrefix(prefix);
                }

                @Override
                public void onStartNum(long startNum) {
                    spvContainer.setCurrentSerialStart(startNum);
                }

                @Override
                public void onSuffix(String suffix) {
                    spvContainer.setCurrentSerialSuffix(suffix);
                }

                @Override
                public void onTextSize(float size) {
                    spvContainer.setTextSize(size, spvContainer.getScale());
                }

                @Override
                public void onInvertedChanged(boolean inverted) {
                    spvContainer.invalidate();
                }

                @Override
                public void onColorChange(RedBlackColorable target, int color) {
                    spvContainer.onColorChange(color);
                }
            });
        }
        numberStickerDialog.setData(sticker, sticker.getPrefix(), sticker.getSuffix(), sticker.getStartNumber(), sticker.getIntervalNumber(),
                sticker.getFontSize() / spvContainer.getScale(), sticker.isBold(), spvContainer.getScale());
        numberStickerDialog.show();
    }

    /**
     * The drawing result is thresholded with OpenCV on a worker thread, then added as a new
     * sticker or swapped into the edited one; the source bitmap is recycled once processed.
     */
    private void showGraffitiCanvasDialog(PoorHandwritingDrawView graffitiSticker) {
        if (graffitiCanvasDialog == null) {
            graffitiCanvasDialog = new GraffitiCanvasDialog(this);
            graffitiCanvasDialog.setCallback((sticker, bm, arrayList) ->
                    ThreadManager.getShortPool().execute(() ->
                            org.opencv.algorithm.OpenCVHelper.getInstance().initOpenCV(mContext, new org.opencv.algorithm.OpenCVInitCallback() {
                                @Override
                                public void onSuccess() {
                                    if (bm != null && !bm.isRecycled()) {
                                        Bitmap bm1 = org.opencv.algorithm.OpenCVHelper.getInstance().threshold(bm, true);
                                        addGraffitiBitmapDrawableSticker(sticker, arrayList, bm1);
                                        bm.recycle();
                                    }
                                }

                                @Override
                                public void onError(int code) {

                                }
                            })));
        }
        graffitiCanvasDialog.setGraffitiSticker(graffitiSticker);
        graffitiCanvasDialog.show();
    }

    /**
     * 导入字体（国内）
     */
    private void showFileImportDialog() {
        if (fileImportDialog == null) {
            fileImportDialog = new FileImportDialog(mContext);
            fileImportDialog.setCallback(type -> {
                if (type == ImportType.WECHAT) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (type == ImportType.QQ) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (type == ImportType.FACEBOOK) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.facebook.katana", "com.facebook.katana.ProfileTabHostActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (type == ImportType.YOUTUBE) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.google.android.youtube", "com.google.android.youtube.HomeActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("*/*");
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        mContext.startActivity(intent);
                    }
                } else if (type == ImportType.FILE) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("font/*");
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null && textStickerEditDialog != null) {
                                Uri uri = data.getData();
                                Log.d("lavel,", "data:" + uri);
                                if (uri != null) {
                                    FileUtil.copyFileFromUri(getContentResolver(), uri,
                                            new File(getExternalFilesDir(null), "ttf/imfonts").getPath(), false);
                                    textStickerEditDialog.setPathData(uri);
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
     * 导入字体（海外）
     */
    private void overseasImport() {
        ImportFileDialog importFileDialog = new ImportFileDialog(mContext);
        importFileDialog.setContext(mContext);
        importFileDialog.setCallback(type -> {
            try {
                if (type == OverseasImportType.WECHAT) {
                    openWeChat();
                } else if (type == OverseasImportType.WHATSAPP) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    intent.setType("*/*");
                    intent.setPackage("com.whatsapp");
                    mContext.startActivity(intent);
                } else if (type == OverseasImportType.LINE) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    intent.setType("*/*");
                    intent.setPackage("jp.naver.line.android");
                    mContext.startActivity(intent);
                } else if (type == OverseasImportType.TALK) {
                    LaunchUtils.startKakaoTalk(this);
                } else if (type == OverseasImportType.GMAIL) {
                    LaunchUtils.startGmail(this);
                } else if (type == OverseasImportType.LOCALFILES) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("font/*");
                    startActivityForResult(intent, new IntentCallBackInterface() {
                        @Override
                        public void onResultOK(Intent data) {
                            if (data != null && textStickerEditDialog != null) {
                                Uri uri = data.getData();
                                if (uri != null) {
                                    FileUtil.copyFileFromUri(getContentResolver(), uri,
                                            new File(getExternalFilesDir(null), "ttf/imfonts").getPath(), false);
                                    textStickerEditDialog.setPathData(uri);
                                }
                            }
                        }

                        @Override
                        public void onResultCanceled(Intent data) {

                        }
                    });
                } else if (type == OverseasImportType.QQ) {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    if (Util.isIntentAvailable(mContext, intent)) {
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                if (type == OverseasImportType.WHATSAPP) {
                    ToastUtil.showLong(this, R.string.please_install_whatsapp_fixed);
                } else if (type == OverseasImportType.LINE) {
                    ToastUtil.showLong(this, R.string.please_install_line_fixed);
                } else if (type == OverseasImportType.TALK) {
                    ToastUtil.showLong(this, R.string.please_install_kakao_fixed);
                } else if (type == OverseasImportType.GMAIL) {
                    ToastUtil.showLong(this, R.string.please_install_gmail_fixed);
                } else if (type == OverseasImportType.WECHAT) {
                    ToastUtil.showLong(this, R.string.please_install_wechat_fixed);
                } else if (type == OverseasImportType.QQ) {
                    ToastUtil.showLong(this, R.string.please_install_qq_fixed);
                }
            }
        });
        importFileDialog.show();
    }

    /**
     * Launches the app at the fixed component only when the system resolves the intent; otherwise
     * nothing happens.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        if (Util.isIntentAvailable(mContext, intent)) {
            startActivity(intent);
        }
    }

    /**
     * Opens the app's launcher intent when it exists; otherwise sends a plain-text share intent to
     * that package.
     */
    public void openKakaoTalk() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.kakao.talk");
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
     * Decodes the first picked image on a worker after OpenCV init and adds it as an image sticker
     * only when decoding succeeds.
     */
    private void getImagePrint() {
        PictureSelectorUtil.startPictureSelector(mContext, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        ThreadManager.getShortPool().execute(() -> {
                            org.opencv.algorithm.OpenCVHelper.getInstance().initOpenCV(mContext, new org.opencv.algorithm.OpenCVInitCallback() {
                                @Override
                                public void onSuccess() {
                                    LocalMedia item = result.get(0);
                                    final String[] path = new String[1];
                                    if (item.isToSandboxPath()) {
                                        path[0] = item.getSandboxPath();
                                    } else {
                                        path[0] = item.getRealPath();
                                    }
                                    Bitmap bitmap = BitmapFactory.decodeFile(path[0]);
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        addBitmapDrawableSticker(path[0], bitmap);
                                    }
                                }

                                @Override
                                public void onError(int code) {

                                }
                            });
                        });

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @NonNull
    private String saveBitmap2File() {
        if (bitmap == null) {
            return null;
        }
        String filePath = getFilesDir().getAbsolutePath() + File.separator + "print_" + System.currentTimeMillis() + ".png";
        BitmapUtils.saveBitmap(bitmap, filePath);
        return filePath;
    }

    /**
     * Decides whether leaving should prompt. Saved data counts as changed only when its sticker
     * count differs. A new label counts when it has more than one sticker, or one sticker that is
     * not text or has non-blank text, so the blank placeholder alone does not prompt.
     */
    private boolean isSave() {
        if (panelData != null) {
            if (panelData.getStickers().size() != spvContainer.getStickerList().size()) {
                return true;
            }

        } else {
            if (spvContainer.getStickerList().size() > 1) {
                return true;
            } else {
                if (spvContainer.getSaveData().getStickers().size() > 0) {
                    if (spvContainer.getSaveData().getStickers().get(0).getStickerType() == 0) {
                        if (!spvContainer.getSaveData().getStickers().get(0).getText().trim().equals("")) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        Log.e("TAG", "aaaaaaaaaaaaaaaaaa33==这里" + spvContainer.getSaveData().getStickers().get(0).getStickerType());
                        return true;
                    }
                }

            }
        }

        return false;

    }

    @Override
    public void onBackPressed() {
        isOut = true;
        if (isSave()) {
            saveDialog();
        } else {
            finish();
        }

    }

    /**
     * 保存名称
     */
    private void showInputFileNameDialog() {
        if (inputFileNameDialog == null) {
            inputFileNameDialog = new InputFileNameDialog(mContext);
            inputFileNameDialog.setTitle(R.string.txt_create_file_new);
            inputFileNameDialog.setCallback((folderName, folder) -> uploadImage(folderName, folder));
        }
        inputFileNameDialog.show();
    }

    /**
     * 保存格式选择
     */
    private void showSaveTypeDialog() {
        if (saveTypeDialog == null) {
            saveTypeDialog = new SaveTypeDialog(this);
            saveTypeDialog.setCallback(isNew -> {
                if (!isNew && !saveAsNewTemplate) {
                    FileFolder folder = new FileFolder();
                    folder.setId(panelData.getId());
                    folder.setParentId(panelData.getParentId());
                    folder.setFolderName(panelData.getFolderName());
                    uploadImage(panelData.getFolderName(), folder);
                } else {
                    showInputFileNameDialog();
                }
            });
        }
        saveTypeDialog.show();
    }

    /**
     * 上传贴纸图片和预览图后保存文件
     */
    private void uploadImage(String folderName, FileFolder folder) {
        showLoadingDialog();
        ThreadManager.getShortPool().execute(() -> {
            for (StickerTool tool : spvContainer.getStickerList()) {
                if (tool instanceof StickerDrawView) {
                    StickerDrawView sticker = (StickerDrawView) tool;
                    if (sticker.isLocalPath()) {
                        byte[] imageByte = sticker.toPngBytes();
                        String imageName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                        // With isKrea set nothing is uploaded and the sticker keeps its local
                        // path.
                        if (imageByte != null && !isKrea) {
                            if (!UploadManagerUtil.getInstance().upload(imageByte, imageName)) {
                                showToast(getString(R.string.txt_upload_img_error));
                                dismissLoadingDialog();
                                return;
                            }
                            sticker.setImagPath("https://resource.cdn.example/" + imageName);
                        }
                        // A local-path image sticker skips the handwriting check below.
                        continue;
                    }
                }
                if (tool instanceof PoorHandwritingDrawView) {
                    PoorHandwritingDrawView sticker = (PoorHandwritingDrawView) tool;
                    if (TextUtils.isEmpty(sticker.getImageUrl())) {
                        byte[] imageByte = sticker.getData();
                        String imageName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                        if (imageByte != null && !isKrea) {
                            if (!UploadManagerUtil.getInstance().upload(imageByte, imageName)) {
                                showToast(getString(R.string.txt_upload_img_error));
                                dismissLoadingDialog();
                                return;
                            }
                            sticker.setImageUrl("https://resource.cdn.example/" + imageName);
                        }
                    }
                }
            }
            Bitmap dataBitMap = spvContainer.getDataBitMap(true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The preview is rendered and compressed, then recycled at once; only its bytes are
            // kept.
            dataBitMap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] imageByte = out.toByteArray();
            dataBitMap.recycle();
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String templateName = MessageFormat.format("template_{0}.png", UUID.randomUUID());
            boolean su = UploadManagerUtil.getInstance().upload(imageByte, templateName);
            dismissLoadingDialog();
            // A failed preview upload stops the save only for online users; with isKrea the save
            // goes on.
            if (!su && !isKrea) {
                showToast(getString(R.string.txt_upload_img_error));
                return;
            }
            StickerData saveData = spvContainer.getSaveData();
            if (template != null) {
                saveData.setTempleId(template.getId());
            }
            // A null folder means a new file; otherwise the existing id and parent go into the
            // data, which makes saveFile update instead of create.
            if (folder != null) {
                saveData.setParentId(folder.getParentId());
                saveData.setId(folder.getId());
            }
            saveFile(folder == null, saveData, folderName, templateName);
        });
    }

    /**
     * On the UI thread, builds the JSON sent to the server, with stickers as a Gson string and the
     * id only for updates. Language id 3 without login saves to the local list instead.
     */
    private void saveFile(boolean isNew, StickerData data, String folderName, String url) {
        runOnUiThread(() -> {
            JSONObject object = new JSONObject();
            try {
                object.put("folderName", folderName);
                object.put("height", data.getHeight());
                object.put("width", data.getWidth());
                object.put("scale", data.getScale());
                object.put("templeId", data.getTempleId());
                object.put("stickers", new Gson().toJson(data.getStickers()));
                object.put("url", url);
                if (!isNew) {
                    object.put("id", data.getId());
                }
                //未登录的韩语用户保存在本地
                if (LanguageUtil.getLanguageNoDefault(this).getId() == 3 && !LocalCache.isLogin) {
                    // Local saves read the list stored under "krea", append a record with the
                    // rendered preview bytes and write it back; this path returns without
                    // finishing the screen, even when isOut is set.
                    fileFolderList = (List<FileFolder>) SPUtil.readObject("krea");
                    if (fileFolderList == null) {
                        fileFolderList = new ArrayList<>();
                    }
                    FileFolder folder = new FileFolder();
                    folder.setFolderName(folderName);
                    folder.setHeight(data.getHeight());
                    folder.setWidth(data.getWidth());
                    folder.setScale(data.getScale());
                    folder.setTempleId(data.getTempleId());
                    folder.setStickers(new Gson().toJson(data.getStickers()));
                    folder.setDataBitmap(SPUtil.getBytes(spvContainer.getDataBitMap(true)));
                    folder.setCreateTime(System.currentTimeMillis());
                    fileFolderList.add(folder);
                    SPUtil.saveObject("krea", fileFolderList);
                    saveAsNewTemplate = false;
                    showToast(getString(R.string.save_sucess));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Existing records are re-saved and new ones created; on success the screen closes
            // when the save started from the leave prompt.
            if (!isNew) {
                AsyncHelper.getInstance().reSaveFile(object, new ObjectResponseHandler<Integer>() {
                    @Override
                    public void onFailure(int errorNo, String message) {
                        LabelEditorActivity.this.showToast(getString(R.string.network_error_repost));
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        LabelEditorActivity.this.showToast(getString(R.string.save_sucess));
                        if (isOut) {
                            LabelEditorActivity.this.finish();
                        }
                    }
                });
            } else {
                AsyncHelper.getInstance().saveFile(object, new ObjectResponseHandler<FileFolder>() {
                    @Override
                    public void onFailure(int errorNo, String message) {
                        LabelEditorActivity.this.showToast(getString(R.string.network_error_repost));
                    }

                    @Override
                    public void onSuccess(FileFolder result) {
                        saveAsNewTemplate = false;
                        LabelEditorActivity.this.showToast(getString(R.string.save_sucess));
                        if (isOut) {
                            LabelEditorActivity.this.finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The progress dialog is created once and reused for each upload.
     */
    public void showLoadingRundDialog() {
        if (loadingRundDialog == null) {
            loadingRundDialog = new LoadingRundDialog(this);
        }
        loadingRundDialog.show();
    }

    public void dismissLoadingRundDialog() {
        if (loadingRundDialog != null) {
            // Progress is reset to 0 before hiding, so the next upload starts from zero.
            loadingRundDialog.setProgress(0);
            loadingRundDialog.dismiss();
        }
    }

    /**
     * Leave prompt: Save opens the same save choice as the save button, and don't-save finishes
     * without saving.
     */
    public void saveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_lable));
        builder.setMessage(getString(R.string.dialog_lable_content));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (panelData != null) {
                    showSaveTypeDialog();
                } else {
                    showInputFileNameDialog();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no_save),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
