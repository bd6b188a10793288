/*
 * Reads S8 printer attributes synchronously: each printer call returns the response bytes, and
 * getAttr hands the parsed value straight to the callback. isAsync reports false. startAsync can
 * still be called, and it performs one synchronous read of the first key, BATTERY_VOL. Only
 * SHUTDOWN_TIME can be written.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class S8Attrs extends BaseAttr {
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        // The order sets which key startAsync reads, element 0 being BATTERY_VOL.
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public boolean safeMatch(String deviceSeries) {
        return deviceSeries.startsWith("");
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        // Only this one key is read, and no chain to the other keys follows from here.
        getAttr(mSupportAttrs.get(0), back);

    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // The callback is stored even though each case also delivers its value directly to back.
        mCurrentCallBack = back;
        byte[] rsp;
        switch (key) {
            case "SN_CODE":
                rsp = DeviceManager.getInstance().getPrinterS8().printerSN();
                if (rsp != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            case "FIRMWARE_VERSION":
                rsp = DeviceManager.getInstance().getPrinterS8().printerVersion();
                if (rsp != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            case "BATTERY_VOL":
                rsp = DeviceManager.getInstance().getPrinterS8().printerBatteryVol();
                if (rsp != null) {
                    // The second byte is rendered signed, so 0x9C gives "-100". A reply shorter
                    // than two bytes throws.
                    back.call(new DeviceAttrs(key, String.valueOf(rsp[1])));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            case "SHUTDOWN_TIME":
                rsp = DeviceManager.getInstance().getPrinterS8().printerShutTime();
                if (rsp != null) {
                    // Unlike the P80 classes, the shutdown time is read from the second byte,
                    // unsigned, so 0x1E gives "30".
                    back.call(new DeviceAttrs(key, String.valueOf(rsp[1] & 0xFF)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
        }
        return false;
    }

    @Override
    public String onAttrGet(DeviceAttrs attr) {
        // Returns the same constant for every reading and does not forward it to the callback.
        return "";
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only value[0] is written, and an empty array throws.
                DeviceManager.getInstance().getPrinterS8().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean hasAttr(String key) {
        switch (key) {
            case "SN_CODE":
            case "FIRMWARE_VERSION":
            case "BATTERY_VOL":
            case "SHUTDOWN_TIME":
                return true;
            default:
                return false;
        }
    }
}
