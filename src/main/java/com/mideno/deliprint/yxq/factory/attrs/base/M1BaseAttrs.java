/*
 * Queries and sets printer attributes for devices whose names begin with "S15", through the
 * printer object held by DeviceManager. getAttr stores the caller's callback in the inherited
 * mCurrentCallBack field and then sends one query command. It returns false without sending
 * anything when the printer is not connected or the key is unknown. startAsync starts a run of
 * queries with the first listed key, BATTERY_VOL.
 */
package com.mideno.deliprint.yxq.factory.attrs.base;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class M1BaseAttrs extends BaseAttr {
    /**
     * Filled once by the static block and shared by every instance. getSupportAttrs returns this
     * list itself, not a copy, so its order decides which key startAsync queries first.
     */
    private final static List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        // deviceName must be non-null. For example, "S15A" matches and "S1" does not.
        return deviceName.startsWith("S15");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> callBack) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // The callback is set before the command is sent so that a reply reaches this caller. Each
        // later getAttr call replaces it.
        mCurrentCallBack = callBack;
        switch (key) {
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                return true;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                return true;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                return true;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                return true;
            // BOOT_VERSION is queried here although mSupportAttrs does not list it, so hasAttr
            // returns false for this key.
            case "BOOT_VERSION":
                DeviceManager.getInstance().getPrinterP850().queryBOOTVersion();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttr(String attr, byte[] vals) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attr) {
            case "SHUTDOWN_TIME":
                // Only the first byte of vals is sent, so vals must hold at least one byte.
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(vals[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public boolean hasAttr(String key) {
        return mSupportAttrs.contains(key);
    }
}
