/*
 * Reads battery, firmware version, serial code and shutdown time from the getPrinterS8() printer
 * object synchronously: each getAttr call fetches the bytes, wraps them in a DeviceAttrs and calls
 * back before returning. A read that yields null bytes is still delivered, with a null value.
 * isAsync reports false, and onAttrGet names no next key.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class HM2428Attrs extends BaseAttr {

    /**
     * Shared by all instances and returned directly by getSupportAttrs; startAsync uses only its
     * first entry.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add(IAttrs.BATTERY_VOL);
        mSupportAttrs.add(IAttrs.FIRMWARE_VERSION);
        mSupportAttrs.add(IAttrs.SN_CODE);
        mSupportAttrs.add(IAttrs.SHUTDOWN_TIME);
    }

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("HM-24-28");
    }

    @Override
    public boolean hasAttr(String attr) {
        // A null attr makes the String switch throw NullPointerException.
        switch (attr) {
            case IAttrs.BATTERY_VOL:
            case IAttrs.FIRMWARE_VERSION:
            case IAttrs.SN_CODE:
            case IAttrs.SHUTDOWN_TIME:
                return true;
        }
        return false;
    }


    @Override
    public boolean setAttr(String key, byte[] value) {
        // Only SHUTDOWN_TIME is settable, with no connection check; value[0] is sent, so an empty
        // array throws.
        switch (key) {
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterS8().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        this.mCurrentCallBack = back;
        switch (key) {
            case IAttrs.BATTERY_VOL: {
                byte[] data = DeviceManager.getInstance().getPrinterS8().printerBatteryVol();
                if (data != null) {
                    // The second byte of the reply is the battery value, so the reply needs at
                    // least two bytes; e.g. bytes {0x01, 0x50} give "80".
                    back.call(new DeviceAttrs(key, String.valueOf(data[1])));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            }
            case IAttrs.FIRMWARE_VERSION: {
                byte[] data = DeviceManager.getInstance().getPrinterS8().printerVersion();
                if (data != null) {
                    // Version and serial bytes both pass through bytes2String before being
                    // wrapped.
                    back.call(new DeviceAttrs(key, bytes2String(data)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            }
            case IAttrs.SN_CODE:
                byte[] data = DeviceManager.getInstance().getPrinterS8().printerSN();
                if (data != null) {
                    back.call(new DeviceAttrs(key, bytes2String(data)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
            case IAttrs.SHUTDOWN_TIME:
                byte[] data2 = DeviceManager.getInstance().getPrinterS8().printerShutTime();
                if (data2 != null) {
                    // The shutdown time is the first byte, printed as an unsigned decimal.
                    back.call(new DeviceAttrs(key, String.valueOf(data2[0] & 0xFF)));
                } else {
                    back.call(new DeviceAttrs(key, null));
                }
                return true;
        }
        return false;
    }

    @Override
    public String onAttrGet(DeviceAttrs value) {
        // Returns an empty string instead of a key; results already reached the callback inside
        // getAttr.
        return "";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        // Reads only BATTERY_VOL; nothing here continues to the other keys.
        getAttr(mSupportAttrs.get(0), back);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }
}
