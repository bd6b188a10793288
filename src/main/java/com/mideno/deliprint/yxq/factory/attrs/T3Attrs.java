/*
 * Answers attribute queries for a printer reached through DeviceManager's P80 object, whose calls
 * return the reply bytes directly. getAttr picks the printer call by key, turns the reply into a
 * string and hands a DeviceAttrs to the callback before it returns, so isAsync reports false and
 * onAttrGet and startAsync play no part in fetching. setAttr writes only the shutdown time, and
 * hasAttr and the static list name the same four keys.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class T3Attrs extends BaseAttr {

    /**
     * Shared by all instances and returned as-is by getSupportAttrs, so a change made through that
     * list affects every T3Attrs.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> mCurrentCallBack) {
        byte[] value;
        switch (key) {
            case "BATTERY_VOL":
                value = DeviceManager.getInstance().getPrinterP80().getPrinterBatteryVol();
                if(value != null){
                    // Only the second reply byte is used, read as a signed byte, so 0x64 gives
                    // "100".
                    mCurrentCallBack.call(new DeviceAttrs(key, String.valueOf(value[1])));
                }else{
                    mCurrentCallBack.call(new DeviceAttrs(key, null));
                }
                break;
            case "FIRMWARE_VERSION":
                value = DeviceManager.getInstance().getPrinterP80().printerVersion();
                if(value != null){
                    mCurrentCallBack.call(new DeviceAttrs(key, bytes2String(value)));
                }else{
                    mCurrentCallBack.call(new DeviceAttrs(key, null));
                }
                break;
            case "SN_CODE":
                value = DeviceManager.getInstance().getPrinterP80().printerSN();
                if(value != null){
                    mCurrentCallBack.call(new DeviceAttrs(key, bytes2String(value)));
                }else{
                    mCurrentCallBack.call(new DeviceAttrs(key, null));
                }
                break;
            case "SHUTDOWN_TIME":
                value = DeviceManager.getInstance().getPrinterP80().getShutTime();
                if(value != null){
                    // Masking with 0xFF reads the byte as unsigned, so a reply byte of 0xFF gives
                    // "255" rather than "-1".
                    mCurrentCallBack.call(new DeviceAttrs(key, String.valueOf(value[0] & 0xFF)));
                }else{
                    mCurrentCallBack.call(new DeviceAttrs(key, null));
                }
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
                // Only the first byte is sent, so value must hold at least one byte or this
                // throws.
                DeviceManager.getInstance().getPrinterP80().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean safeMatch(String address) {
        return address.startsWith("");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        // Repeats the keys of mSupportAttrs by hand, so the two must be changed together.
        switch (attrKey) {
            case "BATTERY_VOL":
            case "FIRMWARE_VERSION":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
                return true;
        }
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        return "";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {

    }

}
