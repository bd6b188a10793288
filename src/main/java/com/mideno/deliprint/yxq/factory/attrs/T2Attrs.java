/*
 * Reads T2 printer attributes asynchronously through the P850 printer object and chains the reads
 * itself. startAsync queries BATTERY_VOL. Each reply enters onAttrGet, which forwards it to the
 * stored callback and returns the next key in list order until the list ends. The caller is
 * expected to request each returned key to continue. Only SHUTDOWN_TIME can be written.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class T2Attrs extends BaseAttr {
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        // This order drives the chain: BATTERY_VOL, then FIRMWARE_VERSION, then SN_CODE, then
        // SHUTDOWN_TIME, then null.
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public boolean safeMatch(String deviceSeries) {
        return deviceSeries.startsWith("");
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
        // The callback is stored before the query so onAttrGet can deliver the later reply. There
        // is no connection check.
        mCurrentCallBack = back;
        switch (key) {
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                return true;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                return true;
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                return true;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                return true;
        }
        return false;
    }

    @Override
    public String onAttrGet(DeviceAttrs attr) {
        // The reading is forwarded before the next key is worked out, and it is dropped when no
        // callback has been stored.
        if (null != mCurrentCallBack) {
            mCurrentCallBack.call(attr);
        }
        String key = attr.getKey();

        String next = null;
        // A key not in the list gives indexOf -1, so index + 1 = 0 and BATTERY_VOL is returned,
        // restarting the chain. For SHUTDOWN_TIME, index 3 + 1 = 4 is not below size 4, so next
        // stays null.
        int index = mSupportAttrs.indexOf(attr.getKey());
        if ((index + 1) < mSupportAttrs.size()) {
            next = mSupportAttrs.get(index + 1);
        }
        LogUtils.d("获取的属性为:" + key + ",下一个属性为:" + next);
        return next;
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
        // Answers from the same four keys as mSupportAttrs, but as a fixed set, so a key added to
        // the list is not reported here automatically.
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
