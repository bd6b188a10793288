/*
 * Coordinates Bluetooth scanning and printer connection through one eager singleton. It runs BLE
 * scans, keeps the supported devices it sees, and can reconnect on its own to the cached device
 * name. It sends each connect request down one route picked by the device name. It also handles
 * DeviceManager's connect, disconnect and error events by starting or stopping the heartbeat,
 * temperature reading and SDK state. init() must run first, or those events never arrive.
 * Listeners are notified over a copy of the set, so they may add or remove themselves during a
 * notification.
 */
package com.mideno.deliprint.yxq.context.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import cn.com.heaton.blelibraryv1.ble.Ble;
import cn.com.heaton.blelibraryv1.ble.BleHandler;
import cn.com.heaton.blelibraryv1.ble.callback.BleScanCallback;
import cn.com.heaton.blelibraryv1.ble.model.ScanRecord;

import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.context.device.ConnectedDeviceContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.factory.DeviceConstant;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.GlobalSDKContext;
import com.talnovik.sdk.HeartBeatContext;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.spp.D100Connect;
import com.talnovik.sdk.spp.SppCommendEnum;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressLint("MissingPermission")
public class DeviceConnectContext implements DeviceManager.Callback {
    private static DeviceConnectContext context = new DeviceConnectContext();

    /**
     * Millisecond timestamp set in onConnect and set to 0 in onDisConnect (onConnectError leaves
     * it unchanged); canQueryBattery measures against it.
     */
    private long connectedTime;

    public final static String TAG = "DeviceConnectContext";

    public static DeviceConnectContext getInstance() {
        return context;
    }

    /**
     * Wraps a scanned device so that a HashSet removes duplicates by name plus address.
     * HashSet.add keeps the existing record when an equal one is already there, so the stored
     * record holds the device object from its first sighting.
     */
    public static class ScanDeviceRecord{
        private BleRssiDevice device;

        public ScanDeviceRecord(BleRssiDevice device) {
            this.device = device;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if(null == obj) return false;
            if(!(obj instanceof ScanDeviceRecord)) return false;

            ScanDeviceRecord record = (ScanDeviceRecord) obj;
            // Only name and address count toward equality, and Objects.equals treats two null
            // names or addresses as equal.
            return Objects.equals(record.device.getBleName(),device.getBleName())
                    && Objects.equals(record.device.getBleAddress(),device.getBleAddress());

        }



        public BleRssiDevice getDevice() {
            return device;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so records that are equal always
            // hash alike.
            return Objects.hash(device.getBleName(),device.getBleAddress());
        }

        public void setDevice(BleRssiDevice device) {
            this.device = device;
        }
    }

    /**
     * Cleared at the start of every scan() and filled in onLeScan; this same live set instance is
     * handed to onDeviceFound listeners.
     */
    private Set<ScanDeviceRecord> bleRssiDevices = new HashSet<>();
    private BluetoothDevice device;

    private DeviceConnectContext(){
    }

    /**
     * Registers with DeviceManager; without this call, onConnect, onDisConnect and onConnectError
     * are never invoked.
     */
    public void init(){
        DeviceManager.getInstance().addCallback(this);
    }

    public interface DeviceConnectCallBack{
         void onStartScan();
         void onStopScan();
         void onConnect();
         void onDisConnect();
         void onConnectError(int errorCode,boolean autoConnectFlag,String msg);
         void onDeviceFound(Set<ScanDeviceRecord> devices);
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry and it is notified once.
     */
    private Set<DeviceConnectCallBack> callBacks = new HashSet<>();
    public void addCallback(DeviceConnectCallBack callBack){
        this.callBacks.add(callBack);
    }

    /**
     * Set by scan(); while true, onLeScan may launch a reconnect, and the value is reported to
     * onConnectError listeners before it is cleared.
     */
    private boolean autoConnect = false;


    public void removeCallback(DeviceConnectCallBack callBack){
        this.callBacks.remove(callBack);
    }

    /**
     * Pending delayed restart posted on BleHandler; it is removed before a new one is scheduled,
     * so at most one restart waits at a time.
     */
    private Runnable scanRunnable = null;

    /**
     * Cancels any pending delayed restart, then starts the BLE scan on a short-pool thread.
     */
    private void startScan(){
        if(null != scanRunnable) {
            BleHandler.of().removeCallbacks(scanRunnable);
            scanRunnable = null;
        }

        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                scanRunnable = null;
                ble.startScan(scanCallback);
            }
        });
    }


    /**
     * Clears earlier results, makes sure the AiPrint SDK is initialised and records the
     * auto-connect choice. If a scan is already running, it stops it and schedules startScan 1000
     * ms later on BleHandler. Otherwise it starts the scan at once.
     */
    public void scan(boolean autoConnect){
        this.bleRssiDevices.clear();
        AiPrintSdkAdapter.getInstance().ensureInit(MyApplication.context);
        this.autoConnect = autoConnect;

        if(ble.isScanning()){
            LogUtils.d("正在扫描，先停止");
            ble.stopScan();
            if(null != scanRunnable) {
                BleHandler.of().removeCallbacks(scanRunnable);
                scanRunnable = null;
            }
            scanRunnable = new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            };
            BleHandler.of().postDelayed(scanRunnable,1000);
        }else {
            startScan();
        }
    }

    /**
     * Becomes true once onLeScan has launched a reconnect. It is cleared in onConnect,
     * onDisConnect, onConnectError and stopConnectActive.
     */
    private boolean autoConnecting = false;
    /**
     * Returns false without scanning when DeviceManager refuses a connection. Otherwise it starts
     * an auto-connect scan and returns true; the actual reconnect happens later in onLeScan.
     */
    public boolean autoConnect(){
        if (!DeviceManager.getInstance().canConnect()) {
            return false;
        }
        scan(true);
        return true;
    }

    /**
     * True both while waiting for the cached device to appear and after its connection has been
     * launched.
     */
    public boolean isAutoConnect(){
        return autoConnecting ||  autoConnect;
    }


    /**
     * Follows the scan callback: onStart sets it and onStop clears it.
     */
    private boolean scanning = false;



    public boolean isScanning(){
        return scanning;
    }

    public boolean isConnected(){
        return DeviceManager.getInstance().isNewConnected();
    }

    /**
     * Returns false for a null wrapper, a null name, or when DeviceManager cannot connect.
     * Otherwise it resets D100Connect, runs the attempt on a long-pool thread and returns true at
     * once. True only means the request was dispatched; the result comes later through onConnect
     * or onConnectError.
     */
    public boolean connectDevice(DeviceWrapper device){
        if(device == null){
            LogUtils.d(TAG,"未找到连接目标设备");
            return false;
        }
        String deviceName = device.getDeviceName();
        if(deviceName == null) return false;
        LogUtils.d(TAG,deviceName + "发起连接请求");

        if (DeviceManager.getInstance().canConnect()) {
            D100Connect.getInstance().onDisconnected();
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The routes are tried in order and the first match wins; if newConnect
                    // accepts the device, no other route is tried.
                    if (DeviceManager.getInstance().newConnect(device.getDevice())) {
                        LogUtils.d(TAG, "通过newConnect发起连接请求");
                    } else if (GlobalDeviceTools.isTargetDevice(deviceName, "AiPrint")) {
                        LogUtils.d(TAG, "通过AiPrintSdkAdapter连接");
                        String deviceAddress = device.getDeviceAddress();
                        AiPrintSdkAdapter.getInstance().connect(deviceAddress, deviceName);
                    } else if (CustomizedDevicesImpl.getInstance().isConnectByBLE(deviceName)) {
                        LogUtils.d(TAG, "直接通过PrinterPort连接");
                        DeviceManager.getInstance().getBlePort().connect(device.getDevice());
                        DeviceManager.getInstance().setmDeviceName(deviceName);
                        DeviceManager.getInstance().setmDeviceAddress(device.getDeviceAddress());
                    } else if (deviceName.startsWith("D100") || deviceName.startsWith("P80") || deviceName.startsWith("D200")|| deviceName.startsWith("T3")) {
                        String deviceAddress = device.getDeviceAddress();
                        String des;
                        // For P80S and T3 names whose address begins with "E", the first "E"
                        // becomes "6". For example "E1:22:33:44:55:66" becomes
                        // "61:22:33:44:55:66". Other names in this branch keep their address.
                        if ((deviceName.startsWith("P80S") && deviceAddress.startsWith("E")) || (deviceName.startsWith("T3") && deviceAddress.startsWith("E"))) {
                            des = deviceAddress.replaceFirst("E", "6");
                        } else {
                            des = deviceAddress;
                        }
                        LogUtils.d(TAG, "通过CAPrinterConnector连接");
                        LocalDevice localDevice = new LocalDevice(deviceName, des);
                        DeviceManager.getInstance().connect(localDevice);
                        // This branch stores only the name on DeviceManager; the SPP branch below
                        // also stores the rewritten address.
                        DeviceManager.getInstance().setmDeviceName(deviceName);
                    } else if (CustomizedDevicesImpl.getInstance().isConnectBySpp(deviceName)) {
                        String deviceAddress = device.getDeviceAddress();
                        String des;
                        // Unlike the branch above, the E-to-6 rewrite here applies whatever the
                        // device name is.
                        if (deviceAddress.startsWith("E")) {
                            des = deviceAddress.replaceFirst("E", "6");
                        } else {
                            des = deviceAddress;
                        }
                        LogUtils.d(TAG, "通过SppPort连接");
                        LocalDevice localDevice = new LocalDevice(deviceName, des);
                        DeviceManager.getInstance().connect(localDevice);
                        DeviceManager.getInstance().setmDeviceName(deviceName);
                        DeviceManager.getInstance().setmDeviceAddress(des);
                    } else {
                        // Nothing is attempted here, but connectDevice has already returned true
                        // to its caller.
                        LogUtils.d(TAG, "未知设备，不能发起连接");
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Clears both auto-connect flags before disconnecting, so a scan still running cannot start a
     * reconnect from onLeScan.
     */
    public void stopConnectActive(){
        LogUtils.d(TAG,"主动停止连接蓝牙");
        this.autoConnect = false;
        this.autoConnecting = false;
        DeviceManager.getInstance().activeDisconnect();
    }

    /**
     * Only disconnects; the auto-connect flags are left for onDisConnect or onConnectError to
     * clear.
     */
    public void stopAutoConnect(){
        LogUtils.d(TAG,"停止自动连接");
        DeviceManager.getInstance().activeDisconnect();
    }

    /**
     * Shared Ble instance; its locker serialises stopScan against onLeScan.
     */
    private final Ble<BleRssiDevice> ble = Ble.getInstance();

    /**
     * The from value only selects a log message for 0 to 4. Any other value logs nothing but still
     * stops the scan. Nothing happens when no scan is running.
     */
    public void stopScan(int from){
        synchronized (ble.getLocker()) {
            if (ble.isScanning()) {
                switch (from) {
                    case 0:
                        LogUtils.d("开始自动重连，停止搜索蓝牙");
                        break;
                    case 1:
                        LogUtils.d("弹窗消失，停止搜索蓝牙");
                        break;
                    case 2:
                        LogUtils.d("弹窗点击连接设备，停止搜索蓝牙");
                        break;
                    case 3:
                        LogUtils.d("弹窗点击断开，停止搜索蓝牙");
                        break;
                    case 4:
                        LogUtils.d("弹窗点击返回键，停止搜索蓝牙");
                        break;
                }
                ble.stopScan();
            }
        }

    }
    public enum ConnectState{
        SCANNING,CONNECTED,CONNECTING
    }

    /**
     * True once at least 1000 ms have passed since connectedTime. For example, a connection at t
     * gives false at t+500 and true at t+1000; with connectedTime at 0 it is true.
     */
    public boolean canQueryBattery(){
        long now = System.currentTimeMillis();

        return now - connectedTime >= 1000;
    }

    public long getConnectedTime() {
        return connectedTime;
    }

    private BleScanCallback<BleRssiDevice> scanCallback = new BleScanCallback<BleRssiDevice>() {

        @Override
        public void onStart() {
            super.onStart();
            scanning = true;
            LogUtils.d(TAG,"开始搜索蓝牙");
            for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
                callBack.onStartScan();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            scanning = false;
            LogUtils.d(TAG,"DeviceConnectContext接收到停止扫描蓝牙回调");
            for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
                callBack.onStopScan();
            }
        }

        @Override
        public void onLeScan(BleRssiDevice device, int rssi, byte[] scanRecord) {
            synchronized (ble.getLocker()){
                String bleName = device.getBleName();
                if (DeviceConstant.isSupportDevice(bleName)) {
                    BluetoothDevice bluetoothDeviceData = ble.getBluetoothDeviceData(device.getBleAddress());
                    device.setScanRecord(ScanRecord.parseFromBytes(scanRecord));
                    device.setRssi(rssi);
                    device.setBluetoothDevice(bluetoothDeviceData);

                    // A reconnect needs four things: the device type matches the current one,
                    // auto-connect is on, the name equals the cached name, and RSSI lies strictly
                    // between -90 and 0. So -75 qualifies, while -95 and 0 do not.
                    if (Objects.equals(DeviceManager.getInstance().getDeviceType(), DeviceManager.getInstance().getDeviceType(bleName))
                            && autoConnect) {
                        if (LocalCache.getDeviceName(MyApplication.context).equals(bleName)
                                && rssi > -90 && rssi < 0) {
                            LogUtils.d(TAG, "正在自动重连");
                            // stopScan takes the same locker this thread already holds; Java
                            // monitors are reentrant, so this does not deadlock.
                            stopScan(0);
                            // Clearing autoConnect before connecting keeps later advertisements
                            // from starting a second connection.
                            autoConnect = false;
                            autoConnecting = true;
                            DeviceWrapper devices = new DeviceWrapper(device.getBluetoothDevice());
                            connectDevice(devices);
                        }
                    }

                    // The device is still recorded and reported even when a reconnect was just
                    // launched for it.
                    bleRssiDevices.add(new ScanDeviceRecord(device));

                    for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
                        callBack.onDeviceFound(bleRssiDevices);
                    }
                }


            }
        }


    };


    /**
     * Starts the heartbeat, records the connect time, notifies the SDK and creates the data
     * processor for the current device name. It then starts SPP and temperature handling before
     * notifying listeners, and finally notifies ConnectedDeviceContext when it is supported.
     */
    @Override
    public void onConnect(LocalDevice device) {
        HeartBeatContext.getInstance().start();
        autoConnecting = false;
        connectedTime = System.currentTimeMillis();
        GlobalSDKContext.onConnected(device.getName());
        LogUtils.d(this + "已连接，设置Processor" + DeviceManager.getInstance().getDeviceName() + "," + device.getName());
        DeviceDataProcessorFactory.newProcessor(DeviceManager.getInstance().getDeviceName());
        if (GlobalDeviceContextProxy.getInstance().isSupportSppPortContext(DeviceManager.getInstance().getDeviceName())) {
            SppPortContext.getInstance().start();
        }
        // Every device gets the temperature reader, once: startTempRead (D100, D200) and the file
        // print screens (any device without the SPP port context) set it working.
        SppPortContext.getInstance().initTempAsync();
        startTempRead();
        for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
            callBack.onConnect();
        }


        HeartBeatContext.getInstance().updateLatestHeartBeatReceiveTime(null);

        if(ConnectedDeviceContext.getInstance().isSupport()){
            ConnectedDeviceContext.getInstance().onDeviceConnected();
        }
    }

    /**
     * Resets the connect time and ConnectedDeviceContext, pauses the heartbeat and stops
     * temperature reading. Listeners are notified before the auto-connect flags are cleared, so
     * isAutoConnect still shows the old state inside their callbacks.
     */
    @Override
    public void onDisConnect(String message) {
        LogUtils.d("设备正常断开通知，是指已经连接上后断开，包括打印机设备关机了:" + message);

        this.connectedTime = 0L;
        ConnectedDeviceContext.getInstance().reset();
        HeartBeatContext.getInstance().pause();
        stopTempRead();
        GlobalSDKContext.onDisconnect();
        D100Connect.getInstance().onDisconnected();

        for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
            callBack.onDisConnect();
        }

        this.autoConnect = false;
        autoConnecting = false;

    }

    /**
     * Listeners receive the autoConnect value as it stood before clearing. This path stops no
     * temperature reading and leaves connectedTime as it was.
     */
    @Override
    public void onConnectError(String message, int errorCode) {
        ConnectedDeviceContext.getInstance().reset();
        HeartBeatContext.getInstance().pause();
        LogUtils.d(TAG,"收到系统断开通知" + errorCode);
        for(DeviceConnectCallBack callBack : new ArrayList<>(callBacks)){
            callBack.onConnectError(errorCode,autoConnect,message);
        }
        this.autoConnect = false;
        autoConnecting = false;
    }

    /**
     * Registers the logging handler and starts reading only when the current device name matches
     * D100 or D200; other devices get no call here.
     */
    public void startTempRead() {
        if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "D100") || GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "D200")) {
            SppPortContext.getInstance().registerTempCommendHandler(this.tempHandler);
            SppPortContext.getInstance().startTempReadingAsync();
        }
    }

    /**
     * Only logs the received data as hex; null data is ignored.
     */
    private SppPortContext.SppCommendHandler tempHandler = new SppPortContext.SppCommendHandler() {
        @Override
        public void handlerCommend(SppCommendEnum commend, byte[] data) {
            if (data != null) {
                LogUtils.d("Spp temp read:" + BytesTools.bytesToHexStr(data));
            }

        }
    };

    /**
     * Called on every disconnect, whichever device was connected.
     */
    public void stopTempRead() {
        SppPortContext.getInstance().stopTempReadingAsync();
    }
}
