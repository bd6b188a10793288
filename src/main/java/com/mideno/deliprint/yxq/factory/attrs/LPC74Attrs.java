/*
 * Maps attribute keys to L11 query and setting calls on the printer object from getPrinterP850(),
 * for names starting with "LPC74". Each getAttr call saves the callback and fires a query that
 * returns nothing here. isAsync reports true, and startAsync requests BATTERY_VOL first.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class LPC74Attrs extends BaseAttr {

    /**
     * Static and shared; it backs hasAttr, getSupportAttrs and the first key startAsync reads.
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
        return deviceName.startsWith("LPC74");
    }

    @Override
    public boolean hasAttr(String attr) {
        // For a null attr, contains simply gives false.
        return mSupportAttrs.contains(attr);
    }


    @Override
    public boolean setAttr(String key, byte[] value) {
        // Nothing is sent when disconnected; SHUTDOWN_TIME takes value[0] alone, so value needs at
        // least one byte.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) return false;
        switch (key) {
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected())
            return false;
        // Overwritten before the key is checked, so any call past the connection check replaces
        // the earlier callback, including one returning false.
        this.mCurrentCallBack = back;
        switch (key) {
            case IAttrs.BATTERY_VOL:
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                return true;
            case IAttrs.FIRMWARE_VERSION:
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                return true;
            case IAttrs.SN_CODE:
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                return true;
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                return true;
            case IAttrs.BOOT_VERSION:
                DeviceManager.getInstance().getPrinterP850().queryBOOTVersion();
                return true;
        }
        return false;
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
