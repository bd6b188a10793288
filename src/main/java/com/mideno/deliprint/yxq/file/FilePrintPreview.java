/*
 * Drives a print-preview screen that shows a page image from a document, a folder of page images,
 * a scan folder, a web capture, a tattoo design or a single picture, and sends it to a connected
 * printer. The source named by openPage decides how initData sets up the mode, paper and page
 * controls, and which of bitMapPrint, filesBitMapPrint, fileImagesPrint or scanImagesPrint
 * ready2Print starts. Each of those jobs runs on its own thread, converts pages into printable
 * bitmaps, passes them to DeviceManager.print and then waits for the printer before going on. The
 * volatile flags isCancle, isStop and printingPage are shared between that thread and the UI,
 * printer-event and SPP reply callbacks, which end the loop or release its wait.
 */
package com.mideno.deliprint.yxq.file;

import static com.mideno.deliprint.yxq.utils.BitmapFlex.convertGreyImgByFloyd;
import static com.mideno.deliprint.yxq.utils.BitmapFlex.convertToBMW;
import static com.mideno.deliprint.yxq.utils.EPaperPicture.createIndexedImage;
import static com.mideno.deliprint.yxq.utils.FilePrintUtil.setPictureZoomImg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mideno.deliprint.components.query.DevicePrepareQueryComponent;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.databinding.ActivityFilePrintPreviewBinding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.dialog.NewPrintProcessDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.protocol.X8Protocol;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.PrintConfigure;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.model.local.YXQTuple;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.EPaperPicture;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.HelperOpenVC;
import com.mideno.deliprint.yxq.utils.IosScanPrintEnhancer;
import com.mideno.deliprint.yxq.utils.IosScanPrintResizeCandidate;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.TextPrintAlgorithm;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.YXQOpenCVTools;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.PrinterPortWithSpp;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is the click and focus listener for its own controls and the stop/cancel callback
 * registered through setStopAndCancelCallBack. It is also an SPP command handler whose replies end
 * a page wait; onResume registers it in that role only for X8-family device names.
 */
public class FilePrintPreview extends InitActivity implements View.OnClickListener, View.OnFocusChangeListener, StopAndCancleDialog.CallBack, SppPortContext.SppCommendHandler {
    public static final String TAG = "FilePrintPreview";
    /**
     * Fixed to true, so in the pro branch of bitMapPrint's image mode the bitmap is sized by
     * scaleBitmap whenever needScaleBitmap agrees.
     */
    private static final boolean USE_IOS_SCAN_RESIZE_CANDIDATE = true;
    /**
     * Set to the current instance in initView, so code outside this class can reach the open
     * preview through the class.
     */
    public static FilePrintPreview filePrintPreview;

    private ImageView ivBack;
    private ImageView ivSetBit;//预览图片
    private ImageView ivSubtract;//减
    private EditText etCopies;//份数
    private ImageView ivAdd;//加
    private CheckBox cbPrintTxt;//文字模式
    private CheckBox cbPrintImg;//图片模式
    private Button tvPrintNow;//立即打印
    private AutoSeekBar sbDensity;//seekbar
    private View rlPrintPages;
    private EditText etStart;//开始页码
    private EditText etEnd;//结束页码
    private CheckBox cbRollPaper;//卷纸
    private CheckBox cbFoldPaper;//折叠纸
    private CheckBox cbTattooPaper;

    private String filePath;
    /**
     * Written by UI callbacks (dialog cancel, stop, onDestroy) and read by the print thread
     * between steps; volatile so the thread sees the change. ready2Print clears both before a job,
     * and the copy-level check in each print loop resets both when it acts on them.
     */
    private volatile boolean isCancle;
    private volatile boolean isStop;
    /**
     * Number of pages the source offers. It bounds the next-page button and the end-page field,
     * and is the fallback end page. The page counter shows 0 as 1.
     */
    private int pageCount = 0;
    /**
     * Zero-based page shown in the preview. It is read from the intent extra mIndex and moved by
     * the previous/next buttons within 0 to pageCount - 1.
     */
    private int mIndex = 0; // 当前的index
    private String deviceName;
    /**
     * Height-to-width ratio used to derive A4 page height in dots; 297 / 210 gives 1.4142857.
     */
    public static final float A4_RATIO = 1.4142857f;
    public static final float LETTER_RATIO = 1.2916666f;//8.5 x 11
    private View rlPaper;
    /**
     * Copies to print. The plus/minus buttons and loss of focus keep it in step with the copies
     * field, with an upper bound of maxNum.
     */
    private int printNum = 1;
    /**
     * Copies finished in the running job. Each job resets it to 0, and the progress index is
     * computed from it.
     */
    private int printedNum = 0;
    private int maxNum = 999;
    /**
     * Source of the previewed content, taken from the intent extra openPage; the values compared
     * are file, fileImages, image, scan, web, tattooing and material.
     */
    private String openPage = "";
    /**
     * Value 3 is also used, for tattoo paper, by initData and by the tattoo paper container.
     */
    private int paperType = 0; // 0未选择 1卷纸 2折叠纸
    private ImageView ivRotate;
    /**
     * Bitmap currently previewed. bitMapPrint prints it directly, filesBitMapPrint overwrites it
     * page by page, and ready2Print refuses to start any job while it is null or recycled.
     */
    private Bitmap mBitMap;
    /**
     * Unzoomed, unrotated copy of the image delivered by event for sources other than documents,
     * image folders and scans; getBitmapByCtr rebuilds mBitMap from it whenever the zoom step
     * changes.
     */
    private Bitmap mOriginalBitMap;
    /**
     * Total rotation in degrees, grown by 90 per tap. Page loaders apply it to each freshly loaded
     * page, so after two taps every newly shown page is turned 180 degrees.
     */
    private int rotateAngle = 0;

    private ConfirmMenuDialog menuDialog;
    /**
     * Zoom steps offered by the scale buttons, filled by the instance initializer below;
     * mCurrentScaleIndex 2 selects 1x, meaning no zoom, at start.
     */
    private final List<Float> mSupportScaleMultiples = new ArrayList<>();
    private int mCurrentScaleIndex = 2;
    {
        mSupportScaleMultiples.add(0.25f);
        mSupportScaleMultiples.add(0.5f);
        mSupportScaleMultiples.add(1f);
        mSupportScaleMultiples.add(2f);
        mSupportScaleMultiples.add(3f);
        mSupportScaleMultiples.add(4f);
    }

    private ActivityFilePrintPreviewBinding vb;
    /**
     * Pages expected in the current job, copies times pages. The progress dialog shows it, and the
     * completion toast appears only when printedPage reaches it. printBitmapWithWebPaper corrects
     * it once the fold segments are known.
     */
    private int totalPrintPage = 0;
    private int printedPage = 0;
    private NewPrintProcessDialog newPrintProcessDialog;
    private static final int IMAGE_PRINT_STATE = 101;
    private String bitmapCacheFilePath;
    private DeviceSeriesStyle mCurrentDeviceSeriesStyle;

    /**
     * Print width and height in millimetres, turned into dots by getNewWidth/getNewHeight. They
     * are static and so shared by every instance. newWidth is reread from the printWidth
     * preference when a job starts and selects the page layout in scaleBitmap.
     */
    private static int newWidth = 210;
    private static int newHeight = 297;

    /**
     * Speed slider, set up and shown only when shouldShowSpeedSetting is true; its value reaches
     * the printer through getPrintOptions.
     */
    private AutoSeekBar sbSpeed;

    /**
     * Extra SPP handler that listens from onResume to onStop. When the printer sends the two-byte
     * FD 01 reply, it closes the progress dialog, tells the user printing was stopped manually,
     * and clears the print-break flag on SppPortContext.
     */
    private SppPortContext.SppCommendHandler tempSppPortContextHandler = new SppPortContext.SppCommendHandler() {
        @Override
        public void handlerCommend(SppCommendEnum type, byte[] data) {
            if (data == null) {
                return;
            }
            if (data.length == 2 && data[0] == (byte) 0xFD && data[1] == (byte) 0x01) {
                newPrintProcessDialog.dismissSelf(FilePrintPreview.this);
                showCommonMessageDialogStyleTwo(getString(R.string.printing_manually_stopped_fixed),
                        getString(R.string.confirm));
                SppPortContext.getInstance().setPrintBreak(false);
            }
        }
    };

    /**
     * Prints the single preview bitmap printNum times on a background thread. Each copy picks a
     * conversion from the mode (image or text), the device name and the source. It checks for
     * cancellation, sends the result and then waits for the printer before the next copy. Shared
     * printing flags are set around the loop, and the dialogs are closed at the end.
     */
    private void bitMapPrint(Bitmap mBitMap) {
        printedNum = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isCancle || isStop) {
                    return;
                }
                // Web captures on folded paper (paperType 2) are split into page-sized segments,
                // so the progress total is copies times segments; for example, 2 copies of a
                // capture that splits into 3 segments give 6.
                boolean webFoldPrintMode = isWebPage() && paperType == 2;
                int printSegmentCount = webFoldPrintMode ? getWebFoldPageCount(mBitMap) : 1;
                totalPrintPage = printNum * printSegmentCount;
                // Device types listed in newPrintProcessDialog get the page progress dialog. Other
                // types get a plain loading dialog for one copy, or the stop/cancel dialog for
                // several.
                boolean isNewPrintDialog = newPrintProcessDialog();
                if (!isNewPrintDialog) {
                    if (printNum < 2) {
                        showLoadingDialog();
                    } else {
                        showStopOrCancelDialog(printNum);
                    }
                } else {
                    showNewPrintProcess(totalPrintPage);
                }
                // Marks a job as running in the disconnect and home-command contexts, and clears
                // any print-break flag left from a previous job; onDisConnect reads the first of
                // these flags to decide whether to cancel.
                PrintDisconnectStateContext.getInstance().setPrinting(true);
                HomeCommendContext.getInstance().setPrinting(true);
                SppPortContext.getInstance().setPrintBreak(false);
                // Counts copies down from printNum, so printNum - num is the zero-based index of
                // the copy being printed.
                int num = printNum;
                while (num > 0) {
                    // A stop or cancel seen between copies ends the job and resets both flags so
                    // the next job starts clean.
                    if (isCancle || isStop) {
                        isCancle = false;
                        isStop = false;
                        break;
                    }
                    // Devices without SppPortContext support get temporary asynchronous reading
                    // started for each copy; it is stopped after the copy is sent and again after
                    // the loop.
                    if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        SppPortContext.getInstance().startTempReadingAsync();
                    }
                    // In fold mode, printBitmapWithWebPaper updates progress per segment, so the
                    // per-copy update is skipped.
                    if (!webFoldPrintMode) {
                        updateNewPrintProcess(printedNum + 1);
                    }
                    // Set before sending. An SPP reply in handlerCommend, or a stop or cancel
                    // callback, clears it, which ends the polling wait below.
                    printingPage = true;
                    // The print width is reloaded from preferences for each copy.
                    newWidth = (int) SPUtil.readObject(FilePrintPreview.this, "printWidth");
                    Log.d("print,", "newWidth2:" + newWidth);
                    if (cbPrintImg.isChecked()) {
                        // For device names containing pro, width and height are enlarged by half
                        // before sizing; for example, 210 becomes 315 and 297 becomes 445.
                        if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                            newWidth = newWidth + newWidth / 2;
                            newHeight = newHeight + newHeight / 2;
                            final Bitmap printBitmap = (USE_IOS_SCAN_RESIZE_CANDIDATE && needScaleBitmap(newWidth))
                                    ? scaleBitmap(mBitMap, newWidth)
                                    : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                            Bitmap disposeBit;
                            // Picture sources go through createIndexedImage with a last argument
                            // of 5. Tattoo sources are first passed through convertToBMW at 150
                            // and then indexed with the flag true and argument 1. Any other source
                            // is dithered by convertGreyImgByFloyd.
                            if (openPage.equals("image")) {
                                disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 5);
                            } else if (openPage.equals("tattooing")) {
                                Bitmap bmwBitmap = convertToBMW(printBitmap, 150f);
                                disposeBit = createIndexedImage(bmwBitmap, true, bmwBitmap.getWidth(), bmwBitmap.getHeight(), 1);
                            } else {
                                disposeBit = convertGreyImgByFloyd(printBitmap);
                            }
                            // Cancellation is checked after the costly conversion and before
                            // anything is sent, so a cancel during processing sends nothing for
                            // this copy.
                            if (checkNeedBreak()) break;
                            printBitmapWithWebPaper(disposeBit, sbDensity.getProgress(), 0, printNum, paperType, printNum);
                        } else {
                            // 图片模式 (图片打印使用的灰度的图片)
                            Bitmap mFileBitMap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                            LogUtils.d("图片打印->图片模式");
                            Bitmap floodFillBitmap = HelperOpenVC.helperOpencvDitherImage3(mFileBitMap, 10f, 0.15f, 3, 1, false);
                            if (checkNeedBreak()) break;
                            if (needScaleBitmap(newWidth)) {
                                // 图片打印需要进行缩放打印,
                                scaleAndPrintBitmap(newWidth, floodFillBitmap, sbDensity.getProgress(), 0, printNum, paperType, printNum);
                            } else {
                                printBitmapWithWebPaper(floodFillBitmap, sbDensity.getProgress(), 0, printNum, paperType, printNum);
                            }
                        }
                    } else {
                        // Text branch. On pro devices the scaled bitmap is indexed with argument
                        // 1; on others it may first be mirrored for tattoos and then indexed or
                        // dithered depending on the device.
                        if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                            newWidth = newWidth + newWidth / 2;
                            newHeight = newHeight + newHeight / 2;
                            Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                            // 文字模式 (文字打印使用的黑白的图片)
                            Bitmap disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                            if (checkNeedBreak()) break;
                            printBitmapWithWebPaper(disposeBit, sbDensity.getProgress(), 0, printNum, paperType, printNum);
                        } else {
                            // 文字模式 (文字打印使用的黑白的图片)
                            LogUtils.d("图片打印->文字模式");
                            Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                            // 使用黑白点阵打印的维度进行翻转.
                            if (isTattooPage() && vb.viewMirrorImage.isChecked()) {
                                printBitmap = BitmapUtils.flipHorizontal(printBitmap);
                            }

                            Bitmap disposeBit;
                            // For the X8 family of device names, scan pages are indexed and other
                            // sources go through the default OpenCV dither; every other device
                            // indexes the image.
                            if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216")) {
                                if (isScanPage()) {
                                    disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                                } else {
                                    disposeBit = HelperOpenVC.helperOpencvDitherImage3(printBitmap);
                                }
                            } else {
                                disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                            }
                            if (checkNeedBreak()) break;
                            if (needScaleBitmap(newWidth)) {
                                // 本机图片转文字打印需要进行缩放打印
                                scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, printNum);
                            } else {
                                // This call passes the zero-based copy index as page index, while
                                // the other calls in this method pass 0.
                                printBitmapWithWebPaper(disposeBit, sbDensity.getProgress(), printNum - num, printNum, paperType, printNum);
                            }
                        }
                    }

                    // The copy is counted right after sending and before the wait, so the copy
                    // counter advances as soon as the data is out.
                    printedNum++;
                    updatePrintProcess(printedNum);

                    try {
                        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                            SppPortContext.getInstance().stopTempReadingAsync();
                        }
                        // There are three ways to wait for the printer. The new control flow calls
                        // tempReadUtilFinish with a two-minute limit and then checks for a manual
                        // stop. SPP-context devices poll printingPage for up to two minutes. Other
                        // devices just sleep.
                        if (useNewCtrFlowInFilePrintPreviewActivity()) {
                            LogUtils.d("1分钟内尝试从SppPort处读取完结指令");
                            SppPortContext.getInstance().tempReadUtilFinish(2 * 60 * 1000);
                            LogUtils.d("打印完成了");
                            checkIsBreak();
                        } else if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                            // elapsedRealtime is monotonic, so the 120000 ms limit is unaffected
                            // by wall-clock changes.
                            long waitTaskStartTime = SystemClock.elapsedRealtime();
                            LogUtils.d("等待异步打印完结通知:" + printingPage);
                            while (printingPage && SystemClock.elapsedRealtime() - waitTaskStartTime <= 2 * 60 * 1000) {

                            }
                            LogUtils.d("等待异步打印完结");
                            printingPage = false;
                        } else {
                            // 先等待X秒, 满足最基础的打印逻辑
                            if (num == printNum) {
                                // With no reply channel, the first copy gets 35 s and each later
                                // copy 25 s.
                                Thread.sleep(35000);
                            } else {
                                Thread.sleep(25000);
                            }
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    num--;
                }
                // Reading is stopped again after the loop, which also covers a break that skipped
                // the per-copy stop. Then the printing flags are reset and whichever dialog was
                // shown is closed.
                if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                    SppPortContext.getInstance().stopTempReadingAsync();
                }
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);
                dismissLoadingDialog();
                dismissStopAndCancleDialog();
                dismissNewPrintProcess();
            }
        }).start();
    }

    /**
     * Called after a new-flow wait. If SppPortContext recorded a print break, cancellation is
     * flagged so the next check leaves the loop, and the user is told printing was stopped
     * manually.
     */
    private void checkIsBreak() {
        if (SppPortContext.getInstance().isPrintBreak()) {
            isCancle = true;
            showCommonMessageDialogStyleTwo(getString(R.string.printing_manually_stopped_fixed),
                    getString(R.string.confirm));
        }
    }

    /**
     * Polled between heavy steps. It returns true on stop or cancel without resetting the flags,
     * so the enclosing copy loop still sees them. A cancel also clears SppPortContext's
     * printer-printing flag.
     */
    private boolean checkNeedBreak() {
        if (isCancle || isStop) {
            if (isCancle) {
                SppPortContext.getInstance().setPrinterPrinting(false);
            }
            LogUtils.d("触发耗时任务完成前取消");
            return true;
        }
        return false;
    }

    /**
     * Prints a page range from a folder of pre-rendered page images, printNum times, on a
     * background thread. Each page is loaded at print quality, passed through
     * TextPrintAlgorithm.detailEnhance and YXQOpenCVTools.erodeByTileSafeV2, converted per mode
     * and device, and sent. A printer wait follows each page. The completion toast appears only if
     * every expected page was counted.
     */
    private void fileImagesPrint() {
        printedNum = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the field once, so the guard and the rest of the job use the same value.
                String filePath = FilePrintPreview.this.filePath;
                if (filePath == null || filePath.isEmpty() || isCancle || isStop) return;
                PrintDisconnectStateContext.getInstance().setPrinting(true);
                HomeCommendContext.getInstance().setPrinting(true);
                // An empty or non-numeric start field falls back to page 1, and an empty or
                // non-numeric end field falls back to the last page.
                int start = parsePageField(etStart, 1);
                int end = parsePageField(etEnd, pageCount);
                // Example: 2 copies of pages 3 to 5 give 2 * (5 - 3 + 1) = 6 pages.
                totalPrintPage = printNum * (end - start + 1);
                printedPage = 0;
                boolean isNewPrintDialog = newPrintProcessDialog();
                if (!isNewPrintDialog) {
                    if (printNum < 2) {
                        showLoadingDialog();
                    } else {
                        showStopOrCancelDialog(printNum);
                    }
                } else {
                    showNewPrintProcess(totalPrintPage);
                }
                newWidth = (int) SPUtil.readObject(FilePrintPreview.this, "printWidth");
                SppPortContext.getInstance().setPrintBreak(false);
                for (int time = 0; time < printNum; time++) {
                    if (isCancle || isStop) {
                        isCancle = false;
                        isStop = false;
                        break;
                    }
                    // i is zero-based, so pages start..end are visited as start - 1..end - 1.
                    for (int i = start - 1; i < end; i++) {
                        // The progress number counts pages across copies. In the second copy
                        // (printedNum 1) of pages 3 to 5, i = 3 gives 1 * 3 + 1 + 1 = 5.
                        updateNewPrintProcess(printedNum * (end - start + 1) + (i - start + 1) + 1);
                        printingPage = true;
                        boolean isNewPrintDialog1 = newPrintProcessDialog();
                        if (!isNewPrintDialog1) {
                            showLoadingDialog();
                        }
                        // The jar flag true reads index.png rather than index.show.png. Zoom and
                        // rotation are applied, and the loading dialog is closed.
                        Bitmap frOrigin = getBitmapFromCacheDir(i,
                                true,
                                true,
                                true);
                        Bitmap frFree;
                        try {
                            // Each intermediate is recycled once its successor exists, so at most
                            // two full-page bitmaps are held during enhancement. The debug saves
                            // receive the enhanced and eroded images.
                            Bitmap bitmap1 = TextPrintAlgorithm.detailEnhance(frOrigin, 1);
                            frOrigin.recycle();
                            TextPrintAlgorithm.trySaveDebugBitmap("增强后的原图.png", bitmap1);
                            frFree = YXQOpenCVTools.erodeByTileSafeV2(bitmap1, 2520,  2,  0.5f, 3, 1,  Runtime.getRuntime().availableProcessors());
                            bitmap1.recycle();
                            TextPrintAlgorithm.trySaveDebugBitmap("腐蚀后的原图.png", frFree);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        }
                        // A cancel during enhancement leaves the page loop before SPP reading
                        // starts or anything is sent.
                        if (checkNeedBreak()) break;

                        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                            SppPortContext.getInstance().startTempReadingAsync();
                        }
                        // In image mode, pro devices dither with convertGreyImgByFloyd and others
                        // with the parameterised OpenCV dither, each checking for cancellation
                        // before sending.
                        if (cbPrintImg.isChecked()) {
                            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                                newWidth = newWidth + newWidth / 2;
                                newHeight = newHeight + newHeight / 2;
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(frFree, newWidth) : setPictureZoomImg(frFree, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = convertGreyImgByFloyd(printBitmap);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            } else {
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(frFree, newWidth) : setPictureZoomImg(frFree, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = HelperOpenVC.helperOpencvDitherImage3(printBitmap, 10f, 0.15f, 3, 1f, false);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                                Log.d("fileImg,", "33333");
                                newWidth = newWidth + newWidth / 2;
                                newHeight = newHeight + newHeight / 2;
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(frFree, newWidth) : setPictureZoomImg(frFree, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = convertGreyImgByFloyd(EPaperPicture.detailEnhance(printBitmap));
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            } else {
                                // This text-mode path logs the timing of the scale and conversion
                                // steps. pdf2TextPrintV9 produces the bitmap that is sent, and the
                                // source, scaled and converted bitmaps are each recycled after
                                // use.
                                long startTime = System.currentTimeMillis();
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(frFree, newWidth) : setPictureZoomImg(frFree, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (needScaleBitmap(newWidth)) {
                                    LogUtils.d("Scale耗时:" + (System.currentTimeMillis() - startTime));
                                }
                                frFree.recycle();
                                if (checkNeedBreak()) break;
                                startTime = System.currentTimeMillis();
                                Bitmap disposeBit = TextPrintAlgorithm.pdf2TextPrintV9(printBitmap);
                                printBitmap.recycle();
                                LogUtils.d("createIndexedImage耗时:" + (System.currentTimeMillis() - startTime));
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                                disposeBit.recycle();
                            }
                        }
                        // These are the same wait choices as in bitMapPrint, except that the
                        // fallback sleep is 25 s for every page.
                        try {

                            if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                SppPortContext.getInstance().stopTempReadingAsync();
                            }

                            if (useNewCtrFlowInFilePrintPreviewActivity()) {
                                SppPortContext.getInstance().tempReadUtilFinish(2 * 60 * 1000);
                                checkIsBreak();
                            } else if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                LogUtils.d("1分钟内尝试从SppPort处读取完结指令");
                                long waitTaskStartTime = SystemClock.elapsedRealtime();
                                while (printingPage && SystemClock.elapsedRealtime() - waitTaskStartTime <= 2 * 60 * 1000) {

                                }
                            } else {
                                Thread.sleep(25000);
                            }
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        // Only pages that reach this point are counted, so a break out of the page
                        // loop leaves printedPage below totalPrintPage and no completion toast is
                        // shown.
                        printedPage++;
                    }
                    printedNum++;
                    updatePrintProcess(printedNum);
                }
                LogUtils.d("打印页数:" + totalPrintPage + "已打印页数:" + printedPage);
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);
                if (totalPrintPage == printedPage) {
                    toastLongInUIThread(R.string.printing_completed_toast_fixed);
                }
                dismissStopAndCancleDialog();
                dismissLoadingDialog();
                dismissNewPrintProcess();
            }
        }).start();
    }

    /**
     * Splits using the fold-page height derived from the bitmap's width.
     */
    private int getWebFoldPageCount(Bitmap bitmap) {
        return getWebFoldPageCount(bitmap, getWebFoldPageHeight(bitmap));
    }

    /**
     * Returns the height in pixels of one folded page for a bitmap of this width, using the page
     * proportion for the print width setting. Example with 8 dots per mm and width 210: width
     * floor(205 * 8) = 1640, height floor(203 * 8 * 1.4142857) = 2296, ratio 1.4, so a 1640-wide
     * bitmap gives 2296. PrintConfigure cut values other than -1 replace the default margins.
     */
    private int getWebFoldPageHeight(Bitmap bitmap) {
        int printWidth = (int) SPUtil.readObject(this, "printWidth");
        float dotPerMM = DeviceContextProxy.getInstance().getDotPerMM();
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        int foldWidthPx;
        int foldHeightPx;
        switch (printWidth) {
            case 216:
                foldWidthPx = (int) Math.floor((printWidth - 8) * dotPerMM);
                foldHeightPx = (int) Math.floor((printWidth - 5) * dotPerMM * LETTER_RATIO);
                if (model != null && model.getPrintConfigure() != null) {
                    PrintConfigure printConfigure = model.getPrintConfigure();
                    if (printConfigure.getLetterWidthCut() != -1) {
                        foldWidthPx = (int) ((216 - printConfigure.getLetterWidthCut()) * dotPerMM);
                    }
                    if (printConfigure.getLetterHeightCut() != -1) {
                        foldHeightPx = (int) ((279 - printConfigure.getLetterHeightCut()) * dotPerMM);
                    }
                }
                break;
            case 210:
                foldWidthPx = (int) Math.floor((printWidth - 5) * dotPerMM);
                foldHeightPx = (int) Math.floor((printWidth - 7) * dotPerMM * A4_RATIO);
                if (model != null && model.getPrintConfigure() != null) {
                    PrintConfigure printConfigure = model.getPrintConfigure();
                    if (printConfigure.getA4WidthCut() != -1) {
                        foldWidthPx = (int) ((210 - printConfigure.getA4WidthCut()) * dotPerMM);
                    }
                    if (printConfigure.getA4HeightCut() != -1) {
                        foldHeightPx = (int) ((297 - printConfigure.getA4HeightCut()) * dotPerMM);
                    }
                }
                break;
            default:
                // Other widths are not folded; the whole bitmap is one page.
                return bitmap.getHeight();
        }
        float foldRatio = (float) foldHeightPx / (float) foldWidthPx;
        // Kept at least 1 so the division in getWebFoldPageCount is defined.
        int foldPageHeight = Math.max(1, Math.round(bitmap.getWidth() * foldRatio));
        return foldPageHeight;
    }

    /**
     * Integer form of the ceiling. Height 5000 with page height 2296 gives 4999 / 2296 + 1 = 3,
     * and any bitmap yields at least 1.
     */
    private int getWebFoldPageCount(Bitmap bitmap, int foldPageHeight) {
        // 即 ceil(height / foldPageHeight)
        return Math.max(1, (bitmap.getHeight() - 1) / foldPageHeight + 1);
    }

    /**
     * Prints a page range of a document, printNum times, rendering each page with getBitmapByPage
     * into mBitMap; ready2Print routes document sources here. Conversion, cancellation checks and
     * waiting follow the same pattern as fileImagesPrint but without the enhancement step.
     */
    @Deprecated
    private void filesBitMapPrint() {
        printedNum = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (filePath == null || filePath.isEmpty() || isCancle || isStop) return;
                PrintDisconnectStateContext.getInstance().setPrinting(true);
                HomeCommendContext.getInstance().setPrinting(true);
                int start = parsePageField(etStart, 1);
                int end = parsePageField(etEnd, pageCount);
                totalPrintPage = printNum * (end - start + 1);
                printedPage = 0;
                boolean isNewPrintDialog = newPrintProcessDialog();
                if (!isNewPrintDialog) {
                    if (printNum < 2) {
                        showLoadingDialog();
                    } else {
                        showStopOrCancelDialog(printNum);
                    }
                } else {
                    showNewPrintProcess(totalPrintPage);
                }
                newWidth = (int) SPUtil.readObject(FilePrintPreview.this, "printWidth");
                SppPortContext.getInstance().setPrintBreak(false);
                for (int time = 0; time < printNum; time++) {
                    if (isCancle || isStop) {
                        isCancle = false;
                        isStop = false;
                        break;
                    }
                    for (int i = start - 1; i < end; i++) {
                        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                            SppPortContext.getInstance().startTempReadingAsync();
                        }
                        updateNewPrintProcess(printedNum * (end - start + 1) + (i - start + 1) + 1);
                        printingPage = true;
                        boolean isNewPrintDialog1 = newPrintProcessDialog();
                        if (!isNewPrintDialog1) {
                            showLoadingDialog();
                        }
                        // Each page is rendered without greying or zoom-out. The loading dialog is
                        // dismissed after rendering only when two or more copies are printed.
                        mBitMap = getBitmapByPage(filePath, i, false, false, printNum >= 2);
                        if (checkNeedBreak()) break;

                        if (cbPrintImg.isChecked()) {
                            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                                newWidth = newWidth + newWidth / 2;
                                newHeight = newHeight + newHeight / 2;
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = convertGreyImgByFloyd(printBitmap);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            } else {
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                // X8-family devices dither with the parameterised OpenCV routine;
                                // other devices index the image with argument 1.
                                Bitmap disposeBit = GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") ||
                                        GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") ||
                                        GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") ||
                                        GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216") ? HelperOpenVC.helperOpencvDitherImage3(printBitmap, 10f, 0.15f, 3, 1f, false) : createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("pro")) {
                                Log.d("fileImg,", "33333");
                                newWidth = newWidth + newWidth / 2;
                                newHeight = newHeight + newHeight / 2;
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            } else {
                                Bitmap printBitmap = needScaleBitmap(newWidth) ? scaleBitmap(mBitMap, newWidth) : setPictureZoomImg(mBitMap, getNewWidth(newWidth), getNewHeight(newHeight));
                                if (checkNeedBreak()) break;
                                Bitmap disposeBit = createIndexedImage(printBitmap, false, printBitmap.getWidth(), printBitmap.getHeight(), 1);
                                if (checkNeedBreak()) break;
                                if (needScaleBitmap(newWidth)) {
                                    scaleAndPrintBitmap(newWidth, disposeBit, sbDensity.getProgress(), 0, printNum, paperType, end - start);
                                } else {
                                    DeviceManager.getInstance().print(disposeBit, sbDensity.getProgress(), disposeBit.getWidth(), disposeBit.getHeight(), 0, printNum, paperType, getEnterPage(), getAlgorithm(), end - start, getPrintOptions());
                                }
                            }
                        }
                        try {

                            if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                SppPortContext.getInstance().stopTempReadingAsync();
                            }

                            if (useNewCtrFlowInFilePrintPreviewActivity()) {
                                SppPortContext.getInstance().tempReadUtilFinish(2 * 60 * 1000);
                                checkIsBreak();
                            } else if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                long waitTaskStartTime = SystemClock.elapsedRealtime();
                                while (printingPage && SystemClock.elapsedRealtime() - waitTaskStartTime <= 2 * 60 * 1000) {

                                }
                            } else {
                                Thread.sleep(25000);
                            }
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        printedPage++;
                    }
                    printedNum++;
                    updatePrintProcess(printedNum);
                }
                LogUtils.d("打印页数:" + totalPrintPage + "已打印页数:" + printedPage);
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);
                if (totalPrintPage == printedPage) {
                    toastLongInUIThread(R.string.printing_completed_toast_fixed);
                }
                dismissStopAndCancleDialog();
                dismissLoadingDialog();
                dismissNewPrintProcess();
            }
        }).start();
    }

    /**
     * Prints a range of scanned pages from the scan folder, printNum times, on a background
     * thread. Pages are sent only in text mode, which initData selects for scan sources while
     * hiding the mode selector. Each page is scaled through the scan resize path, passed through
     * IosScanPrintEnhancer, sent, and then waited on.
     */
    private void scanImagesPrint() {
        printedNum = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (filePath == null || filePath.isEmpty() || isCancle || isStop) return;
                PrintDisconnectStateContext.getInstance().setPrinting(true);
                HomeCommendContext.getInstance().setPrinting(true);
                int start = parsePageField(etStart, 1);
                int end = parsePageField(etEnd, pageCount);
                int pagesPerCopy = end - start + 1;
                totalPrintPage = printNum * pagesPerCopy;
                printedPage = 0;
                boolean isNewPrintDialog = newPrintProcessDialog();
                if (!isNewPrintDialog) {
                    if (printNum < 2) {
                        showLoadingDialog();
                    } else {
                        showStopOrCancelDialog(printNum);
                    }
                } else {
                    showNewPrintProcess(totalPrintPage);
                }
                newWidth = (int) SPUtil.readObject(FilePrintPreview.this, "printWidth");
                SppPortContext.getInstance().setPrintBreak(false);
                for (int time = 0; time < printNum; time++) {
                    if (isCancle || isStop) {
                        isCancle = false;
                        isStop = false;
                        break;
                    }
                    for (int i = start - 1; i < end; i++) {
                        updateNewPrintProcess(printedNum * pagesPerCopy + (i - start + 1) + 1);
                        printingPage = true;
                        boolean isNewPrintDialog1 = newPrintProcessDialog();
                        if (!isNewPrintDialog1) {
                            showLoadingDialog();
                        }
                        // Loads the jpg for index i from the print cache folder, since jar true
                        // swaps the folder name, with zoom and rotation applied.
                        Bitmap scanBitmap = getScanBitmapFromCacheDir(i, true, true, true);
                        if (checkNeedBreak()) break;

                        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                            SppPortContext.getInstance().startTempReadingAsync();
                        }
                        if (!cbPrintImg.isChecked()) {
                            LogUtils.d("扫描打印->算法图缩放后锐化增强");
                            // useScan true sends the A4 and Letter widths through
                            // IosScanPrintResizeCandidate.resizeToPage. The source and the scaled
                            // bitmap are recycled as soon as the next one exists.
                            Bitmap scaledBitmap = scaleBitmap(scanBitmap, newWidth, true);
                            scanBitmap.recycle();
                            Bitmap enhancedBitmap = IosScanPrintEnhancer.enhance(scaledBitmap);
                            scaledBitmap.recycle();
                            if (checkNeedBreak()) {
                                enhancedBitmap.recycle();
                                break;
                            }
                            // Marks that data is going out, so a cancel from the progress dialog
                            // no longer resets the printing state at once.
                            hasStartedSendingData = true;
                            // Passes the copy index and the copy count, rather than page numbers,
                            // as the page index and totals.
                            DeviceManager.getInstance().print(enhancedBitmap, sbDensity.getProgress(), enhancedBitmap.getWidth(), enhancedBitmap.getHeight(), printedNum, printNum, paperType, getEnterPage(), getAlgorithm(), printNum, getPrintOptions());
                            enhancedBitmap.recycle();
                        }
                        try {

                            if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                SppPortContext.getInstance().stopTempReadingAsync();
                            }

                            if (useNewCtrFlowInFilePrintPreviewActivity()) {
                                SppPortContext.getInstance().tempReadUtilFinish(2 * 60 * 1000);
                                checkIsBreak();
                            } else if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                                LogUtils.d("1分钟内尝试从SppPort处读取完结指令");
                                long waitTaskStartTime = SystemClock.elapsedRealtime();
                                while (printingPage && SystemClock.elapsedRealtime() - waitTaskStartTime <= 2 * 60 * 1000) {

                                }
                            } else {
                                Thread.sleep(25000);
                            }
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        printedPage++;
                    }
                    printedNum++;
                    updatePrintProcess(printedNum);
                }
                LogUtils.d("打印页数:" + totalPrintPage + "已打印页数:" + printedPage);
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);
                if (totalPrintPage == printedPage) {
                    toastLongInUIThread(R.string.printing_completed_toast_fixed);
                }
                dismissStopAndCancleDialog();
                dismissLoadingDialog();
                dismissNewPrintProcess();
            }
        }).start();
    }

    /**
     * Sends a bitmap with a print size chosen by the width setting. Web captures go through
     * printBitmapWithWebPaper instead, so folded paper can be split.
     */
    private void scaleAndPrintBitmap(int printWidth, Bitmap disposeBit, int density, int PageIndex, int PrintTotal, int Orient, int printTotal1) {
        if (isWebPage()) {
            printBitmapWithWebPaper(disposeBit, density, PageIndex, PrintTotal, Orient, printTotal1);
            return;
        }
        int PrintWidth;
        int PrintHeight;
        // Letter (216) and A4 (210) use fixed pixel dimensions; any other width sends the bitmap
        // at its own size.
        switch (printWidth) {
            case 216:
                PrintWidth = 1664;
                PrintHeight = 2232;
                break;
            case 210:
                PrintWidth = 1664;
                PrintHeight = 2376;
                break;
            default:
                PrintWidth = disposeBit.getWidth();
                PrintHeight = disposeBit.getHeight();
                break;
        }
        hasStartedSendingData = true;
        DeviceManager.getInstance().print(disposeBit, density, PrintWidth, PrintHeight, PageIndex, PrintTotal, Orient, getEnterPage(), getAlgorithm(), printTotal1, getPrintOptions());
    }

    /**
     * Algorithm code passed to each DeviceManager.print call: 2 when image mode is checked,
     * otherwise 1.
     */
    private int getAlgorithm() {
        int algorithm;
        if (cbPrintImg.isChecked()) {
            algorithm = 2; // 灰度(图片)
        } else {
            algorithm = 1; // 黑白(文字)
        }
        return algorithm;
    }

    /**
     * Source code passed to each print call, tested in order: web 4, scan 3, image 2, tattoo 5,
     * otherwise 1. File, fileImages and material sources therefore all give 1.
     */
    private int getEnterPage() {
        int enterPage;
        if (isWebPage()) {
            enterPage = 4;
        } else if (isScanPage()) {
            enterPage = 3;
        } else if (isImagePage()) {
            enterPage = 2;
        } else if (isTattooPage()) {
            enterPage = 5;
        } else {
            enterPage = 1; // 文档
        }
        return enterPage;
    }

    /**
     * Speed is sent only to devices that show the speed slider; other devices receive null
     * options.
     */
    private PrintOptions getPrintOptions() {
        if (!shouldShowSpeedSetting()) {
            return null;
        }
        PrintOptions printOptions = new PrintOptions();
        printOptions.setSpeed(sbSpeed.getProgress());
        return printOptions;
    }

    /**
     * Prints a bitmap, splitting it into fold-page segments when a web capture is printed on
     * folded paper (Orient 2). Each segment is sent as its own page, with its index and the
     * segment count, and progress is updated per segment.
     */
    private void printBitmapWithWebPaper(Bitmap disposeBit,
                                         int density,
                                         int PageIndex,
                                         int PrintTotal,
                                         int Orient,
                                         int printTotal1) {
        // Non-web sources, and other paper types, are sent whole at the bitmap's own size.
        if (!isWebPage() || Orient != 2) {
            hasStartedSendingData = true;
            DeviceManager.getInstance().print(disposeBit, density, disposeBit.getWidth(), disposeBit.getHeight(), PageIndex, PrintTotal, Orient, getEnterPage(), getAlgorithm(), printTotal1, getPrintOptions());
            return;
        }
        int foldPageHeight = getWebFoldPageHeight(disposeBit);
        int printSegmentCount = getWebFoldPageCount(disposeBit, foldPageHeight);

        // Once the real segment count is known, the job total is corrected and the progress dialog
        // reopened with it; for example, 1 copy whose bitmap yields 3 segments sets the total to
        // 3.
        int totalPrintPage = PrintTotal * printSegmentCount;
        if (this.totalPrintPage != totalPrintPage) {
            this.totalPrintPage = totalPrintPage;
            if (newPrintProcessDialog()) {
                showNewPrintProcess(this.totalPrintPage);
            }
        }

        hasStartedSendingData = true;
        // Segment i starts at i * foldPageHeight, and the last one takes only the remainder:
        // height 5000 with page height 2296 gives tops 0, 2296 and 4592, the last 408 high. A
        // cancel between segments stops the rest from being sent.
        for (int i = 0; i < printSegmentCount; i++) {
            if (checkNeedBreak()) break;
            updateNewPrintProcess(printedNum * printSegmentCount + i + 1);
            int top = i * foldPageHeight;
            int bitmapHeight = Math.min(foldPageHeight, disposeBit.getHeight() - top);
            // A single segment is sent as is, with no copy made.
            Bitmap foldedBitmap = printSegmentCount == 1
                    ? disposeBit
                    : Bitmap.createBitmap(disposeBit, 0, top, disposeBit.getWidth(), bitmapHeight);
            DeviceManager.getInstance().print(foldedBitmap,
                    density,
                    foldedBitmap.getWidth(),
                    foldedBitmap.getHeight(),
                    i,
                    printSegmentCount,
                    Orient,
                    getEnterPage(),
                    getAlgorithm(),
                    printSegmentCount,
                    getPrintOptions());
            // Only the cropped copies are recycled, so the caller's bitmap stays usable.
            if (foldedBitmap != disposeBit && !foldedBitmap.isRecycled()) {
                foldedBitmap.recycle();
            }
        }
    }




    /**
     * Reads the start index and source path, counts pages, then sets the default mode, paper type
     * and visible panels for the source before filling the page range and building the sliders. It
     * relies on openPage and the views having been set by initView.
     */
    @Override
    public void initData() {
        deviceName = DeviceManager.getInstance().getDeviceName();
        Intent intent = getIntent();
        mIndex = intent.getIntExtra("mIndex", 0);
        newWidth = (int) SPUtil.readObject(this, "printWidth");
        Log.d("filePrint,", "initData,mIndex:" + mIndex);
        filePath = intent.getStringExtra("filePath");
        // Page count by source: documents ask FilePrintUtil.pagesData, other sources with a path
        // count the folder's files, and without a path there is one page. If the folder listing
        // throws, pageCount stays 0.
        if (!TextUtils.isEmpty(filePath)) {
            if (isFile()) {
                pageCount = FilePrintUtil.pagesData(this, filePath);
            } else {
                try {
                    if (isFileImages()) {
                        // Image folders hold two files per page, index.png for printing and
                        // index.show.png for preview, so the count is halved; for example, 10
                        // files mean 5 pages.
                        pageCount = new File(filePath).listFiles().length / 2;
                    } else {
                        pageCount = new File(filePath).listFiles().length;
                    }
                } catch (Exception e) {
                }
            }
        } else {
            pageCount = 1;

        }
        // The indicator is 1-based: mIndex 0 shows page 1.
        vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));
        vb.viewTvTotalPage.setText(String.valueOf(pageCount == 0 ? 1 : pageCount));

        // Pictures default to image mode on roll paper, with the page range hidden; documents
        // default to text mode on roll paper, with the range shown.
        if (openPage.equals("image")) {
            cbPrintImg.setChecked(true);

            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.GONE);
            vb.viewPageIndicator.setVisibility(View.INVISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
        } else if (isFile()) {
            // 打开来源为文档界面
            cbPrintTxt.setChecked(true);
            cbRollPaper.setChecked(true);
            paperType = 1;

            rlPrintPages.setVisibility(View.VISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
        } else if (openPage.equals("tattooing")) {
            cbPrintTxt.setChecked(true);

            cbTattooPaper.setChecked(true);
            rlPrintPages.setVisibility(View.VISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
            paperType = 3;
        } else if (isFileImages()) {
            cbPrintTxt.setChecked(true);
            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.VISIBLE);
            rlPaper.setVisibility(View.VISIBLE);
            showBitmapAfterChange();
        } else if (isScanPage()) {
            cbPrintTxt.setChecked(true);

            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.VISIBLE);
            vb.rlWay.setVisibility(View.GONE);
            rlPaper.setVisibility(View.VISIBLE);
            showBitmapAfterChange();
        } else if (isWebPage()) {
            cbPrintImg.setChecked(true);
            cbPrintTxt.setChecked(false);
            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.GONE);
            rlPaper.setVisibility(View.VISIBLE);
            vb.ivRotate.setVisibility(View.GONE);
            vb.viewPageIndicator.setVisibility(View.GONE);
        } else if (isMaterialPage()) {
            cbPrintImg.setChecked(false);
            cbPrintTxt.setChecked(true);
            cbRollPaper.setChecked(true);
            paperType = 1;
            rlPrintPages.setVisibility(View.GONE);
            vb.viewPageIndicator.setVisibility(View.INVISIBLE);
            vb.rlWay.setVisibility(View.GONE);
            vb.ivRotate.setVisibility(View.GONE);
        } else {
            // 基础的一些条件
            BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
            if (deviceModel == null || deviceModel.getPrintConfigure() == null) {
                cbPrintTxt.setChecked(true);
                cbRollPaper.setChecked(true);
                paperType = 0;
                rlPrintPages.setVisibility(View.GONE);
                rlPaper.setVisibility(View.GONE);
            } else {
                if (!isTattooPage()) {
                    cbPrintTxt.setChecked(true);
                    cbRollPaper.setChecked(true);
                    paperType = 0;
                } else {
                    cbPrintTxt.setChecked(true);
                    cbRollPaper.setChecked(true);
                    paperType = 0;
                    rlPrintPages.setVisibility(View.GONE);
                    rlPaper.setVisibility(View.GONE);
                }

            }
        }
        // Syncs the container highlights with the checkboxes, fills the range with 1..pageCount,
        // and then builds the sliders and the tattoo panel.
        updatePrintMode();
        updatePaperType();
        int pageNum = pageCount;
        int startNum = 1;
        int endNum = pageNum;
        etStart.setText(String.valueOf(startNum));
        etEnd.setText(String.valueOf(endNum));
        setDensitySeekBar();
        setSpeedSeekBar();
        hideTattooPanel();
    }

    /**
     * Receives the bitmap posted as the sticky PRINT_BITMAP_DATA event. Document, folder and scan
     * sources only compress it for the preview. Other sources keep a full copy in mOriginalBitMap
     * and preview a zoomed, rotated and compressed version. The event is removed so it is not
     * delivered again.
     */
    @Override
    public void onStickyEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
            case "PRINT_BITMAP_DATA":
                mBitMap = (Bitmap) busEntity.getData();
                if (mBitMap != null) {
                    if (isFile() || isFileImages() || isScanPage()) {
                        mBitMap = FilePrintUtil.compressPic_new(mBitMap);
                        ivSetBit.setImageBitmap(mBitMap);
                    } else {
                        // This copy is the base for later zoom and rotation; getBitmapByCtr
                        // derives the preview from it.
                        mOriginalBitMap = Bitmap.createBitmap(mBitMap, 0, 0, mBitMap.getWidth(), mBitMap.getHeight());
                        mBitMap = getBitmapByCtr(mOriginalBitMap, true);
                        ivSetBit.setImageBitmap(mBitMap);
                    }
                }
                EventBus.getDefault().removeStickyEvent(busEntity);
                break;
        }
    }

    /**
     * The density slider gives X4, M60 and J-28 style devices five steps starting at 3, and other
     * devices three steps starting at 2. A device print configuration with a density level other
     * than -1 overrides this, with level 2 meaning five steps. Configured thumb colours replace
     * the defaults.
     */
    private void setDensitySeekBar() {
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        boolean isNormalX4Device = isX4Device() || isM60Device() || isJ28Device();
        if (deviceModel != null && deviceModel.getPrintConfigure() != null && deviceModel.getPrintConfigure().getDensityLevel() != -1) {
            if (deviceModel.getPrintConfigure().getDensityLevel() == 2) {
                isNormalX4Device = true;
            } else {
                isNormalX4Device = false;
            }
        }

        if (isNormalX4Device) {
            sbDensity.setSeekBar(5, 1, 1);
            sbDensity.setProgress(3);
        } else {
            sbDensity.setSeekBar(3, 1, 1);
            sbDensity.setProgress(2);
        }

        sbDensity.setProgressColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        // Each step's width is the base width divided by the number of steps, 5 or 3.
        sbDensity.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_110) / (isNormalX4Device ? 5.0f : 3.0f));
        sbDensity.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbDensity.setThumbStyle(Paint.Style.FILL);
        sbDensity.setThumbColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setThumbOutStyle(Paint.Style.FILL);
        sbDensity.setThumbOutColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setTextColor(Color.WHITE);
        sbDensity.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbDensity.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.color_dfdfdf));
        sbDensity.setThumbStrokeWidth(0);
        sbDensity.setShowProgressChangedListener(progress -> {
            String percent = progress + "";
            return percent;
        });
        sbDensity.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {

            }
        });
        YXQTuple<Integer, Integer> pair = CustomizedUIConfigure.getThumbColor();
        if (pair != null) {
            sbDensity.setThumbColor(pair.getKey());
            sbDensity.setProgressColor(pair.getValue());
        }
    }

    /**
     * Hides the speed row when the speed setting does not apply. Otherwise it shows a three-step
     * slider starting at 2, styled like the density slider.
     */
    private void setSpeedSeekBar() {
        if (!shouldShowSpeedSetting()) {
            View rlSpeed = findViewById(R.id.rl_speed_seekbar);
            if (rlSpeed != null) {
                rlSpeed.setVisibility(View.GONE);
            }
            return;
        }
        View rlSpeed = findViewById(R.id.rl_speed_seekbar);
        if (rlSpeed != null) {
            rlSpeed.setVisibility(View.VISIBLE);
        }
        sbSpeed.setSeekBar(3, 1, 1);
        sbSpeed.setProgress(2);
        sbSpeed.setProgressColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbSpeed.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_110) / 3.0f);
        sbSpeed.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbSpeed.setThumbStyle(Paint.Style.FILL);
        sbSpeed.setThumbColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setThumbOutStyle(Paint.Style.FILL);
        sbSpeed.setThumbOutColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbSpeed.setTextColor(Color.WHITE);
        sbSpeed.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbSpeed.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.color_dfdfdf));
        sbSpeed.setThumbStrokeWidth(0);
        sbSpeed.setShowProgressChangedListener(progress -> {
            String percent = progress + "";
            return percent;
        });
        sbSpeed.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int progress, int max) {

            }

            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {

            }
        });
        YXQTuple<Integer, Integer> pair = CustomizedUIConfigure.getThumbColor();
        if (pair != null) {
            sbSpeed.setThumbColor(pair.getKey());
            sbSpeed.setProgressColor(pair.getValue());
        }
    }

    /**
     * Reads openPage, looks up the views and binds the layout, wires the progress dialog's cancel,
     * rotation and the mirror switch, shows or hides preview options for the device, and finally
     * asks for an automatic Bluetooth connection.
     */
    @Override
    public void initView() {
        openPage = getIntent().getStringExtra("openPage");
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        if (root != null) {
            // vb binds the content root's first child, which is the inflated layout, so the
            // binding fields and the findViewById fields refer to the same views.
            vb = (ActivityFilePrintPreviewBinding) androidx.databinding.DataBindingUtil.bind(root.getChildAt(0));
        }
        setStopAndCancelCallBack(this);
        ivRotate = findViewById(R.id.iv_rotate);
        ivBack = findViewById(R.id.iv_back);
        ivSetBit = findViewById(R.id.iv_set_bit);
        ivSubtract = findViewById(R.id.iv_subtract);
        etCopies = findViewById(R.id.et_copies);
        ivAdd = findViewById(R.id.iv_add);
        cbPrintTxt = findViewById(R.id.cb_print_txt);
        cbPrintImg = findViewById(R.id.cb_print_img);
        tvPrintNow = findViewById(R.id.tv_print_now);
        sbDensity = findViewById(R.id.sb_density);
        sbSpeed = findViewById(R.id.sb_speed);
        rlPrintPages = findViewById(R.id.rl_print_pages);
        etStart = findViewById(R.id.et_start);
        etEnd = findViewById(R.id.et_end);
        cbRollPaper = findViewById(R.id.cb_roll_paper);
        cbFoldPaper = findViewById(R.id.cb_fold_paper);
        cbTattooPaper = findViewById(R.id.cb_tattoo_paper);
        rlPaper = findViewById(R.id.rl_paper);
        // Cancel from the progress dialog sets the cancel flag and asks the home context to drop
        // data still queued. It resets the printing state immediately only if nothing has been
        // sent yet.
        newPrintProcessDialog = new NewPrintProcessDialog(this);
        newPrintProcessDialog.setCallBack(() -> {
            // 主动点击取消按钮, 需要取消当前缓存中的数据的发送
            isCancle = true;
            HomeCommendContext.getInstance().setCancelSendDataWhenPrinting(true);
            // 如果还未开始发送数据，则立即重置打印状态
            if (!hasStartedSendingData) {
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                HomeCommendContext.getInstance().setPrinting(false);
                SppPortContext.getInstance().setPrinterPrinting(false);
            }
            // For devices that support break send, it cancels on the SPP port and feeds
            // handlerCommend a synthetic AA reply, which clears printingPage so a waiting print
            // loop moves on.
            if (SppPortContext.getInstance().isSupportBreakSend(DeviceManager.getInstance().getDeviceName())) {
                // 处理本机蓝牙连接情况下的指令的逻辑
                SppPortContext.getInstance().cancelPrint();
                this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
            }

            // S8 and A50 show a message that pages already sent keep printing; other types show
            // the generic cancel message.
            String deviceType = DeviceManager.getInstance().getDeviceType();
            switch (deviceType) {
                case "S8":
                case "A50":
                    ToastUtil.showLong(FilePrintPreview.this, R.string.print_canceled_printing_of_sent_pages_will_continue_fixed);
                    break;
                default:
                    ToastUtil.showLong(FilePrintPreview.this, R.string.cancel_sending_toast_v2_fixed);
                    break;
            }
        });
        filePrintPreview = FilePrintPreview.this;

        // Rotation adds 90 to rotateAngle and turns the current preview by 90 more, keeping the
        // two in step.
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitMap != null) {
                    rotateAngle = rotateAngle + 90;
                    updateBitmapDisplay();
                }
            }
        });

        // 获取当前设备系列的样式
        mCurrentDeviceSeriesStyle = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());

        // 支持文件预览操作时显示页码与旋转按钮
        if (mCurrentDeviceSeriesStyle != null && mCurrentDeviceSeriesStyle.getStyle().isSupportFilePreviewOperation() || GlobalDeviceContextProxy.getInstance().isSupportFilePreviewOperation()) {
            // The page indicator and rotate button appear when the device series style or the
            // global device context allows file preview operations.
            vb.viewPageIndicator.setVisibility(View.VISIBLE);
            vb.ivRotate.setVisibility(View.VISIBLE);
        }

        // 视图点击事件处理
        vb.viewModeImgContainer.setOnClickListener(this);
        vb.viewModeTxtContainer.setOnClickListener(this);
        vb.viewRollPaperContainer.setOnClickListener(this);
        vb.viewFoldPaperContainer.setOnClickListener(this);
        vb.viewTattooPaperContainer.setOnClickListener(this);

        // The mirror switch flips the preview horizontally and stores the choice under
        // tattoo_print_mirror. bitMapPrint reads the switch state when printing tattoos.
        vb.viewMirrorImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mBitMap == null) {
                    ivSetBit.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean mirror = YXQSPTools.getInstance().getBoolean("tattoo_print_mirror");
                            if (mirror) {
                                ivSetBit.setImageBitmap(BitmapUtils.flipHorizontal(mBitMap));
                            } else {
                                ivSetBit.setImageBitmap(mBitMap);
                            }
                        }
                    });
                } else {
                    if (isChecked) {
                        ivSetBit.setImageBitmap(BitmapUtils.flipHorizontal(mBitMap));
                    } else {
                        ivSetBit.setImageBitmap(mBitMap);
                    }
                }
                YXQSPTools.getInstance().setBoolean("tattoo_print_mirror", isChecked);
            }
        });
        // Tattoo pages restore the saved mirror choice and show the mirror option; other sources
        // hide it.
        if (isTattooPage()) {
            vb.viewMirrorImage.setChecked(YXQSPTools.getInstance().getBoolean("tattoo_print_mirror"));
        }
        if (isTattooPage()) {
            vb.mirrorContainer.setVisibility(View.VISIBLE);
        } else {
            vb.mirrorContainer.setVisibility(View.GONE);
        }
        // Hides the tattoo paper option outside tattoo pages when the device configuration asks
        // for it.
        updatePaperTypeViewVisible();
        // 进入打印界面时请求自动连接蓝牙
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
    }


    /**
     * Wires the buttons, the copies focus check, the page range watchers, and the page and zoom
     * steppers.
     */
    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ivSubtract.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        cbPrintTxt.setOnClickListener(this);
        cbPrintImg.setOnClickListener(this);
        cbRollPaper.setOnClickListener(this);
        cbFoldPaper.setOnClickListener(this);
        cbTattooPaper.setOnClickListener(this);
        tvPrintNow.setOnClickListener(this);
        etCopies.setOnFocusChangeListener(this);
        etStart.addTextChangedListener(startTextWatcher);
        etEnd.addTextChangedListener(endTextWatcher);

        // The previous-page button stops at index 0. It reloads the page through
        // showBitmapAfterChange and refreshes the counter.
        vb.viewIvPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIndex <= 0) {
                    return;
                }
                // 向前走
                mIndex = mIndex - 1;
                showBitmapAfterChange();
                vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));
                vb.viewTvTotalPage.setText(String.valueOf(pageCount == 0 ? 1 : pageCount));
            }
        });
        // The next-page button stops at pageCount - 1.
        vb.viewIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIndex >= pageCount - 1) {
                    return;
                }
                // 向后走
                mIndex = mIndex + 1;
                showBitmapAfterChange();
                vb.viewTvCurrentPage.setText(String.valueOf(mIndex + 1));
                vb.viewTvTotalPage.setText(String.valueOf(pageCount == 0 ? 1 : pageCount));
            }
        });

        // Zoom in moves up mSupportScaleMultiples to at most 4x. One step from 1x shows 2.00, and
        // the preview is rebuilt.
        vb.ivAddScale.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (mCurrentScaleIndex < mSupportScaleMultiples.size() - 1) {
                    mCurrentScaleIndex = mCurrentScaleIndex + 1;
                    vb.etScale.setText(String.format("%.2f", mSupportScaleMultiples.get(mCurrentScaleIndex)));
                    showBitmapAfterChange();
                }
            }
        });
        // Zoom out stops at 0.25x.
        vb.ivSubtractScale.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (mCurrentScaleIndex > 0) {
                    mCurrentScaleIndex = mCurrentScaleIndex - 1;
                    vb.etScale.setText(String.format("%.2f", mSupportScaleMultiples.get(mCurrentScaleIndex)));
                    showBitmapAfterChange();
                }
            }
        });
    }

    private boolean isFile() {
        return openPage.equals("file");
    }

    private boolean isFileImages() {
        return openPage.equals("fileImages");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_print_preview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            // Takes the field value through getPrintNum (1 when empty or invalid, at most maxNum)
            // before stepping, so typed text is honoured; this button never takes the count below
            // 1.
            case R.id.iv_subtract: {
                // 减少打印份数
                int copies = getPrintNum();
                printNum = copies;
                if (printNum > 1) {
                    printNum--;
                    etCopies.setText(MessageFormat.format("{0}", printNum));
                }
                break;
            }
            // The increment stops at maxNum, 999.
            case R.id.iv_add: {
                // 增加打印份数
                int copies = getPrintNum();
                printNum = copies;
                if (printNum < maxNum) {
                    printNum++;
                    etCopies.setText(MessageFormat.format("{0}", printNum));
                }
                break;
            }
            case R.id.view_mode_img_container://点击图片
                cbPrintImg.setChecked(true);
                cbPrintTxt.setChecked(false);
                updatePrintMode();
                break;
            case R.id.view_mode_txt_container://点击文字
                cbPrintImg.setChecked(false);
                cbPrintTxt.setChecked(true);
                updatePrintMode();
                break;
            // The print button is throttled by ClickUtils, and it is refused while a job is
            // running or when no printer is connected.
            case R.id.tv_print_now:
                if (!ClickUtils.isCanClick()) {
                    return;
                }
                if (showPrintingNotFinishedDialogIfNeeded()) {
                    return;
                }
                if (!DeviceManager.getInstance().isNewConnected()) {
                    ToastUtil.showShort(getApplicationContext(), getString(R.string.please_link_print));
                    return;
                }
                // X8-family devices still preparing data, as shown by X8Protocol.sendingData,
                // ignore the tap.
                if ((GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216")) && X8Protocol.sendingData) {
                    // 正在预处理中, 不能执行打印
                    return;
                }
                // For those devices, the button is disabled for 2 s and status query 103 is sent;
                // queryDeviceStatusCallBack decides whether to print. Other devices go straight to
                // ready2Print.
                if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216")) {
                    tvPrintNow.setEnabled(false);
                    enablePrintButton(2000);
                    baseExecTask(Collections.singletonList("103"), queryDeviceStatusCallBack);
                } else {
                    ready2Print();
                }
                break;
            // The paper containers act as radio buttons: every box is cleared, one is checked, the
            // highlights refresh and paperType is set (1 roll, 2 fold, 3 tattoo).
            case R.id.view_roll_paper_container://卷纸
                initPaperType();
                vb.cbRollPaper.setChecked(true);
                updatePaperType();
                paperType = 1;
                break;
            case R.id.view_fold_paper_container://折叠纸
                initPaperType();
                vb.cbFoldPaper.setChecked(true);
                updatePaperType();
                paperType = 2;
                break;
            case R.id.view_tattoo_paper_container://tattoo
                initPaperType();
                vb.cbTattooPaper.setChecked(true);
                updatePaperType();
                paperType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * Shows the not-finished dialog and returns true when either the home context or the SPP port
     * reports printing; the print button and finish both use it.
     */
    private boolean showPrintingNotFinishedDialogIfNeeded() {
        boolean isHomePrinting = HomeCommendContext.getInstance().getPrinting();
        boolean isSppPrinting = SppPortContext.getInstance().isPrinterPrinting();
        Log.d("FD01_TRACE", "finish printing state home=" + isHomePrinting
                + " spp=" + isSppPrinting + " instance=" + System.identityHashCode(this));
        if (!isHomePrinting && !isSppPrinting) {
            return false;
        }
        showCommonMessageDialog(getString(R.string.file_print_not_finished_message),
                getString(R.string.file_print_not_finished_title),
                getString(R.string.got_it));
        return true;
    }

    /**
     * Final step before a job. It drains stray data on D210 devices, clears the stop, cancel and
     * data-sent flags, records the print event with copies and paper code, and starts the job that
     * matches the source. Nothing starts without a usable mBitMap.
     */
    private void ready2Print() {
        if (!DeviceManager.getInstance().isNewConnected()) {
            ToastUtil.showShort(getApplicationContext(), getString(R.string.please_link_print));
            return;
        }
        int printType = -1;
        // readData(200) discards data the printer may have reported on its own, so it is not taken
        // as a reply later.
        if (deviceAttrs != null && deviceAttrs.match("D210")) {
            byte[] data = DeviceManager.getInstance().getSppPort().readData(200);
            if (data != null) {
                String hex = BytesTools.hexToAscii(data);
                LogUtils.d("清空可能存在的机器主动上报的数据：" + hex);
            }
        }
        isStop = false;
        isCancle = false;
        hasStartedSendingData = false;
        // Paper code for the event: 3 for roll, 5 for fold, 4 for tattoo, and -1 when none is
        // checked.
        if (cbRollPaper.isChecked()) {
            printType = 3;
        } else if (cbFoldPaper.isChecked()) {
            printType = 5;
        } else if (cbTattooPaper.isChecked()) {
            printType = 4;
        }
        AppContext.getInstance().addPrintEvent(printNum, printType);
        if (mBitMap == null || mBitMap != null && mBitMap.isRecycled()) {
            return;
        }
        if (isFile()) {
            filesBitMapPrint();
        } else if (isFileImages()) {
            fileImagesPrint();
        } else if (isScanPage()) {
            scanImagesPrint();
        } else {
            bitMapPrint(mBitMap);
        }
    }

    private void recycleBitmap() {
        if (mBitMap != null && !mBitMap.isRecycled()) {
            mBitMap.recycle();
        }
    }

    private boolean isImagePage() {
        return Objects.equals(openPage, "image");
    }

    private boolean isWebPage() {
        return Objects.equals(openPage, "web");
    }

    private boolean isScanPage() {
        return Objects.equals(openPage, "scan");
    }

    private boolean isTattooPage() {
        return Objects.equals(openPage, "tattooing");
    }

    private boolean isMaterialPage() {
        return "material".equals(openPage);
    }

    /**
     * Converts millimetres to dots; for example, 210 mm at 8 dots per mm gives 1680.
     */
    private int getNewWidth(int newWidth) {
        return (int) (newWidth * DeviceContextProxy.getInstance().getDotPerMM());
    }

    private int getNewHeight(int newHeight) {
        return (int) (newHeight * DeviceContextProxy.getInstance().getDotPerMM());
    }

    /**
     * Reloads the preview for the current page, zoom and rotation from the source: the document
     * renderer, the .show.png preview file, the scan print folder, or the stored original image.
     * The loading indicator is removed 200 ms later.
     */
    private void showBitmapAfterChange() {
        showYXQLoading();
        ivSetBit.setImageBitmap(null);
        if (isFile()) {
            //也需要对于压缩.
            mBitMap = getBitmapByPage(filePath, mIndex, true, true, true);
            ivSetBit.setImageBitmap(mBitMap);
        } else if (isFileImages()) {
            mBitMap = getBitmapFromCacheDir(mIndex, true, true, false);
            ivSetBit.setImageBitmap(mBitMap);
        } else if (isScanPage()) {
            mBitMap = getScanBitmapFromCacheDir(mIndex, true, true, true);
            ivSetBit.setImageBitmap(mBitMap);
        } else {
            mBitMap = getBitmapByCtr(mOriginalBitMap, true);
            ivSetBit.setImageBitmap(mBitMap);
        }
        ivSetBit.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissYXQLoading();
            }
        }, 200);
    }

    /**
     * Rotates the current preview by 90 degrees instead of reloading it, so the zoom is kept.
     */
    private void updateBitmapDisplay() {
        showYXQLoading();
        ivSetBit.setImageBitmap(null);
        // 在当前预览图基础上再旋转90度
        mBitMap = BitmapUtils.rotateBitmap(mBitMap, 90f);
        ivSetBit.setImageBitmap(mBitMap);
        ivSetBit.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissYXQLoading();
            }
        }, 200);
    }

    /**
     * 获取缩放/旋转并压缩后的图片.
     */
    private Bitmap getBitmapByCtr(Bitmap mOriginalBitMap, boolean logZoomOut) {
        // 进行缩放
        Bitmap retBitmap = Bitmap.createBitmap(mOriginalBitMap, 0, 0, mOriginalBitMap.getWidth(), mOriginalBitMap.getHeight());
        // The zoom step scales and crops the original, while a 1x step keeps a plain copy.
        // Rotation is applied after zoom, and the result is compressed for display.
        Float aFloat = mSupportScaleMultiples.get(mCurrentScaleIndex);
        if (aFloat != 1f) {
            retBitmap = BitmapUtils.scaleAndCropByMultiple(mOriginalBitMap, aFloat);
        }
        // 进行旋转
        if (rotateAngle != 0) {
            retBitmap = BitmapUtils.rotateBitmap(retBitmap, rotateAngle);
        }
        retBitmap = FilePrintUtil.compressPic_new(retBitmap);
        return retBitmap;
    }

    /**
     * 获取文档指定页缩放/灰度/旋转后的图片.
     */
    private Bitmap getBitmapByPage(String filePath, int pageIndex, boolean rotate, boolean logZoomOut, boolean dismissWhenOver) {

        boolean isNewPrintDialog = newPrintProcessDialog();
        if (!isNewPrintDialog) {
            showLoadingDialog();
        }
        // Renders the page and applies zoom. The flag named rotate selects greying, and logZoomOut
        // resizes to printWidth * 8 by 2232. The result is then compressed and rotateAngle
        // applied.
        Bitmap retBitmap = FilePrintUtil.filePrintBitMap(this, filePath, pageIndex);
        Float aFloat = mSupportScaleMultiples.get(mCurrentScaleIndex);
        if (aFloat != 1f) {
            retBitmap = BitmapUtils.scaleAndCropByMultiple(retBitmap, aFloat);
        }
        if (rotate) {
            retBitmap = FilePrintUtil.bitmap2Gray(retBitmap);
        }
        if (logZoomOut) {
            retBitmap = FilePrintUtil.setPictureZoomImg(retBitmap, ((int) SPUtil.readObject(this, "printWidth")) * 8, 2232);
        }

        retBitmap = FilePrintUtil.compressPic_new(retBitmap);
        if (this.rotateAngle != 0) {
            retBitmap = BitmapUtils.rotateBitmap(retBitmap, this.rotateAngle);
        }
        // Only callers passing dismissWhenOver close the loading dialog here, so multi-page jobs
        // can keep it open.
        if (dismissWhenOver) {
            dismissLoadingDialog();
        }
        return retBitmap;
    }

    /**
     * Loads a page from the image folder, reading index.png when jar is true and index.show.png
     * otherwise (for pageIndex 3, 3.png or 3.show.png). Zoom and rotation follow, and the
     * unrotated bitmap is recycled. logZoomOut true closes the loading dialog.
     */
    private Bitmap getBitmapFromCacheDir(int pageIndex, boolean rotate, boolean logZoomOut, boolean jar) {
        boolean isNewPrintDialog = newPrintProcessDialog();

        if (!isNewPrintDialog) {
            showLoadingDialog();
        }
        Bitmap retBitmap;

        if (jar) {
            String filePathStr = new File(filePath, pageIndex + ".png").getAbsolutePath();
            retBitmap = BitmapUtils.readBitmapFromRawFile(filePathStr);
        } else {
            String filePathStr = new File(filePath, (pageIndex + ".show") + ".png").getAbsolutePath();
            retBitmap = BitmapUtils.readBitmapFromRawFile(filePathStr);
        }
        // 更方便对比图片剪裁效果.
        Float aFloat = mSupportScaleMultiples.get(mCurrentScaleIndex);
        if (aFloat != 1f) {
            retBitmap = BitmapUtils.scaleAndCropByMultiple(retBitmap, aFloat);
        }
        // 进行旋转
        if (rotateAngle != 0) {
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(retBitmap, rotateAngle);
            retBitmap.recycle();
            retBitmap = rotatedBitmap;
        }
        if (logZoomOut) {
            dismissLoadingDialog();
        }
        return retBitmap;
    }

    /**
     * Picks the pageIndex-th jpg from the scan folder after sorting by the number in each name.
     * jar true switches the path from the scan2CropCached folder to scan2PrintCached. Zoom and
     * rotation follow as for the other sources.
     */
    private Bitmap getScanBitmapFromCacheDir(int pageIndex, boolean rotate, boolean logZoomOut, boolean jar) {
        boolean isNewPrintDialog = newPrintProcessDialog();

        if (!isNewPrintDialog) {
            showLoadingDialog();
        }
        Bitmap retBitmap;
        String filePath1 = filePath;
        if (jar) {
            filePath1 = filePath.replace("scan2CropCached", "scan2PrintCached");
        }
        File file = new File(filePath1);
        // The extension check is case-insensitive, so .JPG files are included.
        File[] imgFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".jpg");
            }
        });
        if (imgFiles != null) {
            // The numeric sort puts 2.jpg before 10.jpg, which a plain name sort would not.
            Arrays.sort(imgFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    int num1 = extractNumber(file1.getName());
                    int num2 = extractNumber(file2.getName());
                    return Integer.compare(num1, num2);
                }
            });
        }

        File imgFile = imgFiles[pageIndex];
        retBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        // 更方便对比图片剪裁效果.
        Float aFloat = mSupportScaleMultiples.get(mCurrentScaleIndex);
        if (aFloat != 1f) {
            retBitmap = BitmapUtils.scaleAndCropByMultiple(retBitmap, aFloat);
        }
        // 进行旋转
        if (rotateAngle != 0) {
            retBitmap = BitmapUtils.rotateBitmap(retBitmap, rotateAngle);
        }
        if (logZoomOut) {
            dismissLoadingDialog();
        }
        return retBitmap;
    }

    // 提取数字部分用于排序
    private static int extractNumber(String fileName) {
        // 去掉扩展名
        int dotIndex = fileName.lastIndexOf('.');
        // Takes the first run of digits before the extension, so scan_12.jpg gives 12. Names
        // without digits, or with digits too large for an int, give Integer.MAX_VALUE and sort
        // last.
        String nameWithoutExt = (dotIndex != -1) ? fileName.substring(0, dotIndex) : fileName;

        // 使用正则提取数字
        Pattern pattern = Pattern.compile("(\\d+)");
        Matcher matcher = pattern.matcher(nameWithoutExt);

        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (Exception e) {
                return Integer.MAX_VALUE;
            }
        }

        // 如果没有数字，返回一个较大的值，让它排在后面
        return Integer.MAX_VALUE;
    }

    /**
     * Copies the two mode checkboxes onto the selected state of their containers and labels for
     * styling.
     */
    private void updatePrintMode() {
        // 更新容器选中状态
        vb.viewModeImgContainer.setSelected(cbPrintImg.isChecked());
        vb.modeImgText.setSelected(cbPrintImg.isChecked());
        vb.viewModeTxtContainer.setSelected(cbPrintTxt.isChecked());
        vb.modeTxtText.setSelected(cbPrintTxt.isChecked());
    }

    /**
     * Copies the three paper checkboxes onto their containers and labels.
     */
    private void updatePaperType() {
        // 更新纸张类型容器选中状态
        vb.viewRollPaperContainer.setSelected(cbRollPaper.isChecked());
        vb.viewTextRollPaper.setSelected(cbRollPaper.isChecked());
        vb.viewFoldPaperContainer.setSelected(cbFoldPaper.isChecked());
        vb.viewTextFold.setSelected(cbFoldPaper.isChecked());
        vb.viewTattooPaperContainer.setSelected(cbTattooPaper.isChecked());
        vb.viewTextTattoo.setSelected(cbTattooPaper.isChecked());
    }

    /**
     * Hides the tattoo paper container, keeping its space, when the device configuration asks for
     * it and the source is not a tattoo.
     */
    private void updatePaperTypeViewVisible() {
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        if (deviceModel != null) {
            PrintConfigure printConfigure = deviceModel.getPrintConfigure();
            if (printConfigure != null) {
                if (printConfigure.isHideTattooButtonWhileIsNotTattooPrint()) {
                    if (!isTattooPage()) {
                        vb.viewTattooPaperContainer.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Clears all three paper boxes before a paper container checks its own.
     */
    private void initPaperType() {
        // 重置所有纸张类型为未选中
        vb.cbRollPaper.setChecked(false);//卷纸
        vb.cbFoldPaper.setChecked(false);//折叠纸
        vb.cbTattooPaper.setChecked(false);
    }

    /**
     * Draws the bitmap through a zero-saturation colour matrix onto a new ARGB_8888 bitmap of the
     * same size, giving a grey copy and leaving the input unchanged.
     */
    public Bitmap bitmap2Gray(Bitmap bitmap) {
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return grayBitmap;
    }

    @Override
    public boolean enableAutoReport() {
        return false;
    }

    /**
     * Speed applies to X8-family devices except in tattoo mode.
     */
    private boolean shouldShowSpeedSetting() {
        return isX8SeriesDevice() && !isTattooPage();
    }

    /**
     * Matches the four X8-family identifiers against both the device type and the device name.
     */
    private boolean isX8SeriesDevice() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        return GlobalDeviceTools.isTargetDevice(deviceType, "X8") || GlobalDeviceTools.isTargetDevice(deviceType, "U8") || GlobalDeviceTools.isTargetDevice(deviceType, "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(deviceType, "YEW216") || GlobalDeviceTools.isTargetDevice(deviceName, "X8") || GlobalDeviceTools.isTargetDevice(deviceName, "U8") || GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(deviceName, "YEW216");
    }

    /**
     * Lists the device types that show NewPrintProcessDialog for progress (FilePrintPreviewV2
     * asks too). A null type falls back to the older dialogs.
     */
    static boolean newPrintProcessDialog() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        if (deviceType == null) return false;
        switch (deviceType) {
            case "S8":
            case "X8":
            case "U8":
            case "2712/GHPRESA1":
            case "YEW216":
            case "U210":
            case "D210":
            case "HM-24-28":
            case "A31":
                return true;
        }
        return false;
    }

    /**
     * Forwards the 1-based page number to the progress dialog.
     */
    private void updateNewPrintProcess(int printedPage) {
        newPrintProcessDialog.updateProcess(FilePrintPreview.this, printedPage);
    }

    /**
     * Posted to the UI thread because print threads call it. It does nothing once the job is
     * stopped or cancelled, and it re-enables the print button after 500 ms.
     */
    private void showNewPrintProcess(int totalPrintPage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isCancle || isStop) {
                    return;
                }
                newPrintProcessDialog.show(FilePrintPreview.this, totalPrintPage);
                enablePrintButton(500);
            }
        });
    }

    /**
     * Dismissal is posted to the UI thread and acts only on a showing dialog, so repeated calls do
     * nothing extra.
     */
    private void dismissNewPrintProcess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newPrintProcessDialog.isShowing()) {
                    newPrintProcessDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets the copy count from outside and writes it into the copies field through a post to that
     * view.
     */
    public void setMaxPrintNum(int _num) {
        final int num = _num;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        printNum = num;
        etCopies.post(new Runnable() {
            @Override
            public void run() {
                etCopies.setText(MessageFormat.format("{0}", printNum));
            }
        });
    }


    /**
     * Cancels the job. It sets isCancle for the print thread, clears printingPage to end a page
     * wait, resets the shared printing flags, asks the home context to drop queued data, cancels
     * in the SDK, and closes every print dialog.
     */
    @Override
    public void onCancelPrint() {
        isCancle = true;
        printingPage = false;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        LogUtils.d("取消打印回调");
        HomeCommendContext.getInstance().setCancelSendDataWhenPrinting(true);
        HomeCommendContext.getInstance().setPrinting(false);
        SppPortContext.getInstance().setPrinterPrinting(false);
        GlobalSDKContext.getInstance().cancelPrint();
        dismissLoadingDialog();
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
    }

    /**
     * Stop sets isStop and ends the page wait, but unlike cancel it does not call the SDK cancel
     * or the home context.
     */
    @Override
    public void onStopPrint() {
        printingPage = false;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        isStop = true;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
        LogUtils.d("停止打印回调");
    }

    /**
     * Sets the cancel flag from outside and closes the stop/cancel and progress dialogs.
     */
    public void setIscancle(boolean iscancle) {
        isCancle = iscancle;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
    }

    /**
     * Sets the stop flag from outside and closes the same dialogs.
     */
    public void setIsstop(boolean isstop) {
        isStop = isstop;
        dismissStopAndCancleDialog();
        dismissNewPrintProcess();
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
     * Shows the base stop/cancel dialog, then re-enables the print button after 500 ms.
     */
    @Override
    public void showStopOrCancelDialog(int printNum) {
        super.showStopOrCancelDialog(printNum);
        enablePrintButton(500);
    }

    /**
     * Shows the base loading dialog, then re-enables the print button after 500 ms.
     */
    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
        enablePrintButton(500);
    }

    /**
     * A delay of 0 re-enables the button through the UI thread at once; any other delay posts to
     * the button after that many milliseconds.
     */
    private void enablePrintButton(int delay) {
        if (delay == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvPrintNow.setEnabled(true);
                }
            });
        } else {
            tvPrintNow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvPrintNow.setEnabled(true);
                }
            }, delay);
        }
    }

    /**
     * When the copies field loses focus, its text becomes printNum: empty or non-numeric text
     * gives 1, and more than maxNum is cut to 999 and written back.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (v.getId() == R.id.et_copies) {
                String s = etCopies.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    etCopies.setText("1");
                    printNum = 1;
                } else {
                    try {
                        printNum = Integer.parseInt(s);
                    } catch (NumberFormatException nfe) {
                        printNum = 1;
                    }
                    if (printNum > maxNum) {
                        printNum = maxNum;
                        etCopies.setText(MessageFormat.format("{0}", maxNum));
                    }
                }
            }
        }
    }

    /**
     * The extra handler listens while the screen is in the foreground. X8-family devices also
     * route SPP replies to handlerCommend, and onStop removes both registrations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("FD01_TRACE", "onResume instance=" + System.identityHashCode(this));
        SppPortContext.getInstance().registerTempCommendHandler(tempSppPortContextHandler);
        if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216")) {
            SppPortContext.getInstance().registerCommendHandler(this);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("");
    }

    /**
     * Mirrors onResume, so replies arriving while the screen is hidden do not reach these
     * handlers.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("FD01_TRACE", "onStop instance=" + System.identityHashCode(this));
        SppPortContext.getInstance().unregisterTempCommendHandler(tempSppPortContextHandler);
        if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "X8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "U8") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "2712/GHPRESA1") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "YEW216")) {
            SppPortContext.getInstance().unregisterCommendHandler(this);
        }
    }

    /**
     * Unregisters both handlers and the connection callback, then sets both flags so a running
     * print thread stops at its next check.
     */
    @Override
    protected void onDestroy() {
        SppPortContext.getInstance().unregisterTempCommendHandler(tempSppPortContextHandler);
        SppPortContext.getInstance().unregisterCommendHandler(this);
        DeviceConnectContext.getInstance().removeCallback(this);
        super.onDestroy();
        isCancle = true;
        isStop = true;
    }

    @Override
    public void onConnectError(int cCodeRet, boolean need, String error_msg) {
        onDisConnect();
    }

    /**
     * A disconnect during printing cancels the job and explains why; onConnectError takes the same
     * path.
     */
    @Override
    public void onDisConnect() {
        if (PrintDisconnectStateContext.getInstance().isPrinting()) {
            onCancelPrint();
            HomeCommendContext.getInstance().setPrinting(false);
            GlobalSDKContext.getInstance().cancelPrint();
            showCommonMessageDialog(getString(R.string.printing_stopped_bluetooth_disconnect), getString(R.string.printing_stopped_charging_title));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Leaving is blocked while a job is running. After finishing, devices without SppPortContext
     * support have the PrinterPortWithSpp cache cleared.
     */
    @Override
    public void finish() {
        if (showPrintingNotFinishedDialogIfNeeded()) {
            return;
        }
        super.finish();
        if (!GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
            PrinterPortWithSpp portWithSpp = PrinterPortWithSpp.getInstance();
            if (portWithSpp != null) {
                portWithSpp.clearCache();
            }
        }
    }

    /**
     * Handles printer events from the home context. Paper out, cover open, overheating, low power,
     * paper used up and charging cancel a running job and explain why. When no job is running,
     * paper out, cover open, overheating and low power only show a toast.
     */
    @Override
    public void onHomeCommendEvent(HomeCommendEvent homeCommendEvent) {
        super.onHomeCommendEvent(homeCommendEvent);
        switch (homeCommendEvent.getType()) {
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
            case HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT:
                if (HomeCommendContext.getInstance().isPrinterPrinting()) {
                    LogUtils.d("打印中，取消打印并弹窗提示");
                    onCancelPrint();
                    showMessageDialog(R.string.out_of_paper_fixed, R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                    // On SPP-context devices, the port is cancelled and a synthetic AA reply ends
                    // any page wait.
                    if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        LogUtils.d("模拟收到取消指令");
                        SppPortContext.getInstance().cancelPrint();
                        this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                    }
                } else {
                    LogUtils.d("未在打印中，toast提示");
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_COVER_OPEN:
                if (HomeCommendContext.getInstance().isPrinterPrinting()) {
                    LogUtils.d("开盖,打印中，取消打印并弹窗提示");
                    onCancelPrint();
                    showMessageDialog(R.string.the_paper_compartment_is_open_fixed, R.string.the_paper_compartment_is_open_please_close_it_before_use);
                    if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        SppPortContext.getInstance().cancelPrint();
                        this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                    }
                } else {
                    showToast(getString(R.string.the_paper_compartment_is_open_please_close_it_before_use));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_OVERHEATING: {
                // The event may carry its own printing flag as a Boolean; otherwise the home
                // context's printing state is used.
                final boolean isEventPrinting = homeCommendEvent.getData() instanceof Boolean
                        ? (Boolean) homeCommendEvent.getData()
                        : HomeCommendContext.getInstance().isPrinterPrinting();
                LogUtils.d("文档过热事件处理 elapsedMs=" + SystemClock.elapsedRealtime()
                        + " thread=" + Thread.currentThread().getName()
                        + " mPrinting=" + HomeCommendContext.getInstance().getPrinting()
                        + " sppPrinting=" + SppPortContext.getInstance().isPrinterPrinting()
                        + " printingPage=" + printingPage
                        + " isPrinterPrinting=" + isEventPrinting);
                // Ignored while a cancel or stop is already in effect.
                if (isCancle || isStop) {
                    return;
                }
                // When the printer is idle and no page is awaited, only a toast is shown.
                if (!isEventPrinting && !printingPage) {
                    showToast(getString(R.string.wait_for_cooling_before_printing_fixed));
                    return;
                }

                onCancelPrint();
                showMessageDialog(R.string.print_head_overheating_fixed, R.string.wait_for_cooling_before_printing_fixed);
                if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                    LogUtils.d("模拟收到取消指令");
                    SppPortContext.getInstance().cancelPrint();
                    this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                }
                break;
            }
            case HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED:
                showToast(getString(R.string.print_head_temperature_normal_fixed));
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW:
                if (HomeCommendContext.getInstance().isPrinterPrinting()) {
                    onCancelPrint();
                    showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);
                    if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        LogUtils.d("模拟收到取消指令");
                        SppPortContext.getInstance().cancelPrint();
                        this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                    }
                } else {
                    showToast(getString(R.string.please_charge_before_printing_fixed));
                }
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_USED_UP:
                if (HomeCommendContext.getInstance().isPrinterPrinting()) {
                    onCancelPrint();
                    if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        LogUtils.d("模拟收到取消指令");
                        SppPortContext.getInstance().cancelPrint();
                        this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                    }
                }
                // The out-or-jammed dialog is shown whether or not a job was running.
                showMessageDialog(R.string.label_paper_is_out_or_jammed_title_fixed, R.string.label_paper_is_out_or_jammed_content_fixed);
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                showToast(getString(R.string.please_charge_soon_fixed));
                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_CHARGING_STARTED:
                // Charging cancels a running job and also one that is waiting for a page to
                // finish.
                if (shouldHandleChargingStarted(HomeCommendContext.getInstance().isPrinterPrinting(),
                        printingPage)) {
                    onCancelPrint();
                    showMessageDialog(getString(R.string.printing_stopped_charging_title),
                            getString(R.string.printing_stopped_charging_message),
                            getString(R.string.got_it));
                    if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
                        SppPortContext.getInstance().cancelPrint();
                        this.handlerCommend(SppCommendEnum.RAW, new byte[]{(byte) 0xAA});
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True if either flag is set, so (false, true) still cancels because a job waiting for the
     * printer counts.
     */
    static boolean shouldHandleChargingStarted(boolean isPrinting, boolean waitingForPrintComplete) {
        return isPrinting || waitingForPrintComplete;
    }

    /**
     * Handles raw SPP replies. A single AA, or the pair 4F 4B, ends the current page wait by
     * clearing printingPage. The pair FD 01 also cancels the job and reports a manual stop. Other
     * command types and lengths are ignored.
     */
    @Override
    public void handlerCommend(SppCommendEnum sppCommendEnum, byte[] bytes) {
        if (sppCommendEnum == SppCommendEnum.RAW) {
            if (bytes.length == 1 && bytes[0] == (byte) 0xAA) {
                LogUtils.d("收到了AA，代表打印完成");
                printingPage = false;
            } else if (bytes.length == 2) {
                if (bytes[0] == (byte) 0x4F && bytes[1] == (byte) 0x4B) {
                    LogUtils.d("收到了4F4B，代表指令完成");
                    printingPage = false;
                } else if (bytes[0] == (byte) 0xFD && bytes[1] == (byte) 0x01) {
                    Log.d("FD01_TRACE", "FD01 instance=" + System.identityHashCode(this)
                            + " thread=" + Thread.currentThread().getName());
                    LogUtils.d("收到了FD01，代表打印终止");
                    printingPage = false;
                    onCancelPrint();
                    showCommonMessageDialogStyleTwo(getString(R.string.printing_manually_stopped_fixed),
                            getString(R.string.confirm));
                }
            }
        }
    }

    /**
     * The device series style decides first; if it does not enable the new flow, the global device
     * context is asked by device name.
     */
    private boolean useNewCtrFlowInFilePrintPreviewActivity() {
        boolean useNewCtrFlowInFilePrintPreviewActivity = false;
        DeviceSeriesStyle currentStyle = DeviceSeriesStyleFactory.getCurrent();
        if (currentStyle != null) {
            useNewCtrFlowInFilePrintPreviewActivity = currentStyle.useNewCtrFlowInFilePrintPreviewActivity();
        }
        if (!useNewCtrFlowInFilePrintPreviewActivity) {
            useNewCtrFlowInFilePrintPreviewActivity = GlobalDeviceContextProxy.getInstance().useNewCtrFlowInFilePrintPreviewActivity(DeviceManager.getInstance().getDeviceName());
        }
        return useNewCtrFlowInFilePrintPreviewActivity;
    }

    /**
     * True from the moment a page is sent until a printer reply, cancel or stop clears it. The
     * print loops wait on it, and the overheating and charging handlers treat it as printing.
     */
    private volatile boolean printingPage = false;
    /**
     * Goes on to ready2Print only when device preparation answers OK.
     */
    YCallBack<String> prepareDeviceCallBack = new YCallBack<String>() {
        @Override
        public void call(String data) {
            if ("OK".equals(data)) {
                ready2Print();
            }
        }
    };

    /**
     * Set just before data goes to the printer and cleared by ready2Print. The progress dialog's
     * cancel uses it to decide whether to reset the printing state immediately.
     */
    private volatile boolean hasStartedSendingData = false;

    /**
     * Types are matched with isTargetDeviceByType and names with isTargetDevice; either match
     * qualifies.
     */
    private boolean isJ28Device() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        return GlobalDeviceTools.isTargetDeviceByType(deviceType, "J-28") || GlobalDeviceTools.isTargetDevice(deviceName, "J-28") || GlobalDeviceTools.isTargetDeviceByType(deviceType, "ET-LBL01") || GlobalDeviceTools.isTargetDevice(deviceName, "ET-LBL01");
    }

    private boolean isX4Device() {
        String deviceName = DeviceManager.getInstance().getDeviceType();
        String deviceName1 = DeviceManager.getInstance().getDeviceName();
        return GlobalDeviceTools.isTargetDeviceByType(deviceName, "X4") || GlobalDeviceTools.isTargetDeviceByType(deviceName, "L100") || GlobalDeviceTools.isTargetDevice(deviceName1, "X4") || GlobalDeviceTools.isTargetDevice(deviceName1, "L100");
    }

    private boolean isM60Device() {
        String deviceName = DeviceManager.getInstance().getDeviceType();
        String deviceName1 = DeviceManager.getInstance().getDeviceName();
        return GlobalDeviceTools.isTargetDeviceByType(deviceName, "M60") || GlobalDeviceTools.isTargetDevice(deviceName1, "M60");
    }

    /**
     * Handles status query 103. A reply reading OK leads to ready2Print. Any other reply is mapped
     * through X8Protocol.deviceInfo2StatusCode and YXQProtocolTools to a code: 0 asks
     * DevicePrepareQueryComponent to prepare the device, while 1 to 6 re-enable the button and
     * report printing in progress, cover open, out of paper, low power, overheating or charging.
     */
    YCallBack<Map<String, byte[]>> queryDeviceStatusCallBack = new YCallBack<Map<String, byte[]>>() {
        @Override
        public void call(Map<String, byte[]> data) {
            if (data.get("103") != null) {
                byte[] statusBytes = data.get("103");
                // The reply bytes are read as UTF-8 text.
                String s = new String(statusBytes, StandardCharsets.UTF_8);
                if ("OK".equals(s)) {
                    prepareDeviceCallBack.call(s);
                } else {
                    LogUtils.d("FilePrintPreview获取到打印机状态:" + s);
                    byte c = (byte) X8Protocol.deviceInfo2StatusCode(s);
                    byte[] bytes = new byte[]{c};
                    int ctrCode = YXQProtocolTools.getDeviceStatusErrorCode(bytes);
                    // Codes outside 0 to 6 do nothing here, so the button waits for the 2 s
                    // re-enable set when the query was sent.
                    switch (ctrCode) {
                        case 0:
                            LogUtils.d("查询打印机准备状态");
                            DevicePrepareQueryComponent.getInstance().prepareDevice(DeviceManager.getInstance().getDeviceName(), prepareDeviceCallBack);
                            break;
                        case 1:
                            enablePrintButton(0);
                            toastShortInUIThread(R.string.printing_please_do_not_click_again);
                            break;
                        case 2:
                            enablePrintButton(0);
                            toastShortInUIThread(R.string.the_paper_compartment_is_open_please_close_it_before_use);
                            break;
                        case 3:
                            enablePrintButton(0);
                            toastShortInUIThread(R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                            break;
                        case 4:
                            enablePrintButton(0);
                            showPowerNotEnoughDialog();
                            break;
                        case 5:
                            enablePrintButton(0);
                            toastShortInUIThread(R.string.the_print_head_is_overheated_please_wait_before_use);
                            break;
                        case 6:
                            enablePrintButton(0);
                            showCommonMessageDialog(getString(R.string.printer_charging_print_unavailable_message),
                                    getString(R.string.printer_charging_title),
                                    getString(R.string.got_it));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * The low-power prompt is built once and reused. Confirming shows a loading overlay and
     * prepares the device on a worker thread; back on the UI thread, it starts printing if
     * preparation returns OK.
     */
    private void showPowerNotEnoughDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuDialog == null) {
                    menuDialog = new ConfirmMenuDialog(FilePrintPreview.this);
                    menuDialog.initDialog(R.string.continue_printing_fixed, 0, R.string.cancel_fixed, 0);
                    menuDialog.setOnConfirmListener((v) -> {
                        menuDialog.dismiss();
                        YXQLoading.loading(FilePrintPreview.this);
                        LogUtils.d("点击低电量确认打印按钮");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                DevicePrepareQueryComponent.getInstance().prepareDevice(DeviceManager.getInstance().getDeviceName(), new YCallBack<String>() {
                                    @Override
                                    public void call(String data) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                YXQLoading.endLoading();
                                                if ("OK".equals(data)) {
                                                    ready2Print();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }).start();
                    });
                    menuDialog.setOnCancelListener((View.OnClickListener) (v) -> {
                        menuDialog.dismiss();
                    });
                }
                menuDialog.show(getString(R.string.the_printer_is_low_on_power_confirm_to_continue_printing), getString(R.string.low_power_tips));
            }
        });
    }

    /**
     * Tattoo sources hide the rotation, mode, paper, zoom, page range, copies and paging controls.
     */
    private void hideTattooPanel() {
        if (openPage.equals("tattooing")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vb.ivRotate.setVisibility(View.GONE);
                    vb.rlWay.setVisibility(View.GONE);
                    vb.rlPaper.setVisibility(View.GONE);
                    vb.viewRlScale.setVisibility(View.GONE);
                    vb.rlPrintPages.setVisibility(View.GONE);
                    vb.rlCopies.setVisibility(View.GONE);
                    vb.viewPageIndicator.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Values above pageCount are replaced with pageCount and a toast is shown. Text that is not a
     * number is left as it is for parsePageField to handle.
     */
    private TextWatcher endTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null != s && !TextUtils.isEmpty(s.toString())) {
                try {
                    if (Integer.parseInt(s.toString()) > pageCount) {

                        etEnd.setText(String.valueOf(pageCount));
                        ToastUtil.showShort(FilePrintPreview.this, R.string.page_count);
                    }
                } catch (Exception ignored) {

                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A lone 0 in the start field is erased, so the lowest page that can be typed is 1; an empty
     * start falls back to page 1 when printing.
     */
    private TextWatcher startTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String firstPageStr = s.toString();
            int length = s.toString().length();
            if (length == 1 && firstPageStr.equals("0")) {
                s.clear();
            }
        }
    };

    /**
     * Reads the copies field: empty or non-numeric text gives 1, and anything above maxNum gives
     * 999.
     */
    private int getPrintNum() {
        String copies = etCopies.getText().toString();
        int num = 1;
        if (!TextUtils.isEmpty(copies)) {
            try {
                num = Integer.parseInt(copies);
            } catch (NumberFormatException nfe) {
                num = 1;
            }
            if (num > maxNum) {
                num = maxNum;
            }
        }
        return num;
    }

    /**
     * The default scaling path, which does not use the scan resize.
     */
    private Bitmap scaleBitmap(Bitmap printBitmap, int newWidth) {
        return scaleBitmap(printBitmap, newWidth, false);
    }

    /**
     * Returns the parsed number unchanged, with no clamping here; any NumberFormatException, empty
     * text included, gives the fallback.
     */
    private int parsePageField(EditText field, int fallback) {
        try {
            return Integer.parseInt(field.getText().toString());
        } catch (NumberFormatException nfe) {
            return fallback;
        }
    }

    /**
     * @param printBitmap 原始图片
     * @param newWidth    从settings读取到的newWidth
     */
    private Bitmap scaleBitmap(Bitmap printBitmap, int newWidth, boolean useScan) {
        int tempHeight = printBitmap.getHeight();
        int tempWidth = printBitmap.getWidth();
        // A4 padding comes from the global device context. Letter sums entries 2 and 3, and A4
        // uses all four unless tattoo paper is checked.
        int[] a4Padding = GlobalDeviceContextProxy.getInstance().getA4Padding();
        Bitmap ret;
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        // 对原图进行处理, 将原图缩放至打印纸的尺寸
        float dotPerMM = DeviceContextProxy.getInstance().getDotPerMM();
        // Page size in dots depends on the width setting. Letter (216) and A4 (210) derive width
        // and height from margins and page ratio, with device cut values overriding. Widths 107,
        // 77 and 57 shrink to 96, 72 and 48 mm wide, and any other width returns the input
        // unchanged.
        switch (newWidth) {
            case 216:
                // At 8 dots per mm, the width is floor(208 * 8) = 1664 and the height is floor(211
                // * 8 * 1.2916666) = 2180.
                int letterWidth = (int) Math.floor((newWidth - 8) * dotPerMM);
                int letterHeightInt = (int) Math.floor((newWidth - 5) * dotPerMM * LETTER_RATIO);
                if (deviceModel != null && deviceModel.getPrintConfigure() != null) {
                    if (deviceModel.getPrintConfigure().getLetterWidthCut() != -1) {
                        letterWidth = (int) ((216 - deviceModel.getPrintConfigure().getLetterWidthCut()) * dotPerMM);
                    }
                    if (deviceModel.getPrintConfigure().getLetterHeightCut() != -1) {
                        letterHeightInt = (int) ((279 - deviceModel.getPrintConfigure().getLetterHeightCut()) * dotPerMM);
                    }
                }
                // Web captures shrink to the page width only, keeping their full length for fold
                // splitting. Scans use the scan resize path, and other sources are resized into
                // the page box with padding.
                if (isWebPage()) { // 对于网页打印需要进行特殊处理
                    ret = BitmapUtils.getShrinkBitmapByMatrix(letterWidth, printBitmap);
                } else if (useScan) {
                    ret = IosScanPrintResizeCandidate.resizeToPage(printBitmap, letterWidth, letterHeightInt);
                } else {
                    ret = BitmapUtils.getResizedBitmap(this, letterWidth, letterHeightInt, printBitmap, -1, (a4Padding[2] + a4Padding[3]));
                }
                break;
            case 210:
                int a4Width = (int) Math.floor((newWidth - 5) * dotPerMM);
                int a4HeightInt = (int) Math.floor((newWidth - 7) * dotPerMM * A4_RATIO);
                if (deviceModel != null && deviceModel.getPrintConfigure() != null) {
                    if (deviceModel.getPrintConfigure().getA4WidthCut() != -1) {
                        a4Width = (int) ((210 - deviceModel.getPrintConfigure().getA4WidthCut()) * dotPerMM);
                    }
                    if (deviceModel.getPrintConfigure().getA4HeightCut() != -1) {
                        a4HeightInt = (int) ((297 - deviceModel.getPrintConfigure().getA4HeightCut()) * dotPerMM);
                    }
                }
                if (isWebPage()) { // 对于网页打印需要进行特殊处理
                    ret = BitmapUtils.getShrinkBitmapByMatrix(a4Width, printBitmap);
                } else if (useScan) {
                    ret = IosScanPrintResizeCandidate.resizeToPage(printBitmap, a4Width, a4HeightInt);
                } else {
                    // Tattoo paper prints without padding.
                    boolean isTattooPrinting = cbTattooPaper.isChecked();
                    ret = BitmapUtils.getResizedBitmap(this, a4Width, a4HeightInt, printBitmap, -1, isTattooPrinting ? 0 : a4Padding[0], isTattooPrinting ? 0 : a4Padding[1], isTattooPrinting ? 0 : a4Padding[2], isTattooPrinting ? 0 : a4Padding[3]);
                }
                break;
            case 107:
                // For example, 96 mm at 8 dots per mm is 768 dots wide.
                ret = BitmapUtils.getShrinkBitmapByMatrix((((int) (1.0f * 96 * dotPerMM))), printBitmap);
                break;
            case 77:
                ret = BitmapUtils.getShrinkBitmapByMatrix((((int) (1.0f * 72 * dotPerMM))), printBitmap);
                break;
            case 57:
                ret = BitmapUtils.getShrinkBitmapByMatrix((((int) (1.0f * 48 * dotPerMM))), printBitmap);
                break;
            default:
                ret = printBitmap;
                break;
        }
        return ret;
    }

    /**
     * Returns true whatever the width, so callers take the scaleBitmap path.
     */
    private boolean needScaleBitmap(int newWidth) {
        return true;
    }

}
