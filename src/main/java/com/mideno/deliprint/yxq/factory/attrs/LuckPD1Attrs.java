/*
 * Maps battery, firmware version, serial code and shutdown time to L11 calls on the printer object
 * from getPrinterP850(), for names starting with "LuckP_D1". getAttr sends queries without a
 * connection check. startAsync begins with the first key of the list filled from
 * getCommonSupportAttrs.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class LuckPD1Attrs extends BaseAttr {

    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        // Filled from getCommonSupportAttrs, so startAsync and getSupportAttrs follow that list
        // while hasAttr checks its own four keys; startAsync needs the list non-empty.
        mSupportAttrs.addAll(getCommonSupportAttrs());
    }

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("LuckP_D1");
    }

    @Override
    public boolean hasAttr(String attr) {
        // A null attr throws NullPointerException here, and getAttr inherits that through its
        // hasAttr guard.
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
        // No connection check; SHUTDOWN_TIME sends value[0], so value needs at least one byte, and
        // other keys return false.
        switch (key) {
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        // Unknown keys are rejected before the callback is replaced, so no query is sent for them.
        if (!hasAttr(key)) {
            return false;
        }
        this.mCurrentCallBack = back;
        switch (key) {
            case IAttrs.BATTERY_VOL:
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                break;
            case IAttrs.FIRMWARE_VERSION:
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                break;
            case IAttrs.SN_CODE:
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                break;
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                break;
        }
        // This returns true only for keys that sent a query.
        return true;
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
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }
}
