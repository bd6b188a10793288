/*
 * Reads four printer attributes synchronously through DeviceManager's S8 printer object and
 * reports each one to a callback as a key/value DeviceAttrs. Each read sends a command and passes
 * the hex form of the reply to a D210AttrFilter. If the filter rejects the reply, one
 * readData(2000) call replaces it before the bytes are converted. isAsync is false, so a task such
 * as BaseIAttrsTask calls getAttr once per key, and startAsync begins from the first supported
 * key. Only SHUTDOWN_TIME can be written.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;

public class A31Attrs extends BaseAttr {

    /**
     * Order matters: BaseAttr.onAttrGet walks this list to pick the next key, and startAsync takes
     * entry 0.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();
    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    /**
     * A reply this filter rejects is discarded and replaced by one more read, and that second read
     * is not filtered again.
     */
    private final AttrFilter attrFilter = new D210AttrFilter();

    @Override
    public boolean safeMatch(String s) {
        // Null names never reach here, because BaseAttr.match returns false for them first.
        return s.startsWith("A31");
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        // Starts with BATTERY_VOL, the first entry of the shared list.
        getAttr(mSupportAttrs.get(0), callBack);
    }

    @Override
    public boolean getAttr(String s, YCallBack<DeviceAttrs> callBack) {
        // Kept so the inherited onAttrGet path can forward later values to the same callback.
        this.mCurrentCallBack = callBack;
        byte[] bytes;
        switch (s) {
            case "BATTERY_VOL":
                bytes = DeviceManager.getInstance().getPrinterS8().printerBatteryVol();
                // The filter sees the reply as a hex string, not raw bytes.
                if (!attrFilter.filter(new DeviceAttrs(s,BytesTools.bytesToHexStr(bytes)))){
                    L.d("D210过滤上报信息1");
                    bytes = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                // The value is the second byte printed as a signed decimal: 0x64 gives "100", but
                // 0x9C gives "-100".
                if (bytes != null &&
                        bytes.length > 1) {
                    callBack.call(new DeviceAttrs(s, String.valueOf(bytes[1])));
                } else {
                    // A null value is still delivered, so a waiting BaseIAttrsTask removes the key
                    // from its pending list and stores null.
                    callBack.call(new DeviceAttrs(s, null));
                }
                return true;
            case "FIRMWARE_VERSION":
                bytes = DeviceManager.getInstance().getPrinterS8().printerVersion();
                if (!attrFilter.filter(new DeviceAttrs(s,BytesTools.bytesToHexStr(bytes)))){
                    L.d("D210过滤上报信息2");
                    bytes = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (bytes != null) {
                    // The text form comes from BaseAttr.bytes2String, which uses BytesTools.
                    callBack.call(new DeviceAttrs(s, bytes2String(bytes)));
                } else {
                    callBack.call(new DeviceAttrs(s, null));
                }
                return true;
            case "SN_CODE":
                bytes = DeviceManager.getInstance().getPrinterS8().printerSN();
                if (!attrFilter.filter(new DeviceAttrs(s,BytesTools.bytesToHexStr(bytes)))){
                    L.d("D210过滤上报信息3");
                    bytes = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (bytes != null) {
                    callBack.call(new DeviceAttrs(s, bytes2String(bytes)));
                } else {
                    callBack.call(new DeviceAttrs(s, null));
                }
                return true;
            case "SHUTDOWN_TIME":
                bytes = DeviceManager.getInstance().getPrinterS8().printerShutTime();
                if (!attrFilter.filter(new DeviceAttrs(s,BytesTools.bytesToHexStr(bytes)))){
                    L.d("D210过滤上报信息4");
                    bytes = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (bytes != null) {
                    // The shutdown time is the first byte, formatted as an unsigned decimal.
                    callBack.call(new DeviceAttrs(s, String.valueOf(bytes[0] & 0xFF)));
                } else {
                    callBack.call(new DeviceAttrs(s, null));
                }
                return true;
            default:
                // Unknown keys return false and never invoke the callback.
                return false;
        }
    }

    @Override
    public boolean setAttr(String s, byte[] bytes) {
        switch (s){
            case "SHUTDOWN_TIME":
                // Only the first byte of the array is sent to the printer.
                DeviceManager.getInstance().getPrinterS8().setShutTime(bytes[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public List<String> getSupportAttrs() {
        // Returns the shared static list itself, so changes made by a caller affect every
        // instance.
        return mSupportAttrs;
    }

    @Override
    public boolean hasAttr(String s) {
        switch (s){
            case "BATTERY_VOL":
            case "FIRMWARE_VERSION":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
                return true;
            default:
                return false;
        }
    }

    @Override
    public String onAttrGet(DeviceAttrs deviceAttrs) {
        // Unlike BaseAttr's version, this returns an empty string instead of the next key and does
        // not forward the value to mCurrentCallBack.
        return "";
    }
}
