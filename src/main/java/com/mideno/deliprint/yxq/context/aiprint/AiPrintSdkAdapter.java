/*
 * Wraps the Bluetooth printer SDK reached through BleOrderUtils in one shared instance that
 * handles SDK start-up, connecting, device queries, Wi-Fi setup and printing. Start-up runs at
 * most once at a time and records whether it succeeded. Connection results go to DeviceManager,
 * and a user-started connection that succeeds opens the Wi-Fi configuration screen. Each query
 * stores a one-shot callback in a field and then sends a request; the shared notifyCallBack
 * answers and clears that field when the device replies. Printing wraps one bitmap in a list and
 * forwards the SDK write events to a PrintCallback.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.alibaba.fastjson.JSON;
import com.ixreno.bean.DeviceInfoBean;
import com.ixreno.callback.BleConnectCallBack;
import com.ixreno.callback.BleWriteCallBack;
import com.ixreno.callback.NotifyCallBack;
import com.ixreno.callback.initCallBack;
import com.ixreno.order.BleOrderUtils;
import com.ixreno.utils.Code;
import com.ixreno.utils.PaperSizeEnum;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.Vector;

public class AiPrintSdkAdapter {

    /**
     * Receives one reply as text: a status string, a firmware version (null when the device info
     * bean is null), a battery percentage, or a raw Wi-Fi status code.
     */
    public interface ValueCallback {
        void onValue(String value);
    }

    /**
     * success is true only when the device reports status 0, and code carries that raw status
     * either way.
     */
    public interface WifiCallback {
        void onResult(boolean success, int code);
    }

    /**
     * Progress values come straight from the SDK write callback. onFailed gets -1 when printImage
     * rejects its arguments, and otherwise gets the SDK failure type.
     */
    public interface PrintCallback {
        void onProgress(double progress);

        void onSuccess();

        void onFailed(int code);
    }

    private static final String TAG = "AiPrintSdkAdapter";
    private static final String SDK_APP_ID = "YLX";
    /**
     * Evaluates to 60000 and is handed to the SDK init as its scan time.
     */
    private static final long DEFAULT_SCAN_TIME = 60 * 1000L;

    /**
     * Created eagerly, so every caller shares the same flags and pending callbacks below.
     */
    private static final AiPrintSdkAdapter INSTANCE = new AiPrintSdkAdapter();

    public static AiPrintSdkAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * Resolves the SDK device object for a print job from the SDK's list of connected devices, or
     * builds a new one when nothing matches.
     */
    public static BleDevice findConnectedDevice(String address, String name) {
        Vector<BleDevice> connectDevices = BleOrderUtils.createBleOrderUtils().getConnectDevices();
        if (connectDevices != null) {
            // The first pass matches on address alone, so an address match is preferred over a
            // device that only shares the name.
            for (BleDevice device : connectDevices) {
                if (device != null && android.text.TextUtils.equals(address, device.getBleAddress())) {
                    return device;
                }
            }
            // Any address match has already returned, so in practice this pass finds a device by
            // name. For example, a saved address that no longer matches can still reach the device
            // with the same name.
            for (BleDevice device : connectDevices) {
                if (device != null && (
                        android.text.TextUtils.equals(address, device.getBleAddress())
                                || android.text.TextUtils.equals(name, device.getBleName()))) {
                    return device;
                }
            }
        }
        // With no connected devices, or no match, the caller gets a new unconnected BleDevice
        // built from the given address and name.
        return new BleDevice(address, name);
    }

    /**
     * These aliases let callers choose a print type without referring to the SDK's Code class.
     */
    public static final int PRINT_TYPE_TEXT = Code.TEXT_PRINT_TYPE;
    public static final int PRINT_TYPE_IMAGE = Code.IMG_PRINT_TYPE;
    public static final int PRINT_TYPE_HD = Code.HD_PRINT_TYPE;

    private volatile boolean initSuccess = false;
    private volatile boolean initRunning = false;
    /**
     * Set by disConnect and checked when a connection completes, so a connection that finishes
     * after the user cancelled is closed at once. connect clears it before each attempt.
     */
    private volatile boolean disconnectAfterConnected = false;
    /**
     * Armed by connect and cleared by every connection outcome, so the Wi-Fi screen opens at most
     * once per connect call.
     */
    private volatile boolean shouldStartWifiConfigOnConnect = false;
    /**
     * Each field holds one pending request. A second query of the same kind before the reply
     * replaces the first callback, which is then never called.
     */
    private ValueCallback statusCallback;
    private ValueCallback firmwareCallback;
    private ValueCallback batteryCallback;
    private ValueCallback wifiCallback;
    private WifiCallback wifiResultCallback;

    /**
     * A single listener serves every query, and each handler takes its callback out of its field
     * before calling it, so a reply is delivered once.
     */
    private final NotifyCallBack notifyCallBack = new NotifyCallBack() {
        @Override
        public void devInfoListener(DeviceInfoBean bean) {
            if (bean != null) {
                LogUtils.d("devInfoListener:" + JSON.toJSONString(bean));
            }
            // The firmware callback still fires with a null version when the bean is null, so a
            // waiting caller is not left hanging.
            if (firmwareCallback != null) {
                String version = bean != null ? bean.getDevVersion() : null;
                ValueCallback callback = firmwareCallback;
                firmwareCallback = null;
                callback.onValue(version);
            }
        }

        @Override
        public void devStatusListener(String status, int electricQuantity) {
            LogUtils.d(String.format("设备状态:%s,%d", status, electricQuantity));
            // queryStatus and queryBattery both send getDevState, so one status report can answer
            // both pending callbacks.
            if (statusCallback != null) {
                ValueCallback callback = statusCallback;
                statusCallback = null;
                callback.onValue(status);
            }

            if (batteryCallback != null) {
                // battery level steps are converted to a percentage
                ValueCallback callback = batteryCallback;
                batteryCallback = null;
                // For example, electricQuantity 3 gives (3 - 1) * 20 = 40, 1 gives 0, and 6 gives
                // 100.
                callback.onValue(String.valueOf((electricQuantity - 1) * 20));
            }
        }

        @Override
        public void closeTime(int closeTime) {

        }

        @Override
        public void paperWidthListener(PaperSizeEnum paperSize) {

        }

        @Override
        public void wifiSettingListener(int status) {
            boolean success = status == 0;
            // Both fields are cleared before any call, so a callback that starts another setWifi
            // keeps its new registration.
            ValueCallback valueCallback = wifiCallback;
            WifiCallback resultCallback = wifiResultCallback;
            wifiCallback = null;
            wifiResultCallback = null;
            if (valueCallback != null) {
                valueCallback.onValue(String.valueOf(status));
            }
            if (resultCallback != null) {
                resultCallback.onResult(success, status);
            }
        }
    };

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void init(Context context) {
        ensureInit(context);
    }

    /**
     * synchronized and the initRunning flag together keep a second call from starting SDK init
     * while the first result is still pending. Once initSuccess is true, later calls do nothing.
     */
    public synchronized void ensureInit(Context context) {
        if (initSuccess || initRunning) {
            return;
        }
        // The flag is cleared only in the init callbacks or the catch below, so an init that never
        // calls back blocks later attempts.
        initRunning = true;
        try {
            BleOrderUtils bleOrderUtils = BleOrderUtils.createBleOrderUtils();
            bleOrderUtils.init(context.getApplicationContext(), SDK_APP_ID, DEFAULT_SCAN_TIME, new initCallBack() {
                @Override
                public void onError(String message) {
                    LogUtils.d("AI打印机SDK 初始化失败");
                    // After an init error, the adapter still counts as ready if the SDK's
                    // checkCache reports true. If it reports false, a later ensureInit can try
                    // again.
                    AiPrintSdkAdapter.this.initSuccess = BleOrderUtils.createBleOrderUtils().checkCache();
                    AiPrintSdkAdapter.this.initRunning = false;
                }

                @Override
                public void onSuccess() {
                    LogUtils.d("AI打印机SDK 初始化成功");
                    AiPrintSdkAdapter.this.initSuccess = true;
                    AiPrintSdkAdapter.this.initRunning = false;
                }
            });
            // These settings and the notify listener are applied right after init is requested,
            // without waiting for the init callback.
            bleOrderUtils.setWriteFailReConnect(false);
            bleOrderUtils.setFailNum(2);
            bleOrderUtils.setNotifyCallBack(notifyCallBack);
        } catch (NullPointerException e) {
            // Clearing the flag here lets a later call try again instead of being blocked forever.
            initRunning = false;
        }
    }


    public void connect(String address, String deviceName) {
        LogUtils.d(TAG, "连接AiPrint:" + deviceName + "," + address);
        // Clears any earlier cancel so that it cannot close this new connection.
        disconnectAfterConnected = false;
        DeviceManager deviceManager = DeviceManager.getInstance();
        // DeviceManager is told which device is current before the connect starts, which the
        // disconnect callback relies on when it calls isSameDevice.
        deviceManager.setmDeviceAddress(address);
        deviceManager.setmDeviceName(deviceName);
        deviceManager.setConnecting(true);
        shouldStartWifiConfigOnConnect = true;
        BleOrderUtils.createBleOrderUtils().bleConnect(address, deviceName, new BleConnectCallBack() {
            @Override
            public void onConnectException(BleDevice device, int errorType) {
                LogUtils.d(TAG, "onConnectException" + errorType);
                shouldStartWifiConfigOnConnect = false;
                DeviceManager.getInstance().setConnecting(false);
                DeviceManager.getInstance().onConnectError();
            }

            @Override
            public void onConnectTimeOut(BleDevice device) {
                LogUtils.d(TAG, "onConnectTimeOut");
                shouldStartWifiConfigOnConnect = false;
                DeviceManager.getInstance().setConnecting(false);
                DeviceManager.getInstance().onConnectError();
            }

            @Override
            public void onConnectionChanged(BleDevice device) {
                LogUtils.d(TAG, "onConnectionChanged");
                // The connection that completes after disConnect was called is closed at once and
                // not reported as a success.
                if (disconnectAfterConnected) {
                    disconnectAfterConnected = false;
                    shouldStartWifiConfigOnConnect = false;
                    LogUtils.d(TAG, "AiPrint连接已取消，连接成功后立即断开:" + device.getBleAddress());
                    BleOrderUtils.createBleOrderUtils().disConnect(device.getBleAddress());
                    return;
                }
                // The print speed is set on every successful connection before DeviceManager is
                // notified.
                setPrintSpeed(0);
                boolean autoConnect = DeviceConnectContext.getInstance().isAutoConnect();
                DeviceManager.getInstance().onConnectSuccess();
                // The Wi-Fi screen opens only for a connection started by the user, not during
                // auto-connect. The device language is applied first, and its result is passed to
                // the screen.
                if (shouldStartWifiConfigOnConnect && !autoConnect) {
                    shouldStartWifiConfigOnConnect = false;
                    boolean languageUpdated = AiPrintDeviceLanguageHelper.applyCurrentDeviceLanguage(MyApplication.context);
                    AiPrintWifiConfigActivity.start(MyApplication.context, languageUpdated);
                }
                shouldStartWifiConfigOnConnect = false;
            }

            @Override
            public void onDisConnected() {
                LogUtils.d(TAG, "onDisConnected");
                // Disconnects for a device other than the current one are ignored, so an old
                // connection cannot reset the state of the current device.
                if (!DeviceManager.getInstance().isSameDevice(deviceName)) {
                    LogUtils.d(TAG, "忽略非当前AiPrint设备的断开回调:" + deviceName);
                    return;
                }
                shouldStartWifiConfigOnConnect = false;
                DeviceManager.getInstance().setConnecting(false);
                DeviceManager.getInstance().onDisConnected();
            }
        });
    }

    public void disConnect(String address) {
        // Setting the flag first means a connect that is still in progress is dropped as soon as
        // it completes.
        disconnectAfterConnected = true;
        BleOrderUtils.createBleOrderUtils().disConnect(address);
    }

    public boolean isConnected(String address, String name) {
        // With both values empty there is nothing to match. The isEmpty checks below also stop an
        // empty value from matching a device whose address or name is empty.
        if (android.text.TextUtils.isEmpty(address) && android.text.TextUtils.isEmpty(name)) {
            return false;
        }
        Vector<BleDevice> connectDevices = BleOrderUtils.createBleOrderUtils().getConnectDevices();
        if (connectDevices == null) {
            return false;
        }
        for (BleDevice device : connectDevices) {
            if (device == null) {
                continue;
            }
            if (!android.text.TextUtils.isEmpty(address)
                    && android.text.TextUtils.equals(address, device.getBleAddress())) {
                return true;
            }
            if (!android.text.TextUtils.isEmpty(name)
                    && android.text.TextUtils.equals(name, device.getBleName())) {
                return true;
            }
        }
        return false;
    }

    public void queryStatus(String mac, ValueCallback callback) {
        statusCallback = callback;
        // The listener is registered again before each request so the reply reaches this adapter's
        // handlers.
        BleOrderUtils.createBleOrderUtils().setNotifyCallBack(notifyCallBack);
        BleOrderUtils.createBleOrderUtils().getDevState(mac);
    }

    public void queryFirmware(String mac, ValueCallback callback) {
        firmwareCallback = callback;
        BleOrderUtils.createBleOrderUtils().setNotifyCallBack(notifyCallBack);
        BleOrderUtils.createBleOrderUtils().getDevInfo(mac);
    }

    /**
     * This sends the same getDevState request as queryStatus, and the reply is converted to a
     * percentage in devStatusListener.
     */
    public void queryBattery(String mac, ValueCallback callback) {
        batteryCallback = callback;
        BleOrderUtils.createBleOrderUtils().setNotifyCallBack(notifyCallBack);
        BleOrderUtils.createBleOrderUtils().getDevState(mac);
    }

    /**
     * Returns false only when the SDK call throws. It does not wait for a reply from the device.
     */
    public boolean setDeviceLanguage(int languageType) {
        try {
            BleOrderUtils.createBleOrderUtils().setDeviceLanguage(languageType);
            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, "setDeviceLanguage failed:" + e.getMessage());
            return false;
        }
    }

    public void setWifi(String ssid, String password, ValueCallback callback) {
        // Each overload clears the other kind of callback, so only the kind registered most
        // recently gets the next Wi-Fi result.
        wifiResultCallback = null;
        wifiCallback = callback;
        BleOrderUtils.createBleOrderUtils().setNotifyCallBack(notifyCallBack);
        BleOrderUtils.createBleOrderUtils().sendWifi(ssid, password);
    }

    public void setWifi(String ssid, String password, WifiCallback callback) {
        wifiCallback = null;
        wifiResultCallback = callback;
        BleOrderUtils.createBleOrderUtils().setNotifyCallBack(notifyCallBack);
        BleOrderUtils.createBleOrderUtils().sendWifi(ssid, password);
    }

    public void setPrintSpeed(int speed) {
        BleOrderUtils.createBleOrderUtils().setPrintSpeed(speed);
    }

    public void checkBlackMark() {
        BleOrderUtils.createBleOrderUtils().autoMaticPaperFeeding();
    }

    public void printImage(Bitmap bitmap, String mac, String name, int printType, PrintCallback callback) {
        // This overload fixes density at 4 and printMode at 1, so it always uses the printImage
        // path and never the label path.
        printImage(bitmap, mac, name, printType, 4, callback, 1);
    }

    public void printHdImage(Bitmap bitmap, String mac, String name, PrintCallback callback) {
        printImage(bitmap, mac, name, PRINT_TYPE_HD, callback);
    }

    /**
     * Invalid input fails right away on the calling thread with -1, and nothing is sent. callback
     * may be null, in which case print events are only logged.
     */
    public void printImage(Bitmap bitmap, String mac, String name, int printType, int density, PrintCallback callback, int printMode) {
        if (bitmap == null || android.text.TextUtils.isEmpty(mac) || android.text.TextUtils.isEmpty(name)) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }
        // The SDK print calls take a list of bitmaps, so the single bitmap is wrapped in one.
        ArrayList<Bitmap> images = new ArrayList<>();
        images.add(bitmap);
        // print mode 2 sends the image as a label
        if (printMode == 2) {
            LogUtils.d(String.format("Android Ai打印机开始标签打印，打印参数: 类型:%d,浓度:%d", printType, density));
            // The target device is resolved through findConnectedDevice, so a device that is not
            // connected is still passed as a new BleDevice built from mac and name.
            BleOrderUtils.createBleOrderUtils().printLabel(images, printType, density, findConnectedDevice(mac, name),
                    2, 0, new BleWriteCallBack() {
                        @Override
                        public void onWriteSuccess() {
                            LogUtils.d("onWriteSuccess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onWriteProgress(double progress) {
                            LogUtils.d("onWriteProgress:" + progress);
                            if (callback != null) {
                                callback.onProgress(progress);
                            }
                        }

                        @Override
                        public void onWriteFailed(int failType) {
                            LogUtils.d("onWriteFailed");
                            if (callback != null) {
                                callback.onFailed(failType);
                            }
                        }
                    });
        } else {
            // Any printMode other than 2 uses the SDK's plain image print.
            BleOrderUtils.createBleOrderUtils().printImage(images, printType, density, findConnectedDevice(mac, name),
                    0, new BleWriteCallBack() {
                        @Override
                        public void onWriteSuccess() {
                            LogUtils.d("onWriteSuccess");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onWriteProgress(double progress) {
                            LogUtils.d("onWriteProgress:" + progress);
                            if (callback != null) {
                                callback.onProgress(progress);
                            }
                        }

                        @Override
                        public void onWriteFailed(int failType) {
                            LogUtils.d("onWriteFailed");
                            if (callback != null) {
                                callback.onFailed(failType);
                            }
                        }
                    });
        }
    }

    private void savePrintDebugBitmap(Bitmap bitmap, int printType, int density) {
    }
}
