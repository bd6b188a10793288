/*
 * Reads S2 printer attributes asynchronously through the P850 printer object. getAttr stores the
 * callback and sends a query, and the reply is left to BaseAttr's onAttrGet because this class
 * does not override it. Only SHUTDOWN_TIME can be written.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class S2Attrs extends BaseAttr {
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        // Filled from the common attribute list. startAsync uses element 0, so that list's order
        // decides the first query.
        mSupportAttrs.addAll(getCommonSupportAttrs());
    }

    @Override
    public boolean safeMatch(String deviceSeries) {
        return deviceSeries.startsWith("Jammuk_S2");
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        getAttr(mSupportAttrs.get(0), back);
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // The callback is stored before sending, with no connection check. An unknown key returns
        // false after the stored callback has already been replaced.
        mCurrentCallBack = back;
        switch (key) {
            case "SN_CODE":
                // The info queries differ only in the numeric selector passed, 6 here and 4 for
                // the firmware version.
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                break;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                break;
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                break;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only value[0] is written, and an empty array throws.
                DeviceManager.getInstance().getPrinterP850().setShutTime(value[0]);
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
        // Answers from this fixed set of four keys, independent of the contents of mSupportAttrs.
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
