/*
 * Attribute handler for printers named "P50…". It uses the older command set: a battery query, the
 * generic information query with codes 4 and 6, and the plain shutdown-time get and set. It
 * supports four keys, with no BOOT_VERSION. Its onAttrGet passes each reply to the stored callback
 * and returns the key after the one just received. Starting from startAsync, that walks the list
 * from BATTERY_VOL through to SHUTDOWN_TIME, and then returns null.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class P50Attrs extends BaseAttr{
    /**
     * Its order is the order onAttrGet steps through: BATTERY_VOL, FIRMWARE_VERSION, SN_CODE,
     * SHUTDOWN_TIME.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
    }

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("P50");
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * printAttrType runs even when the printer is disconnected, since it comes before the
     * connection check.
     */
    @Override
    public boolean getAttr(String attrName, YCallBack<DeviceAttrs> mCurrentCallBack) {
        printAttrType();
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrName) {
            case "BATTERY_VOL"://查询电量信息
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                break;
            case "FIRMWARE_VERSION"://查询 Firmware 版本号
                // The two versions of the information query differ only in the code passed, 4 here
                // and 6 for SN_CODE.
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                break;
            case "SN_CODE"://查询序列号
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                break;
            case "SHUTDOWN_TIME"://查询关机时间
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Unlike the other handlers, SHUTDOWN_TIME breaks out of the switch and reaches the shared
     * return true. A null or empty value array still throws.
     */
    @Override
    public boolean setAttr(String attrName, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attrName) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().setShutTime((byte)value[0]);
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Lists the same four keys as mSupportAttrs but does not read the list, so adding a key there
     * does not make it count as supported here.
     */
    @Override
    public boolean hasAttr(String attrName) {
        switch (attrName) {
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

    /**
     * The stored callback gets every reply before the next key is worked out.
     */
    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        if (null != mCurrentCallBack) mCurrentCallBack.call(attrs);

        String key = attrs.getKey();
        String nextAttrKey = null;
        // If the key is not in the list, indexOf returns -1, which becomes 0, so the result is
        // BATTERY_VOL. For SHUTDOWN_TIME the index goes from 3 to 4, which is not below the size
        // of 4, so null is returned.
        int idx = mSupportAttrs.indexOf(attrs.getKey());
        idx++;
        if (idx < mSupportAttrs.size()) {
            nextAttrKey = mSupportAttrs.get(idx);
        }
        LogUtils.d("获取的属性为:"+key+",下一个属性为:"+nextAttrKey);
        return nextAttrKey;
    }
}
