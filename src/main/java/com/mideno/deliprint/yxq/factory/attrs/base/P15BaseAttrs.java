/*
 * Queries and sets printer attributes for devices whose names begin with "S12", using the L11
 * family of commands on DeviceManager's printer object. getAttr first checks the connection, then
 * records the callback in mCurrentCallBack and sends a single query. It returns true only when a
 * command was actually sent. The five supported keys drive startAsync and hasAttr.
 */
package com.mideno.deliprint.yxq.factory.attrs.base;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class P15BaseAttrs extends BaseAttr {
    /**
     * Holds five keys, with BOOT_VERSION last, so a sequence that walks this list in order reaches
     * BOOT_VERSION last. hasAttr accepts exactly these five keys.
     */
    private final static List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("BOOT_VERSION");
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        // deviceName must be non-null. Matching depends only on the "S12" prefix.
        return deviceName.startsWith("S12");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> callBack) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // The callback is stored before the query goes out, so the reply goes to the most recent
        // caller.
        mCurrentCallBack = callBack;
        switch (key) {
            case "BATTERY_VOL":
                // Only the battery query writes a log line before it is sent.
                LogUtils.d("IAttrs", "开始查询电量信息");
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
                // setAttr accepts only SHUTDOWN_TIME. Its value is vals[0], so an empty array
                // fails here.
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(vals[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        // getAttr returns false and starts nothing while the printer is disconnected.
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
