/*
 * Keeps one shared link to a label or receipt printer, either over BLE through the Ble library or
 * over classic SPP through BLESPPUtils, and sends every outgoing write and incoming reply through
 * one object. A connect starts in blueConnect, which picks the transport from the model's isUseSPP
 * flag. For BLE, onReady enables notifications, onNotifySuccess starts MTU negotiation in
 * reChangeMTU, and that leads to writeConnectInfo. writeConnectInfo sends the device-info or key
 * query and starts a watcher thread, which drops the link unless notifyData sees a valid reply in
 * time. The stored default address in SPUtils decides which device writes go to, and defMTU sets
 * the packet length.
 */
package com.ixreno.order;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.SparseArray;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteEntityCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.EntityData;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;
import cn.com.heaton.blelibrary.ble.utils.UuidUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.ixreno.bean.DeviceInfoBean;
import com.ixreno.bean.PrinterModel;
import com.ixreno.callback.BleConnectCallBack;
import com.ixreno.callback.BleWriteCallBack;
import com.ixreno.callback.NotifyCallBack;
import com.ixreno.callback.ScanCallBack;
import com.ixreno.utils.Code;
import com.ixreno.utils.CompareVersionUtils;
import com.ixreno.utils.PaperSizeEnum;
import com.ixreno.utils.PrintEncoder;
import com.ixreno.utils.VersionComparator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;
import java.util.Vector;

/**
 * Implements the SPP action listener, so SPP connect, failure and received-byte events reach the
 * same handlers (writeConnectInfo, onConnectFailed, notifyData) as BLE events. Most state is held
 * in public mutable fields that other classes can change directly.
 */
public class BluetoothUtils implements BLESPPUtils.OnBluetoothAction {
    /**
     * Assigned from Ble.getInstance at the end of initBlue; blueConnect and isBleEnable check it
     * for null, but most other methods use it directly.
     */
    public Ble<BleDevice> mBle;
    /**
     * Lazily created singleton; either getInstance overload creates it on first use, and later
     * calls return the same object.
     */
    public static BluetoothUtils mBluetoothUtils;
    /**
     * Replaced on every getInstance call, even when the instance already exists.
     */
    public static Context mContext;
    public BleConnectCallBack mConnectCallBack;
    public NotifyCallBack notifyCallBack;
    /**
     * Recomputed from each device-info (A8) reply in notifyData and persisted under Code.COMPRESS.
     */
    public boolean newCompress = true;
    public boolean sendDevInfo = true;//是否发送设备信息获取命令
    public int perLength = 23;
    public boolean labelPrint = false;
    public int labelHeight = 0;
    public int upLabelNum = 0;
    public int defLabelNum = 0;
    public int labelTimes = 0;
    public int temporaryLabelNum = 0;
    public onNotifyDevStateCallBack stateCallBack;
    /**
     * Gate for scan results: stopScan clears it before stopping the library scan, so results that
     * arrive in between are dropped by the scan callback.
     */
    public boolean scanning = false;
    /**
     * Becomes true when the D1 key reply arrives, or at the A8 info reply for models without a D1
     * key; the watcher thread in writeConnectInfo disconnects if it is still false after its
     * retries.
     */
    public boolean checkKey = false;
    /**
     * Expected key reply, built in writeConnectInfo from the model's D1 key and the challenge
     * bytes; the D1 branch of notifyData compares the device's 8 reply bytes against it.
     */
    public String xwEncode = "";

    //ble重连尝试次数
    public int reConnectTimes = Ble.options().getConnectFailedRetryCount();

    /**
     * Static SPP helper, set only by the four-argument getInstance; initBlue registers this object
     * as its action listener.
     */
    public static BLESPPUtils mSppUtils;

    /**
     * Scan period in milliseconds (60000 is 60 s). It is passed to setScanPeriod only when the
     * singleton is first built.
     */
    public static long scanTime = 60000;

    /**
     * Everything is set up in initBlue; the constructor only forwards to it.
     */
    public BluetoothUtils(Context context, boolean ignoreRepeat) {
        initBlue(context, ignoreRepeat);
    }

    /**
     * The context is refreshed on each call, but ignoreRepeat takes effect only on the call that
     * creates the instance.
     */
    public static synchronized BluetoothUtils getInstance(Activity context, boolean ignoreRepeat) {
        mContext = context;
        if (mBluetoothUtils == null) {
            mBluetoothUtils = new BluetoothUtils(mContext, ignoreRepeat);
        }
        return mBluetoothUtils;
    }

    /**
     * Each call replaces the static SPP helper and scanTime. initBlue runs only at creation, so a
     * later scanTime does not change the library's scan period.
     */
    public static synchronized BluetoothUtils getInstance(Context context, BLESPPUtils sppUtils, long scanTime, boolean ignoreRepeat) {
        mContext = context;
        mSppUtils = sppUtils;
        BluetoothUtils.scanTime = scanTime;
        if (mBluetoothUtils == null) {
            mBluetoothUtils = new BluetoothUtils(mContext, ignoreRepeat);
        }
        return mBluetoothUtils;
    }

    public ArrayList<String> bleFilter = new ArrayList<>();

    /**
     * Reset to 0 when a BLE device reaches onReady.
     */
    public int connectCount = 0;

    public boolean toPrint = false;

    /**
     * Configures the global Ble options and then creates the library. The main service and its
     * write, read and notify characteristics are 16-bit UUIDs expanded onto the Bluetooth base
     * UUID. The extra arrays list other services and characteristics the library may use when a
     * printer does not expose the main ones.
     */
    public void initBlue(Context context, boolean ignoreRepeat) {

        // The listener is registered before the library is created, so SPP events reach this
        // object's handlers from the start.
        mSppUtils.setOnBluetoothAction(this);
        Ble.options()
                .setLogBleEnable(true)//设置是否输出日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE")//设置全局蓝牙操作日志TAG
                .setAutoConnect(false)//设置是否自动连接
                .setIgnoreRepeat(ignoreRepeat)//设置是否过滤扫描到的设备(已经扫描到的不会再次扫描)
                .setConnectFailedRetryCount(3)//连接异常时重连设备次数
                .setConnectTimeout(15000L)//设置连接超时时长
                .setParseScanData(false)
                .setScanPeriod(scanTime)//设置扫描时长
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128("fd00")))                           //设置主服务的uuid
                .setUuidWriteCha(UUID.fromString(UuidUtils.uuid16To128("fd01")))                               //设置可写特征的uuid
                .setUuidReadCha(UUID.fromString(UuidUtils.uuid16To128("fd02")))
                .setUuidNotifyCha(UUID.fromString(UuidUtils.uuid16To128("fd03")))
                .setUuidServicesExtra(new UUID[]{UUID.fromString("0000AE00-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000FF00-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000AB00-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000AE80-0000-1000-8000-00805F9B34FB"), UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455"), UUID.fromString("0000AE30-0000-1000-8000-00805f9b34fb")})                   //设置附加服务的uuid
                .setUuidWriteExtra(new UUID[]{UUID.fromString("0000AE01-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000FF02-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000AB01-0000-1000-8000-00805F9B34FB"), UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3"), UUID.fromString("0000AE81-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb")})                   //设置附加写特征的uuid
                .setUuidNotifyExtra(new UUID[]{UUID.fromString("0000AE04-0000-1000-8000-00805F9B34FB"), UUID.fromString("0000AB03-0000-1000-8000-00805F9B34FB")})
                .create(context);
        // Taken only after create has run with the options above.
        mBle = Ble.getInstance();

    }

    /**
     * One callback object is shared by every BLE connect call. Its retry logic acts only on the
     * device whose address matches the stored default; events for any other device fall through
     * without action.
     */
    public BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        // On a cancelled connect to the default device, this retries until reConnectTimes runs
        // out. Example with 3: three retries, each after a 500 ms pause, bring the counter
        // 3→2→1→0. The next cancel resets the counter and reports onConnectTimeOut.
        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            String defaultAddress = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
            if (device.getBleAddress().equals(defaultAddress)) {
                if (reConnectTimes <= 0) {
                    reConnectTimes = Ble.options().getConnectFailedRetryCount();
                    if (mConnectCallBack == null) {
                        throw new NullPointerException("BleConnectCallBack cannot be null");
                    } else {
                        mConnectCallBack.onConnectTimeOut(device);
                    }
                } else {
                    try {
                        // The pause blocks the library's callback thread for half a second before
                        // the reconnect is issued.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //尝试重连
                    blueConnect(device.getBleAddress(), device.getBleName());
                    reConnectTimes--;
                }
            }

        }

        // Same retry countdown as onConnectCancel. When retries run out, the final report goes to
        // onConnectException with the library's error code.
        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            String defaultAddress = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
            if (device.getBleAddress().equals(defaultAddress)) {
                if (reConnectTimes <= 0) {
                    reConnectTimes = Ble.options().getConnectFailedRetryCount();
                    if (mConnectCallBack == null) {
                        throw new NullPointerException("BleConnectCallBack cannot be null");
                    } else {
                        if ("disconnect".equals(errorCode)) {
                            mConnectCallBack.onDisConnected();
                        } else {
                            mConnectCallBack.onConnectException(device, errorCode);
                        }
                    }
                } else {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //尝试重连
                    blueConnect(device.getBleAddress(), device.getBleName());
                    reConnectTimes--;
                }
            }
        }

        // Only records the address and time of the latest connection in lastDevice and nearTime;
        // success is reported elsewhere, after the MTU step or the key check.
        @Override
        public void onConnectionChanged(BleDevice device) {
            if (device.isConnected()) {
                long now = TimeUtils.getNowMills();
                if (now - nearTime <= 3) {
                    if (lastDevice.equals(device.getBleAddress())) {

                    }
                }
                lastDevice = device.getBleAddress();
                nearTime = now;

            }

        }

        // Runs once services are found. setNotify continues the connect chain. The device is then
        // stored as the default: its name is saved both as the device name and as the device type
        // that blueConnect and the write paths look up later. The device is also marked active.
        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            setNotify(device);
            reConnectTimes = Ble.options().getConnectFailedRetryCount();
            // Storing the address here is what routes write and writeData to this device, since
            // both match connected devices against DEF_DEVICE_ADDRESS.
            SPUtils.getInstance().put(Code.DEF_DEVICE_ADDRESS, device.getBleAddress());
            SPUtils.getInstance().put(Code.DEFDIVICENAME, device.getBleName());
            SPUtils.getInstance().put(Code.DEVICETYPE, device.getBleName());
            SPUtils.getInstance().put(Code.active, true);
            connectCount = 0;
            PrinterModel.DataBean pm = getPrintMode.getPrintMode(device.getBleName());
            if (!pm.isHasId()) {
                addDev(device);
            }
        }

    };


    /**
     * Cleared at the start of writeConnectInfo; the 0xBB reply branch of notifyData chooses
     * between putIdactiveDev and activeDev by this flag.
     */
    public boolean hasWriteId = false;
    /**
     * Set by any MTU callback; while true, onNotifySuccess does not start another negotiation for
     * this connection.
     */
    public boolean hasSetMtu = false;
    /**
     * Guards writeConnectInfo on the BLE path so that the MTU success callback and the give-up
     * branch together call it at most once per connect; blueConnect clears it.
     */
    public boolean hasNotify = false;
    /**
     * 23 is the default BLE ATT MTU. Writes use defMTU - 3 as the packet length, so 20 data bytes
     * per packet until a larger MTU is accepted.
     */
    public int defMTU = 23;
    /**
     * Requested MTU; reChangeMTU replaces it with the model's getImgMTU before asking the device.
     */
    public int mtu = getPrintMode.getPrinterMtu();
    /**
     * Exit flag for the MTU loop in reChangeMTU, set on success or when attempts run out; only the
     * blueConnect overloads clear it.
     */
    public boolean ismtu = false;
    /**
     * Number of MTU requests made so far in the current loop.
     */
    public int setMtuTime = 0;
    public long nearTime = 0;
    public long getDevInfoTime = 0;
    public String lastDevice;
    public boolean hasInfo = false;
    public boolean hasGetInfo = false;
    /**
     * Last key-query packet, kept so the watcher thread can resend exactly the same challenge.
     */
    public byte[] xwDevInfo;
    /**
     * Resend counter for the watcher thread; once it goes past 2, the thread gives up.
     */
    public int index = 0;
    /**
     * Each writeConnectInfo call increments this; an older watcher thread sees a different number
     * after waking and exits, so only the latest handshake can disconnect the device.
     */
    private volatile int watchGeneration = 0;
    /**
     * Time of the last accepted writeConnectInfo call, used to drop repeat calls within one
     * second.
     */
    public long time = 0;
    public TimerTask task;
    public boolean canPrint = true;
    public int textSpeed = 0;
    public int ImgSpeed = 0;
    /**
     * Consecutive BLE write failures, reset by a successful write and used for the reconnect
     * threshold in printContentDate.
     */
    public int failNum = 0;
    public int labelDetectionNum = 0;
    public int backNum = 0;
    public boolean has_get_blank = false;
    public boolean has_get_label = true;
    public int labelDetectionType = 0;
    public int whiteNUm = 0;
    public int oldLabelNum = 0;
    public long oldTime = 0;

    /**
     * ble连接
     *
     * @param mConnectCallBack
     */
    public void blueConnect(BleConnectCallBack mConnectCallBack) {
        // Clears the MTU and notify flags so the next onNotifySuccess negotiates again. Returns
        // without connecting when the stored address or type is empty, or when the type
        // fails checkValidModel.
        if (mBle != null) {
            defMTU = 23;
            hasNotify = false;
            hasSetMtu = false;
            ismtu = false;
            this.mConnectCallBack = mConnectCallBack;

            // Both the address and the type come from what onReady or onConnectSuccess saved for
            // the last device.
            String deviceAddress = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
            String deviceType = SPUtils.getInstance().getString(Code.DEVICETYPE);
            if (!StringUtils.isEmpty(deviceAddress) && !StringUtils.isEmpty(deviceType)) {
                if (!DeviceUtils.checkValidModel(deviceType))
                    return;
                // Before connecting, every other listed printer that passes the scanShow filter is
                // dropped, so only the default device stays linked; a device already at the
                // default address is left connected.
                Vector<BleDevice> connectedDevices = getConnetedDivices();
                for (BleDevice connectedDevice : connectedDevices) {
                    if (!StringUtils.isEmpty(connectedDevice.getBleName())) {
                        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(connectedDevice.getBleName());

                        // This if has no braces, so it guards only the address check below it.
                        if (DeviceUtils.scanShow(connectedDevice.getBleName()))

                            if (!deviceAddress.equals(connectedDevice.getBleAddress())) {
                                // The SPP helper's disConnect takes no device, so it closes the
                                // helper's own link rather than a chosen device.
                                if (printMode.isUseSPP()) {
                                    mSppUtils.disConnect();
                                } else {

                                    mBle.disconnect(connectedDevice);
                                }
                            }
                    }

                }
                // The transport follows the stored type's model entry, not the listed device's
                // name.
                if (getPrintMode.getPrintMode(deviceType).isUseSPP()) {
                    mSppUtils.connect(deviceAddress);
                } else {
                    // The stored type is passed as the device name, since onReady saves the name
                    // under both keys.
                    BleDevice bleDevice = new BleDevice(deviceAddress, deviceType);
                    mBle.connect(bleDevice, connectCallback);
                }

            }

        }

    }

    /**
     * ble连接
     */
    public final void blueConnect(String deviceAddress, String deviceName) {
        // Used by the retry paths in connectCallback and by the write-failure reconnect, so the
        // most recently registered callback receives the result.
        blueConnect(deviceAddress, deviceName, mConnectCallBack);

    }

    /**
     * ble连接
     */
    public void blueConnect(String deviceAddress, String deviceName, BleConnectCallBack connectCallBack) {
        // Unlike the one-argument overload, this drops every listed BLE device, including one with
        // the same address. It sleeps 1500 ms for each matching device, SPP ones included even
        // though they are not disconnected. Every exception, including interruption, is reported
        // to the callback as a connect exception.
        try {
            if (mBle != null) {
                // The model check runs before the flags are reset, so a rejected name leaves the
                // previous connection state unchanged.
                if (!DeviceUtils.checkValidModel(deviceName)) {
                    return;
                }
                defMTU = 23;
                hasNotify = false;
                hasSetMtu = false;
                ismtu = false;
                mConnectCallBack = connectCallBack;
                Vector<BleDevice> connectedDevices = getConnetedDivices();
                for (BleDevice connectedDevice : connectedDevices) {
                    if (!StringUtils.isEmpty(connectedDevice.getBleName())) {
                        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(connectedDevice.getBleName());

                        if (DeviceUtils.scanShow(connectedDevice.getBleName())) {
                            if (!printMode.isUseSPP()) {
                                mBle.disconnect(connectedDevice);
                            }
                            // The pause follows every matching device, so a list of two printers
                            // adds three seconds before the new connect starts.
                            Thread.sleep(1500);
                        }
                    }

                }
                if (getPrintMode.getPrintMode(deviceName).isUseSPP()) {

                    mSppUtils.connect(deviceAddress);

                } else {
                    BleDevice bleDevice = new BleDevice(deviceAddress, deviceName);
                    mBle.connect(bleDevice, connectCallback);
                }
            }
        } catch (Exception e) {
            // The device is reported as null with code 0, because the exception may come before
            // any device object exists.
            if (connectCallBack != null) {
                connectCallBack.onConnectException(null, 0);
            }
        }

    }


    /**
     * The flag is cleared before the library scan stops, so results still in flight are ignored.
     */
    public void stopScan() {
        scanning = false;
        mBle.stopScan();
    }

    /**
     * Send-only write with no result: it looks for the stored default address among connected
     * devices and stops at the first match. Nothing is sent if that device is missing or not
     * connected.
     */
    public void write(byte[] b) {
        Vector<BleDevice> connectedDevices = getConnetedDivices();
        if (connectedDevices.size() == 0) {
            return;
        }
        for (BleDevice connectedDevice :
                connectedDevices) {
            if (connectedDevice.getBleAddress().equals(SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS))) {
                if (connectedDevice.isConnected())
                    printDate(connectedDevice, b);
                break;
            }
        }
    }

    /**
     * With no callback, a default device that is missing or disconnected ends in the
     * NullPointerException thrown below; an empty device list returns quietly first.
     */
    public final void writeData(byte[] b) {
        writeData(b, null);
    }

    /**
     * Failures found here are reported as onWriteFailed(1), while failures from the BLE writer
     * itself come back as onWriteFailed(0) from printContentDate.
     */
    public void writeData(byte[] b, BleWriteCallBack callBack) {

        Vector<BleDevice> connectedDevices = getConnetedDivices();
        if (connectedDevices.size() == 0) {
            return;
        }
        for (BleDevice connectedDevice :
                connectedDevices) {
            if (connectedDevice.getBleAddress().equals(SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS))) {
                if (!connectedDevice.isConnected()) {
                    if (callBack == null) {
                        throw new NullPointerException("BleWriteCallBack cannot be null");
                    }
                    callBack.onWriteFailed(1);
                    return;
                }

                printContentDate(connectedDevice, b, callBack);
                return;
            }
        }
        if (callBack == null) {
            throw new NullPointerException("BleWriteCallBack cannot be null");
        }
        callBack.onWriteFailed(1);
    }

    /**
     * Zero and negative values are ignored, leaving customMtu as it was.
     */
    public void setDefMTU(int MTU) {
        if (MTU > 0) {
            customMtu = MTU;
        }
    }


    public final void activeDev(BleDevice bleDevice, String activeId) {
        String deviceName = bleDevice.getBleName();
        if (StringUtils.isEmpty(deviceName)) {
            return;
        }
        String code = SPUtils.getInstance().getString(Code.DEFACTIVATEID + bleDevice.getBleAddress());
        if (StringUtils.isEmpty(code)) {
            code = bleDevice.getBleAddress().replace(":", "");
        }
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(deviceName);
        String cipher = printMode.getHeadName();
        String shortCode = code.substring(code.length() - 4, code.length());
        String shortDevId = bleDevice.getBleAddress().replace(":", "");

    }

    public final void addDev(BleDevice bleDevice) {
        String deviceName = bleDevice.getBleName();
        if (StringUtils.isEmpty(deviceName)) {
            return;
        }
        String code = SPUtils.getInstance().getString(Code.DEFACTIVATEID + bleDevice.getBleAddress());
        if (StringUtils.isEmpty(code)) {
            code = bleDevice.getBleAddress().replace(":", "");
        }
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(deviceName);
        String cipher = printMode.getHeadName();
        String shortCode = code.substring(code.length() - 4, code.length());
        String shortDevId = bleDevice.getBleAddress().replace(":", "");

    }

    public final void putIdactiveDev(BleDevice bleDevice, String dev_id) {
        String deviceName = bleDevice.getBleName();
        if (StringUtils.isEmpty(deviceName)) {
            return;
        }
        String code = SPUtils.getInstance().getString(Code.DEFACTIVATEID + bleDevice.getBleAddress());
        if (StringUtils.isEmpty(code)) {
            code = bleDevice.getBleAddress().replace(":", "");
        }
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(deviceName);
    }


    /**
     * Starts the post-connect handshake. It clears the handshake flags, sends either a plain info
     * query or a key challenge, and starts a watcher thread that resends the challenge and finally
     * disconnects if no valid reply sets hasGetInfo and checkKey.
     */
    public void writeConnectInfo(BleDevice bleDevice) {
        try {
            // Calls less than one second apart are dropped. For example, if the SPP success
            // handler and the MTU path both fire at t=0 and t=400 ms, only the first sends
            // anything.
            if (System.currentTimeMillis() - time < 1 * 1000) {
                return;
            }
            time = System.currentTimeMillis();
            String address = bleDevice.getBleAddress();
            if (!StringUtils.isEmpty(address)) {
                hasWriteId = false;
                checkKey = false;
                hasInfo = false;
                hasGetInfo = false;
                PrinterModel.DataBean printMode = getPrintMode.getPrintMode(bleDevice.getBleName());
                // Falls back to the MAC without colons: AA:BB:CC:DD:EE:FF gives AABBCCDDEEFF.
                String code = SPUtils.getInstance().getString(Code.DEFACTIVATEID + address);
                if (StringUtils.isEmpty(code)) {
                    code = address.replace(":", "");
                }
                String userId = SPUtils.getInstance().getString("UserId");
                xwEncode = "";


                // Models without a D1 key get the plain info query; model type 1 first also gets
                // the code and stored user id through sendDateToWifi. Models with a key get a
                // challenge, and xwEncode stores the answer expected back.
                if (StringUtils.isEmpty(printMode.getD1key())) {
                    if (printMode.getModel() == 1) {
                        Thread.sleep(50);
                        byte[] data = BluetoothOrder.sendDateToWifi(code, userId);
                        writeData(data);
                    }
                    byte[] data = BluetoothOrder.getDevInfo(bleDevice.getBleName());
                    writeData(data);
                    Thread.sleep(500);
                } else {
                    byte[] rc = PrintEncoder.getRC();
                    // The expected answer comes from the D1 key and the hex text of the challenge
                    // bytes; the same bytes go into xwDevInfo, so resends ask the same question.
                    xwEncode = PrintEncoder.encode(printMode.getD1key(), ConvertUtils.bytes2HexString(rc));
                    LogUtils.e("xwEncode", xwEncode);
                    xwDevInfo = BluetoothOrder.getXWDevInfo(rc);
                    writeData(xwDevInfo);
                    Thread.sleep(300);
                }
                index = 0;
                // Taking a new generation here makes any watcher thread from an earlier call exit
                // at its next check.
                final int generation = ++watchGeneration;
                // Timing for a key model with no reply: 2 s wait, then three passes of 2 s + 0.5 s
                // resend pause + 0.5 s, so about 11 s until disconnect. A plain model's passes
                // take 2.5 s each, and its check ends without a disconnect once checkKey is true.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            if (generation != watchGeneration) {
                                return;
                            }
                            // For key models, an info reply alone is not enough, so the loop keeps
                            // running until the D1 key reply sets checkKey.
                            if (!StringUtils.isEmpty(printMode.getD1key()) && !checkKey) {
                                hasGetInfo = false;
                            }
                            while (!hasGetInfo) {
                                Thread.sleep(2000);
                                if (!hasGetInfo) {
                                    if (!StringUtils.isEmpty(printMode.getD1key()) && !checkKey) {
                                        writeData(xwDevInfo);
                                        Thread.sleep(500);
                                    }
                                    Thread.sleep(500);
                                    if (generation != watchGeneration) {
                                        return;
                                    }
                                    index++;
                                    LogUtils.eTag("ble_tag", "第" + index + "次写入", bleDevice.getBleName(), bleDevice.getBleAddress());
                                    // The third pass (index 3) is the last one.
                                    if (index > 2) {

                                        if (!checkKey) {
                                            // The failure goes through onConnectFailed with
                                            // "disconnect", which reaches the caller as
                                            // onDisConnected.
                                            disconnect(bleDevice.getBleAddress());
                                            onConnectFailed("disconnect");
                                        }
                                        // Setting the flag is what ends the loop after giving up.
                                        hasGetInfo = true;
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            } else {
                disconnect(address);
            }
            return;
        } catch (InterruptedException e) {
            // Interruption of this thread's own sleeps is turned into an unchecked exception.
            throw new RuntimeException(e);
        }
    }


    public boolean isNewCompress() {
        return newCompress;
    }

    public int customMtu = 0;

    /**
     * Parses every reply from the printer, whether from BLE notifications (setNotify) or SPP
     * (onReceiveBytes). It dispatches on the length, on exact or prefix matches of the spaced hex
     * text, and on the byte at index 2.
     */
    public void notifyData(byte[] value, BleDevice bleDevice) {
        int unsignedByte;
        int batteryLevel;

        if (value == null || value.length == 0) {
            return;
        }

        // The literals below show the text format: upper-case hex bytes, each followed by a space.
        String str = ByteUtils.BinaryToHexString(value);

        // A one-byte reply is a Wi-Fi setting result: 0x00 reports 0 and any other byte reports 1.
        if (value.length == 1) {
            if (value[0] == 0x00) {
                if (notifyCallBack != null) {
                    notifyCallBack.wifiSettingListener(0);
                }
            } else {
                if (notifyCallBack != null) {
                    notifyCallBack.wifiSettingListener(1);
                }
            }
            return;
        }
        LogUtils.e("收到设备通知数据数组: %s" + str);
        String stop = "51 78 AE 01 01 00 10 70 FF ";
        // This exact reply pauses the BLE entity writer, and the next one resumes it, so the
        // printer can throttle a long job.
        if (stop.equals(str)) {
            mBle.stopWrite();
            return;

        }
        stop = "51 78 AE 01 01 00 00 00 FF ";
        if (stop.equals(str)) {
            mBle.startWrite();
            return;
        }
        // Every branch below reads index 2, so shorter replies are dropped here.
        if (value.length < 3) {
            return;
        }
        if ((byte) 0xA5 == value[2]) {
            if (value.length < 8) {
                return;
            }
            // Needs 8 bytes. A value of 1 at index 7 is reported as 0, and any other value as 1.
            if (value[7] == 1) {
                //1是wifi开启
                //0是wifi关闭
                if (notifyCallBack != null) {
                    notifyCallBack.wifiSettingListener(0);
                }
            } else {
                if (notifyCallBack != null) {
                    notifyCallBack.wifiSettingListener(1);
                }
            }
        } else if (str.startsWith("51 78 D1 01 ")) {
            // Needs 14 bytes: the 8-byte answer starts at index 6.
            if (value.length < 14) {
                return;
            }
            // Both flags are set before the comparison, so the watcher thread stops whether or not
            // the key matches.
            hasGetInfo = true;
            checkKey = true;

            byte[] result = new byte[8];
            System.arraycopy(value, 6, result, 0, 8);
            String backKey = ConvertUtils.bytes2HexString(result, true);
            // A match marks the printer active and reports it connected. A mismatch goes through
            // onConnectFailed with a message other than "disconnect", so the caller gets
            // onConnectException(null, 0).
            if (null != xwEncode && backKey.equals(xwEncode)) {
                SPUtils.getInstance().put(Code.active, true);
                if (mConnectCallBack == null) {
                    LogUtils.e("BleConnectCallBack cannot be null");
                    throw new NullPointerException("BleConnectCallBack cannot be null");
                } else {
                    LogUtils.e("连接成功回调");
                    bleDevice.setConnectionState(BleDevice.CONNECTED);
                    mConnectCallBack.onConnectionChanged(bleDevice);
                }

            } else {
                onConnectFailed("连接失败-Key值出错");
                SPUtils.getInstance().put(Code.active, false);
            }
            // The speed check is sent after both outcomes of the key comparison.
            write(BluetoothOrder.checkBleSpeed());

            LogUtils.e("返回回来的内容", backKey, xwEncode);
            SPUtils.getInstance().put("devxwEncode", backKey);
            SPUtils.getInstance().put("appxwEncode", xwEncode);

            return;
        }
        if (str.startsWith("51 78 B1 01 ")) {
            if (value.length < 7) {
                return;
            }
            // Index 6 read as unsigned, so byte 0x96 gives 150 rather than -106.
            int time = Byte.toUnsignedInt(value[6]);
            if (notifyCallBack != null) {
                notifyCallBack.closeTime(time);
            }
            return;
        }
        if ((byte) 0xA8 == value[2]) {
            // Needs 16 bytes: the type is at index 6, the network status at 8 and a 7-byte version
            // at indexes 9 through 15.
            if (value.length < 16) {
                return;
            }
            PrinterModel.DataBean printMode = getPrintMode.getPrintMode(bleDevice.getBleName());
            // Models that carry an id are asked for it until the handshake is complete.
            if (printMode.isHasId() && !hasGetInfo) {
                byte[] data = BluetoothOrder.getDevId(bleDevice.getBleName());
                writeData(data);
            }
            // For models without a D1 key, this reply alone completes the handshake and stops the
            // watcher thread.
            if (StringUtils.isEmpty(printMode.getD1key())) {
                checkKey = true;
                hasGetInfo = true;
                SPUtils.getInstance().put(Code.active, true);

            }

            oldLabelNum = 0;
            int len = 7;
            byte[] versionBytes = new byte[len];
            for (int i = 0; i < len; i++) {
                versionBytes[i] = value[9 + i];
            }

            String deviceVersion;
            String deviceType;

            try {
                // The version bytes are read as GBK, URL-decoded and trimmed; the untrimmed text
                // is what the LZO version check below compares.
                String _deviceVersion = new String(versionBytes, "GBK");
                deviceVersion = URLDecoder.decode(_deviceVersion, "UTF-8").trim();
                deviceType = BluetoothOrder.getDevType(value[6]);
                // Compression is off only for type XW001 whose version fails chackDevVersion;
                // every other combination turns it on.
                if ("XW001".equals(deviceType) && !CompareVersionUtils.chackDevVersion(deviceVersion)) {
                    newCompress = false;
                } else {
                    newCompress = true;
                }
                // For XW0017, the energy flag stored for the default address is false only for
                // exact version 1.1.1.1.
                if ("XW0017".equals(deviceType)) {
                    if (deviceVersion.equals("1.1.1.1")) {
                        SPUtils.getInstance().put(Code.LY01_DEF_ENERAGY + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), false);
                    } else {
                        SPUtils.getInstance().put(Code.LY01_DEF_ENERAGY + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), true);
                    }
                }
                // The LZO flag key joins Code.lzo, the model number and the default address. An
                // lzoVersion of "1" turns it on for any firmware; another value turns it on only
                // when compareVersions returns a positive result. An empty lzoVersion turns it
                // off.
                if (!StringUtils.isEmpty(printMode.getLzoVersion())) {
                    if (printMode.getLzoVersion().equals("1")) {
                        SPUtils.getInstance().put(Code.lzo + printMode.getModelNo() + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), true);
                    } else {
                        if (VersionComparator.compareVersions(_deviceVersion, printMode.getLzoVersion()) > 0) {
                            LogUtils.e("设备版本号对比", _deviceVersion);
                            SPUtils.getInstance().put(Code.lzo + printMode.getModelNo() + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), true);
                        } else {
                            SPUtils.getInstance().put(Code.lzo + printMode.getModelNo() + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), false);
                        }
                    }
                } else {
                    SPUtils.getInstance().put(Code.lzo + printMode.getModelNo() + SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS), false);
                }
                DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
                deviceInfoBean.setDevVersion(deviceVersion);
                deviceInfoBean.setDevType(deviceType);
                deviceInfoBean.setNetWorkStatus(value[8]);
                if (notifyCallBack != null) {
                    notifyCallBack.devInfoListener(deviceInfoBean);
                }
                SPUtils.getInstance().put(Code.COMPRESS, newCompress);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NullPointerException ignored) {
            }

        } else if ((byte) 0xA3 == value[2]) {
            //A3为设备状态
            if (value.length <= 6) {
                return;
            }
            // The status byte is turned into an 8-character binary string: 0x05 gives "101",
            // padded to "00000101". A value ending in 0011, such as 0x13 ("00010011"), is replaced
            // by "00000010".
            unsignedByte = value[6] & 0xFF;
            String binary = Integer.toBinaryString(unsignedByte);
            binary = String.format("%8s", binary).replace(' ', '0');
            if (binary.endsWith("0011")) {
                binary = "00000010";
            }

            batteryLevel = 0;
            // How the battery is read depends on the model number, and each case checks its own
            // minimum length before reading.
            PrinterModel.DataBean printMode = getPrintMode.getPrintMode(bleDevice.getBleName());
            if ("A42II".equals(printMode.getModelNo())) {
                // A42II reports index 8 as a raw unsigned value from 0 to 255.
                if (value.length >= 11) {
                    int battery = value[8];
                    String battery2 = ByteUtils.BinaryToHexString(value[8]);
                    battery = battery & 0xFF;
                    LogUtils.e("收到设备通知数据数组-电量", battery, battery2);
                    if (notifyCallBack != null) {
                        notifyCallBack.devStatusListener(binary, battery);
                    }
                }
            } else if ("PR89".equals(printMode.getModelNo()) || "ZPA4Z1".equals(printMode.getModelNo())) {
                // PR89 and ZPA4Z1 report index 7 as a raw unsigned value.
                if (value.length >= 8) {
                    batteryLevel = value[7];
                    batteryLevel = batteryLevel & 0xFF;
                    if (notifyCallBack != null) {
                        notifyCallBack.devStatusListener(binary, batteryLevel);
                    }
                }
            } else if ("DL_X7".equals(printMode.getModelNo()) || "DL_X7Pro".equals(printMode.getModelNo())) {
                // This return also skips the paper-width check below for short DL_X7 replies.
                if (value.length < 9) {
                    return;
                }
                String hexString = ByteUtils.BinaryToHexString(value[8]);
                batteryLevel = value[8] & 0xff;
                // Raw values map to percentage steps: 82 and above give 100, each step down to 74
                // loses 10, 72 and 73 give 10, and anything else gives 5. For example 0x4E (78)
                // gives 60.
                if (batteryLevel >= 82) {
                    batteryLevel = 100;
                } else if (batteryLevel == 81) {
                    batteryLevel = 90;
                } else if (batteryLevel == 80) {
                    batteryLevel = 80;
                } else if (batteryLevel == 79) {
                    batteryLevel = 70;
                } else if (batteryLevel == 78) {
                    batteryLevel = 60;
                } else if (batteryLevel == 77) {
                    batteryLevel = 50;
                } else if (batteryLevel == 76) {
                    batteryLevel = 40;
                } else if (batteryLevel == 75) {
                    batteryLevel = 30;
                } else if (batteryLevel == 74) {
                    batteryLevel = 20;
                } else if (batteryLevel == 72 || batteryLevel == 73) {
                    batteryLevel = 10;
                } else {
                    batteryLevel = 5;
                }
                if (notifyCallBack != null) {
                    notifyCallBack.devStatusListener(binary, batteryLevel);
                }


            } else if (value.length >= 9) {
                // Mode 2 reports index 8 as a raw value; mode 1 reads it as a six-step level;
                // other modes report nothing.
                if (2 == printMode.getShowElectricityModel()) {
                    int battery = value[8];
                    String hexString = ByteUtils.BinaryToHexString(value[8]);
                    battery = battery & 0xFF;
                    LogUtils.e("收到设备通知数据数组-电量", battery, hexString);
                    if (notifyCallBack != null) {
                        notifyCallBack.devStatusListener(binary, battery);
                    }
                } else if (1 == printMode.getShowElectricityModel()) {
                    try {
                        String battery = ByteUtils.BinaryToHexString(value[8]);
                        // The hex text of index 8 is parsed as a decimal number, so a byte shown
                        // as 26 gives 26 and level 4. Text that does not parse is caught below,
                        // and no level is reported.
                        int aInt = Integer.valueOf(battery);
                        LogUtils.e("收到设备通知数据数组-电量", aInt, battery, str);
                        int dianliang = 0;
                        if (aInt >= 28) {
                            dianliang = 6;
                        } else if (aInt >= 27) {
                            dianliang = 5;
                        } else if (aInt >= 26) {
                            dianliang = 4;
                        } else if (aInt >= 25) {
                            dianliang = 3;
                        } else if (aInt >= 24) {
                            dianliang = 2;
                        } else if (aInt >= 23) {
                            dianliang = 1;
                        } else {
                            dianliang = 0;
                        }
                        if (notifyCallBack != null) {
                            notifyCallBack.devStatusListener(binary, dianliang);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // Paper width comes from index 9 when at least 12 bytes arrived: below 70 gives IN2,
            // 70 to 99 gives IN3, and 100 or more keeps IN4. For example 85 gives IN3.
            if (value.length >= 12) {
                try {
                    unsignedByte = value[9] & 0xFF;
                    if (notifyCallBack != null) {
                        PaperSizeEnum rollPaper = PaperSizeEnum.IN4;
                        if (unsignedByte < 70) {
                            rollPaper = PaperSizeEnum.IN2;
                        } else {
                            if (unsignedByte >= 70 && unsignedByte < 100) {
                                rollPaper = PaperSizeEnum.IN3;
                            }
                        }
                        // No width is reported when the status ends in 10 or 11, which includes
                        // statuses rewritten to 00000010 above.
                        if (!binary.endsWith("10") && !binary.endsWith("11")) {
                            notifyCallBack.paperWidthListener(rollPaper);
                        }
                    }
                } catch (Exception e) {

                }
            }

        } else if ((byte) 0xBB == value[2]) {
            //0xBB是回写ID指令
            if (value.length < 12) {
                return;
            }

            byte[] devId = new byte[6];
            System.arraycopy(value, 6, devId, 0, 6);

            // The id is compacted to lower-case hex with no spaces, 12 characters long, so the
            // all-zero check below is an exact string match.
            String dev_id = ByteUtils.BinaryToHexString(devId);
            dev_id = dev_id.trim();
            dev_id = dev_id.toLowerCase();
            dev_id = dev_id.replace(" ", "");

            if ("000000000000".equals(dev_id)) {
                getDevId(bleDevice);


            } else {
                // The flag is cleared before use, so only the first id reply after it was set goes
                // to putIdactiveDev.
                if (hasWriteId) {
                    hasWriteId = false;
                    putIdactiveDev(bleDevice, dev_id);

                } else {
                    activeDev(bleDevice, dev_id);

                }

            }

        }
    }


    public final void getDevId(BleDevice bleDevice) {
        String code = SPUtils.getInstance().getString(Code.DEFACTIVATEID + bleDevice.getBleAddress());
        if (StringUtils.isEmpty(code)) {
            code = bleDevice.getBleAddress().replace(":", "");
        }

    }


    /**
     * Every listed entry at this address is dropped, using the SPP helper or the BLE library
     * depending on the device's model.
     */
    public void disconnect(String address) {
        Vector<BleDevice> connectedDevices = getConnetedDivices();
        for (BleDevice connectedDevice :
                connectedDevices) {
            if (connectedDevice.getBleAddress().equals(address)) {
                if (getPrintMode.getPrintMode(connectedDevice.getBleName()).isUseSPP()) {
                    mSppUtils.disConnect();
                } else {

                    mBle.disconnect(connectedDevice);
                }
            }
        }

    }

    public ArrayList<String> getBleFilter() {
        return bleFilter;
    }

    public void setBleFilter(ArrayList<String> filter) {
        bleFilter = filter;
    }

    public boolean isBleEnable() {
        if (mBle != null)
            return mBle.isBleEnable();
        return false;
    }

    /**
     * Returns only the SPP helper's device; BLE devices come from getConnetedDivices.
     */
    public BluetoothDevice getConnectedDevice() {
        return mSppUtils.getConnectDevice();


    }

    /**
     * Returns a new Vector holding the BLE devices plus the SPP device. The SPP device is marked
     * CONNECTED unless a BLE entry already has its address.
     */
    public Vector<BleDevice> getConnetedDivices() {

        // The BLE list is copied, so changes to the returned Vector do not affect the library's
        // list.
        List<BleDevice> bleDevices = mBle.getConnectedDevices();
        Vector<BleDevice> connectedDevices = new Vector<>();
        if (bleDevices != null && bleDevices.size() > 0) {
            connectedDevices.addAll(bleDevices);
        }
        BluetoothDevice sppDevice = mSppUtils.getConnectDevice();
        if (sppDevice != null) {
            BleDevice sppBleDevice = new BleDevice(sppDevice.getAddress(), sppDevice.getName());
            for (BleDevice connectedDevice : connectedDevices) {
                // The early return keeps a printer that is linked by both transports from
                // appearing twice.
                if (sppBleDevice.getBleAddress().equals(connectedDevice.getBleAddress())) {
                    return connectedDevices;
                }
            }
            sppBleDevice.setConnectionState(BleDevice.CONNECTED);
            connectedDevices.add(sppBleDevice);
        }
        return connectedDevices;
    }

    public int getTextSpeed() {
        return textSpeed;
    }

    public void setTextSpeed(int textSpeed) {
        this.textSpeed = textSpeed;
    }

    public int getImgSpeed() {
        return ImgSpeed;
    }

    public void setImgSpeed(int imgSpeed) {
        ImgSpeed = imgSpeed;
    }

    public Ble<BleDevice> getmBle() {
        return mBle;
    }

    public void setmBle(Ble<BleDevice> mBle) {
        this.mBle = mBle;
    }

    public boolean isCanPrint() {
        return canPrint;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    /**
     * Both writers are re-enabled together; the two cancel methods below disable both of them.
     */
    public void startWrite() {
        mBle.startWrite();
        BLESPPUtils.setCanWrite(true);
    }

    public void cancelWriteEntity() {
        BLESPPUtils.setCanWrite(false);
        mBle.cancelWriteEntity();
    }

    public void cancelWriteEntity(byte[] data) {
        BLESPPUtils.setCanWrite(false);
        mBle.cancelWriteEntity(data);
    }

    /**
     * The model comes from the stored device type, not from the device passed in. Only BLE models
     * are written here, with no result callback. Packets are defMTU - 3 bytes long, for example 20
     * at the default MTU or 182 after an MTU of 185 is accepted, and the gap between them is the
     * model's interval.
     */
    public final void printDate(BleDevice device, byte[] data) {
        if (device == null || !device.isConnected()) {
            return;
        }

        String deviceAddress = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
        String deviceName = SPUtils.getInstance().getString(Code.DEVICETYPE);
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(deviceName);
        //写入数据之前 置为可写
        startWrite();

        if (!printMode.isUseSPP()) {
            EntityData entityData = new EntityData.Builder()
                    .setAutoWriteMode(false)
                    .setAddress(deviceAddress)
                    .setData(data)
                    .setPackLength(defMTU - 3)
                    .setDelay(printMode.getInterval())
                    .setLastPackComplete(false)
                    .build();
            mBle.writeEntity(entityData);
        }

    }

    public void toPrint(boolean toPrint) {
        this.toPrint = toPrint;
    }

    /**
     * Writes with result reporting: SPP models hand the callback to the helper's send, and BLE
     * models wrap it around the library's entity writer.
     */
    public final void printContentDate(BleDevice device, byte[] data, BleWriteCallBack callBack) {
        if (device == null || !device.isConnected()) {
            if (callBack != null) {
                callBack.onWriteFailed(1);
            }
            return;
        }

        String deviceAddress = SPUtils.getInstance().getString(Code.DEF_DEVICE_ADDRESS);
        String deviceName = SPUtils.getInstance().getString(Code.DEVICETYPE);
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(deviceName);
        //写入数据之前 置为可写
        startWrite();

        if (printMode.isUseSPP()) {
            mSppUtils.send(data, callBack);
        } else {
            EntityData entityData = new EntityData.Builder()
                    .setAutoWriteMode(false)
                    .setAddress(deviceAddress)
                    .setData(data)
                    .setPackLength(defMTU - 3)
                    .setDelay(printMode.getInterval())
                    .setLastPackComplete(false)
                    .build();
            mBle.writeEntity(entityData, new BleWriteEntityCallback<BleDevice>() {
                @Override
                public void onWriteSuccess() {
                    failNum = 0;
                    if (callBack != null) {
                        callBack.onWriteSuccess();
                    }

                }

                @Override
                public void onWriteFailed() {

                    // Failures are counted only when a callback is given. With
                    // reconnect-on-failure enabled and a threshold of 3, the first two failures
                    // report nothing; the third resets the count, reconnects and reports
                    // onWriteFailed(0).
                    if (callBack != null) {
                        if (BleOrderUtils.createBleOrderUtils().isWriteFailReConnect()) {
                            failNum++;
                            if (failNum == BleOrderUtils.createBleOrderUtils().getFailNum()) {
                                failNum = 0;
                                blueConnect(device.getBleAddress(), device.getBleName());
                                callBack.onWriteFailed(0);
                            }
                        } else {
                            callBack.onWriteFailed(0);
                        }

                    }


                }

                @Override
                public void onWriteProgress(double current) {
                    // Progress is forwarded only for payloads larger than 200 bytes, so short
                    // commands do not flood the caller.
                    if (entityData.getData().length > 200) {
                        if (callBack != null) {
                            callBack.onWriteProgress(current);
                        }
                    }


                }
            });

        }

    }

    /**
     * Sends every notification to notifyData. Once notifications are on, it waits 100 ms, resets
     * defMTU to 23, and starts MTU negotiation unless this connection has already received an MTU
     * callback.
     */
    public final void setNotify(BleDevice device) {

        mBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {

            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                byte[] data = characteristic.getValue();
                notifyData(data, device);
            }

            @Override
            public void onNotifySuccess(BleDevice device) {
                super.onNotifySuccess(device);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                defMTU = 23;
                if (!hasSetMtu && device.isConnected()) {
                    reChangeMTU(device);
                }
            }
        });
    }

    /**
     * 重新设置MTU 并发送设备信息
     */
    public void reChangeMTU(BleDevice device) {
        // Models that can change their MTU negotiate in the background before the handshake;
        // others go straight to writeConnectInfo at 23.
        PrinterModel.DataBean printMode = getPrintMode.getPrintMode(device.getBleName());
        if (mBle != null && printMode.isCanChangeMTU()) {
            mtu = printMode.getImgMTU();
            setMtuTime = 0;
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    // The loop requests the MTU about once per second until success or until the
                    // fourth request, so the fallback is reached after about 4 s, still at the
                    // default packet size.
                    while (!ismtu) {
                        mBle.setMTU(device.getBleAddress(), mtu, new BleMtuCallback<BleDevice>() {
                            // Any MTU callback sets hasSetMtu, so onNotifySuccess does not start a
                            // second loop for this connection.
                            @Override
                            public void onMtuChanged(BleDevice changedDevice, int newMtu, int state) {
                                super.onMtuChanged(changedDevice, newMtu, state);
                                hasSetMtu = true;


                                // The callback can carry another device, so both success (state 0)
                                // and the address are checked. writeConnectInfo is guarded by
                                // hasNotify so it runs once, here or when the loop gives up.
                                if (state == 0 && device.getBleAddress().equals(changedDevice.getBleAddress())) {
                                    defMTU = newMtu;
                                    ismtu = true;

                                    device.setConnectionState(BleDevice.CONNECTED);
                                    if (!hasNotify) {
                                        hasNotify = true;
                                        writeConnectInfo(device);
                                    }
                                    // The connected report is sent on every successful MTU
                                    // callback, not only the first.
                                    mConnectCallBack.onConnectionChanged(device);

                                }

                            }


                        });

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 最多尝试设置 MTU 四次
                        if (setMtuTime >= 3) {
                            ismtu = true;
                            if (!hasNotify) {
                                hasNotify = true;
                                device.setConnectionState(BleDevice.CONNECTED);
                                writeConnectInfo(device);
                                mConnectCallBack.onConnectionChanged(device);
                            }
                        }
                        setMtuTime++;
                    }


                    return true;
                }

                @Override
                public void onSuccess(Object result) {

                }
            });
        } else {
            // In this branch no connected report is sent here; for key models it comes from the D1
            // reply in notifyData.
            defMTU = 23;
            if (!hasNotify) {
                hasNotify = true;
                writeConnectInfo(device);
            }
        }

    }

    public void unBindService(Context context) {
        // Releases the BLE library instance; the SPP helper is not touched here.
        mBle.released();
    }

    public void disSppConnect() {
        mSppUtils.disConnect();
    }

    /**
     * SPP success stores the device as the default under the same keys as onReady. It reports the
     * device connected before the handshake, and then starts writeConnectInfo, where the watcher
     * thread can still drop the link.
     */
    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {

        BleDevice bleDevice = new BleDevice(bluetoothDevice.getAddress(), bluetoothDevice.getName());
        bleDevice.setConnectionState(BleDevice.CONNECTED);
        SPUtils.getInstance().put(Code.DEF_DEVICE_ADDRESS, bleDevice.getBleAddress());
        SPUtils.getInstance().put(Code.DEFDIVICENAME, bleDevice.getBleName());
        SPUtils.getInstance().put(Code.DEVICETYPE, bleDevice.getBleName());

        mConnectCallBack.onConnectionChanged(bleDevice);
        writeConnectInfo(bleDevice);

    }

    /**
     * Receives SPP failures and the internal ones from the watcher thread and the key check. Only
     * the exact message "disconnect" becomes onDisConnected; anything else becomes
     * onConnectException(null, 0).
     */
    @Override
    public void onConnectFailed(String msg) {
        if (mConnectCallBack == null) {
            throw new NullPointerException("BleConnectCallBack cannot be null");
        } else {
            LogUtils.e("spp连接失败", msg);
            if ("disconnect".equals(msg)) {
                mConnectCallBack.onDisConnected();
            } else {
                mConnectCallBack.onConnectException(null, 0);
            }

        }

    }

    @Override
    public void onReceiveBytes(byte[] bytes, BleDevice device) {
        // SPP data goes through the same parser as BLE notifications.
        notifyData(bytes, device);

    }

    public void setUpLabelNum(int upLabelNum) {
        this.upLabelNum = upLabelNum;
    }

    public void setPerLength(int perLength) {
        this.perLength = perLength;
    }


    public boolean isSendDevInfo() {
        return sendDevInfo;
    }

    public void setSendDevInfo(boolean sendDevInfo) {
        this.sendDevInfo = sendDevInfo;
    }

    public void setInterval(int interval) {
        mBle.setInterval(interval);
    }

    public boolean isLabelPrint() {
        return labelPrint;
    }

    public void setLabelPrint(boolean labelPrint) {
        // Detection counters are reset whenever label mode changes; turning it off also zeroes
        // labelTimes and temporaryLabelNum.
        labelDetectionNum = 0;
        backNum = 0;
        labelDetectionType = 0;

        if (!labelPrint) {
            setLabelTimes(0);
            setTemporaryLabelNum(0);
        }
        this.labelPrint = labelPrint;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    public void setTemporaryLabelNum(int temporaryLabelNum) {
        this.temporaryLabelNum = temporaryLabelNum;
    }

    public int getUpLabelNum() {

        return upLabelNum;
    }

    public int getDefLabelNum() {
        return defLabelNum;
    }

    public void setDefLabelNum(int defLabelNum) {
        this.defLabelNum = defLabelNum;
    }

    public void setLabelTimes(int labelTimes) {
        this.labelTimes = labelTimes;
    }

    public onNotifyDevStateCallBack getStateCallBack() {
        return stateCallBack;
    }

    public void setStateCallBack(onNotifyDevStateCallBack stateCallBack) {
        this.stateCallBack = stateCallBack;
    }

    /**
     * Listener for device state text, stored and returned by the setter and getter above.
     */
    public interface onNotifyDevStateCallBack {
        void onDevState(String state);
    }

    /**
     * Restarts any running scan after a 10 ms pause. It filters results by name against a snapshot
     * of the model list taken once per scan. Before passing each result on, it stores a
     * per-address activation code taken from the manufacturer data.
     */
    public void startScan(ScanCallBack scanCallBack) {
        try {
            if (mBle.isScanning()) {
                mBle.stopScan();
                Thread.sleep(10);
            }
            scanning = true;
            // The snapshot is taken once, so model list changes during a scan do not affect its
            // filter.
            Set<String> deviceList = DeviceUtils.getModelListSnapshot();
            LogUtils.e("startScan","startScan");
            mBle.startScan(new BleScanCallback<BleDevice>() {
                @Override
                public void onLeScan(BleDevice bleDevice, int rssi, byte[] scanRecord) {
                    if (!StringUtils.isEmpty(bleDevice.getBleName())) {
                        LogUtils.e("startScan",bleDevice.getBleName());
                    }
                    if (StringUtils.isEmpty(bleDevice.getBleName()) || !DeviceUtils.scanShow(bleDevice.getBleName(), deviceList))
                        return;
                    if (!scanning) {
                        return;
                    }
                    ScanRecord parsedScanRecord = ScanRecord.parseFromBytes(scanRecord);
                    SparseArray<byte[]> manufacturerSpecificData = parsedScanRecord.getManufacturerSpecificData();

                    bleDevice.setAllAddress(ByteUtils.BinaryToHexString(scanRecord));
                    for (int i = 0; i < manufacturerSpecificData.size(); i++) {
                        byte[] array = manufacturerSpecificData.valueAt(i);
                        if (array != null && array.length > 0) {
                            String keyValue = ByteUtils.BinaryToHexString(array).replace(" ", "");
                            // LY10 and JXM800R08 names store data of 16 hex characters (8 bytes);
                            // other names store 12 hex characters (6 bytes). Data of any other
                            // length is not stored, and writeConnectInfo falls back to the MAC.
                            if ("LY10".equals(bleDevice.getBleName()) || bleDevice.getBleName().startsWith("JXM800R08")) {
                                if (keyValue.length() == 16) {
                                    SPUtils.getInstance().put(Code.DEFACTIVATEID + bleDevice.getBleAddress(), keyValue);
                                }
                            } else {

                                if (keyValue.length() == 12) {

                                    SPUtils.getInstance().put(Code.DEFACTIVATEID + bleDevice.getBleAddress(), keyValue);
                                }
                            }
                            if (StringUtils.isEmpty(keyValue)) {
                                SPUtils.getInstance().put(Code.DEFACTIVATEID + bleDevice.getBleAddress(), bleDevice.getBleAddress());
                            }

                        }
                    }


                    // Checked again because stopScan may run while the manufacturer data is being
                    // parsed.
                    if (!scanning) {
                        return;
                    }
                    scanCallBack.onLeScan(bleDevice);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    scanCallBack.onScanFailed(errorCode);
                }

                @Override
                public void onStop() {
                    scanCallBack.onStopScan();
                }

            });
        } catch (Exception e) {
            // Any failure while starting, including interruption of the short pause, is only
            // logged, and the callback is not told.
            LogUtils.e("startScan", e.getMessage());
        }
    }


    public void setDataIdentifys(ArrayList<Integer> list) {
        mBle.setDataIdentifys(list);
    }

    public void setNotifyCallBack(NotifyCallBack notifyCallBack) {
        this.notifyCallBack = notifyCallBack;
    }

    /**
     * 设置打印机蓝牙自动关闭时间
     * 0 为不关闭蓝牙
     *
     * @param time
     */
    public void setCloseTime(int time) {
        // A time of 0 sends the fixed command that keeps the printer on. Any other value is sent
        // in a 9-byte frame. Byte 2 is -79, which read as unsigned is 0xB1, the same command byte
        // the B1 reply branch of notifyData matches. The time goes in byte 6 through a byte cast,
        // so 300 wraps to 44, and byte 7 is the calcCrc8 checksum.
        if (time == 0) {
            byte[] cmd = BluetoothOrder.unCloseTime;
            writeData(cmd);
        } else {
            byte[] bytes = new byte[9];
            bytes[0] = 'Q';
            bytes[1] = 'x';
            bytes[2] = -79;
            bytes[3] = 0x00;
            bytes[4] = 0x01;
            bytes[5] = 0x00;
            bytes[6] = (byte) time;
            bytes[7] = BluetoothOrder.calcCrc8(bytes, 6, 1);
            bytes[8] = -1;
            writeData(bytes);
        }

    }

}
