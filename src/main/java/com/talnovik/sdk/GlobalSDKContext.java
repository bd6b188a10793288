/*
 * Routes post-send read and wait checks to the BLE or SPP port context, based on the device name,
 * the model's real series from DeviceModelFactory and the connection type from
 * GlobalDeviceContextProxy. The static deviceContext is set by onConnected and cleared by
 * onDisconnect. readFinishCommend reads it for the firmware-version check, so a connection must be
 * reported before that path runs. One shared instance from getInstance holds the firmware-transfer
 * counters and the data-send progress listeners.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.talnovik.sdk.ble.BlePortContext;
import com.talnovik.sdk.common.OnDataSendProgressListener;
import com.talnovik.sdk.model.DeviceContext;
import com.talnovik.sdk.spp.SppPortContext;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalSDKContext {

    /**
     * readFinishCommend checks firmware versions against this with matches(), so the whole version
     * string must fit it, not just part of it.
     */
    private static final Pattern pattern = Pattern.compile("");

    private static final String firmware = "";

    /**
     * A null name counts as success. A device that passes the name check waits on the BLE port for
     * up to timeOutMs, and any other device is treated as already acknowledged.
     */
    public static boolean firmwareUpdateReadOK(String deviceName, int timeOutMs) {
        if (deviceName == null) {
            return true;
        }
        if (SDKDeviceTools.isTargetDevice(deviceName, "")) {
            return BlePortContext.getInstance().readOK(timeOutMs);
        } else {
            return true;
        }
    }

    private static volatile DeviceContext deviceContext;

    public static DeviceContext getCurrent() {
        return deviceContext;
    }

    public static void onConnected(String deviceName) {
        deviceContext = new DeviceContext(deviceName);
    }

    public static void onDisconnect() {
        deviceContext = null;
    }

    /**
     * Waits on the SPP port only for certain devices: those passing the first two name checks or a
     * matching real series when connect type is 1, a third name check on any connection, and a
     * fourth family only when its firmware version matches pattern. Unmatched devices get false,
     * unlike readOK, which defaults to true.
     */
    public static boolean readFinishCommend(String deviceName, int timeOutMs) {
        if (deviceName == null) {
            return true;
        }

        BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        /* 真实系列 */
        String realSeries = deviceModel != null ? deviceModel.getDeviceHardwareConfigure().getRealSeries() : null;

        if ((SDKDeviceTools.isTargetDevice(deviceName, "") || Objects.equals(realSeries, "")
                || SDKDeviceTools.isTargetDevice(deviceName, ""))
                && GlobalDeviceContextProxy.getInstance().getConnectType(deviceName) == 1) {
            return SppPortContext.getInstance().tempReadUtilFinish(timeOutMs);
        } else {
            if (SDKDeviceTools.isTargetDevice(deviceName, "")) {
                return SppPortContext.getInstance().tempReadUtilFinish(timeOutMs);
            } else if (SDKDeviceTools.isTargetDevice(deviceName, "")) {
                // Reads the static context set by onConnected. When no firmware version is
                // recorded, the check is skipped and the wait is reported as done.
                if (deviceContext.getFirmwareVersion() == null) {
                    return true;
                }
                Matcher matcher = pattern.matcher(deviceContext.getFirmwareVersion());
                if (matcher.matches()) {
                    return SppPortContext.getInstance().tempReadUtilFinish(timeOutMs);
                } else {
                    return false;
                }
            } else
                return false;
        }
    }

    /**
     * Null names succeed at once. Two name families always wait on the BLE port. A third family,
     * or a model with a matching real series, waits on BLE only when connect type is 2, and
     * everything else returns true without reading.
     */
    public static boolean readOK(String deviceName, int timeOutMs) {
        if (deviceName == null) {
            return true;
        }
        if (SDKDeviceTools.isTargetDevice(deviceName, "")) {
            return BlePortContext.getInstance().readOK(timeOutMs);
        } else if (SDKDeviceTools.isTargetDevice(deviceName, "")) {
            return BlePortContext.getInstance().readOK(timeOutMs);
        } else {
            BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
            /* 真实系列 */
            String realSeries = deviceModel != null ? deviceModel.getDeviceHardwareConfigure().getRealSeries() : null;

            if (SDKDeviceTools.isTargetDevice(deviceName, "") || Objects.equals(realSeries, "")) {
                if (GlobalDeviceContextProxy.getInstance().getConnectType(deviceName) == 2) {
                    return BlePortContext.getInstance().readOK(timeOutMs);
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    private static final GlobalSDKContext context = new GlobalSDKContext();

    public static GlobalSDKContext getInstance() {
        return context;
    }

    /**
     * Stops both transports unconditionally, so it works whichever port the current job uses.
     */
    public void cancelPrint() {
        SppPortContext.getInstance().endPrint();
        BlePortContext.getInstance().cancelPrint();
    }

    /**
     * Volatile, so values written by the sending thread are visible to readers. The setters store
     * whatever they receive, with no range checks.
     */
    private volatile int firmwareDataSentLength = 0;

    private volatile int firmwareDataLength = 0;

    public int getFirmwareDataLength() {
        return firmwareDataLength;
    }

    public int getFirmwareDataSentLength() {
        return firmwareDataSentLength;
    }

    public void setFirmwareDataLength(int firmwareDataLength) {
        this.firmwareDataLength = firmwareDataLength;
    }

    public void setFirmwareDataSentLength(int firmwareDataSentLength) {
        this.firmwareDataSentLength = firmwareDataSentLength;
    }

    private Set<OnDataSendProgressListener> dateSendProgressListenerSet = new HashSet<>();

    public void addDataSendProgressListener(OnDataSendProgressListener listener) {
        dateSendProgressListenerSet.add(listener);
    }

    public Set<OnDataSendProgressListener> getDateSendProgressListeners() {
        return dateSendProgressListenerSet;
    }

    public void removeDataSendProgressListener(OnDataSendProgressListener listener) {
        dateSendProgressListenerSet.remove(listener);
    }

}
