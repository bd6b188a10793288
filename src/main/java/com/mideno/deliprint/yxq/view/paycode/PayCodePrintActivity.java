/*
 * Shows one of eight pay-code templates with a QR code made from the launch `code`, and prints it
 * one or more times on a connected printer. onCreate reads the `type` and `code` extras and builds
 * the template in addView. A print click renders the template into a cached bitmap and scales it
 * in a BitmapHandleTask. The scaled image is then sent copy by copy from a pool thread. The
 * volatile `isStop`/`isCancle` flags let the stop/cancel dialog, a printer disconnect or onDestroy
 * end that loop, and PrintDisconnectStateContext's printing flag records whether a print is
 * running. The printer icon leads to BLE checks, location permission and the scan-and-connect
 * dialog.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibraryv1.ble.Ble;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintWifiConfigActivity;
import com.mideno.deliprint.yxq.context.print.PrintDisconnectStateContext;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.BitmapHandleTask;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.view.paycode.view.BasePayCodeView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeBDView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeJHZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeNHView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView1;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeWeChatView2;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeYZFView;
import com.mideno.deliprint.yxq.view.paycode.view.PayCodeZFBView;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.mideno.deliprint.yxq.widget.StopAndCancleDialog;
import com.google.zxing.BarcodeFormat;
import com.renvefen.common.easypermissions.EasyPermissions;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The StopAndCancleDialog.CallBack methods, onStopPrint and onCancelPrint, are how the stop/cancel
 * dialog reaches the print loop.
 */
public class PayCodePrintActivity extends BaseActivity implements StopAndCancleDialog.CallBack {
    private static final String TAG = "PayCodePrintActivity";

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_printer)
    ImageView ivPrinter;
    @BindView(R.id.tv_print_num)
    TextView tvPrintNum;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_text)
    ImageView ivText;

    /**
     * The template now on screen; it is null when `type` is outside 0..7, and printing reads it
     * without a null check.
     */
    private BasePayCodeView payCodeView;
    private ScanAndConnectDialog scanAndConnectDialog;

    /**
     * Template selector read in addView; it starts from the launch extra and is replaced by a
     * returned result.
     */
    private int type;
    private String code;

    /**
     * Registered with the DeviceManager singleton in onCreate and removed in onDestroy; a connect
     * error and a disconnect are handled the same way, and a connect needs no action here.
     */
    private final DeviceManager.Callback printDeviceCallback = new DeviceManager.Callback() {

        @Override
        public void onConnectError(String s, int i) {
            handlePrintDisconnect();
        }

        @Override
        public void onDisConnect(String s) {
            handlePrintDisconnect();
        }

        @Override
        public void onConnect(LocalDevice localDevice) {
        }
    };

    /**
     * The extra keys "type" and "code" must match the ones onCreate reads.
     */
    public static void start(Activity activity, int type, String code) {
        Intent intent = new Intent(activity, PayCodePrintActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result that carries data replaces only the template type (default 0);
        // `code` is kept, so addView rebuilds the new template with the same QR content.
        if (Activity.RESULT_OK == resultCode && data != null) {
            type = data.getIntExtra("type", 0);
            addView();
        }
    }

    /**
     * Rebuilds the template and clears the cached print bitmap, so the next print renders the new
     * template instead of the old one.
     */
    private void addView() {
        llContainer.removeAllViews();
        payCodeView = null;
        bitmap = null;
        Log.d(TAG, "addView,type:" + type);
        // Maps 0..7 to the eight BasePayCodeView subclasses; any other value leaves payCodeView
        // null, so nothing is added and labelWidth keeps its last value.
        switch (type) {
            case 0:
                payCodeView = new PayCodeWeChatView2(this);
                break;
            case 1:
                payCodeView = new PayCodeWeChatView1(this);
                break;
            case 2:
                payCodeView = new PayCodeZFBView(this);
                break;
            case 3:
                payCodeView = new PayCodeYZFView(this);
                break;
            case 4:
                payCodeView = new PayCodeNHView(this);
                break;
            case 5:
                payCodeView = new PayCodeJHZFView(this);
                break;
            case 6:
                payCodeView = new PayCodeBDView1(this);
                break;
            case 7:
                payCodeView = new PayCodeBDView2(this);
                break;
        }
        if (payCodeView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llContainer.addView(payCodeView, params);
            // The paper width comes from the template and is used later for print scaling. The QR
            // code is created 300 ms later by a message posted on the container, after the
            // template has been attached.
            labelWidth = payCodeView.getLabelWidth();
            //延迟生成二维码
            llContainer.postDelayed(() -> createQrCode(code), 300);
        }
    }

    //重写onEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusEntity entity) {
        super.onEvent(entity);
        if ("REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG".equals(entity.getId())) {
            // The event is dropped unless the activity is in the foreground and still alive, so
            // the dialog is never shown over a closing or background screen.
            if (isResume && !isFinishing() && !isDestroyed()) {
                showDeviceScanAndConnectDialog();
            }
        }
    }

    /**
     * Does nothing when there is no template or the code is null or empty; the QR size comes from
     * the template's own width and height getters.
     */
    private void createQrCode(String code) {
        if (payCodeView != null && !TextUtils.isEmpty(code)) {
            Bitmap qrCodeBitmap = CodeUtil.createQRcodeImage(code,
                    payCodeView.getQrCodeWidth(), payCodeView.getQrCodeHeight(), BarcodeFormat.QR_CODE);
            payCodeView.setQrCode(qrCodeBitmap);
            // A bitmap cached before the QR code was set would lack it, so the cache is dropped to
            // force a fresh render on the next print.
            bitmap = null;
        }
    }

    /**
     * 断开连接
     */
    private void handlePrintDisconnect() {
        // Acts only while a print is marked as running, so a disconnect while the screen is idle
        // shows nothing.
        if (!PrintDisconnectStateContext.getInstance().isPrinting()) {
            return;
        }
        isStop = true;

        GlobalSDKContext.getInstance().cancelPrint();
        // The device callback may arrive off the UI thread, so all dialog work is posted to it.
        // The message dialog is skipped when the activity is closing.
        runOnUiThread(() -> {
            dismissLoadingDialog();
            dismissStopAndCancelDialog();
            if (!this.isFinishing() && !this.isDestroyed()) {
                showCommonMessageDialog(getString(R.string.printing_stopped_bluetooth_disconnect),
                        getString(R.string.printing_stopped_charging_title));
            }
        });
        PrintDisconnectStateContext.getInstance().setPrinting(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "getPrinterP850,isConnected:" + DeviceManager.getInstance().getPrinterP850().isConnected() + ",isConnected:" + DeviceManager.getInstance().isConnected());
        // The icon shows connected when either printer path reports a connection; this runs on
        // every resume, so it also reflects connections made in other screens.
        if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
            ivPrinter.setImageResource(R.drawable.icon_printer_connected);
        } else {
            ivPrinter.setImageResource(R.drawable.icon_printer_disconnect);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code_print);
        ButterKnife.bind(this);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        setStopAndCancelCallBack(this);
        // The callback must be registered before any print starts, so a disconnect during printing
        // reaches handlePrintDisconnect.
        DeviceManager.getInstance().addCallback(printDeviceCallback);
        //二维码类型
        type = getIntent().getIntExtra("type", 1);
        // `code` may be null, in which case createQrCode skips the QR. addView runs before
        // setPrintType and setPrintNum, which only set the selector states.
        code = getIntent().getStringExtra("code");
        addView();
        setPrintType(false);
        setPrintNum();
    }

    private boolean isModeText = false;//是否是纯文本打印模式

    private int printNum = 1;//打印数量


    /**
     * The copy count is kept in 1..9. Each button is "selected" only while it can still change the
     * count: at 1 reduce is off, and at 9 add is off.
     */
    private void setPrintNum() {
        tvPrintNum.setText(String.valueOf(printNum));
        ivReduce.setSelected(printNum > 1);
        ivAdd.setSelected(printNum < 9);
    }

    @OnClick({R.id.img_back, R.id.iv_printer, R.id.iv_reduce, R.id.iv_add, R.id.iv_image, R.id.iv_text, R.id.tv_print})
    public void onTemplateClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_printer:
                // When the AiPrint link is up, the printer icon opens its Wi-Fi setup instead of a
                // BLE scan.
                if (DeviceManager.getInstance().isAiPrintConnected()) {
                    AiPrintWifiConfigActivity.start(this);
                    return;
                }

                scanAndconnect();
                break;
            case R.id.iv_reduce:
                if (printNum > 1) {
                    printNum -= 1;
                    setPrintNum();
                }
                break;
            case R.id.iv_add:
                if (printNum < 9) {
                    printNum += 1;
                    setPrintNum();
                }
                break;
            case R.id.iv_image:
                setPrintType(false);
                break;
            case R.id.iv_text:
                setPrintType(true);
                break;
            case R.id.tv_print:
                // Without any printer connection the user is prompted and sent into the connect
                // flow instead of printing.
                if (!DeviceManager.getInstance().getPrinterP850().isConnected() && !DeviceManager.getInstance().isConnected()) {
                    toast(getString(R.string.please_link_print));
                    scanAndconnect();
                    return;
                }
                DeviceManager.getInstance().getPrinterP850().printerWake();
                printImgAyinP80();
                // Records the print with the chosen copy count right after the job is started,
                // before the copies finish.
                AppContext.getInstance().addPrintEvent(printNum, -1);
                break;
        }
    }

    /**
     * 设置打印类型
     *
     * @param isText
     */
    private void setPrintType(boolean isText) {
        // Only the flag and the two selector states change; the flag takes effect at the next
        // print, when it is passed to BitmapHandleTask.
        isModeText = isText;
        ivImage.setSelected(!isText);
        ivText.setSelected(isText);
    }

    /**
     * Default used until a template supplies its own width in addView.
     */
    private float labelWidth = 75.0f;//纸张宽mm

    /**
     * 停止打印标记
     */
    private volatile boolean isStop;

    /**
     * 取消打印标记
     */
    private volatile boolean isCancle;

    /**
     * Cached render of the template, reused across prints; it is cleared by addView and
     * createQrCode.
     */
    private Bitmap bitmap;

    /**
     * Validates the connection, resets both stop flags and marks a print as running. It then
     * scales the cached render off the UI thread and shows a loading dialog while that work runs.
     */
    public void printImgAyinP80() {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected() && !DeviceManager.getInstance().isConnected()) {
            toast(getString(R.string.please_link_print));
            scanAndconnect();
            return;
        }

        isStop = false;
        isCancle = false;
        PrintDisconnectStateContext.getInstance().setPrinting(true);

        // The rendered template is cached and reused for later prints until it is recycled or the
        // template or QR code changes.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = payCodeView.drawQrCodeBitmap();
        }

        int bitmapWidth = bitmap.getWidth();
        // The factor maps the bitmap width onto 8 × labelWidth and is used for both axes. For
        // example, 75 mm and a 1200-pixel-wide render give 8 * 75 / 1200 = 0.5.
        float w = 8 * labelWidth / bitmapWidth;
        BitmapHandleTask bitmapHandleTask = new BitmapHandleTask(bitmap, w, w, isModeText, new BitmapHandleTask.Callback() {
            @Override
            public void onFail() {
                PrintDisconnectStateContext.getInstance().setPrinting(false);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                print(bitmap);
            }
        });
        // The thread-pool executor runs this task in parallel with other AsyncTasks instead of
        // queueing it behind them.
        bitmapHandleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        showLoading("打印中");
    }


    /**
     * Receives the scaled image and runs the copies on a pool thread. It first gives up, clearing
     * the running flag and the loading dialog, if a stop was requested during scaling or the
     * printer has gone.
     */
    private void print(Bitmap bitmap) {
        if (isStop) {
            PrintDisconnectStateContext.getInstance().setPrinting(false);
            dismissLoadingDialog();
            return;
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected() && !DeviceManager.getInstance().isConnected()) {
            PrintDisconnectStateContext.getInstance().setPrinting(false);
            dismissLoadingDialog();
            return;
        }
        // The stop/cancel dialog is offered only for 3 or more copies; 1 or 2 copies run to the
        // end unless the printer disconnects.
        if (printNum > 2) {
            showStopOrCancelDialog(printNum);
        }
        // Each pass checks the flags before sending a page, so a stop ends the job between copies,
        // never in the middle of one.
        ThreadManager.getShortPool().execute(() -> {
            for (int i = 0; i < printNum; i++) {
                //点击取消或暂停时判断是否需要中断
                if (isCancle || isStop) {
                    // Both a stop and a cancel end the job in the same state: isStop set and
                    // isCancle cleared.
                    isCancle = false;
                    isStop = true;
                    break;
                }
                // If neither printer path is connected, that copy is skipped and the loop goes on
                // to the next one.
                if (DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected()) {
                    DeviceManager.getInstance().getPrinterP80().pageSetup(bitmap.getWidth() * 8, bitmap.getHeight());
                    DeviceManager.getInstance().getPrinterP80().drawGraphicWithP80(0, 0, bitmap);
                    DeviceManager.getInstance().getPrinterP80().print(0, 1);
                    DeviceManager.getInstance().getPrinterP850().portSendCmd(DeviceManager.getInstance().getPrinterP850().stopPrintjob());
                    SppPortContext.getInstance().tempReadUtilFinish(60 * 1000);
                    // Reports the number of copies sent so far, so the progress counts from 1.
                    updatePrintProcess(i + 1);
                }
            }
            // Reached after a break or after the last copy; it closes both dialogs and clears the
            // running flag, so a disconnect after this point is ignored.
            dismissStopAndCancelDialog();
            dismissLoadingDialog();
            PrintDisconnectStateContext.getInstance().setPrinting(false);
        });
    }

    /**
     * 打印成功后取消进度对话框
     */
    private void printSuccess() {
        // Posts dismissLoading to the UI thread, so it may be called from a worker.
        runOnUiThread(() -> {
            dismissLoading();
        });
    }

    /**
     * 停止打印
     */
    @Override
    public void onStopPrint() {
        // Sets only the flag; the running worker ends the job at its next copy and does the
        // cleanup itself.
        isCancle = false;
        isStop = true;
    }

    /**
     * 取消打印
     */
    @Override
    public void onCancelPrint() {
        // Unlike a stop, this clears the running flag at once. The worker still sees isStop and
        // ends at its next copy.
        isStop = true;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
    }


    @Override
    protected void onDestroy() {
        // Unregisters from the singleton so it no longer calls into a destroyed activity. Setting
        // isStop makes a running print loop end at its next copy.
        DeviceManager.getInstance().removeCallback(printDeviceCallback);

        isStop = true;
        PrintDisconnectStateContext.getInstance().setPrinting(false);
        super.onDestroy();
    }


    private BluetoothAdapter mBluetoothAdapter;
    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * The shared BLE instance handed to every scan-and-connect dialog.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();


    private void scanAndconnect() {

        // Repeated fast taps are ignored. Without BLE support the flow ends with a toast; with
        // Bluetooth off, the system enable prompt is shown instead.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            hasLocationPermissions();
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    public boolean hasPermissions(@NonNull String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static final int LOCATION_REQUEST_CODE = 0x3e9;

    /**
     * A missing LOCATION_MODE setting counts as disabled; any mode other than OFF counts as
     * enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    private LocationPermissionDialog locationPermissionDialog;

    private void hasLocationPermissions() {
        // Runs on the UI thread because it may show a dialog. The explanation dialog is created
        // once and reused on later calls.
        runOnUiThread(() -> {
            if (!hasPermissions(LOCATION_PERMISSION)) {
                if (locationPermissionDialog == null) {
                    locationPermissionDialog = new LocationPermissionDialog(PayCodePrintActivity.this, new LocationPermissionDialog.Callback() {
                        @Override
                        public void onCancel() {
                            // Declining still warns when system location is off, but no scan
                            // dialog is opened.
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
                // With the permissions already held, the request path is still taken, so its
                // callback opens the scan dialog.
                requestLocationPermissions();
            }
        });

    }

    /**
     * Uses LOCATION_REQUEST_CODE as the request code for both location permissions.
     */
    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        requestPermission(callback, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }


    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped. Posting to the UI thread lets background callers use
        // it.
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            });
        }
    }

    private void requestLocationPermissions() {
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onGranted(int requestCode, @NonNull List<String> grantPermissions) {

                // With the permission granted but location services off, the user is warned and
                // the scan dialog still opens.
                if (!isLocationEnabled()) {
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onDenied(int requestCode, @NonNull List<String> grantPermissions) {
                // A denial does not stop the flow; the scan dialog opens anyway.
                showDeviceScanAndConnectDialog();
            }
        });
    }

    private void showDeviceScanAndConnectDialog() {
        // A new dialog is built on each call, replacing the reference to any earlier one.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback() {
            @Override
            public void onResult(boolean success, LocalDevice device, boolean isNeedSetting) {
                // Only the needs-setting case is acted on, by opening DeviceDetailActivity; the
                // success flag and device are not used here.
                if (isNeedSetting) {
                    Intent intent = new Intent(PayCodePrintActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

}
