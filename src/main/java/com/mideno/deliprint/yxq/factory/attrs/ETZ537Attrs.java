/*
 * Exposes battery, firmware version, serial code and shutdown time for names matching ET-Z0537
 * through the printer object from getPrinterP850(). Reads run as a chain: getAttr stores the
 * callback and sends a query. onAttrGet hands each reply to that callback and names the next key
 * in mSupportAttrs.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ET-Z537
 */
public class ETZ537Attrs extends BaseAttr {

    /**
     * Fixed read order for the chain, shared by every instance; getSupportAttrs returns this same
     * list.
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
        return deviceName.startsWith("ewtto ET") && deviceName.contains("ET-Z0537");
    }

    @Override
    public boolean hasAttr(String attr) {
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
        // Nothing is sent while disconnected; only value[0] is sent, so value needs at least one
        // byte.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) return false;
        switch (key) {
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> back) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected())
            return false;
        this.mCurrentCallBack = back;
        switch (key) {
            case IAttrs.BATTERY_VOL:
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                return true;
            case IAttrs.FIRMWARE_VERSION:
                // Firmware version and serial code share getPrinterInfor and differ only by the
                // argument 4 or 6.
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                return true;
            case IAttrs.SN_CODE:
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                return true;
            case IAttrs.SHUTDOWN_TIME:
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                return true;
        }
        return false;
    }


    @Override
    public String onAttrGet(DeviceAttrs value) {
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(value);
        }
        String key = value.getKey();
        // Example: an SN_CODE reply has index 2, so nextKey is SHUTDOWN_TIME; a SHUTDOWN_TIME
        // reply has index 3, and nextIndex 4 equals the size, so nextKey stays null and the chain
        // ends.
        int currentIndex = mSupportAttrs.indexOf(value.getKey());
        int nextIndex = currentIndex + 1;
        String nextKey = null;
        if (nextIndex < mSupportAttrs.size()) {
            nextKey = mSupportAttrs.get(nextIndex);
        }
        LogUtils.d("获取的属性为:" + key + ",下一个属性为:" + nextKey);
        return nextKey;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> back) {
        // Only BATTERY_VOL is requested here; later keys follow from onAttrGet's return values.
        getAttr(mSupportAttrs.get(0), back);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }
}
