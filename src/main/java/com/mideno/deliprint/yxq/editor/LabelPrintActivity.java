/*
 * Shows a finished label design read-only in an EditorView and prints it, one label bitmap at a
 * time, to the connected printer. A print request comes from the PrintToolsView callback into
 * newCallback. That method records a tracking event and stores the settings in params. For X4
 * devices it reads the firmware version first, then doPrint checks printer status and battery.
 * onPrint then hands off to dealPrintBitmap, which renders, converts and sends each label on its
 * own thread while the UI thread can set isCancle or isStop to stop it. Connection callbacks, home
 * command events and a sticky sticker-list event keep the printer button, the Excel page tools and
 * the printing flags in step with the device.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.components.query.BatteryQueryComponent;
import com.mideno.deliprint.components.query.FirmwareVersionQueryComponent;
import com.mideno.deliprint.components.query.PrinterStatusQueryComponent;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.cache.LabelPaperCache;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.commend.HomeCommendConstants;
import com.mideno.deliprint.yxq.context.commend.HomeCommendEvent;
import com.mideno.deliprint.yxq.context.connect.BluetoothConnectCoordinator;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.dialog.NewPrintProcessDialog;
import com.mideno.deliprint.yxq.editor.view.PrintToolsView;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.commend.CommendTaskImpl;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.protocol.enums.ColorFormat;
import com.mideno.deliprint.yxq.file.UploadManagerUtil;
import com.mideno.deliprint.yxq.file.bean.FileFolder;
import com.mideno.deliprint.yxq.file.bean.list;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.ImageShowDialog;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;
import com.mideno.deliprint.yxq.model.local.LabelPrintPageParams;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.mideno.deliprint.yxq.tools.LabelPrintTools;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.CoverImageCompressor;
import com.mideno.deliprint.yxq.utils.EPaperPicture;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.utils.TimeUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.google.gson.Gson;
import com.galnotra.sticker.model.LabelPrintPair;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.renvefen.zxing.helper.BarcodeFormatMapper;
import com.renvefen.zxing.helper.Code128Encoder;
import com.renvefen.zxing.helper.QRCodeEncoder;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.model.DeviceContext;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签打印
 */
public class LabelPrintActivity extends InitActivity implements DeviceManager.Callback, SppPortContext.SppCommendHandler {

    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Label size in millimetres, replaced in onNewIntent from the paper data or intent extras. The
     * print loop multiplies both by 8 to get printer dots, so the default 50 x 30 gives 400 x 240.
     */
    private int width = 50;
    private int height = 30;
    private EditorView spvContainer;
    private TextView tvSubTitle;
    private PrintToolsView printToolsView;
    /**
     * Background image decoded in onNewIntent, either from PNG bytes or from a file path, and
     * handed to the editor with setBitMap.
     */
    private Bitmap bitmap;


    private static final String TAG = "LabelPrintActivity";
    private DrawableTextView tvPrinter;

    private LocationPermissionDialog locationPermissionDialog;
    private Ble<BleRssiDevice> ble = Ble.getInstance();

    private ScanAndConnectDialog scanAndConnectDialog;
    private MessageDialogStyleOne mMessageDialog;

    private byte[] bytes_p50;

    /**
     * Stop flags read by the print worker thread between labels. They are set from the UI side by
     * the progress dialog's cancel button, cancelPrint, checkIsBreak and device events, and are
     * reset to false when dealPrintBitmap starts and after a stop has been handled.
     */
    private boolean isCancle;
    private boolean isStop;

    //历史记录数据
    private list historyBean;
    private List<FileFolder> historyFolderList;
    //是否有序列号贴
    private boolean hasNumberSticker = false;
    //是否有Excel
    private boolean hasExcelSticker = false;
    //最大页码
    private int maxPage = 1;
    //当前打印的页码
    private int page;
    /**
     * Row of previous and next arrows with the page text; initData and onStickyEvent make it
     * visible only when the design has an Excel sticker.
     */
    private LinearLayout llPageTools;
    private ImageView ivPrePage;
    private ImageView ivNextPage;
    private TextView tvPage;
    /**
     * Amount that refreshSpvContainer adds to the number in each bar code of code type 4 on every
     * label after the first; 0 turns this off. serialdigit below is the minimum length, and
     * shorter results get leading zeros.
     */
    private int serialNumber;
    private int serialdigit;
    private ConditionVariable cv;
    /**
     * Paint and draw filter used by getPrintBitmap when it draws the label onto the wider tail
     * canvas; both are built in initData with anti-aliasing and bitmap filtering.
     */
    private Paint paint;
    private PaintFlagsDrawFilter drawFilter;
    private String type = "btry";
    /**
     * 当前打印机的电量
     */
    private int electricalVoltage = 0;
    /**
     * startBluetooth delegates to this coordinator, which gets showDeviceScanAndConnectDialog as
     * the action it can use to open the scan dialog.
     */
    private final BluetoothConnectCoordinator bluetoothConnectCoordinator =
        new BluetoothConnectCoordinator(this, this::showDeviceScanAndConnectDialog);
    /**
     * Created in initView; the print worker thread shows it with the total, updates it after each
     * label, and finishPrint or a stop dismisses it.
     */
    private NewPrintProcessDialog newPrintProcessDialog;
    /**
     * finishPrint compares printedCount with this total to decide whether to show the finished
     * toast.
     */
    private int totalPage = 0;//总共需要打印张数
    private int printedCount = 0;//已经打印的张数

    private Runnable waitQueryBatteryRunnable;
    /**
     * Built fresh in doPrint and handed to BatteryQueryComponent, so a battery result always acts
     * on the params that were current when the query began.
     */
    private YCallBack<Integer> mBatteryCallBack;


    /**
     * Holds at most one command task at a time; execTask cancels the previous one before it starts
     * a new one.
     */
    private CommendTaskImpl commendTask;
    private DeviceManager.Callback deviceCallback;

    /**
     * Runs a list of raw printer commands and reports a map keyed by command string, for example
     * "103" for the status query or "100" for the battery query. Cancelling the older task first
     * means a new query takes the place of any earlier query still running.
     */
    private void execTask(List<String> commends, YCallBack<Map<String, byte[]>> yCallBack) {
        if (commendTask != null) {
            commendTask.cancel();
        }
        commendTask = new CommendTaskImpl();
        commendTask.exec(yCallBack, commends);
    }

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Public form used by device events; it shows the cancel toast.
     */
    public void cancelPrint() {
        cancelPrint(true);
    }

    /**
     * Stops a running job: isCancle makes the worker loop leave at its next check, the progress
     * dialog closes, both printing flags are cleared, and the SDK is told to cancel. Callers pass
     * false when they show their own message instead, as with overheating or a disconnect.
     */
    private void cancelPrint(boolean showDialog) {
        isCancle = true;

        //取消下发打印命令
        newPrintProcessDialog.dismissSelf(this);
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        HomeCommendContext.getInstance().setPrinting(false);
        GlobalSDKContext.getInstance().cancelPrint();
        if (showDialog) {
            showCancelPrintToast();
        }

    }

    /**
     * Only paperType is used here; the other arguments do not change the call to DeviceManager.
     */
    private boolean cancelPrint(Bitmap bitmap, int density, int page, int printNum, int height, int width, int paperType) {
        return DeviceManager.getInstance().cancelPrint(paperType);
    }

    /**
     * Returns false when the device has no Bluetooth adapter at all, so a missing adapter never
     * throws here.
     */
    public boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Rotation index 0 to 3 from the intent. initData turns it into a print direction using the
     * template's paper direction, or the device type when there is no template; 0 keeps the
     * template direction.
     */
    private int typeRotate;


    @Override
    public boolean enableAutoReport() {
        return false;
    }

    /**
     * Overload with no speed; -1 is passed as speed, and the next overload adds grayscale off.
     */
    public void newCallback(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum) {
        newCallback(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, -1);
    }

    public void newCallback(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum, int speed) {
        newCallback(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, false);
    }

    /**
     * Entry point for the print button. When neither the P850 link nor the main link is connected,
     * it returns early on a fast repeat click or when BLE or the adapter is missing. Otherwise it
     * starts the connect flow and then still goes on to record the event and check the printer.
     * Settings are kept in params so the async callbacks and the low-power dialog can reissue
     * onPrint with the same values.
     */
    public void newCallback(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum, int speed, boolean useGrayScalePrint) {
        if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {

        } else {
            if (FastClickUtil.isFastClick()) return;
            if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

                Toast.makeText(mContext, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mBluetoothAdapter == null) {
                Toast.makeText(mContext, "设备不支持蓝牙!", Toast.LENGTH_SHORT).show();

                return;
            }
            startBluetooth();
        }
        int pageType = 0;
        EditEventBO editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_regular_gap_label);
        // Maps the UI paper type to the tracked page type: 1 continuous gives 3, 2 gap gives 0, 3
        // black mark gives 1, 4 gives 2, and any other value gives -1. For example, paperType 2
        // records page type 0 with the gap label text.
        switch (paperType) {
            case 1:
                //连续纸
                editEventBO.setSearchKeyAmbiguousTwo("连续纸");
                pageType = 3;
                break;
            case 2:
                //间隙纸
                editEventBO.setSearchKeyAmbiguousTwo("间隙纸");
                pageType = 0;
                break;
            case 3:
                //黑标纸
                editEventBO.setSearchKeyAmbiguousTwo("黑标纸");
                pageType = 1;
                break;
            case 4:
                pageType = 2;
                editEventBO.setSearchKeyAmbiguousTwo("黑标纸");
                break;
            default:
                pageType = -1;
                break;
        }

        editEventBO.setPageType(pageType);
        // paperShapeType comes from the intent in initView; only 1 is recorded as round, and every
        // other value is recorded as rectangular.
        if (paperShapeType == 1) {
            //0矩形 1圆形
            editEventBO.setSearchKeyAmbiguousOne("圆形");
        } else {
            editEventBO.setSearchKeyAmbiguousOne("矩形");
        }
        editEventBO.setPrintCount(printNUm);
        EventTrackingContext.getInstance().addEvent(editEventBO);

        params = new LabelPrintPageParams(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, useGrayScalePrint);
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // X4 printers get their firmware version read first and stored on the current
        // DeviceContext before doPrint runs. The result callback may arrive off the UI thread, so
        // the loading view is ended through runOnUiThread.
        if (DeviceNameTools.isTargetDevice(deviceName, "X4")) {
            YXQLoading.endLoading();
            FirmwareVersionQueryComponent.getInstance().queryPrinterFirmwareVersion(deviceName, new YCallBack<String>() {
                @Override
                public void call(String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            YXQLoading.endLoading();
                        }
                    });
                    DeviceContext deviceContext = GlobalSDKContext.getCurrent();
                    if (null != deviceContext) {
                        deviceContext.setFirmwareVersion(s);
                    }

                    doPrint(deviceName);
                }
            });
        } else {
            doPrint(deviceName);
        }


    }

    /**
     * Asks the printer for its status before printing. A result of -1 means the status is not
     * available, so the battery is queried instead. 0 prints; 1 to 5 show a busy, lid open, no
     * paper, low power or overheating message; any other value and null do nothing. For the
     * battery, null does nothing, -1 prints, and 20 or less opens the low-power dialog, so 15 asks
     * the user while 21 prints at once.
     */
    public void doPrint(String deviceName) {
        mBatteryCallBack = new YCallBack<Integer>() {
            @Override
            public void call(Integer battery) {
                if (null != battery) {
                    if (battery == -1) {
                        onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                            params.getTail(), params.getPrintNUm(), params.getStartPage(),
                            params.getEndPage(), params.getType(), params.getPaperType(),
                            params.getUpDownNum(), params.getAboutNum(), params.getSpeed(),params.isUseGrayScalePrint());
                    } else {
                        electricalVoltage = battery;
                        if (electricalVoltage <= 20) {
                            showPowerNotEnoughDialog();

                        } else {
                            onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                params.getEndPage(), params.getType(), params.getPaperType(),
                                params.getUpDownNum(), params.getAboutNum(), params.getSpeed(),params.isUseGrayScalePrint());
                        }
                    }
                }

            }
        };
        PrinterStatusQueryComponent.getInstance().queryPrinterStatus(deviceName, new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                if (null != integer) {
                    if (integer == -1) {
                        BatteryQueryComponent.getInstance().queryBattery(LabelPrintActivity.this, deviceName, mBatteryCallBack);
                    } else {
                        switch (integer) {
                            case 0:
                                onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                    params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                    params.getEndPage(), params.getType(), params.getPaperType(),
                                    params.getUpDownNum(), params.getAboutNum(), params.getSpeed(),params.isUseGrayScalePrint());
                                break;
                            case 1:
                                toastShortInUIThread(R.string.printing_please_do_not_click_again);
                                break;
                            case 2:
                                toastShortInUIThread(R.string.the_paper_compartment_is_open_please_close_it_before_use);
                                break;
                            case 3:
                                toastShortInUIThread(R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                                break;
                            case 4:
                                showPowerNotEnoughDialog();
                                break;
                            case 5:
                                toastShortInUIThread(R.string.the_print_head_is_overheated_please_wait_before_use);
                                break;
                        }
                    }

                }
            }
        });

    }


    /**
     * Same status-then-battery check as doPrint, but it sends the raw commands "103" and "100"
     * through execTask and passes no speed or grayscale option, so onPrint falls back to speed -1
     * and grayscale off.
     */
    public void oldCallback(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum) {
        int pageType = 0;
        switch (paperType) {
            case 1:
                //连续纸
                pageType = 3;
                break;
            case 2:
                //间隙纸
                pageType = 0;
                break;
            case 3:
                //黑标纸
                pageType = 1;
                break;
            case 4:
                pageType = 2;
                break;
            default:
                pageType = -1;
                break;
        }
        //事件埋点
        EditEventBO editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.print_regular_gap_label);
        editEventBO.setPageType(pageType);
        if (paperShapeType == 1) {
            //0矩形 1圆形
            editEventBO.setSearchKeyAmbiguousOne("圆形");
        } else {
            editEventBO.setSearchKeyAmbiguousOne("矩形");
        }
        editEventBO.setPrintCount(printNUm);//打印份数
        EventTrackingContext.getInstance().addEvent(editEventBO);

        params = new LabelPrintPageParams(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum);
        //需要先查询打印状态，不管何种型号都要执行103命令
        showLoadingDialog();
        execTask(Collections.singletonList("103"), new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> dataMap) {
                // An empty map or one without a "103" reply is treated as no status support, and
                // the battery query follows.
                if (!dataMap.isEmpty() && dataMap.get("103") != null) {
                    //支持查询打印机状态
                    dismissLoadingDialog();
                    int errorCode = YXQProtocolTools.getDeviceStatusErrorCode(dataMap.get("103"));
                    LogUtils.d("支持查询打印机状态，打印机当前状态为:" + errorCode);
                    switch (errorCode) {
                        case 0:
                            onPrint(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum);
                            break;
                        case 1:
                            toastShortInUIThread(R.string.printing_please_do_not_click_again);
                            break;
                        case 2:
                            toastShortInUIThread(R.string.the_paper_compartment_is_open_please_close_it_before_use);
                            break;
                        case 3:
                            toastShortInUIThread(R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                            break;
                        case 4:
                            showPowerNotEnoughDialog();
                            break;
                        case 5:
                            toastShortInUIThread(R.string.the_print_head_is_overheated_please_wait_before_use);
                            break;
                    }
                } else {
                    //不支持查询打印机状态，查询电量
                    LogUtils.d("不支持查询打印机状态，查询电量");
                    execTask(Collections.singletonList("100"), new YCallBack<Map<String, byte[]>>() {
                        @Override
                        public void call(Map<String, byte[]> dataMap) {
                            dismissLoadingDialog();
                            // If the battery reply is empty, printing goes ahead, because there is
                            // no level to compare with 20.
                            if (!dataMap.isEmpty()) {
                                electricalVoltage = YXQProtocolTools.readBatteryFromReceiveData(dataMap.get("100"));
                                if (electricalVoltage <= 20) {
                                    showPowerNotEnoughDialog();
                                } else {
                                    onPrint(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum);
                                }
                            } else {
                                onPrint(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum);

                            }
                        }
                    });
                }

            }
        });


    }

    /**
     * Repeats the command-based status and battery check with the settings stored in params.
     * Without params it only shows an "error" toast, because there is nothing to print.
     */
    private void onStartPrint() {
        YXQLoading.endLoading();
        if (params == null) {
            ToastUtil.showLong(this, "error");
            return;
        }
        showLoadingDialog();
        execTask(Collections.singletonList("103"), new YCallBack<Map<String, byte[]>>() {
            @Override
            public void call(Map<String, byte[]> dataMap) {
                if (!dataMap.isEmpty() && dataMap.get("103") != null) {
                    dismissLoadingDialog();
                    int errorCode = YXQProtocolTools.getDeviceStatusErrorCode(dataMap.get("103"));
                    LogUtils.d("支持查询打印机状态，打印机当前状态为:" + errorCode);
                    switch (errorCode) {
                        case 0:
                            onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                params.getEndPage(), params.getType(), params.getPaperType(),
                                params.getUpDownNum(), params.getAboutNum(), params.getSpeed(), params.isUseGrayScalePrint());
                            break;
                        case 1:
                            toastShortInUIThread(R.string.printing_please_do_not_click_again);
                            break;
                        case 2:
                            toastShortInUIThread(R.string.the_paper_compartment_is_open_please_close_it_before_use);
                            break;
                        case 3:
                            toastShortInUIThread(R.string.the_printer_is_out_of_paper_please_check_the_paper_before_use);
                            break;
                        case 4:
                            showPowerNotEnoughDialog();
                            break;
                        case 5:
                            toastShortInUIThread(R.string.the_print_head_is_overheated_please_wait_before_use);
                            break;
                    }
                } else {
                    execTask(Collections.singletonList("100"), new YCallBack<Map<String, byte[]>>() {
                        @Override
                        public void call(Map<String, byte[]> dataMap) {
                            dismissLoadingDialog();
                            if (!dataMap.isEmpty()) {
                                electricalVoltage = YXQProtocolTools.readBatteryFromReceiveData(dataMap.get("100"));
                                if (electricalVoltage <= 20) {
                                    showPowerNotEnoughDialog();
                                } else {
                                    onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                        params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                        params.getEndPage(), params.getType(), params.getPaperType(),
                                        params.getUpDownNum(), params.getAboutNum(), params.getSpeed(), params.isUseGrayScalePrint());
                                }
                            } else {
                                onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                    params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                    params.getEndPage(), params.getType(), params.getPaperType(),
                                    params.getUpDownNum(), params.getAboutNum(), params.getSpeed(), params.isUseGrayScalePrint());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Last print settings, written by newCallback or oldCallback and read by every async callback
     * that starts onPrint.
     */
    private LabelPrintPageParams params;
    private ConfirmMenuDialog menuDialog;
    /**
     * Posts to the UI thread because battery and status callbacks can arrive on other threads. The
     * dialog is built once and reused; its confirm listener reads params each time it is clicked,
     * so a later print reuses it with the new settings.
     */
    private void showPowerNotEnoughDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuDialog==null){
                    menuDialog = new ConfirmMenuDialog(LabelPrintActivity.this);
                    menuDialog.initDialog(R.string.continue_printing_fixed, 0, R.string.cancel_fixed, 0);
                    menuDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            if (null !=params){
                                onPrint(params.getDirection(), params.getDensity(), params.getTailDirection(),
                                        params.getTail(), params.getPrintNUm(), params.getStartPage(),
                                        params.getEndPage(), params.getType(), params.getPaperType(),
                                        params.getUpDownNum(), params.getAboutNum(), params.getSpeed(),params.isUseGrayScalePrint());

                            }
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

    /**
     * Overloads fill in speed -1 and grayscale off before reaching the full onPrint.
     */
    private void onPrint(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum) {
        onPrint(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, -1);
    }

    private void onPrint(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum, int speed) {
        onPrint(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, false);
    }

    /**
     * When nothing is connected it starts the connect flow and prints nothing. Otherwise it
     * prints, and the named device family does not change the call, because both branches are the
     * same. The tail length is turned from millimetres to dots with a factor of 8, so a 5 mm tail
     * becomes 40.
     */
    private void onPrint(int direction, int density, int tailDirection, int tail, int printNUm, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum, int speed, boolean useGrayScalePrint) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected() && !DeviceManager.getInstance().isConnected()) {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            startBluetooth();
        } else if (!DeviceManager.getInstance().getDeviceName().startsWith("P80")
                && !DeviceManager.getInstance().getDeviceName().startsWith("T3")
                && !DeviceManager.getInstance().getDeviceName().startsWith("X4")
                && !DeviceManager.getInstance().getDeviceName().startsWith("U4")
                && !DeviceManager.getInstance().getDeviceName().startsWith("L100")
                && !DeviceManager.getInstance().getDeviceName().startsWith("D100")) {
            dealPrintBitmap(direction, tailDirection, tail * 8, density, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, useGrayScalePrint);
        } else {
            dealPrintBitmap(direction, tailDirection, tail * 8, density, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, useGrayScalePrint);
        }
    }

    /**
     * Overloads default to speed -1, grayscale off and type 1, which selects the image print type.
     */
    private boolean print(Bitmap bitmap, int density, int page, int printNum, int height, int width, int paperType, ColorFormat colorFormat) {
        return print(bitmap, density, page, printNum, height, width, paperType, colorFormat, -1);
    }

    private boolean print(Bitmap bitmap, int density, int page, int printNum, int height, int width, int paperType, ColorFormat colorFormat, int speed) {
        return print(bitmap, density, page, printNum, height, width, paperType, colorFormat, speed, false, 1);
    }

    /**
     * Sends one label unless a stop or cancel is pending, in which case it returns false so the
     * loop ends. Before sending it marks both printing flags true. The AI print type is text for
     * type 0, HD for grayscale, and image in all other cases.
     */
    private boolean print(Bitmap bitmap, int density, int page, int printNum, int height, int width, int paperType, ColorFormat colorFormat, int speed, boolean useGrayScalePrint, int type) {
        if (!isStop && !isCancle) {
            PrintDisconnectStateContext.getInstance().setPrinting(true);
            HomeCommendContext.getInstance().setPrinting(true);
            PrintOptions options = new PrintOptions();
            options.setColorFormat(colorFormat);
            options.setSpeed(speed);
            options.setUseGrayScalePrint(useGrayScalePrint);
            options.setAiPrintPrintType(type == 0 ? AiPrintSdkAdapter.PRINT_TYPE_TEXT
                    : useGrayScalePrint ? AiPrintSdkAdapter.PRINT_TYPE_HD : AiPrintSdkAdapter.PRINT_TYPE_IMAGE);
            return DeviceManager.getInstance().print(bitmap, density, height, width, page, printNum, paperType, options);
        }
        return false;
    }

    /**
     * Resets the counters and stop flags on the calling thread, then does all rendering and
     * sending on a new worker thread, so the UI stays free for the cancel button. Devices whose
     * series style asks for the new flow use the first loop; the rest use the row-by-copy loop
     * further down.
     */
    private void dealPrintBitmap(int direction, int tailDirection, int tail, int density, int printNum, int startPage, int endPage, int type, int paperType, float upDownNum, float aboutNum, int speed, boolean useGrayScalePrint) {

        printedCount = 0;
        isCancle = false;
        isStop = false;
        Runnable serviceLoopTask = new Runnable() {
            @Override
            public void run() {


                // Total labels for the progress dialog, for example 2 copies of pages 1 to 3 gives
                // 2 x 3 = 6.
                totalPage = printNum * (endPage - startPage + 1);//需要打印的总张数
                newPrintProcessDialog.show(LabelPrintActivity.this, totalPage);//打印数量

                float rotate = 0;//需要旋转的角度
                int height;//打印高度
                int width;//打印宽度
                // Chooses the send size and rotation from the paper direction. Direction 0 rotates
                // 90 degrees and direction 1 rotates -90, both sending height x width dots.
                // Direction 3 rotates 180 and other directions do not rotate; both of these swap
                // the sides. For a 50 x 30 mm label with direction 2, height is 400 and width is
                // 240.
                if (direction == 0) {
                    height = LabelPrintActivity.this.height * 8;
                    width = LabelPrintActivity.this.width * 8;
                    rotate = 90f;
                } else if (direction == 1) {
                    height = LabelPrintActivity.this.height * 8;
                    width = LabelPrintActivity.this.width * 8;
                    rotate = -90f;
                } else if (direction == 3) {
                    height = LabelPrintActivity.this.width * 8;
                    width = LabelPrintActivity.this.height * 8;
                    rotate = 180f;
                } else {
                    height = LabelPrintActivity.this.width * 8;
                    width = LabelPrintActivity.this.height * 8;
                }

                // Without Excel the end of the range is startPage, so the row loops below run a
                // single row. With Excel they run rows startPage to endPage, for example rows 2 to
                // 4 make indexes 1, 2 and 3.
                int pageStart = hasExcelSticker ? endPage : startPage;
                //调试存储文件夹
                File debugFileDir = new File(getFilesDir(), "debug/" + System.currentTimeMillis());

                // Stays black-only unless the red and black branch of the second loop switches it.
                // Once switched, it stays red and black for the rest of that run.
                ColorFormat colorFormat = ColorFormat.BLACK_ONLY;
                Bitmap lastBitmap = null;
                if (useNewCtrFlow()) {
                    int page = 0;
                    // page is the number of labels in one copy. For Excel rows 2..4, pageStart is
                    // 4, so page = 4 - 2 + 1 = 3. A single row (start equals end) gives 1, and so
                    // does any range without Excel, where pageStart equals startPage.
                    if (startPage != endPage) page = pageStart - startPage + 1;
                    else page = 1;
                    // One pass per label across all copies. currPrintPage = (i + page - 1) / page.
                    // With page 3 this gives 0 for i = 0, 1 for i = 1 to 3, and 2 for i = 4 to 6,
                    // so the copy counter moves at i = 1, 4 and 7. With page 1 it equals i.
                    int totalCnt = page * printNum;
                    int realPrintedPage = 0;
                    for (int i = 0; i < totalCnt; i++) {
                        int currPrintPage = (i + page - 1) / page;
                        if (currPrintPage != realPrintedPage) {
                            // Stop requests are checked only when currPrintPage moves on. On a
                            // stop, the flags are reset, the printer is calibrated, and the copies
                            // still left are given to the tool view. For example, 5 copies stopped
                            // at currPrintPage 2 leaves 5 - 3 = 2.
                            if (isStop || isCancle) {
                                isCancle = false;
                                isStop = false;
                                //归正-冲洗打印机
                                DeviceManager.getInstance().Calibration();
                                if (printNum != 1) {
                                    /**
                                     * 保存点击的打印最大值
                                     */
                                    LabelPrintActivity.this.setMaxPrintNum(printNum - (currPrintPage + 1));

                                } else {
                                    LabelPrintActivity.this.setMaxPrintNum(1);
                                }
                                dismissLoadingDialog();
                                newPrintProcessDialog.dismissSelf(LabelPrintActivity.this);
                                PrintDisconnectStateContext.getInstance().setPrinting(false);
                                HomeCommendContext.getInstance().setPrinting(false);
                                break;
                            }
                            realPrintedPage = currPrintPage;
                            // Counted once per move of the copy counter, not once per Excel row.
                            // The dialog is given printedCount + 1.
                            printedCount++;
                            updatePrintProcess(realPrintedPage);
                            newPrintProcessDialog.updateProcess(LabelPrintActivity.this, printedCount + 1);
                        } else {
                            realPrintedPage = currPrintPage;
                        }
                        //打印excel
                        if (hasExcelSticker) {
                            // Chooses the Excel row for this label: (i % page) + startPage - 1.
                            // With page 3 and startPage 2, i = 0, 1, 2, 3 give rows 1, 2, 3, 1.
                            // The thread then pauses 300 ms after the switch before the label is
                            // captured.
                            setExcelPage((i % page) + (startPage - 1));
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        // History is saved only for the very first label, through
                        // uploadImageAndSaveHistory, which does nothing unless the user is logged
                        // in. Every later label calls refreshSpvContainer to step the serial bar
                        // codes.
                        if (i == 0) {
                            //添加历史记录
                            StickerData saveData = spvContainer.getSaveData();
                            FileFolder fileFolder = new FileFolder();
                            fileFolder.setFolderName(saveData.getFolderName());
                            fileFolder.setHeight(saveData.getHeight());
                            fileFolder.setWidth(saveData.getWidth());
                            fileFolder.setScale(saveData.getScale());
                            fileFolder.setTempleId(saveData.getTempleId());
                            fileFolder.setStickers(new Gson().toJson(saveData.getStickers()));
                            fileFolder.setDataBitmap(SPUtil.getBytes(spvContainer.getDataBitMap(true)));
                            fileFolder.setCreateTime(System.currentTimeMillis());
                            //上传图片
                            uploadImageAndSaveHistory();
                        } else {
                            //更新内容
                            refreshSpvContainer();
                        }

                        //更新序号贴
                        if (lastBitmap != null && !lastBitmap.isRecycled()) {
                            lastBitmap.recycle();
                        }
                        // Serial number stickers without Excel get the copy counter as their
                        // index, followed by the same 300 ms pause.
                        if (hasNumberSticker && !hasExcelSticker) {
                            spvContainer.setSequenceIndex(realPrintedPage);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        Bitmap tempBitmap = spvContainer.getDataBitMapV3((template != null && template.isPrintBackground()));
                        // Devices that must fit the printer width get the capture compressed, but
                        // only for directions 2 and 3.
                        if (GlobalDeviceContextProxy.getInstance().needCrop2FitPrinterWidth()) {
                            if (direction == 2 || direction == 3) {
                                tempBitmap = BitmapFlex.compressPicV3(tempBitmap);
                            }
                        }
                        String deviceName = DeviceManager.getInstance().getDeviceName();
                        // Type 1 without grayscale becomes a pure two-level image. S2 devices use
                        // the indexed image call; every other device is desaturated and then
                        // dithered with Floyd.
                        if(type==1 && !useGrayScalePrint){
                            if(deviceName.startsWith("S2")){
                                tempBitmap = EPaperPicture.createIndexedImage(tempBitmap,false,tempBitmap.getWidth(),tempBitmap.getHeight(),5);
                            }else{
                                tempBitmap = bitmap2Gray(tempBitmap);
                                tempBitmap = BitmapFlex.convertGreyImgByFloyd(tempBitmap);
                            }
                        }

                        // S2_pro output is enlarged by 1.475 on both sides before compressPicV3,
                        // so 400 x 240 becomes 590 x 354.
                        if (deviceName.startsWith("S2_pro")) {
                            tempBitmap = BitmapFlex.compressPicV3(FilePrintUtil.setPictureZoomImg(tempBitmap, (int) (tempBitmap.getWidth() * 1.475f), (int) (tempBitmap.getHeight() * 1.475f)));
                        }
                        // getPrintBitmap applies the offsets, rotation, tail and threshold. A null
                        // or recycled result skips this label without sending it or checking stop
                        // flags.
                        lastBitmap = getPrintBitmap(tempBitmap, rotate, tailDirection, tail, upDownNum, aboutNum,useGrayScalePrint);
                        if (lastBitmap == null || lastBitmap.isRecycled()) {
                            continue;
                        }
                        // For P80S with Excel, the page number sent is the activity's page field,
                        // which setPageText updated when the row changed.
                        if (DeviceManager.getInstance().getDeviceName().startsWith("P80S") && hasExcelSticker) {
                            Log.d("label,", "page:" + LabelPrintActivity.this.page);
                            realPrintedPage = LabelPrintActivity.this.page;
                        }

                        //开始打印
                        boolean printRet = print(lastBitmap, density, realPrintedPage, printNum, height, width, paperType, colorFormat, speed,useGrayScalePrint,type);
                        GlobalSDKContext.readFinishCommend(DeviceManager.getInstance().getDeviceName(), 30000);
                        checkIsBreak();
                        if (!printRet || isStop || isCancle) {
                            break;
                        }
                    }

                    // The new flow ends here, and the return keeps the older loop from also
                    // running.
                    finishPrint();
                    return;
                }

                Bitmap lattBitmap = null;


                // Outer loop over Excel rows and inner loop over copies of each row. Without Excel
                // the outer loop runs once.
                for (int i = (startPage - 1); i < pageStart; i++) {//循环打印多页纸

                    for (int j = 0; j < printNum; j++) {

                        // Checked before each copy. The copies left, printNum - (j + 1), go to the
                        // tool view, so 5 copies stopped at j = 2 leaves 2; a single copy always
                        // leaves 1.
                        if (isStop || isCancle) {
                            /**
                             * 保存点击的打印最大值
                             */
                            if (printNum != 1) {
                                LabelPrintActivity.this.setMaxPrintNum(printNum - (j + 1));
                            } else {
                                LabelPrintActivity.this.setMaxPrintNum(1);
                            }

                            break;
                        }

                        //设置打印exel
                        if (hasExcelSticker) {
                            setExcelPage(i);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        // The first copy of every row starts a history save; later copies of that
                        // row step the serial bar codes instead.
                        if (j == 0) {
                            //添加历史记录
                            StickerData saveData = spvContainer.getSaveData();
                            FileFolder fileFolder = new FileFolder();
                            fileFolder.setFolderName(saveData.getFolderName());
                            fileFolder.setHeight(saveData.getHeight());
                            fileFolder.setWidth(saveData.getWidth());
                            fileFolder.setScale(saveData.getScale());
                            fileFolder.setTempleId(saveData.getTempleId());
                            fileFolder.setStickers(new Gson().toJson(saveData.getStickers()));
                            fileFolder.setDataBitmap(SPUtil.getBytes(spvContainer.getDataBitMap(true)));
                            fileFolder.setCreateTime(System.currentTimeMillis());
                            //上传图片
                            uploadImageAndSaveHistory();
                        } else {
                            //更新内容
                            refreshSpvContainer();
                        }

                        //更新序号贴
                        if (lattBitmap != null && !lattBitmap.isRecycled()) {
                            lattBitmap.recycle();
                        }
                        // Serial number stickers take the copy index j here, not the overall label
                        // count.
                        if (hasNumberSticker && !hasExcelSticker) {
                            spvContainer.setSequenceIndex(j);
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        Bitmap spicBitmap;

                        // Round labels are captured with an extra argument of four 0.5 values;
                        // rectangles use the plain capture.
                        if (paperShapeType == 1) {
                            spicBitmap = spvContainer.getDataBitMapV3(
                                template != null && template.isPrintBackground()
                                , new float[]{0.5f, 0.5f, 0.5f, 0.5f});
                        } else {
                            spicBitmap = spvContainer.getDataBitMapV3(template != null && template.isPrintBackground());
                        }
                        if (GlobalDeviceContextProxy.getInstance().needCrop2FitPrinterWidth()) {
                            if (direction == 2 || direction == 3) {
                                spicBitmap = BitmapFlex.compressPicV3(spicBitmap);
                            }
                        }
                        String deviceName = DeviceManager.getInstance().getDeviceName();


                        // Unlike the new flow, this loop has no S2 branch, so type 1 without
                        // grayscale always uses the gray and Floyd steps.
                        if (type==1 && !useGrayScalePrint){
                            spicBitmap = bitmap2Gray(spicBitmap);
                            spicBitmap = BitmapFlex.convertGreyImgByFloyd(spicBitmap);
                        }
                        if (deviceName.startsWith("S2_pro")) {
                            spicBitmap = BitmapFlex.compressPicV3(FilePrintUtil.setPictureZoomImg(spicBitmap, (int) (spicBitmap.getWidth() * 1.475f), (int) (spicBitmap.getHeight() * 1.475f)));
                        }
                        // On printers that support red and black, a second capture is made as a
                        // color pair. If its format is 1, the run switches to red and black and
                        // LabelPrintTools builds that label; otherwise the black-only path is
                        // used.
                        if (!useGrayScalePrint && GlobalDeviceContextProxy.getInstance().isSupportRedBlack()) {
                            LabelPrintPair redBlackPair = spvContainer.getDataBitMapV2(template != null && template
                                .isPrintBackground(), null);
                            if (redBlackPair.getColorFormat() == 1) {
                                colorFormat = ColorFormat.RED_BLACK;
                            }
                            if (colorFormat == ColorFormat.RED_BLACK) {
                                lattBitmap = LabelPrintTools.handleRedBlackLabel(redBlackPair, type, direction, rotate, tailDirection, tail, upDownNum, aboutNum);
                            } else {
                                lattBitmap = getPrintBitmap(spicBitmap, rotate, tailDirection, tail, upDownNum, aboutNum,useGrayScalePrint);
                            }
                        } else {
                            lattBitmap = getPrintBitmap(spicBitmap, rotate, tailDirection, tail, upDownNum, aboutNum,useGrayScalePrint);
                        }


                        // The width compression for directions 2 and 3 runs again here, after the
                        // rotation and tail have been added.
                        if (GlobalDeviceContextProxy.getInstance().needCrop2FitPrinterWidth()) {
                            if (direction == 2 || direction == 3) {
                                lattBitmap = BitmapFlex.compressPicV3(lattBitmap);
                            }
                        }

                        if (lattBitmap != null && !lattBitmap.isRecycled()) {
                            // For P80S with Excel, j is set to the row index i, so both the page
                            // number sent and the inner loop's counter take that value.
                            if (DeviceManager.getInstance().getDeviceName().startsWith("P80S") && hasExcelSticker) {
                                Log.d("label,", "page:" + i);
                                j = i;
                            }

                            Log.d("label,", "i:" + j);
                            boolean printRet = print(lattBitmap, density, j, printNum, height, width, paperType, colorFormat, speed,useGrayScalePrint,type);

                            // The finish wait and the manual stop check run after each send. A
                            // failed send ends this row without counting. A good one raises
                            // printedCount, updates the progress and shows printedCount + 1 in the
                            // dialog.
                            GlobalSDKContext.readFinishCommend(DeviceManager.getInstance().getDeviceName(), 30000);
                            checkIsBreak();
                            Log.d("label,", "ret:" + printRet);
                            if (!printRet) {
                                break;
                            }
                            printedCount++;

                            //更新进度显示
                            updatePrintProcess(printedCount);
                            newPrintProcessDialog.updateProcess(LabelPrintActivity.this, printedCount + 1);
                        }

                        if (isStop || isCancle) {
                            if (printNum != 1) {
                                LabelPrintActivity.this.setMaxPrintNum(printNum - (j + 1));
                            } else {
                                LabelPrintActivity.this.setMaxPrintNum(1);
                            }
                            break;
                        }
                    }
                    // A stop or cancel ends the outer loop as well. The flags are reset through
                    // the setters so the next job can print, and the device is asked to cancel
                    // with the paper type.
                    if (isStop || isCancle) {
                        setIsstop(false);// 重置状态，保证正常打印
                        setIscancle(false);// 重置状态，保证正常打印
                        DeviceManager.getInstance().cancelPrint(paperType);
                        dismissLoadingDialog();
                        newPrintProcessDialog.dismissSelf(LabelPrintActivity.this);
                        break;
                    }

                }
                finishPrint();
            }
        };
        // Starts the worker thread; nothing here waits for it, so dealPrintBitmap returns at once.
        new Thread(serviceLoopTask).start();
    }

    /**
     * Reads the SDK's print-break flag after each label. When it is set, the job is marked
     * cancelled, a message is shown, and the flag is cleared so the next job does not stop at
     * once.
     */
    private void checkIsBreak() {
        if (SppPortContext.getInstance().isPrintBreak()) {
            isCancle = true;
            showCommonMessageDialogStyleTwo(getString(R.string.printing_manually_stopped_fixed), getString(R.string.confirm));
            SppPortContext.getInstance().setPrintBreak(false);

        }
    }

    /**
     * Runs on the worker thread at the end of both loops. It puts Excel back on row 0, or the
     * serial sticker on index 0, closes the dialogs and clears both printing flags. The finished
     * toast needs printedCount of at least totalPage - 1, so a total of 6 needs 5 or more.
     */
    private void finishPrint() {
        if (hasExcelSticker) {
            setExcelPage(0);
        } else if (hasNumberSticker) {
            spvContainer.setSequenceIndex(0);
        }
        dismissLoadingDialog();
        newPrintProcessDialog.dismissSelf(LabelPrintActivity.this);
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        HomeCommendContext.getInstance().setPrinting(false);
        if (printedCount >= totalPage - 1) {
            showFinishPrintToast();
        }

    }

    /**
     * Returns null when the path is missing, is not a file, or fails to decode; any Throwable is
     * logged and also gives null. Only images wider than maxWidth are scaled down.
     */
    public static Bitmap getImageFileBitmap(String fileName, int maxWidth) {
        Bitmap bm = null;
        try {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                bm = BitmapFactory.decodeFile(fileName);
                if (bm != null) {
                    if (bm.getWidth() > maxWidth) {
                        bm = scaleImageToWidth(bm, maxWidth);
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return bm;
    }

    /**
     * Scales both axes by width divided by the source width, keeping the aspect ratio. For example,
     * 800 x 600 scaled to 400 uses factor 0.5 and gives 400 x 300.
     */
    public static Bitmap scaleImageToWidth(Bitmap bm, int width) {

        int srcWidth = bm.getWidth();
        int srcHeight = bm.getHeight();
        float scaleHeight;
        float scaleWidth;
        scaleHeight = (float) width / srcWidth;
        scaleWidth = scaleHeight;
        Matrix m = new Matrix();
        m.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap resizeBitmap = Bitmap.createBitmap(bm, 0, 0, srcWidth, srcHeight, m, false);
        return resizeBitmap;
    }

    /**
     * The worker thread calls this, so the tool view update is posted to the UI thread.
     */
    private void setMaxPrintNum(int num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                printToolsView.setMaxPrintNum(num);
            }
        });

    }

    /**
     * Stores the zero-based page and shows it one-based, so page 0 of 5 reads "1/5".
     * dealExcelSticker and the P80S path both rely on the stored value.
     */
    private void setPageText(int page, int total) {
        this.page = page;
        tvPage.setText(MessageFormat.format("{0}/{1}", Integer.valueOf(page + 1), Integer.valueOf(total)));
    }

    /**
     * 按Excel当前行刷新贴纸内容
     */
    private boolean dealExcelSticker(StickerTool stickerTool, int index) {
        if (stickerTool instanceof BarCodeDrawView) {
            Code128Encoder encoder = new Code128Encoder();
            String content = stickerTool.getExcelContent();
            BarCodeDrawView barCodeView = (BarCodeDrawView) stickerTool;
            int codeType = barCodeView.getCodeType();
            String contents = encoder.formatContents(content, BarcodeFormatMapper.toBarcodeFormat(codeType));
            barCodeView.setCodeContent(contents, encoder.encode(contents, BarcodeFormatMapper.toBarcodeFormat(codeType)), codeType, false);
        } else if (stickerTool instanceof QRCodeDrawView) {
            QRCodeEncoder encoder = new QRCodeEncoder();
            String content = stickerTool.getExcelContent();
            QRCodeDrawView qrCodeView = (QRCodeDrawView) stickerTool;
            int qrCodeType = qrCodeView.getQrCodeType();
            String contents = encoder.formatContents(content, BarcodeFormatMapper.toQrCodeFormat(qrCodeType));
            qrCodeView.setQrCodeContent(contents, encoder.encode(contents, BarcodeFormatMapper.toQrCodeFormat(qrCodeType)), qrCodeType, false);
        } else if (stickerTool instanceof CharactersDrawView) {
            String content = stickerTool.getExcelContent();
            ((CharactersDrawView) stickerTool).setTextContent(content, false);
        } else if (stickerTool instanceof SerialNumberDrawView) {
            ((SerialNumberDrawView) stickerTool).setSerialIndex(index);
        }
        if (index != page) {
            setPageText(index, stickerTool.getExcelPageCount());
        }
        return true;
    }

    /**
     * Stays at the first row: with page 0 nothing happens.
     */
    private void preExcelPage() {
        if (page > 0) {
            spvContainer.preExcelPage((stickerTool, index) -> dealExcelSticker(stickerTool, index));
        }
    }

    /**
     * Stays at the last row: with maxPage 5 and page 4 nothing happens.
     */
    private void nextExcelPage() {
        if (page < maxPage - 1) {
            spvContainer.nextExcelPage((stickerTool, index) -> dealExcelSticker(stickerTool, index));
        }
    }

    /**
     * Used by the print loops to jump straight to a row, and by finishPrint to go back to row 0.
     */
    private void setExcelPage(int index) {
        spvContainer.setExcelPage(index, (stickerTool, i) -> dealExcelSticker(stickerTool, i));
    }

    /**
     * Only bar codes of code type 4 change, and only when serialNumber is not 0. Text with letters
     * before digits is split by Util.getLetter and Util.getNumbers, and the digits get
     * serialNumber added. Zeros are then put in front while the raw result is shorter than
     * serialdigit, so "100" with serialdigit 5 is sent as "00100". The new content is then encoded
     * again.
     */
    private void refreshSpvContainer() {

        for (int i = 0; i < spvContainer.getStickerList().size(); i++) {
            if (spvContainer.getStickerList().get(i) instanceof BarCodeDrawView) {
                int barCodeType = ((BarCodeDrawView) spvContainer.getStickerList().get(i)).getCodeType();
                if (barCodeType != 4) {
                    continue;
                }
                if (serialNumber != 0) {
                    Code128Encoder encoder = new Code128Encoder();
                    String serialNubmerStr = ((BarCodeDrawView) spvContainer.getStickerList().get(i)).getRawContent();
                    if (serialNubmerStr.matches(".*[A-Za-z].*[0-9].*")) {
                        String serialNubmerStrw = Util.getLetter(serialNubmerStr);
                        String serialNubmerStx = Util.getNumbers(serialNubmerStr);
                        if (!serialNubmerStx.isEmpty()) {
                            serialNubmerStr = serialNubmerStrw + (Long.parseLong(serialNubmerStx) + serialNumber);
                        }
                    } else if (serialNubmerStr.matches("[+-]?[0-9]+")) {
                        // Content that is a whole number is parsed as a long. For example,
                        // "0099" plus 1 gives "100". Any other text is left as it is.
                        serialNubmerStr = String.valueOf(Long.parseLong(((BarCodeDrawView) spvContainer.getStickerList().get(i)).getRawContent()) + serialNumber);
                    }
                    int codeType = ((BarCodeDrawView) spvContainer.getStickerList().get(i)).getCodeType();

                    String contents = encoder.formatContents(serialNubmerStr, BarcodeFormatMapper.toBarcodeFormat(codeType));
                    for (int j = 0; j < serialdigit - serialNubmerStr.length(); j++) {
                        contents = "0" + contents;
                    }
                    boolean[] bool = encoder.encode(contents, BarcodeFormatMapper.toBarcodeFormat(codeType));
                    ((BarCodeDrawView) spvContainer.getStickerList().get(i)).setCodeContent(contents, bool, codeType, false);
                }
            }

        }

    }

    private void startBluetooth() {
        bluetoothConnectCoordinator.start();
    }

    /**
     * Asks the system to turn Bluetooth on when it is off, then checks again straight away. On
     * Android 12 and later it goes right to a new scan dialog; older versions check location
     * permission first.
     */
    private void isBluetoothOK() {

        if (!(isBluetoothEnabled())) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, new IntentCallBackInterface() {
                @Override
                public void onResultOK(Intent intent) {
                }

                @Override
                public void onResultCanceled(Intent intent) {
                }
            });
            if (isBluetoothEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    scanAndConnectDialog = null;
                    showDeviceScanAndConnectDialog();
                } else {
                    hasLocationPermissions();
                }
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                scanAndConnectDialog = null;
                showDeviceScanAndConnectDialog();
            } else {
                hasLocationPermissions();
            }
        }

    }

    /**
     * Static handle to the live screen. initView sets it, and onDestroy clears it only while it
     * still points to this instance, so a newer screen keeps its own reference.
     */
    public static LabelPrintActivity labelPrintActivity;

    private void setPrinterType() {
        if (DeviceManager.getInstance().getPrinterP850().isConnected()) {
        } else if (DeviceManager.getInstance().isConnected()) {
        }
    }

    /**
     * Runs on the UI thread. Without location permission it shows an explanation dialog that is
     * built once; confirming asks for the permission, and cancelling only warns when location
     * services are off. With permission it opens a new scan dialog.
     */
    private void hasLocationPermissions() {
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(mContext, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onCancel() {
                            if (!isLocationEnabled()) {
                                showToast(getResources().getString(R.string.local_notice));
                            }
                        }

                        @Override
                        public void onConfirm() {
                            requestLocationPermissions();
                        }

                    });
                    locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                }
                locationPermissionDialog.show();
            } else {
                scanAndConnectDialog = null;
                showDeviceScanAndConnectDialog();
            }
        });
    }

    /**
     * Both the granted and the denied result open the scan dialog. The granted path also warns
     * when location services are off, because scanning may then find nothing.
     */
    void requestLocationPermissions() {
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
     * Builds a new dialog on every call. When a result asks for device detail,
     * DeviceDetailActivity is opened; every other result needs nothing here.
     */
    private void showDeviceScanAndConnectDialog() {
        scanAndConnectDialog = new ScanAndConnectDialog(mContext, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean isSuccess, LocalDevice device, boolean showDeviceDetail) {
                if (showDeviceDetail) {
                    Intent intent = new Intent(LabelPrintActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }

            }
        });
        scanAndConnectDialog.show();


    }


    /**
     * Both templates are read from the intent in onNewIntent. template controls tail, paper
     * direction and whether the background is printed.
     */
    private Template template;
    private Test creativeTemplate;
    //0矩形 1圆形
    private int paperShapeType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_print;

    }


    /**
     * Packs launch data into the intent. A given bitmap is sent as PNG bytes at quality 100, and
     * onNewIntent decodes it again.
     */
    public static void start(Activity activity, int width, int height, float scale, int page, list historyBean, Bitmap bitmap, int typeRotate, int serialNumber, int serialdigit) {
        Intent intent = new Intent(activity, LabelPrintActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("scale", scale);
        intent.putExtra("page", page);
        if (historyBean != null) {
            intent.putExtra("history", historyBean);
        }
        intent.putExtra("typeRotate", typeRotate);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            intent.putExtra("bitmap", baos.toByteArray());
        }
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("serialdigit", serialdigit);
        activity.startActivity(intent);
    }

    /**
     * Launch form where the label size comes from LabelPaperData; onNewIntent uses its diameter
     * for round paper and its width and height otherwise.
     */
    public static void startBitmapByFilePath(Activity activity, LabelPaperData labelPaperData, float scale, int page, Template template, String pictureFilesPath, int typeRotate, int serialNumber, int serialdigit, int paperShapeType, Test creativeTemplate) {
        Intent intent = new Intent(activity, LabelPrintActivity.class);
        intent.putExtra("labelPaper", labelPaperData);
        intent.putExtra("scale", scale);
        intent.putExtra("page", page);
        intent.putExtra("template", template);
        intent.putExtra("typeRotate", typeRotate);
        intent.putExtra("creativeTemplate", creativeTemplate);
        if (pictureFilesPath != null) {
            intent.putExtra("bitmapFilePath", pictureFilesPath);
        }
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("serialdigit", serialdigit);
        intent.putExtra("paperShapeType", paperShapeType);
        activity.startActivity(intent);
    }

    /**
     * Launch form with an explicit size in millimetres and an optional image file path, which
     * onNewIntent deletes after decoding.
     */
    public static void startBitmapByFilePath(Activity activity, int width, int height, float scale, int page, Template template, String pictureFilesPath, int typeRotate, int serialNumber, int serialdigit, int paperShapeType, Test creativeTemplate) {
        Intent intent = new Intent(activity, LabelPrintActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("scale", scale);
        intent.putExtra("page", page);
        intent.putExtra("template", template);
        intent.putExtra("creativeTemplate", creativeTemplate);
        intent.putExtra("typeRotate", typeRotate);
        if (pictureFilesPath != null) {
            intent.putExtra("bitmapFilePath", pictureFilesPath);
        }
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("serialdigit", serialdigit);
        intent.putExtra("paperShapeType", paperShapeType);
        activity.startActivity(intent);
    }

    /**
     * The print button starts disabled; onStickyEvent enables it about 310 ms after the stickers
     * load. The progress dialog's cancel callback only sets isCancle and shows the toast, and the
     * worker thread acts on the flag. An auto-connect request is posted on the EventBus.
     */
    @Override
    public void initView() {
        paperShapeType = getIntent().getIntExtra("paperShapeType", 0);
        printToolsView = findViewById(R.id.view_print_tools);
        printToolsView.setPrintButtonEnabled(false);
        spvContainer = findViewById(R.id.spv_container);
        tvSubTitle = findViewById(R.id.tv_sub_title);

        tvPrinter = findViewById(R.id.tv_printer);

        llPageTools = findViewById(R.id.ll_page);
        ivPrePage = findViewById(R.id.iv_pre_page);
        ivNextPage = findViewById(R.id.iv_next_page);
        tvPage = findViewById(R.id.tv_page);
        spvContainer.setTouchAble(false);
        spvContainer.setRenderShapeType(paperShapeType);
        labelPrintActivity = this;
        mMessageDialog = new MessageDialogStyleOne(this);
        newPrintProcessDialog = new NewPrintProcessDialog(this);
        newPrintProcessDialog.setCallBack(new NewPrintProcessDialog.NewPrintProcessCancelCallBack() {
            @Override
            public void onCancel() {
                isCancle = true;
                showCancelPrintToast();
            }
        });
        //自动重连蓝牙
        EventBus.getDefault().post(new EventBusEntity("REQUEST_AUTO_CONNECT_BLUETOOTH"));
    }

    /**
     * Registers this activity and a separate deviceCallback with DeviceManager; onDestroy removes
     * both. The printer button opens Wi-Fi setup when the AI print link is connected and the
     * Bluetooth connect flow otherwise.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void initListener() {
        DeviceManager.getInstance().addCallback(this);
        // The left arrow goes to onPrintFromListener, which moves to the previous Excel row, and
        // the right arrow moves to the next one.
        if (ivPrePage != null) ivPrePage.setOnClickListener(v -> onPrintFromListener());
        if (ivNextPage != null) ivNextPage.setOnClickListener(v -> nextExcelPageFromListener());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_printer).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                if (DeviceManager.getInstance().isAiPrintConnected()) {
                    AiPrintWifiConfigActivity.start(LabelPrintActivity.this);
                } else {
                    startBluetooth();
                }
            }
        });
        if (printToolsView != null) {
            printToolsView.setCallback((direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, useGrayScalePrint) ->
                    newCallback(direction, density, tailDirection, tail, printNUm, startPage, endPage, type, paperType, upDownNum, aboutNum, speed, useGrayScalePrint));
        }
        // This callback updates the printer button on connect and on errors. The activity's own
        // onConnect, registered above, sets the default paper direction.
        DeviceManager.getInstance().addCallback(deviceCallback = new DeviceManager.Callback() {
            @Override
            public void onConnect(LocalDevice device) {
                tvPrinter.post(new Runnable() {
                    @Override
                    public void run() {
                        tvPrinter.setCheck(true);
                        tvPrinter.setText(DeviceManager.getInstance().getDeviceType());
                        tvPrinter.setTextColor(getResources().getColor(R.color.white));
                        tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                        tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
                        showToast(getResources().getString(R.string.connect_success_fixed));


                    }
                });
            }

            @Override
            public void onConnectError(String macAddress, int errorType) {
                LabelPrintActivity.this.onConnectError(errorType, false, macAddress);
            }

            @Override
            public void onDisConnect(String macAddress) {
                LabelPrintActivity.this.onDisConnect();
            }


        });


    }

    private void onPrintFromListener() {

        preExcelPage();//上一页
    }

    private void nextExcelPageFromListener() {


        nextExcelPage();
    }


    private LabelPaperData labelPaperData;

    /**
     * Sets up the paint and draw filter, then the printer button state for each device family,
     * then the paper and print directions. It finishes with the Bluetooth adapter that newCallback
     * checks.
     */
    @Override
    public void initData() {

        paint = new Paint();

        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        electricalVoltage = 0;//设空
        if (DeviceManager.getInstance().isAiPrintConnected()) {
            tvPrinter.setCheck(true);
            tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
            tvPrinter.setTextColor(getResources().getColor(R.color.white));
            tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
            tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
        } else if (DeviceManager.getInstance().getDeviceName().startsWith("X2") || DeviceManager.getInstance().getDeviceName().startsWith("M60")) {
            if (DeviceManager.getInstance().isNowDeviceConnected()) {
                tvPrinter.setCheck(true);
                tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
            } else {
                tvPrinter.setText(getResources().getText(R.string.unlink));
                tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
            }

        } else if (isSupportNewConnected()) {
            if (DeviceManager.getInstance().isNowDeviceConnected()) {
                tvPrinter.setCheck(true);
                tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
            } else {
                tvPrinter.setText(getResources().getText(R.string.unlink));
                tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
            }
        } else if (DeviceManager.getInstance().getDeviceName().startsWith("D100")
                || DeviceManager.getInstance().getDeviceName().startsWith("P80")
                || DeviceManager.getInstance().getDeviceName().startsWith("X4")
                || DeviceManager.getInstance().getDeviceName().startsWith("U4")
                || DeviceManager.getInstance().getDeviceName().startsWith("L100")
                || DeviceManager.getInstance().getDeviceName().startsWith("D200")
                || DeviceManager.getInstance().getDeviceName().startsWith("T3")
        ) {
            if (tvPrinter != null) {
                boolean isConnected = DeviceManager.getInstance().isConnected();
                Log.d("label,", "DeviceManager.getInstance().isConnected:" + isConnected);
                tvPrinter.setCheck(DeviceManager.getInstance().isConnected());
                if (isConnected) {
                    tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
                    tvPrinter.setTextColor(getResources().getColor(R.color.white));
                    tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                    tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
                } else {
                    tvPrinter.setText(getResources().getText(R.string.unlink));
                    tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                    tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                    tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
                }
            }
        } else {
            if (tvPrinter != null && DeviceManager.getInstance().getPrinterP850() != null) {
                boolean isConnectedP850 = DeviceManager.getInstance().getPrinterP850().isConnected();
                Log.d("label,", "isConnectedP850:" + isConnectedP850);
                tvPrinter.setCheck(DeviceManager.getInstance().getPrinterP850().isConnected());
                if (isConnectedP850) {
                    tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
                    tvPrinter.setTextColor(getResources().getColor(R.color.white));
                    tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                    tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
                } else {
                    tvPrinter.setText(getResources().getText(R.string.unlink));
                    tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                    tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                    tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
                }
            } else if (DeviceManager.getInstance().isNowDeviceConnected()) {
                tvPrinter.setCheck(true);
                tvPrinter.setText(GlobalDeviceContextProxy.getInstance().filterDisplayName(1, DeviceManager.getInstance().getDeviceType()));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_solid_connected_6));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow));
            }
        }

        printToolsView.attachActivity(this);
        spvContainer.setCropContentOutsideCanvas(false);
        spvContainer.setEditable(false);
        historyBean = (list) getIntent().getSerializableExtra("history");
        // With a template, the tail controls show only for a tail length above 0. Without one, the
        // default direction comes from the series style, then from fixed device type lists, then
        // from the device model, and a value of -1 means none.
        if (template != null) {
            printToolsView.showTail(template.getTailLength() > 0);

            printToolsView.setTailDirection(template.getTailLength(), template.getTailDirection());
            printToolsView.setPaperDirection(template.getPaperDirection());
        } else {
            printToolsView.showTail(false);
            DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());
            if (null != deviceSeriesStyle && deviceSeriesStyle.getStyle().getDefaultDirection() != -1) {
                printToolsView.setPaperDirection(deviceSeriesStyle.getStyle().getDefaultDirection());
            } else {
                if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S15")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP15")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")) {
                    printToolsView.setPaperDirection(1);
                } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100")
                        || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X4")
                        || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "U4")
                        || DeviceManager.getInstance().getDeviceName().startsWith("L100")
                        || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")
                ) {
                    printToolsView.setPaperDirection(3);
                } else {
                    BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                    if (null != baseDeviceModel && baseDeviceModel.getCreateLabelConfigure().getDefaultLabelDirection() != -1) {
                        printToolsView.setPaperDirection(baseDeviceModel.getCreateLabelConfigure().getDefaultLabelDirection());
                    }
                }
            }
        }


        // History offsets and direction are parsed from strings, and a value that does not parse
        // throws here.
        if (historyBean != null) {
            printToolsView.setAboutNum(Float.parseFloat(historyBean.getLrOffset()));
            printToolsView.setUpDownNum(Float.parseFloat(historyBean.getUdOffset()));
            printToolsView.setDirection(Integer.parseInt(historyBean.getPaperDirection()));
        }
        // A creative template's paper direction wins over the earlier defaults; if it does not
        // parse, direction 2 is used.
        if (creativeTemplate != null) {
            try {
                printToolsView.setPaperDirection(Integer.valueOf(creativeTemplate.getPaperDirection()));
            } catch (Exception e) {
                printToolsView.setPaperDirection(2);
            }

        }
        // Uses the maxPage and page known now; onStickyEvent sets them again once the stickers
        // arrive.
        printToolsView.setMaxPage(maxPage);
        llPageTools.setVisibility(hasExcelSticker ? View.VISIBLE : View.GONE);
        setPageText(page, maxPage);
        //设置方向
        if (typeRotate != 0) {
            if (template != null) {
                //默认纸张方向
                int paperDirection = template.getPaperDirection();
                switch (paperDirection) {
                    case 0:
                        switch (typeRotate) {
                            case 1:
                                printToolsView.setDirection(paperDirection + 3);
                                break;
                            case 2:
                                printToolsView.setDirection(paperDirection + 1);
                                break;
                            case 3:
                                printToolsView.setDirection(paperDirection + 2);
                                break;
                        }
                        break;
                    case 1:
                        switch (typeRotate) {
                            case 1:
                                printToolsView.setDirection(paperDirection + 1);
                                break;
                            case 2:
                                printToolsView.setDirection(paperDirection - 1);
                                break;
                            case 3:
                                printToolsView.setDirection(paperDirection + 2);
                                break;
                        }
                        break;
                    case 2:
                        switch (typeRotate) {
                            case 1:
                                printToolsView.setDirection(paperDirection - 2);
                                break;
                            case 2:
                                printToolsView.setDirection(paperDirection + 1);
                                break;
                            case 3:
                                printToolsView.setDirection(paperDirection - 1);
                                break;
                        }
                        break;
                    case 3:
                        switch (typeRotate) {
                            case 1:
                                printToolsView.setDirection(paperDirection - 2);
                                break;
                            case 2:
                                printToolsView.setDirection(paperDirection - 1);
                                break;
                            case 3:
                                printToolsView.setDirection(paperDirection - 3);
                                break;
                        }
                        break;
                }
            } else {
                // Without a template, the listed device types use 1, 3, 0 for typeRotate 1, 2, 3
                // and the others use 3, 1, 2. Afterwards the device model's getDirectionByRotate
                // overrides the result unless it returns -1.
                switch (typeRotate) {
                    case 1:
                        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M57") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "U4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80S") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "T3")) {
                            printToolsView.setDirection(1);
                        } else {
                            printToolsView.setDirection(3);
                        }
                        break;
                    case 2:
                        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M57") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "U4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80S") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "T3")) {
                            printToolsView.setDirection(3);
                        } else {
                            printToolsView.setDirection(1);
                        }
                        break;
                    case 3:
                        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M57") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D50") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "U4") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L100") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80S") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "T3")) {
                            printToolsView.setDirection(0);
                        } else {
                            printToolsView.setDirection(2);
                        }
                        break;

                }
                BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());

                if (null != baseDeviceModel) {
                    int direction = baseDeviceModel.getDirectionByRotate(typeRotate);
                    if (direction != -1) {
                        printToolsView.setDirection(direction);
                    }
                }
            }
        } else {
            if (template != null) {
                printToolsView.setDirection(template.getPaperDirection());
            }
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * The current device's series style alone decides which of the two print loops dealPrintBitmap
     * runs; with no style, the older loop is used.
     */
    private boolean useNewCtrFlow() {
        DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();
        if (style != null && style.useNewCtrFlowInLabelPrintActivity()) return true;
        return false;
    }

    /**
     * Preference key read in onNewIntent for the subtitle unit text.
     */
    private static String IN_UNIT_TEXT = "unitText";

    /**
     * The print loop calls these to clear a handled stop so the next job can print.
     */
    public void setIscancle(boolean iscancel) {
        isCancle = iscancel;
    }

    public void setIsstop(boolean isstop) {
        isStop = isstop;
    }

    /**
     * True when the connected device's model reports X2 as its real series; initData then uses the
     * current-device connection check for the button.
     */
    private boolean isSupportNewConnected() {
        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        if (deviceModel != null && GlobalDeviceTools.isTargetDeviceByType(deviceModel.getDeviceHardwareConfigure().getRealSeries(), "X2")) {
            return true;
        }
        return false;
    }

    /**
     * Builds raster bytes with printBitmap1 in mode 0, decodes them with BitmapFactory and shows
     * the result in an image dialog on the UI thread.
     */
    public void showImage(final Bitmap bitmap) {
        //打印黑白行
        runOnUiThread(() -> {
            byte[] datas = printBitmap1(bitmap, 0);
            Bitmap bitmapTest = BitmapFactory.decodeByteArray(datas, 0, datas.length);
            ImageShowDialog dialog = new ImageShowDialog(LabelPrintActivity.this);
            dialog.show();
            dialog.setBitMap(bitmapTest);
        });
    }

    /**
     * Only runs for a logged-in user whose account info is available, and then works on the short
     * thread pool. Local image stickers that need uploading and handwriting without a URL are
     * uploaded under random names, and their paths are changed to the hosted ones. Any failed
     * upload shows a toast and drops the whole history save. A cover is then made and uploaded,
     * and svaeHistory sends the record.
     */
    private void uploadImageAndSaveHistory() {
        if (LocalCache.isLogin && LocalCache.getAccountInfo(mContext)) {
            ThreadManager.getShortPool().execute(() -> {
                //先上传贴纸中的本地图片
                for (StickerTool stickerTool : spvContainer.getStickerList()) {
                    if (stickerTool instanceof StickerDrawView) {
                        StickerDrawView stickerDrawView = (StickerDrawView) stickerTool;
                        if (stickerDrawView.needUpload()) {
                            byte[] imageData = stickerDrawView.getImageData();
                            String fileName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                            if (imageData != null) {
                                if (!UploadManagerUtil.getInstance().upload(imageData, fileName)) {
                                    showToast(getString(R.string.txt_upload_img_error));
                                    dismissLoadingDialog();
                                    return;
                                }
                                stickerDrawView.setImagPath(Contants.IMAGE_URL + fileName);
                            }
                            // An image sticker never reaches the handwriting check below.
                            continue;
                        }
                    }
                    if (stickerTool instanceof PoorHandwritingDrawView) {
                        PoorHandwritingDrawView handwritingView = (PoorHandwritingDrawView) stickerTool;
                        if (TextUtils.isEmpty(handwritingView.getImageUrl())) {
                            byte[] data = handwritingView.getData();
                            String fileName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
                            if (data != null) {
                                if (!UploadManagerUtil.getInstance().upload(data, fileName)) {
                                    showToast(getString(R.string.txt_upload_img_error));
                                    dismissLoadingDialog();
                                    return;
                                }
                                handwritingView.setImageUrl(Contants.IMAGE_URL + fileName);
                            }
                        }
                    }
                }
                //压缩并上传封面
                Bitmap dataBitMap = spvContainer.getDataBitMap(true);
                CoverImageCompressor.Result result;
                try {
                    // Compresses the captured board with the limits 684 and 200. A runtime error
                    // shows the upload toast and ends the save, and the finally block recycles the
                    // capture either way.
                    result = CoverImageCompressor.compress(dataBitMap, 684, 200);
                } catch (RuntimeException e) {
                    Log.e(TAG, "打印历史封面压缩失败", e);
                    showToast(getString(R.string.txt_upload_img_error));
                    return;
                } finally {
                    if (dataBitMap != null && !dataBitMap.isRecycled()) {
                        dataBitMap.recycle();
                    }
                }
                Log.d(TAG, "打印历史封面压缩：压缩前文件大小=" + result.getOriginalFileSize()
                        + " bytes，压缩后文件大小=" + result.getData().length
                        + " bytes，原尺寸=" + result.getOriginalWidth() + "x" + result.getOriginalHeight()
                        + "，压缩后尺寸=" + result.getWidth() + "x" + result.getHeight());
                String coverName = MessageFormat.format("template_{0}.jpg", UUID.randomUUID());
                if (!UploadManagerUtil.getInstance().upload(result.getData(), coverName)) {
                    showToast(getString(R.string.txt_upload_img_error));
                    return;
                }
                // The saved data gets the template id when there is a template, so svaeHistory can
                // add the remark.
                StickerData saveData = spvContainer.getSaveData();
                if (template != null) {
                    saveData.setTempleId(template.getId());
                }
                svaeHistory(saveData, coverName);
            });
        }
    }

    /**
     * Builds the history record on the UI thread and sends it with AsyncHelper. The template
     * remark is added only for an id above 0. A failure shows the network toast, and success needs
     * no action. A JSONException is thrown again as a RuntimeException.
     */
    private void svaeHistory(StickerData saveData, String coverName) {
        runOnUiThread(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", TimeUtils.getMuite());
                jsonObject.put("pictureUrl", Contants.IMAGE_URL + coverName);
                jsonObject.put("platform", "1");
                jsonObject.put("width", saveData.getWidth());
                jsonObject.put("height", saveData.getHeight());
                jsonObject.put("language", LanguageUtil.getLanguageNoDefault(this).getId());
                if (saveData.getTempleId() > 0L) {
                    jsonObject.put("remark", "templateId_" + saveData.getTempleId());
                }
                jsonObject.put("paperDirection", saveData.getTempleId());
                jsonObject.put("paperType", 1);
                jsonObject.put("androidContent", new Gson().toJson(saveData.getStickers()));
                jsonObject.put("type", 2);
                jsonObject.put("scale", saveData.getScale());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            AsyncHelper.getInstance().addHistory(jsonObject, new ObjectResponseHandler<List<FileFolder>>() {
                @Override
                public void onFailure(int code, String message) {
                    LabelPrintActivity.this.showToast(LabelPrintActivity.this.getString(R.string.network_error_repost));
                }

                @Override
                public void onSuccess(List<FileFolder> fileFolders) {
                }
            });
        });
    }

    /**
     * Turns a captured label into the bitmap to send. The offsets are applied first, then the
     * rotation, then the white tail strip, and last a threshold at 127 except for grayscale, D100
     * and X2 Pro. Each temporary bitmap is recycled once it has been copied, but the input bitmap
     * is left for the caller. It returns null for a null or recycled input.
     */
    private Bitmap getPrintBitmap(Bitmap bitmap, float rotate, int tailDirection, int tail, float upDownNum, float aboutNum, boolean useGrayScalePrint) {
        Bitmap lastBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap translateBit = translateBitmap(bitmap, upDownNum, aboutNum);//偏移

        Bitmap rotateBit = null;
        if (rotate != 0) {

            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            matrix.postTranslate(upDownNum, aboutNum);
            // 从原位图的指定位置创建一个新的位图
            rotateBit = Bitmap.createBitmap(translateBit, 0, 0, translateBit.getWidth(), translateBit.getHeight(), matrix,
                    true);
            translateBit.recycle();
            lastBitmap = rotateBit;
        } else {
            lastBitmap = translateBit;
        }

        int width = lastBitmap.getWidth();
        int height = lastBitmap.getHeight();

        // The tail adds white space on one side. tailDirection 0 draws the label at x = tail, 1
        // leaves the strip on the right, 3 leaves it at the bottom, and other values draw at y =
        // tail. For example, 240 x 400 with a 40-dot tail becomes 280 x 400.
        if (tail > 0) {
            Bitmap tailBitmap;
            if (tailDirection == 0) {
                tailBitmap = Bitmap.createBitmap(width + tail, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(tailBitmap);
                canvas.setDrawFilter(drawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(lastBitmap, tail, 0, paint);
                lastBitmap.recycle();
            } else if (tailDirection == 1) {
                tailBitmap = Bitmap.createBitmap(width + tail, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(tailBitmap);
                canvas.setDrawFilter(drawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(lastBitmap, 0, 0, paint);
                lastBitmap.recycle();
            } else if (tailDirection == 3) {
                tailBitmap = Bitmap.createBitmap(width, height + tail, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(tailBitmap);
                canvas.setDrawFilter(drawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(lastBitmap, 0, 0, paint);
                lastBitmap.recycle();
            } else {
                tailBitmap = Bitmap.createBitmap(width, height + tail, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(tailBitmap);
                canvas.setDrawFilter(drawFilter);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(lastBitmap, 0, tail, paint);
                lastBitmap.recycle();
            }

            lastBitmap = tailBitmap;
        }
        if(useGrayScalePrint){
            return lastBitmap;
        }
        if(!DeviceManager.getInstance().getDeviceName().startsWith("D100") && !DeviceManager.getInstance().getDeviceName().startsWith("X2 Pro")){
            Bitmap bmwBitmap = BitmapFlex.convertToBMW(lastBitmap, 127);
            lastBitmap.recycle();
            return bmwBitmap;
        }

        return lastBitmap;
    }

    /**
     * 黑白行转换，将打印的bitmap转换成EPOS打印机的字节数组，
     * 这样就可以得到每个像素点所对应的数据，根据不同位置对应的像素值，返回byte【】打印机可以识别的字节
     *
     * @param bitmap 需要打印的Bitmap
     * @return 打印数据byte【】
     */
    public byte[] printBitmap1(Bitmap bitmap, int n) {

        byte m = (byte) n;

        if (m < 0 || m > 3) {

            m = 0;

        }



        int w = bitmap.getWidth();

        int h = bitmap.getHeight();

        int nw;

        if (w % 8 != 0) {

            nw = w / 8 + 1;

        } else {

            nw = w / 8;

        }



        byte[] labels = new byte[8];

        labels[0] = (byte) ((byte) 0x1D);

        labels[1] = (byte) ((byte) 0x76);

        labels[2] = (byte) ((byte) 0x30);

        labels[3] = m;

        labels[4] = (byte) (nw % 256);

        labels[5] = (byte) (nw / 256);

        labels[6] = (byte) (h % 256);

        labels[7] = (byte) (h / 256);



        byte[] imgbuf = new byte[nw*h];

        int i = 0;

        for (int row = 0; row < h; row++) {

            for (int k = 0; k < nw; k++) {

                byte bit = 0x00;

                for (int b = 0; b < 8; b++) {

                    int xi = k * 8 + b;

                    //超出图片宽度的补位像素不参与判断
                    if (xi < w) {

                        int color = bitmap.getPixel(xi, row);

                        // A bit is set for every pixel that is neither opaque white (-1 as an int)
                        // nor fully transparent black (0). Any other color, gray included, prints
                        // as black.
                        if (color != -1) {

                            if (color != 0x00000000) {



                                bit = (byte) (bit | (0x80 >> b));

                            }

                        }

                    }

                }

                imgbuf[i] = (byte) bit;

                i++;

            }



        }

        return mergeBytes(labels, imgbuf);



    }

    /**
     * Returns a new array holding data1 then data2, so a header of 8 bytes and a body of 7800 give
     * 7808.
     */
    private byte[] mergeBytes(byte[] data1, byte[] data2) {
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    /**
     * Multiplies by 10 and rounds, so 1.26 mm becomes 13 pixels.
     */
    public float mmConvertFloat(float mmValues) {
        float roundAndcm = Math.round(mmValues * 10);//四舍五入
        return roundAndcm;
    }

    /**
     * 按毫米偏移绘制到同尺寸的白色画布上（可正可负）
     *
     * @param bitmap
     * @param transferMM_y y方向偏移
     * @param transferMM_x x方向偏移
     * @return
     */
    public Bitmap translateBitmap(Bitmap bitmap, float transferMM_y, float transferMM_x) {
        // 创建一个一样大小的空白图片，作为画布
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //定义画布
        Canvas can = new Canvas(bmp);
        // White fill keeps the strip exposed by the shift white. The canvas keeps the source size,
        // so content moved past an edge is cut off. x is applied first in translate, so y 1.0 and
        // x -0.5 give a shift of (-5, 10).
        can.drawColor(Color.WHITE);
        // 使画布进行移动偏移 0.1毫米=1像素
        can.translate(mmConvertFloat(transferMM_x), mmConvertFloat(transferMM_y));
        //将bitmap以原大小绘制在画布上
        can.drawBitmap(bitmap, 0, 0, null);
        return bmp;
    }

    /**
     * Writes the bitmap as a PNG at quality 100 to the given path; an IOException is only logged.
     */
    public void saveBitmap(Context c, Bitmap bm, String picName) {
        try {
            FileOutputStream out = new FileOutputStream(picName);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the connect flow for a scan request only while this screen is resumed and not
     * finishing or destroyed, so a background screen never shows the dialog.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity event) {
        super.onEvent(event);
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(event.getId()) && isResume && !isFinishing() && !isDestroyed()) {
            startBluetooth();
        }
    }

    /**
     * The sticker list arrives as a sticky event. The board loads it with 300, and 310 ms later
     * the print button is enabled and image stickers are checked. The scan sets the Excel and
     * serial flags, keeps the largest Excel row count as maxPage, takes page from an Excel
     * sticker's row, and stops once both kinds are found. With Excel, the board moves down by
     * dp_30 to make room for the page row.
     */
    @Override
    public void onStickyEvent(EventBusEntity event) {
        final String eventId = event.getId();
        switch (eventId) {
            case "PRINT_STICKER_LIST":
                LinkedList spvs = (LinkedList) event.getData();
                spvContainer.loadStickers(spvs, 300);
                spvContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (spvContainer.hasImage()) {
                            printToolsView.checkImage();
                        }
                        printToolsView.setPrintButtonEnabled(true);
                    }
                }, 310);


                if (spvs != null) {
                    for (StickerTool stickerTool : (LinkedList<StickerTool>) spvs) {
                        if (stickerTool.isExcel()) {
                            hasExcelSticker = true;
                            if (stickerTool.excels() != null) {
                                if (stickerTool.excels().size() > maxPage) {
                                    maxPage = stickerTool.excels().size();
                                }
                                page = stickerTool.excelRow();
                            }
                            if (hasNumberSticker) {
                                break;
                            }
                        }
                        if (stickerTool instanceof SerialNumberDrawView) {
                            hasNumberSticker = true;//是否有序列号贴
                            if (hasExcelSticker) {
                                break;
                            }
                        }
                    }
                }
                printToolsView.setMaxPage(maxPage);
                llPageTools.setVisibility(hasExcelSticker ? View.VISIBLE : View.GONE);
                if (hasExcelSticker) {
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(0, getResources().getDimension(R.dimen.dp_30));
                    spvContainer.undo(matrix);
                    setPageText(page, maxPage);
                }
                break;
        }
    }

    @Override
    public void onHomeCommendEvent(HomeCommendEvent event) {
        super.onHomeCommendEvent(event);
        switch (event.getType()) {
            case 65539:
                int devicePower = (int) event.getData();
                boolean isSupportCharge = event.isSupported();
                break;
            // Keeps the reported battery level; text that is not a number leaves the last value in
            // place.
            case HomeCommendConstants.EVENT_ON_BATTERY_VOL_GET:
                try {
                    electricalVoltage = Integer.parseInt(event.getData().toString());
                } catch (Exception e) {

                }

                break;
            // Removing the paper during a print cancels it with the toast and shows a dialog; when
            // idle, only a toast is shown.
            case HomeCommendConstants.EVENT_ON_PAPER_TAKE_OUT:
            case HomeCommendConstants.EVENT_ON_NORMAL_PAPER_TAKE_OUT:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    //停止打印
                    cancelPrint();
                    showMessageDialog(R.string.label_paper_removed_fixed, R.string.label_paper_removed_please_install_before_printing_fixed);
                } else {
                    showToast(getString(R.string.label_paper_removed_please_install_before_printing_fixed));
                }

                break;
            // Overheating cancels without the cancel toast, because the overheating dialog already
            // explains the stop.
            case HomeCommendConstants.EVENT_ON_PRINTER_OVERHEATING:
                //停止打印
                if (HomeCommendContext.getInstance().getPrinting()) {
                    cancelPrint(false);
                    showMessageDialog(R.string.print_head_overheating_fixed, R.string.wait_for_cooling_before_printing_fixed);
                } else {
                    showToast(getString(R.string.wait_for_cooling_before_printing_fixed));
                }

                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED:
                showToast(getString(R.string.print_head_temperature_normal_fixed));

                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_LOW:
                showToast(getString(R.string.please_charge_soon_fixed));
                break;
            // Too low power or used-up paper cancel any running print. The dialog is shown whether
            // or not a print was running.
            case HomeCommendConstants.EVENT_ON_PRINTER_POWER_TOO_LOW:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    cancelPrint();
                }
                showMessageDialog(R.string.printer_out_of_power_fixed, R.string.please_charge_before_printing_fixed);

                break;
            case HomeCommendConstants.EVENT_ON_PRINTER_USED_UP:
                if (HomeCommendContext.getInstance().getPrinting()) {
                    cancelPrint();
                }
                showMessageDialog(R.string.label_paper_is_out_or_jammed_title_fixed, R.string.label_paper_is_out_or_jammed_content_fixed);

                break;
            default:
                break;
        }
    }

    /**
     * Sets the shared StickerTool version to 0 while this screen is paused and back to 1 in
     * onResume, before the base class runs.
     */
    @Override
    protected void onPause() {
        StickerTool.setVersion(0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StickerTool.setVersion(1);
        super.onResume();
    }

    /**
     * Reads the launch data. Round paper uses its diameter for both sides. Without paper data the
     * defaults are 30 x 12 mm. The image extras are read through getIntent(), and the other extras
     * come from the intent parameter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            labelPaperData = (LabelPaperData) intent.getSerializableExtra("labelPaper");
            if (labelPaperData != null) {
                if (labelPaperData.getPaperType() == LabelPaperData.CIRCLE) {
                    width = labelPaperData.getDiameterInMM();
                    height = labelPaperData.getDiameterInMM();
                } else {
                    width = labelPaperData.getWidthInMM();
                    height = labelPaperData.getHeightInMM();
                }

            } else {
                width = intent.getIntExtra("width", 30);
                height = intent.getIntExtra("height", 12);
            }
            page = intent.getIntExtra("page", 0);
            this.template = (Template) intent.getSerializableExtra("template");
            this.creativeTemplate = (Test) intent.getSerializableExtra("creativeTemplate");
            typeRotate = intent.getIntExtra("typeRotate", 0);
            String pictureFilesPath = null;
            if (getIntent().getByteArrayExtra("bitmap") != null) {
                bitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("bitmap"), 0, getIntent().getByteArrayExtra("bitmap").length);
            } else if (getIntent().getStringExtra("bitmapFilePath") != null) {
                pictureFilesPath = getIntent().getStringExtra("bitmapFilePath");
                File file = new File(pictureFilesPath);
                // A picture file passed by path is deleted after decoding; errors while deleting
                // are ignored.
                bitmap = BitmapFactory.decodeFile(pictureFilesPath);
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }


            float value = intent.getFloatExtra("scale", 0.0F);
            // The render scale and the paper size in millimetres go to the board before its
            // minimum height is set from them.
            spvContainer.setRenderScale(value);
            spvContainer.setPaperSize(new int[]{width, height});
            // The board, scrolled in its box, is as tall as the label at the handed scale (8 px a mm at scale 1)
            // with the board's 84 px above and 16 px below it, so the print's crop of the label fits in it.
            spvContainer.setMinimumHeight((int) Math.ceil(value * height * 8) + 100);
            if (bitmap != null) {
                spvContainer.setBitMap(bitmap);
            }
            serialNumber = intent.getIntExtra("serialNumber", 0);
            serialdigit = intent.getIntExtra("serialdigit", 0);
            // Without paper data, a LabelPaperData is built from the shape and size so the
            // subtitle can still show the label dimensions.
            if (tvSubTitle != null) {
                String title = (String) SPUtil.readObject(IN_UNIT_TEXT);
                LabelPaperData subTitlePaperData = labelPaperData;
                if (subTitlePaperData == null) {
                    subTitlePaperData = new LabelPaperData();
                    subTitlePaperData.setPaperType(paperShapeType);
                    subTitlePaperData.setWidthAndHeightInMM(this, width, height);
                    subTitlePaperData.setDiameterInMM(this, width);
                }
                LabelPaperCache.updateSubTitle(tvSubTitle, title, subTitlePaperData);
            }
        }

    }

    /**
     * Removes the pending battery runnable, both device callbacks and the connect context
     * callback. The static handle is cleared only if it is this instance. Both printing flags are
     * cleared so other screens do not see a print still running.
     */
    @Override
    protected void onDestroy() {
        if (waitQueryBatteryRunnable != null) {
            printToolsView.removeCallbacks(waitQueryBatteryRunnable);
        }

        DeviceManager.getInstance().removeCallback(this);
        if (deviceCallback != null) {
            DeviceManager.getInstance().removeCallback(deviceCallback);
        }
        if (labelPrintActivity == this) {
            labelPrintActivity = null;
        }
        DeviceConnectContext.getInstance().removeCallback(this);
        //注销相关标识
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        HomeCommendContext.getInstance().setPrinting(false);

        super.onDestroy();
    }


    /**
     * The button state is the opposite of canConnect. Without a template, the listed device types
     * get paper direction 1, others take the model's default, and 2 is used when there is none.
     */
    @Override
    public void onConnect(final LocalDevice device) {
        tvPrinter.post(new Runnable() {
            @Override
            public void run() {
                tvPrinter.setCheck(!(DeviceManager.getInstance().canConnect()));
                if (template == null) {
                    //设置默认方向
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S15") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP15")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s")|| TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")) {
                        printToolsView.setPaperDirection(1);
                    } else {
                        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                        if (null != baseDeviceModel && baseDeviceModel.getCreateLabelConfigure().getDefaultLabelDirection() != -1) {
                            printToolsView.setPaperDirection(baseDeviceModel.getCreateLabelConfigure().getDefaultLabelDirection());
                        } else {
                            printToolsView.setPaperDirection(2);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onConnectError(String macAddress, int errorType) {
        onConnectError(errorType, false, macAddress);
    }

    /**
     * After the base handling, every connection error resets the printer button to the
     * not-connected look on the UI thread.
     */
    @Override
    public void onConnectError(int state, boolean isDisConnect, String address) {
        super.onConnectError(state, isDisConnect, address);
        tvPrinter.post(new Runnable() {
            @Override
            public void run() {
                tvPrinter.setCheck(false);
                tvPrinter.setText(getResources().getText(R.string.unlink));
                tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
            }
        });


    }

    @Override
    public void onDisConnect(String macAddress) {
        onDisConnect();
    }

    //连接断开
    @Override
    public void onDisConnect() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        super.onDisConnect();
        boolean isPrinting = PrintDisconnectStateContext.getInstance().isPrinting();
        if (isPrinting || HomeCommendContext.getInstance().getPrinting()) {
            cancelPrint(false);
        }

        if (isPrinting) {
            runOnUiThread(this::onDisConnectDialog);

        }
        tvPrinter.post(new Runnable() {
            @Override
            public void run() {
                tvPrinter.setCheck(false);
                tvPrinter.setText(getResources().getText(R.string.unlink));
                tvPrinter.setTextColor(getResources().getColor(R.color.color_ff5f59));
                tvPrinter.setBackground(getResources().getDrawable(R.drawable.shape_stroke_not_connected));
                tvPrinter.setDrawable(getDrawable(R.drawable.icon_arrow_rge));
            }
        });


    }

    /**
     * Shown only while the screen is resumed and alive. A window token that is no longer valid is
     * logged instead of crashing.
     */
    private void onDisConnectDialog() {
        if (isResume && !isFinishing() && !isDestroyed()) {
            try {
                showCommonMessageDialog(getString(R.string.printing_stopped_bluetooth_disconnect), getString(R.string.printing_stopped_charging_title));
            } catch (WindowManager.BadTokenException e) {
                Log.w(TAG, "Dialog window token is no longer valid", e);
            }
        }
    }

    @Override
    public void handlerCommend(SppCommendEnum sender, byte[] ptCommendResult) {
    }

    /**
     * Draws the source onto a new ARGB bitmap with saturation 0, which gives gray values the Floyd
     * step can dither. The source is not recycled here.
     */
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        int w, h;
        w = bmSrc.getWidth();
        h = bmSrc.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * In full screen the root view fits the system windows; otherwise the base class sets the
     * status bar.
     */
    @Override
    public void setStatusBar() {
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }
}
