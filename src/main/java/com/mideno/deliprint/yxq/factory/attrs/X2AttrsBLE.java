/*
 * Handles six attributes of a printer reached through DeviceManager's P850 object, where each
 * getAttr case only issues a request. The callback is saved first. Each reply is later handed to
 * onAttrGet, which passes it on and returns the next key, so startAsync runs through mSupportAttrs
 * in its listed order. setAttr changes only the shutdown time and, like getAttr, returns false
 * while the printer is disconnected.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class X2AttrsBLE extends BaseAttr {

    /**
     * Here MILEAGE_BALANCE comes before SHUTDOWN_TIME, unlike in X2Attrs, and that sets the order
     * of the onAttrGet chain.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("MILEAGE_BALANCE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("MAC_ADDRESS");
    }

    @Override
    public boolean getAttr(String key, YCallBack<DeviceAttrs> mCurrentCallBack) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // Replaced even when the key turns out to be unknown and false is returned.
        this.mCurrentCallBack = mCurrentCallBack;
        switch (key) {
            case "BATTERY_VOL":
                // The values returned by these P850 calls are ignored; only the request matters
                // here.
                DeviceManager.getInstance().getPrinterP850().getPrinterBatteryVol();
                break;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x04);
                break;
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().getPrinterInfor(0x06);
                break;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTime();
                break;
            case "MAC_ADDRESS":
                DeviceManager.getInstance().getPrinterP850().getMacAddress();
                break;
            case "MILEAGE_BALANCE":
                DeviceManager.getInstance().getPrinterP850().getMileageBalance();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only value[0] is sent, so value must hold at least one byte.
                DeviceManager.getInstance().getPrinterP850().setShutTime(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public boolean safeMatch(String address) {
        return address.startsWith("") || address.startsWith("");
    }

    @Override
    public boolean hasAttr(String attrKey) {
        return mSupportAttrs.contains(attrKey);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        if (mCurrentCallBack != null) {
            mCurrentCallBack.call(attrs);
        }
        String preKey = attrs.getKey();
        // MAC_ADDRESS is last: its index plus one is six, the list size, so null is returned.
        int index = mSupportAttrs.indexOf(attrs.getKey()) + 1;
        String nextKey = null;
        if (index < mSupportAttrs.size()) {
            nextKey = mSupportAttrs.get(index);
        }
        LogUtils.d("获取的属性为:" + preKey + ",下一个属性为:" + nextKey);
        return nextKey;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> cb) {
        getAttr(mSupportAttrs.get(0), cb);
    }
}
