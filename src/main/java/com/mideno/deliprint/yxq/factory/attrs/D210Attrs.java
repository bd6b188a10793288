/*
 * Reads four attributes of a printer through DeviceManager's getPrinterS8, each as a blocking
 * request and reply. Each reply is hex-encoded and screened by D210AttrFilter; a rejected reply is
 * replaced by a single readData(2000) result, which is used without a second check. Results reach
 * the callback directly from getAttr, and onAttrGet starts no chain of further keys.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class D210Attrs extends BaseAttr {

    /**
     * The order fixes startAsync's starting key, BATTERY_VOL; hasAttr repeats these four names in
     * its own switch.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();


    private final AttrFilter attrFilter = new D210AttrFilter();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }


    @Override
    public boolean getAttr(String attr, YCallBack<DeviceAttrs> callBack) {
        // No connection check runs before the request is sent.
        this.mCurrentCallBack = callBack;
        byte[] result;
        switch (attr) {
            case "BATTERY_VOL":
                result = DeviceManager.getInstance().getPrinterS8().printerBatteryVol();
                if (!attrFilter.filter(new DeviceAttrs(attr, BytesTools.bytesToHexStr(result)))) {
                    L.d("D210过滤上报信息1");
                    // The replacement may be null, which the check below reports as a null value.
                    result = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (result != null) {
                    // Reports the second byte as a signed decimal: 0x5A gives "90" and 0xC8 gives
                    // "-56"; a reply shorter than two bytes throws ArrayIndexOutOfBoundsException.
                    callBack.call(new DeviceAttrs(attr, String.valueOf(result[1])));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
            case "FIRMWARE_VERSION":
                result = DeviceManager.getInstance().getPrinterS8().printerVersion();
                if (!attrFilter.filter(new DeviceAttrs(attr, BytesTools.bytesToHexStr(result)))) {
                    L.d("D210过滤上报信息2");
                    result = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (result != null) {
                    callBack.call(new DeviceAttrs(attr, bytes2String(result)));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
            case "SN_CODE":
                result = DeviceManager.getInstance().getPrinterS8().printerSN();
                if (!attrFilter.filter(new DeviceAttrs(attr, BytesTools.bytesToHexStr(result)))) {
                    L.d("D210过滤上报信息3");
                    result = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (result != null) {
                    callBack.call(new DeviceAttrs(attr, bytes2String(result)));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
            case "SHUTDOWN_TIME":
                result = DeviceManager.getInstance().getPrinterS8().printerShutTime();
                if (!attrFilter.filter(new DeviceAttrs(attr, BytesTools.bytesToHexStr(result)))) {
                    L.d("D210过滤上报信息4");
                    result = DeviceManager.getInstance().getPrinterS8().readData(2000);
                }
                if (result != null) {
                    // Masking with 0xFF reads the byte as unsigned, so 0xC8 reports "200" rather
                    // than "-56".
                    callBack.call(new DeviceAttrs(attr, String.valueOf(result[0] & 0xFF)));
                } else {
                    callBack.call(new DeviceAttrs(attr, null));
                }
                return true;
        }
        // Unknown keys return false without a callback, although mCurrentCallBack has already been
        // replaced.
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    /**
     * A null attr makes the String switch throw NullPointerException.
     */
    @Override
    public boolean hasAttr(String attr) {
        switch (attr) {
            case "BATTERY_VOL":
            case "FIRMWARE_VERSION":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
                return true;
        }
        return false;
    }

    /**
     * Does not pass the result to mCurrentCallBack and names no next key from the list, so no
     * chain of reads follows a result.
     */
    @Override
    public String onAttrGet(DeviceAttrs deviceAttrs) {
        return "";
    }

    @Override
    public boolean safeMatch(String deviceName) {
        return Objects.equals(AppContext.getInstance().getRealSeriesByDeviceName(deviceName),"");
    }

    /**
     * No connection check; only valueByte[0] is sent, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean setAttr(String attrKey, byte[] valueByte) {
        switch (attrKey) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterS8().setShutTime(valueByte[0]);
                return true;
        }
        return false;
    }

    /**
     * Reads only BATTERY_VOL, synchronously; the other keys need separate getAttr calls.
     */
    @Override
    public void startAsync(YCallBack<DeviceAttrs> callback) {
        getAttr(mSupportAttrs.get(0), callback);
    }

    @Override
    public boolean isAsync() {
        return false;
    }




}
