/*
 * Sends battery and status queries to the connected printer and hands the next reply to one stored
 * callback. The command is picked from the device's model configuration or from its name prefix.
 * Each query method first records the query key and callback in shared fields, then sends.
 * onReceive reads those fields and clears the callback after it runs, so the query must come first
 * and the reply second. Only one query can be outstanding, because a later query overwrites the
 * earlier callback. Firmware and SN queries return false.
 */
package com.mideno.deliprint.yxq.context.bluetooth.impl;

import android.content.Context;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.IBluetoothContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.talnovik.sdk.LogUtils;
import com.talnovik.sdk.ProtocolUtils;

import com.mideno.deliprint.yxq.tools.YXQProtocolTools;

@Deprecated
public class BluetoothContext implements IBluetoothContext {
    /**
     * Created lazily by getInstance and held in this static field.
     */
    private static BluetoothContext mInstance;


    /**
     * 最后一次查询的类型
     */
    private String currentQuery;

    /**
     * 查询时的回调
     */
    private YCallBack<BluetoothReceiveData> mCallback;

    /**
     * Double-checked locking creates the single instance on the first call; callers receive it
     * through the interface type.
     */
    public static IBluetoothContext getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothContext.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothContext();
                }
            }
        }
        return mInstance;
    }

    @Override
    public int getDeviceStatusErrorCode(Context context, byte[] data) {
        // Delegates to the shared protocol parser; the context is not used.
        return YXQProtocolTools.getDeviceStatusErrorCode(data);
    }

    @Override
    public void onReceive(byte[] bytes) {
        // The hex string is built only for the log lines; null bytes leave it null.
        String result = null;
        if (bytes != null) {
            result = ProtocolUtils.bytesToHexStr(bytes);
        }
        // With no query recorded, nothing is delivered. Only the status and battery keys call
        // back, and only for non-null bytes with a callback set. The callback is cleared after
        // every reply, so each query gets at most one delivery, while currentQuery keeps its
        // value.
        if (currentQuery != null) {
            switch (currentQuery) {

                case QUERY_DEVICE_STATUS:
                    LogUtils.d("查询设备状态回调:" + result);
                    if (bytes != null && mCallback != null) {
                        mCallback.call(new BluetoothReceiveData(currentQuery, bytes));
                    }
                    break;
                case QUERY_DEVICE_BATTERY_VOL:
                    LogUtils.d("查询设备电量回调:" + result);
                    if (bytes != null && mCallback != null) {
                        mCallback.call(new BluetoothReceiveData(currentQuery, bytes));
                    }
                    break;

            }
        }
        //执行完成后，回调清空
        mCallback = null;
    }

    @Override
    public boolean queryBatteryVol(YCallBack<BluetoothReceiveData> mCallback) {
        // The key and callback are stored before the device check. They stay set even when this
        // returns false, and the next onReceive still delivers to that callback.
        currentQuery = QUERY_DEVICE_BATTERY_VOL;
        this.mCallback = mCallback;
        String deviceName = DeviceManager.getInstance().getDeviceName();
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(deviceName);
        // With a model, only battery protocol types 1 and 3 send the L11 command. -1 or any other
        // type returns false without trying the name prefixes.
        if (model != null) {
            //机型适配
            if (model.getCommandConfigure().getQueryBatteryProtocolType() != -1) {
                if (model.getCommandConfigure().getQueryBatteryProtocolType() == 1 || model.getCommandConfigure().getQueryBatteryProtocolType() == 3) {
                    DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                    return true;
                }
            }
        } else {
            // Without a model, the name prefix chooses the command. For example, "M57..." sends
            // getPrinterBatteryVol and "LP15..." sends the L11 command, while a name in neither
            // list returns false. The name must be non-null here because startsWith is called on
            // it.
            if (deviceName.startsWith("P11") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12") || deviceName.startsWith("Silvertec_WE-P12") || deviceName.startsWith("P15")
                    || deviceName.startsWith("P7") || deviceName.startsWith("P15R") || deviceName.startsWith("M1") || deviceName.startsWith("S15") || deviceName.startsWith("S12") || deviceName.startsWith("A1")
                    || deviceName.startsWith("LP15") || deviceName.startsWith("LPC74")) {
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                return true;
            }
            if (deviceName.startsWith("P50") || deviceName.startsWith("M57") || deviceName.startsWith("S2")) {
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                return true;
            }
        }


        return false;
    }


    @Override
    public boolean queryStatus(YCallBack<BluetoothReceiveData> mCallback) {
        // Stored before any check, as in queryBatteryVol, so a false return still leaves this
        // callback pending.
        currentQuery = QUERY_DEVICE_STATUS;
        this.mCallback = mCallback;
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // The prefix list is checked before the model lookup. A name such as "LP90..." sends the
        // status command whatever its model configuration says. The name must be non-null.
        if (deviceName.startsWith("LP15") || deviceName.startsWith("P12") || deviceName.startsWith("YEW12") || deviceName.startsWith("Silvertec_WE-P12") ||
                deviceName.startsWith("P15") || deviceName.startsWith("A1") || deviceName.startsWith("LP25") || deviceName.startsWith("P7") || deviceName.startsWith("BARABOGOP12")
        || deviceName.startsWith("LP90")) {
            DeviceManager.getInstance().queryDeviceStatus();
            return true;
        }

        //机型适配
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(deviceName);
        // Otherwise, only a model whose status query type is 1 sends the command; every other case
        // returns false.
        if (model != null) {
            if (model.getCommandConfigure().getQueryStatusType() != -1) {
                if (model.getCommandConfigure().getQueryStatusType() == 1) {
                    DeviceManager.getInstance().queryDeviceStatus();
                    return true;
                }
            }
        }


        return false;
    }

    /**
     * Returns false without recording a query, so state from an earlier query is left untouched.
     */
    @Override
    public boolean queryFirmwareVersion(YCallBack<BluetoothReceiveData> mCallback) {
        return false;
    }

    /**
     * Same as queryFirmwareVersion: nothing is sent or stored.
     */
    @Override
    public boolean querySN(YCallBack<BluetoothReceiveData> mCallback) {
        return false;
    }
}
