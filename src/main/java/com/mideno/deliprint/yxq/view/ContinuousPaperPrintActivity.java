/*
 * Previews a horizontal continuous-paper label taken from an editor view that arrives in a sticky
 * event, lets the user pick copy count and density, and prints it over Bluetooth. A print tap
 * checks the connection and asks the device for its status. doPrint then renders the editor
 * bitmap, starts a history upload in the background, crops the bitmap and hands it to
 * P12CoPaPrint, which sends one copy at a time on a worker thread. The volatile stop flag and the
 * shared printing flag in PrintDisconnectStateContext link that worker to the cancel dialog, the
 * device callbacks and the disconnect handler. Connection, location permission and the scan dialog
 * all run through the coordinator and the permission helpers.
 */
package com.mideno.deliprint.yxq.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.model.BleDevice;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.Code69Context;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.bluetooth.BluetoothContextReceiver;
import com.mideno.deliprint.yxq.context.bluetooth.impl.BluetoothContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.model.local.YXQTuple;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.ColorFulDrawable;
import com.mideno.deliprint.yxq.utils.CoverImageCompressor;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.b.HorizontalEditorView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.SDKDeviceTools;

import java.text.MessageFormat;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the stop/cancel dialog callback, so the dialog's buttons reach onStopPrint and
 * onCancelPrint, which end the worker loop in P12CoPaPrint.
 */
public class ContinuousPaperPrintActivity extends InitActivity implements StopAndCancleDialog.CallBack {
    private List<BleDevice> bleDevices;
    // origin img
    private Bitmap                                mBitmap;
    private View viewWidthContainer, viewLengthContainer, viewDensityContainer;
    private ImageView imgBack, ivContainer;

    private TextView labelLengthView, labelHeightView;
    private DrawableTextView tvPrinter, tvReduce, tvAdd;

    private boolean hasNumberSticker = false;
    private boolean hasExcelSticker = false;
    private EditText etPrintNum;
    private StyleTextView tvPrint;
    private Paint paint;
    private DeviceManager.Callback deviceCallback;
    /**
     * Built with this activity and a lambda that opens the scan-and-connect dialog; startBluetooth
     * and onEvent both start connecting through this coordinator.
     */
    private final BluetoothConnectCoordinator bluetoothConnectCoordinator =
            new BluetoothConnectCoordinator(this, () -> showDeviceScanAndConnectDialog());
    private PaintFlagsDrawFilter drawFilter;
    private List<FileFolder> historyList;
    private HorizontalEditorView editorContainer;
    /**
     * Shared BLE singleton; each new ScanAndConnectDialog is given this instance.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    private BluetoothAdapter bluetoothAdapter;
    private AutoSeekBar sbDensity;
    /**
     * printNum is the requested copy count, kept within 1..maxNum by the buttons and the text
     * watcher; printedNum counts copies that reported success in the current job.
     */
    private int page = 0, maxPage = 1, printNum = 1, maxNum = 999, blackSize = 0, printedNum = 0;
    /**
     * Written on the UI thread by onCancelPrint and onStopPrint and read by the print worker
     * between copies, so it is volatile to make the change visible across threads.
     */
    private volatile boolean stop = false;
    private ScanAndConnectDialog scanAndConnectDialog;

    /**
     * Set to true by doPrint before uploadImage runs; while it is true, sticker images are not
     * uploaded, and a failed cover upload still goes on to save the history record.
     */
    private boolean isKrea;

    private BluetoothContextReceiver bluetoothContextReceiver = new BluetoothContextReceiver();

    /**
     * Read from the launch intent in initView; svaeHistory adds a remark only when it is non-zero.
     */
    private long templateId = 0;

    /**
     * Prints num copies of bitmap on a new worker thread and stops at the first failed copy or
     * once stop is set. The caller must not recycle bitmap, because the worker converts it again
     * later.
     */
    private void P12CoPaPrint(final Context context, final Bitmap bitmap, final int num) {
        // Both are reset on the calling thread before the worker starts, so a stop left over from
        // an earlier job cannot end this one.
        printedNum = 0;
        stop = false;
        // Set before the thread starts so that a disconnect arriving straight away is reported by
        // handlePrintDisconnect as breaking off a print.
        PrintDisconnectStateContext.getInstance().setPrinting(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the printer is not connected, nothing is printed: the printing flag is
                // cleared, a connection attempt starts and the loading indicator is hidden.
                if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
                    PrintDisconnectStateContext.getInstance().setPrinting(false);
                    connectedDevice();
                    dismissYXQLoading();
                } else {
                    // For R15 devices the home-command printing flag is raised as well, which
                    // makes onHomeCommendEvent cancel the job on paper, cover or power events.
                    boolean isR15 = DeviceSeriesContext.getInstance().isR15Series();
                    if (isR15) {
                        HomeCommendContext.getInstance().setPrinting(true);
                    }
                    try {
                        // The stop/cancel dialog appears only for multi-copy jobs; a single copy
                        // runs without it.
                        if (num > 1) {
                            showStopOrCancelDialog(num);
                        }
                        boolean isPrintResult = false;
                        // Protocol type 0, or no style at all, uses this path. Any other protocol
                        // type uses the generic DeviceManager print in the else branch.
                        if (deviceSeriesStyle == null
                                || deviceSeriesStyle.getStyle().getProtocolType() == 0) {
                            // Converted once to a gray text image and reused for every copy of
                            // this path.
                            Bitmap newBitmap = BitmapFlex.getTextImage(BitmapUtils.bitmap2Gray(bitmap));
                            for (int i = 0; i < num; i++) {
                                if (stop) {
                                    break;
                                }
                                // The density is read before each copy, so moving the slider
                                // during a job affects only the copies that follow.
                                int progress = sbDensity.getProgress();
                                if (isR15) {
                                    // R15 devices get the copy index i and the total num, plus the
                                    // slider value as density.
                                    isPrintResult = DeviceManager.getInstance().print(newBitmap, progress, 0, 0, i, num, 1);
                                } else {
                                    byte[] cmd = {};
                                    // Maps slider values to device levels: 1 becomes 0, 3 becomes
                                    // 2, and any other value becomes 1 (2 becomes 1, and 4 or 5 on
                                    // the five-step slider also become 1).
                                    progress = progress == 1 ? 0 : (progress == 3 ? 2 : 1);
                                    if (isR15) {
                                        try {
                                            Thread.sleep(300);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        cmd = addBytes(cmd, new byte[] { 0x1F, 0x70, 0x02, (byte) progress });
                                    }
                                    // Each copy is built as one command array: wake-up, enable,
                                    // bitmap data, a 100-line-dot feed and a stop-job command. The
                                    // array is sent in a single call.
                                    cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().printerWakeupL11());
                                    cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().enablePrinterL11());
                                    cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().printBitmap(newBitmap, 0));
                                    cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().printLinedotsL11(100));
                                    if (isR15) {
                                        if (i == num - 1) {
                                            cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                        }
                                    } else {
                                        cmd = addBytes(cmd, DeviceManager.getInstance().getPrinterP850().stopPrintJobL11());
                                    }
                                    DeviceManager.getInstance().getPrinterP850().portSendCmd(cmd);

                                    // Called with 15000. A false result ends the loop, so no later
                                    // copies are sent.
                                    isPrintResult = DeviceManager.getInstance().getPrinterP850().getSendResult(15000);
                                }
                                // A copy that reports success after stop was set is not counted,
                                // and the loop ends there too.
                                if (isPrintResult && !stop) {
                                    printedNum++;
                                    updatePrintProcess(printedNum);
                                } else {
                                    break;
                                }
                            }
                        } else {
                            // The other protocol converts the bitmap again for every copy and
                            // recycles each converted copy after sending it. Density is always
                            // passed as 1 here.
                            for (int i = 0; i < num; i++) {
                                if (stop) {
                                    break;
                                }
                                Bitmap newBitmap = BitmapFlex.getTextImage(BitmapUtils.bitmap2Gray(bitmap));
                                isPrintResult = DeviceManager.getInstance().print(newBitmap, 1, 0, 0, 0, 0, 1);
                                newBitmap.recycle();
                                if (isPrintResult && !stop) {
                                    printedNum++;
                                    updatePrintProcess(printedNum);
                                } else {
                                    break;
                                }
                            }
                        }
                    } finally {
                        // This runs even if a print call throws, so the printing flags are always
                        // cleared and the loading indicator hidden.
                        PrintDisconnectStateContext.getInstance().setPrinting(false);
                        if (isR15) {
                            HomeCommendContext.getInstance().setPrinting(false);
                        }
                        dismissYXQLoading();
                    }
                }

                // Reached on both branches, so the stop/cancel dialog is closed whether or not
                // anything was printed.
                dismissStopAndCancleDialog();
            }
        }).start();
    }

    /**
     * Concatenates two arrays into a new one, for example {0x1F, 0x70} and {0x02} give {0x1F,
     * 0x70, 0x02}. Neither input is changed, and a null argument throws NullPointerException.
     */
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Crops blackSize pixels from the right and bottom edges; it does not rotate. When it crops,
     * the source bitmap is recycled, so callers must use only the returned bitmap afterwards.
     */
    private Bitmap bitMapRotate(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);

        // 从右侧和底部各裁去 blackSize 像素的黑边
        int blackSize = editorContainer != null ? editorContainer.getBlackSize() : 2;
        // This local value shadows the field of the same name. A 400x200 bitmap with blackSize 2
        // becomes 398x198, and Math.max keeps each side at least 1 pixel even when blackSize is as
        // large as the bitmap.
        int newWidth = Math.max(1, width - blackSize);
        int newHeight = Math.max(1, height - blackSize);

        // With blackSize 0 the same object comes back unchanged and is not recycled.
        if (newWidth == width && newHeight == height) {
            return sourceBitmap;
        }

        // 使用Bitmap.createBitmap裁剪
        Bitmap result = Bitmap.createBitmap(sourceBitmap, 0, 0, newWidth, newHeight);
        // The crop is a new bitmap, so the source can be recycled here.
        sourceBitmap.recycle();
        return result;
    }

    /**
     * A second call within the fast-click window is ignored, including calls from the print worker
     * when the printer is found disconnected.
     */
    private void connectedDevice() {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        startBluetooth();
    }

    /**
     * Shows the loading indicator only for R15 devices. showPowerNotEnoughDialog shows it itself
     * before calling this method.
     */
    private void doPrint() {
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            showYXQLoading();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rendering happens on a worker thread rather than the UI thread.
                Bitmap bitmap=editorContainer.getSaveBitMapData(true,false,true);
                // Must be set before uploadImage runs, because the upload reads it to decide
                // whether sticker images are sent.
                isKrea = true;
                Log.d("hcontin,","uploadImage()");
                // uploadImage only queues its work on a thread pool and returns at once, so
                // uploading the history and printing run in parallel.
                uploadImage();
                // The rendered bitmap is cropped in place of the original, which bitMapRotate may
                // recycle.
                bitmap=bitMapRotate(bitmap);
                // printNum is read at this moment, so changing the count after the tap does not
                // affect this job.
                P12CoPaPrint(ContinuousPaperPrintActivity.this,bitmap,printNum);
            }
        }).start();
    }

    /**
     * 给bitmap填充一个颜色
     *
     * @param color
     *            要填充的颜色
     * @param bitmap
     *            需要处理的bitmap
     * @return 填充颜色后的新bitmap
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap bitmap) {

        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        // The new bitmap has the same size and config as the source; the source itself is not
        // changed.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        // drawColor fills the whole canvas with color, and the source is then drawn over it at the
        // origin, so its transparent pixels show color.
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }

    /**
     * Handles both a failed connection and a disconnect: it marks the printer as unconnected,
     * cancels any running job and, if a print was under way, explains why it stopped.
     */
    private void handlePrintDisconnect() {
        // Read before posting to the UI thread, because onCancelPrint inside the post clears this
        // flag.
        boolean isPrinting = PrintDisconnectStateContext.getInstance().isPrinting();
        runOnUiThread(() -> {
            // The activity may already be closing when a device callback arrives; then nothing is
            // shown.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            tvPrinter.setCheck(false);
            YXQLoading.endLoading();
            // Sets stop, so the worker loop exits before its next copy.
            onCancelPrint();
            // The explanation appears only when a print was running and this screen is in front.
            if (isPrinting && isResume) {
                try {
                    showCommonMessageDialog(
                            getString(R.string.printing_stopped_bluetooth_disconnect),
                            getString(R.string.printing_stopped_charging_title)
                    );
                } catch (WindowManager.BadTokenException e) {
                    // The window token can become invalid between the isFinishing check and
                    // showing the dialog, so that exception is logged instead of being thrown.
                    android.util.Log.w("ContinuousPaperPrint", "Dialog window token is no longer valid", e);
                }
            }
        });
    }

    /**
     * One explanation dialog is shared by hasLocationPermissions and isBluetoothOK.
     */
    private LocationPermissionDialog locationPermissionDialog;

    /**
     * Runs on the UI thread. Without location permission it shows the explanation dialog; with
     * permission it opens the scan dialog directly.
     */
    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                // Created lazily once and reused; both creating methods pass the same callbacks,
                // so it does not matter which one builds it.
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(mContext, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            requestLocationPermissions();
                        }

                        @Override
                        public void onCancel() {

                            // Cancelling does not open the scan dialog; it only warns when
                            // location services are off.
                            if (!isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }
                    }
                    );
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                showDeviceScanAndConnectDialog();
            }
        });
    }

    /**
     * Same dialog flow as hasLocationPermissions, but with permission already granted it goes
     * through requestLocationPermissions, which also checks whether location services are on.
     */
    private void isBluetoothOK() {
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(this, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            requestLocationPermissions();
                        }

                        @Override
                        public void onCancel() {
                            if (!isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }
                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                requestLocationPermissions();
            }
        });
    }

    /**
     * Both the granted and the denied outcome open the scan dialog, so the user can always try to
     * scan. Only a granted request first warns when location services are off.
     */
    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();
            }
        });
    }

    /**
     * Builds the history record on the UI thread and posts it to the server; url is the bare
     * uploaded file name, not a full address.
     */
    private void svaeHistory(StickerData poorHandwritingUploadBean, String url) {
        runOnUiThread(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                // A remark is added only for a real template; 0 is the default when the intent has
                // no id.
                if (templateId != 0) {
                    jsonObject.put("remark", "templateId_" + templateId);
                }
                jsonObject.put("name", TimeUtils.getMuite());
                // The file name is turned into an address by prefixing Contants.IMAGE_URL.
                jsonObject.put("pictureUrl", Contants.IMAGE_URL + url);
                jsonObject.put("platform", "1");
                jsonObject.put("width", poorHandwritingUploadBean.getWidth());
                jsonObject.put("height", poorHandwritingUploadBean.getHeight());
                jsonObject.put("language", LanguageUtil.getLanguageNoDefault(this).getId());
                jsonObject.put("paperDirection", poorHandwritingUploadBean.getTempleId());
                jsonObject.put("paperType", 1);
                // The sticker list is stored as its Gson JSON text.
                jsonObject.put("androidContent", new Gson().toJson(poorHandwritingUploadBean.getStickers()));
                jsonObject.put("type", 1);
                jsonObject.put("scale", poorHandwritingUploadBean.getScale());
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, so a partial record is never sent.
                throw new RuntimeException(e);
            }
            // Success and failure both dismiss the loading dialog that uploadImage opened.
            AsyncHelper.getInstance().addHistory(jsonObject, new ObjectResponseHandler<List<FileFolder>>() {
                @Override
                public void onSuccess(List<FileFolder> response) {
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    Log.d("cloud,", "getFolderFileList,onFailure,message:" + strMsg);
                    dismissLoadingDialog();
                }
            });
        });
    }

    /**
     * Returns an ARGB_8888 copy with every pixel made fully opaque; the source is not changed. It
     * works pixel by pixel, so the cost grows with width times height.
     */
    public static Bitmap removeAlpha(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建一个新的 Bitmap 对象
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 遍历每个像素点，并将透明度设为 255
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = bitmap.getPixel(x, y);
                // For example 0x00123456 becomes 0xFF123456: the color bits stay the same and only
                // the alpha byte is set.
                color |= (0xff << 24); // 将透明度设为 255
                newBitmap.setPixel(x, y, color);
            }
        }
        return newBitmap;
    }

    /**
     * Configures the density slider for the connected device type, then applies its colors and
     * sizes.
     */
    private void setDensitySeekBar() {
        if (SDKDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "X2")
             || GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "J-28")
                || GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "ET-LBL01")) {
            // X2, J-28 and ET-LBL01 devices get setSeekBar(5, 1, 1) and start at 3.
            sbDensity.setSeekBar(5, 1, 1);
            sbDensity.setProgress(3);
        } else {
            // All other devices get setSeekBar(3, 1, 1) and start at 2, which the print loop maps
            // to level 1.
            sbDensity.setSeekBar(3, 1, 1);
            sbDensity.setProgress(2);
        }
        sbDensity.setProgressColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setProgressHeight(getResources().getDimensionPixelSize(R.dimen.dp_4));
        sbDensity.setThumbRadius(getResources().getDimensionPixelSize(R.dimen.dp_11));
        sbDensity.setThumbStyle(Paint.Style.FILL);
        sbDensity.setThumbColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setThumbOutStyle(Paint.Style.FILL);
        sbDensity.setThumbOutColor(ContextCompat.getColor(this, R.color.color_ff5f59));
        sbDensity.setTextColor(Color.WHITE);
        sbDensity.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        sbDensity.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.color_dfdfdf));
        sbDensity.setThumbStrokeWidth(0);
        // The thumb label shows the progress as a plain integer.
        sbDensity.setShowProgressChangedListener(value -> value + "");
        // The listener does nothing; the print loop reads the value with getProgress for each
        // copy.
        sbDensity.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onStartTouch(int progress) {
            }

            @Override
            public void onProgressChanged(int progress, int max) {
            }

            @Override
            public void onStopTouch(int progress) {
            }
        });

        // Applied last, so a customized thumb and progress color overrides the defaults set above.
        YXQTuple<Integer, Integer> thumbColor = CustomizedUIConfigure.getThumbColor();
        if (thumbColor != null) {
            sbDensity.setThumbColor(thumbColor.getKey());
            sbDensity.setProgressColor(thumbColor.getValue());
        }
    }

    /**
     * A new dialog is created on every call, and the field keeps only the latest one.
     */
    private void showDeviceScanAndConnectDialog() {
        scanAndConnectDialog = new ScanAndConnectDialog(mContext, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isConnected, LocalDevice device, boolean goSetUp) {
                // Only goSetUp leads to an action here: it opens the device detail screen.
                if (goSetUp) {
                    Intent intent = new Intent(ContinuousPaperPrintActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    private ConfirmMenuDialog menuDialog;

    /**
     * Can be called from a Bluetooth status callback, so the dialog is handled on the UI thread.
     */
    private void showPowerNotEnoughDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once with its listeners; later calls only show it again with the low-power
                // message.
                if (menuDialog == null) {
                    menuDialog = new ConfirmMenuDialog(ContinuousPaperPrintActivity.this);
                    menuDialog.initDialog(R.string.continue_printing_fixed, 0, R.string.cancel_fixed, 0);
                    menuDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            // The loading indicator is shown for every device type before
                            // printing; P12CoPaPrint hides it when the job ends.
                            YXQLoading.loading(ContinuousPaperPrintActivity.this);
                            doPrint();
                        }
                    });
                    menuDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                        }
                    });
                }
                menuDialog.show(getString(R.string.the_printer_is_low_on_power_confirm_to_continue_printing), getString(R.string.low_power_tips));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_continuous_paper_print;
    }

    /**
     * Prepares a white anti-aliased paint and draw filter, and marks the printer button with the
     * current connection state.
     */
    @Override
    public void initData() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Both the view and the printer object may still be null at this point, so the state is
        // set only when both exist.
        if (tvPrinter != null && DeviceManager.getInstance().getPrinterP850() != null) {
            tvPrinter.setCheck(DeviceManager.getInstance().getPrinterP850().isConnected());
        }
    }

    /**
     * Routes all button clicks to onClick and registers a device callback, which onDestroy removes
     * again.
     */
    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        tvPrinter.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        etPrintNum.addTextChangedListener(textWatcher);
        deviceCallback = new DeviceManager.Callback() {
            @Override
            public void onConnect(LocalDevice device) {
                // A successful connection marks the printer button as connected and shows a toast.
                tvPrinter.setCheck(true);
                showToast(getResources().getString(R.string.connect_success_fixed));
            }

            @Override
            public void onConnectError(String message, int messageId) {
                // A connection error is handled the same way as a disconnect.
                handlePrintDisconnect();
            }

            @Override
            public void onDisConnect(String addrss) {
                handlePrintDisconnect();
            }
        };
        DeviceManager.getInstance().addCallback(deviceCallback);
    }

    @Override
    public void initView() {
        // Registers this activity as the stop/cancel dialog callback so the dialog can end a print
        // job.
        setStopAndCancelCallBack(this);
        labelHeightView = findViewById(R.id.view_label_height);
        labelLengthView = findViewById(R.id.view_tv_label_lenght);
        viewWidthContainer = findViewById(R.id.view_width_container);
        viewLengthContainer = findViewById(R.id.view_height_container);
        // Both size containers get a white background with rounded corners.
        viewWidthContainer.setBackground(ColorFulDrawable.getDrawable()
                .setBeginColor("#FFFFFF")
                .setRadios(R.dimen.dp_50).get());
        viewLengthContainer.setBackground(ColorFulDrawable.getDrawable()
                .setBeginColor("#FFFFFF")
                .setRadios(R.dimen.dp_50).get());
        imgBack = findViewById(R.id.img_back);
        ivContainer = findViewById(R.id.iv_container);
        viewDensityContainer = findViewById(R.id.view_density_container);

        // 按 150:341 的宽高比设置预览图高度
        ivContainer.post(() -> {
            ViewGroup.LayoutParams layoutParams = ivContainer.getLayoutParams();
            layoutParams.height = (int) (layoutParams.width * 341f / 150f);
            ivContainer.setLayoutParams(layoutParams);
        });

        tvPrinter = findViewById(R.id.tv_printer);
        tvReduce = findViewById(R.id.tv_reduce);
        tvAdd = findViewById(R.id.tv_add);
        etPrintNum = findViewById(R.id.et_print_num);
        tvPrint = findViewById(R.id.tv_print);
        // Writes the starting count of 1 into the field and sets the reduce and add button states.
        showPrintNum();
        bluetoothAdapter = ble.getBluetoothAdapter();

        // Register broadcast receiver for the DeviceDetailActivity action
        IntentFilter intentFilter = new IntentFilter("com.renvefen.device.DeviceDetailActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(bluetoothContextReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothContextReceiver, intentFilter);
        }
        //进入页面就开启一次蓝牙连接
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));

        if (DeviceSeriesContext.getInstance().isR15Series()) {
            // 仅R系列有密度
            viewDensityContainer.setVisibility(View.VISIBLE);
        }
        sbDensity = findViewById(R.id.sb_density);
        // Must run after sb_density is found, because it configures that view.
        setDensitySeekBar();

        // Check the template color against the passed template ids
        templateId = getIntent().getLongExtra("templateId", 0);
        // Both extras default to 0 when the launcher did not set them.
        long templateColor = getIntent().getLongExtra("currentTemplateId", 0);
        Code69Context.getInstance().checkTemplateColor(this, templateId, templateColor);
    }

    /**
     * Check if Bluetooth is enabled
     */
    public boolean isBluetoothEnabled() {
        // Returns false when the device has no Bluetooth adapter, and otherwise whether the
        // adapter is enabled.
        return BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Handles back, printer, count and print taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_printer:
                // Repeated taps on the printer button are ignored.
                if (FastClickUtil.isFastClick()) {
                    android.util.Log.d("ble,", "FastClickUtil.isFastClick()");
                    return;
                }
                // When an AI-print device is connected, the printer button opens its Wi-Fi setup
                // instead of the Bluetooth flow.
                if (DeviceManager.getInstance().isAiPrintConnected()) {
                    AiPrintWifiConfigActivity.start(this);
                    break;
                }
                startBluetooth();
                break;
            case R.id.tv_reduce:
                // The count never goes below 1; at 1 the reduce tap does nothing.
                if (printNum > 1) {
                    printNum--;
                    showPrintNum();
                }
                break;
            case R.id.tv_add:
                // The count never goes above maxNum; at 999 the add tap does nothing.
                if (printNum < maxNum) {
                    printNum++;
                    showPrintNum();
                }
                break;
            case R.id.tv_print:
                if (!ClickUtils.isCanClick()) {
                    return;
                }
                // If the printer is not connected, the tap only starts a connection attempt and
                // does not print.
                if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
                    connectedDevice();
                    return;
                }
                // The print tap is recorded as a tracking event before anything is sent.
                EditEventBO event = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_horizontal_continuous);
                EventTrackingContext.getInstance().addEvent(event);
                showLoadingDialog();
                // When queryStatus returns false, no status callback will come, so the dialog is
                // closed and printing starts without a status check.
                if (!BluetoothContext.getInstance().queryStatus(new YCallBack<BluetoothReceiveData>() {
                    @Override
                    public void call(BluetoothReceiveData data) {
                        dismissLoadingDialog();
                        // Error 0 means the printer is ready. Error 4 asks whether to print anyway
                        // at low power. Any other code prints nothing here.
                        int errorCode = BluetoothContext.getInstance().getDeviceStatusErrorCode(mContext, data.getData());
                        if (errorCode == 0) {
                            doPrint();
                        } else {
                            if (errorCode == 4) {
                                showPowerNotEnoughDialog();
                            }
                        }
                    }
                })) {
                    dismissLoadingDialog();
                    doPrint();
                }
                break;
        }
    }

    /**
     * Removes the device callbacks and loading indicator before the base teardown, then
     * unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        if (deviceCallback != null) {
            DeviceManager.getInstance().removeCallback(deviceCallback);
            deviceCallback = null;
        }
        // Also removes this activity from DeviceConnectContext callbacks.
        DeviceConnectContext.getInstance().removeCallback(this);
        YXQLoading.endLoading();
        super.onDestroy();
        // Unregister the receiver
        try {
            // Errors from unregistering are ignored, so teardown still completes if the receiver
            // is not registered.
            unregisterReceiver(bluetoothContextReceiver);
        } catch (Exception e) {
            // Receiver was already unregistered or never registered
        }
    }

    /**
     * Delivered on the main thread. A request to show the scan dialog starts the coordinator only
     * while this screen is resumed and alive.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        super.onEvent(messageEvent);
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(messageEvent.getId())) {
            if (isResume && !this.isFinishing() && !this.isDestroyed()) {
                bluetoothConnectCoordinator.start();
            }
        }
    }

    /**
     * For R15 devices during a print, paper removal, low power and an open cover cancel the job
     * and show a message, and the event is not passed on to the base class. All other events go to
     * the base class.
     */
    @Override
    public void onHomeCommendEvent(HomeCommendEvent event) {
        if (DeviceSeriesContext.getInstance().isR15Series()) {
            if (HomeCommendContext.getInstance().getPrinting()) {
                if (event.getType() == HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT
                        || event.getType() == HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW
                        || event.getType() == HomeCommendConstants.EVENT_ON_COVER_OPEN) {
                    onCancelPrint();
                    switch (event.getType()) {
                        case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
                            showMessageDialog(R.string.label_paper_removed_fixed, R.string.label_paper_removed_please_install_before_printing_fixed);
                            break;
                        case HomeCommendConstants.EVENT_ON_COVER_OPEN:
                            // The open-cover message is shown only while this screen is resumed;
                            // the job is cancelled either way.
                            if (isResume) {
                                showMessageDialog(R.string.the_paper_compartment_is_open_fixed, R.string.the_paper_compartment_is_open_please_close_it_before_use);
                            }
                            break;
                        case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                            showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);
                            break;
                    }
                    return;
                }
            }
        }
        super.onHomeCommendEvent(event);
    }

    /**
     * Receives the editor view for a continuous-paper print and fills in the size labels and the
     * preview.
     */
    @Override
    public void onStickyEvent(EventBusEntity startAppBean) {
        LogUtils.d("收到打印事件" + startAppBean.getId());
        switch (startAppBean.getId()) {
            case "PRINT_CONTINUOUS_PAPER":
                // The editor is kept for later renders in doPrint and uploadImage.
                editorContainer = (HorizontalEditorView) startAppBean.getData();
                float[] size = editorContainer.getPrintSize();
                if (labelHeightView != null)
                    labelHeightView.setText((int) size[0] + "");
                if (labelLengthView != null)
                    labelLengthView.setText("≈" + String.format("%.2f", size[1]));
                mBitmap = editorContainer.getDataBitMap(true);
                android.util.Log.d("cont,", "mBitmap111:" + mBitmap);
                // The preview shows the same cropped image that the print path sends.
                Bitmap newBitmap = bitMapRotate(mBitmap);

                ivContainer.setImageBitmap(newBitmap);
                break;
        }
    }

    /**
     * Sets stop so the worker ends after its current copy, clears the printing flag and closes
     * every progress dialog and indicator.
     */
    @Override
    public void onCancelPrint() {
        stop = true;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        dismissYXQLoading();
        dismissLoadingDialog();
        dismissStopAndCancleDialog();
    }

    /**
     * Unlike onCancelPrint, this only sets the flags; the worker closes its dialogs when its loop
     * ends.
     */
    @Override
    public void onStopPrint() {
        stop = true;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
    }

    /**
     * Empty input and 0 are replaced with "1", which fires this watcher again with "1". Values above
     * maxNum are clamped and written back, so "1500" becomes 999. That rewrite fires again with a
     * value in range, so the recursion stops. Text that does not parse sets printNum to 1 but
     * leaves the field as typed.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                etPrintNum.setText("1");
                printNum = 1;
            } else {
                try {
                    printNum = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    printNum = 1;
                }

                if (printNum < 1) {
                    printNum = 1;
                    etPrintNum.setText(MessageFormat.format("{0}", printNum));
                }

                if (printNum > maxNum) {
                    printNum = maxNum;
                    etPrintNum.setText(MessageFormat.format("{0}", printNum));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * setText triggers the text watcher, which parses the same value again. The reduce button is
     * active only above 1 and add only below maxNum.
     */
    private void showPrintNum() {
        etPrintNum.setText(MessageFormat.format("{0}", printNum));
        tvReduce.setCheck(printNum > 1);
        tvAdd.setCheck(printNum < maxNum);
    }

    /**
     * Starts this screen with both ids as extras, which initView reads back.
     */
    public static void start(Activity activity, long tempId, long currentTemplateId) {
        LogUtils.d("横向连续纸模板id" + tempId + ", 当前模板id" + currentTemplateId);
        Intent intent = new Intent(activity, ContinuousPaperPrintActivity.class);
        intent.putExtra("templateId", tempId);
        intent.putExtra("currentTemplateId", currentTemplateId);
        activity.startActivity(intent);
    }

    /**
     * Connecting is left to the coordinator; its scan-dialog lambda is set on the field.
     */
    private void startBluetooth() {
        bluetoothConnectCoordinator.start();
    }

    /** 上传图片 */
    private void uploadImage() {
            // Runs only for a logged-in user whose account info is available; otherwise no loading
            // dialog opens and no history is saved.
            if (LocalCache.isLogin && LocalCache.getAccountInfo(mContext)) {
            showLoadingDialog();
            // The work runs on a short-task pool, so this method returns before any upload has
            // finished.
            ThreadManager.getShortPool().execute(() -> {
                List<StickerTool> stickerToolList = editorContainer.getStickerList();
                for (StickerTool stickerTool : stickerToolList) {
                    if (stickerTool instanceof StickerDrawView) {
                        StickerDrawView stickerDrawView = (StickerDrawView) stickerTool;
                        // Only image stickers that still point to a local file are handled.
                        if (stickerDrawView.isLocalPath()) {
                            byte[] bytes = ((StickerDrawView) stickerTool).toPngBytes();
                            String fileName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                            // The image bytes are uploaded only when isKrea is false; otherwise
                            // the sticker keeps its local path.
                            if (bytes != null && !isKrea) {
                                boolean upload = UploadManagerUtil.getInstance().upload(bytes, fileName);
                                // A failed upload ends the whole upload task, so the cover is not
                                // sent and no history record is saved.
                                if (!upload) {
                                    showToast(getString(R.string.txt_upload_img_error));
                                    dismissLoadingDialog();
                                    return;
                                }
                                // After a successful upload the sticker points to the remote
                                // address instead of the local file.
                                stickerDrawView.setImagPath(Contants.IMAGE_URL + fileName);
                            }
                            // Image stickers skip the handwriting check below.
                            continue;
                        }
                    }
                    if (stickerTool instanceof PoorHandwritingDrawView) {
                        PoorHandwritingDrawView handwritingBoardView = (PoorHandwritingDrawView) stickerTool;
                        // Handwriting stickers are uploaded only when they have no image address
                        // yet.
                        if (TextUtils.isEmpty(handwritingBoardView.getImageUrl())) {
                            byte[] bytes = handwritingBoardView.getData();
                            String fileName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                            if (bytes != null && !isKrea) {
                                boolean upload = UploadManagerUtil.getInstance().upload(bytes, fileName);
                                if (!upload) {
                                    showToast(getString(R.string.txt_upload_img_error));
                                    dismissLoadingDialog();
                                    return;
                                }
                                handwritingBoardView.setImageUrl(Contants.IMAGE_URL + fileName);
                            }
                        }
                    }
                }

                // 压缩编辑内容封面
                Bitmap coverBitmap = editorContainer.getDataBitMap(true);
                CoverImageCompressor.Result compressResult;
                try {
                    // Compressed with the arguments 684 and 200; the result also gives the
                    // original and compressed sizes for the log below.
                    compressResult = CoverImageCompressor.compress(coverBitmap, 684, 200);
                } catch (RuntimeException e) {
                    android.util.Log.e("ContinuousPaperPrint", "打印历史封面压缩失败", e);
                    dismissLoadingDialog();
                    showToast(getString(R.string.txt_upload_img_error));
                    return;
                } finally {
                    // The cover bitmap is recycled whether compression succeeded or threw.
                    if (coverBitmap != null && !coverBitmap.isRecycled()) {
                        coverBitmap.recycle();
                    }
                }
                android.util.Log.d("ContinuousPaperPrint",
                        "打印历史封面压缩：压缩前文件大小=" + compressResult.getOriginalFileSize()
                                + " bytes，压缩后文件大小="  + compressResult.getData().length + " bytes"
                                + "，原尺寸=" + compressResult.getOriginalWidth() + "x" + compressResult.getOriginalHeight()
                                + "，压缩后尺寸=" + compressResult.getWidth() + "x" + compressResult.getHeight());

                // Each cover gets a random name, so repeated prints never reuse an upload name.
                String fileName = MessageFormat.format("template_{0}.jpg", UUID.randomUUID());
                boolean upload1 = UploadManagerUtil.getInstance().upload(compressResult.getData(), fileName);
                // The loading dialog is closed before the result is checked, so it is never left
                // open after this point.
                dismissLoadingDialog();
                // With isKrea set, a failed cover upload still goes on to save the history record.
                if (!upload1 && !isKrea) {
                    showToast(getString(R.string.txt_upload_img_error));
                    return;
                }

                // Passes the bare file name; svaeHistory adds the address prefix.
                svaeHistory(editorContainer.getStickerData(),fileName);
            });
        }
    }

    /**
     * Returns a new bitmap with the source's size and config and the source drawn at the origin;
     * the source is not changed.
     */
    public Bitmap getImageBitmap(Bitmap bitmap) {
        // 创建和原图一样大小的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // 创建带有背景颜色的画布
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(0xFFFFFF);

        Paint paint = new Paint();
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 将原图画在画布上
        canvas.drawBitmap(bitmap, 0, 0, null);
        return newBitmap;
    }
}
