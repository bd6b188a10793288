/*
 * Attribute handler that reads and writes through the printer object from
 * DeviceManager.getPrinterS8(). Each get delivers its value to the callback before returning, so
 * isAsync is false and onAttrGet offers no next key. Four attributes are read, and only the
 * shutdown time can be set.
 */
package com.mideno.deliprint.yxq.factory.attrs.ablemark;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class U210Attrs extends BaseAttr {

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("");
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
    }

    @Override
    public boolean hasAttr(String attrKey) {
        // Repeats the four keys of mSupportAttrs by hand, so adding a key means updating both
        // places.
        switch (attrKey) {
            case "FIRMWARE_VERSION":
            case "BATTERY_VOL":
            case "SHUTDOWN_TIME":
            case "SN_CODE":
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttr(String attrKey, byte[] payload) {
        //payload key 为 Attr key
        switch (attrKey) {
            case "SHUTDOWN_TIME": //设置关机时间
                // No connection check comes first; returns true once setShutTime is called, and an
                // empty payload throws.
                DeviceManager.getInstance().getPrinterS8().setShutTime(payload[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String attrKey, YCallBack<DeviceAttrs> mCurrentCallBack) {
        // Each case below calls this callback exactly once, with null when the printer returned no
        // bytes, and then returns true.
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrKey) {
            case "SN_CODE"://序列号
                byte[] bytes = DeviceManager.getInstance().getPrinterS8().printerSN();
                if (bytes != null) {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, bytes2String(bytes)));
                } else {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
            case "FIRMWARE_VERSION": //固件版本
                byte[] bytes2 = DeviceManager.getInstance().getPrinterS8().printerVersion();
                if (bytes2 != null) {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, bytes2String(bytes2)));
                } else {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
            case "BATTERY_VOL":  //电池电量
                byte[] bytes3 = DeviceManager.getInstance().getPrinterS8().printerBatteryVol();
                if (bytes3 != null) {
                    // Only byte index 1 is used, as a signed value, so a reply of 0x00 0x55 gives
                    // "85"; a reply shorter than 2 bytes throws.
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, String.valueOf(bytes3[1])));
                } else {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
            case "SHUTDOWN_TIME": //关机时间
                byte[] bytes4 = DeviceManager.getInstance().getPrinterS8().printerShutTime();
                if (bytes4 != null) {
                    // Masked to unsigned, so a byte of 0xB4 becomes "180" instead of -76.
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, String.valueOf(bytes4[0] & 0xFF)));
                } else {
                    mCurrentCallBack.call(new DeviceAttrs(attrKey, null));
                }
                return true;
        }
        return false;
    }

    @Override
    public String onAttrGet(DeviceAttrs result) {
        // All values are delivered inside getAttr, so this returns a constant without calling the
        // callback.
        return "";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        // Fetches only the first key; nothing here moves on to the rest.
        getAttr(mSupportAttrs.get(0), back);
    }
}
