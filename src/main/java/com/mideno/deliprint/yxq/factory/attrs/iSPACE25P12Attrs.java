/*
 * Attribute handler for devices whose names start with iSPACE-LP25, working through the P850
 * printer object from DeviceManager. getAttr only calls the printer's query method for the key and
 * returns true. It never reads the answer here, which is why isAsync is true. BOOT_VERSION is
 * added to the usual four attributes, and only the shutdown time can be set.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

/**
 * iSPACE-LP25 设备属性
 */
public class iSPACE25P12Attrs extends BaseAttr {

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("iSPACE-LP25");
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    //支持的属性
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("BOOT_VERSION");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        return mSupportAttrs.contains(attrKey);
    }

    @Override
    public boolean setAttr(String attrKey, byte[] payload) {
        // Both setAttr and getAttr return false while the P850 link is down, before the payload or
        // the callback is touched.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        //payload key 为 Attr key
        switch (attrKey) {
            case "SHUTDOWN_TIME": //设置关机时间
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(payload[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String attrKey, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // Stored so that later replies can reach it; each case returns true as soon as the query
        // call has been made, without waiting for an answer.
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrKey) {
            case "SN_CODE"://序列号
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                return true;
            case "FIRMWARE_VERSION": //固件版本
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                return true;
            case "BOOT_VERSION": //BOOT版本
                DeviceManager.getInstance().getPrinterP850().queryBOOTVersion();
                return true;
            case "BATTERY_VOL":  //电池电量
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                return true;
            case "SHUTDOWN_TIME": //关机时间
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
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
}
