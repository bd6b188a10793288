/*
 * Reads attributes from a P80-type printer synchronously through dedicated printer methods, not
 * raw commands. The callback is called inside getAttr, and onAttrGet returns no next key. Only
 * SHUTDOWN_TIME can be written. The supported list is filled from the common attribute list when
 * the class loads.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class P80SAttrs extends BaseAttr {
    private static final List<String> mSupportAttrs = new ArrayList<>();
    static {
        mSupportAttrs.addAll(getCommonSupportAttrs());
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

    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // All four cases call the callback once, with a null value when the printer returns null.
        // An unknown key returns false with no callback.
        byte[] rsp;
        switch (key) {
            case "SN_CODE":
                rsp = DeviceManager.getInstance().getPrinterP80().printerSN();
                if (rsp != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "FIRMWARE_VERSION":
                rsp = DeviceManager.getInstance().getPrinterP80().printerVersion();
                if (rsp != null) {
                    back.call(new DeviceAttrs(key, bytes2String(rsp)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "BATTERY_VOL":
                rsp = DeviceManager.getInstance().getPrinterP80().getPrinterBatteryVol();
                if (rsp != null) {
                    // Takes the second byte as a signed value, so values above 0x7F come out
                    // negative. A reply shorter than two bytes throws.
                    back.call(new DeviceAttrs(key, String.valueOf(rsp[1])));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            case "SHUTDOWN_TIME":
                rsp = DeviceManager.getInstance().getPrinterP80().getShutTime();
                if (rsp != null) {
                    // Takes the first byte unsigned with the 0xFF mask, so 0xFF becomes "255".
                    back.call(new DeviceAttrs(key, String.valueOf(rsp[0] & 0xFF)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String onAttrGet(DeviceAttrs attr) {
        return null;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only the first byte of value is written, and an empty array throws.
                DeviceManager.getInstance().getPrinterP80().setShutTime(value[0]);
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
        // Returns false for every key.
        return false;
    }
}
