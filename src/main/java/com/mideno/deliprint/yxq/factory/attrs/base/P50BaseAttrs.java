/*
 * Reads and sets printer attributes for devices named with the prefixes M57, LPW40 or 40048-050,
 * using the non-L11 commands on DeviceManager's printer object. FIRMWARE_VERSION and SN_CODE share
 * getPrinterInfor and are told apart by the code they pass. startAsync sends the first query.
 * onAttrGet then passes each reply to the stored callback and returns the next key in
 * mSupportAttrs, so the caller can keep querying until it gets null.
 */
package com.mideno.deliprint.yxq.factory.attrs.base;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.attrs.BaseAttr;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class P50BaseAttrs extends BaseAttr {
    /**
     * The list order sets the query sequence: BATTERY_VOL, FIRMWARE_VERSION, SN_CODE,
     * SHUTDOWN_TIME.
     */
    private final static List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public boolean safeMatch(String deviceName) {
        // Prefix checks only, for example "LPW40-2" matches and "LPW4" does not. deviceName must
        // be non-null.
        return deviceName.startsWith("M57") || deviceName.startsWith("LPW40") || deviceName.startsWith("40048-050");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> callBack) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // Stored before sending so that onAttrGet can pass the reply to this caller.
        mCurrentCallBack = callBack;
        switch (key) {
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                return true;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x04);
                return true;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x06);
                return true;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setAttr(String attr, byte[] vals) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attr) {
            case "SHUTDOWN_TIME":
                // Only vals[0] is used, so the array must hold at least one byte.
                DeviceManager.getInstance().getPrinterP850().setShutTime(vals[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }

    // Returns the next supported attribute to query, or null after the last one
    @Override
    public String onAttrGet(DeviceAttrs data) {
        // The reply is still used to pick the next key when no callback has been set.
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(data);
        }
        String k = data.getKey();
        // For "SN_CODE", the index is 2 + 1 = 3, which gives SHUTDOWN_TIME. A key not in the list
        // gives -1 + 1 = 0, which restarts at BATTERY_VOL.
        int i = mSupportAttrs.indexOf(data.getKey()) + 1;
        // For SHUTDOWN_TIME, i is 4, which equals the list size, so the result is null and the
        // sequence ends.
        String key = i < mSupportAttrs.size() ? mSupportAttrs.get(i) : null;
        LogUtils.d("获取的属性为:" + k + ",下一个属性为:" + key);
        return key;
    }

    @Override
    public boolean hasAttr(String key) {
        // Lists the same four keys as mSupportAttrs, so adding a key means changing both.
        switch (key) {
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
    public boolean isAsync() {
        return true;
    }
}
