/*
 * Sends attribute requests through DeviceManager's getPrinterP850 without waiting for replies.
 * getAttr only issues the request and passes no result to the callback, which is why isAsync
 * reports true.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class ETZ535Attrs extends BaseAttr {
    /**
     * Filled from BaseAttr's getCommonSupportAttrs, while hasAttr checks its own fixed set of four
     * keys.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.addAll(getCommonSupportAttrs());
    }

    @Override
    public boolean getAttr(String attr, YCallBack<DeviceAttrs> callBack) {
        // getAttr never calls this callback itself; true only means that a request for a known key
        // was issued.
        this.mCurrentCallBack = callBack;
        switch (attr) {
            case "BATTERY_VOL":
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                break;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(4);
                break;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(6);
                break;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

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

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("") && deviceName.contains("");
    }

    @Override
    public boolean setAttr(String attrKey, byte[] valueByte) {
        switch (attrKey) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().setShutTime(valueByte[0]);
                return true;
        }
        return false;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callback) {
        getAttr(mSupportAttrs.get(0), callback);
    }

    @Override
    public boolean isAsync() {
        return true;
    }


}
