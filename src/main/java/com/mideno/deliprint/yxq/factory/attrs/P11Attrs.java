/*
 * Maps printers whose name starts with "P11" to the attributes they support, and turns each read
 * or write into a command on the printer connection that DeviceManager holds. startAsync asks only
 * for the first listed key. getAttr stores the caller's callback in the inherited mCurrentCallBack
 * and then sends the query, so its result reports whether a query went out, not the value itself.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class P11Attrs extends BaseAttr{
    /**
     * Static, so every instance shares it; index 0 (BATTERY_VOL) is what startAsync queries first.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("BOOT_VERSION");
    }

    /**
     * The name must be non-null, because startsWith is called on it directly; the match is
     * case-sensitive.
     */
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("P11");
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
     * A disconnected printer returns false before the callback is touched. When connected, the
     * callback is stored before the switch, so an unknown name still replaces the old callback
     * even though it returns false.
     */
    @Override
    public boolean getAttr(String attrName, YCallBack<DeviceAttrs> mCurrentCallBack) {

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrName) {
            case "BATTERY_VOL"://查询电量信息
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                break;
            case "FIRMWARE_VERSION"://查询版本号
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                break;
            case "SN_CODE"://查询序列号
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                break;
            case "SHUTDOWN_TIME"://查询关机时间
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                break;
            case "BOOT_VERSION"://查询BOOT版本号
                DeviceManager.getInstance().getPrinterP850().queryBOOTVersion();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Only SHUTDOWN_TIME can be written, and only value[0] is sent, so value needs at least one
     * byte or indexing throws.
     */
    @Override
    public boolean setAttr(String attrName, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attrName) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11((byte)value[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasAttr(String attrName) {
        return mSupportAttrs.contains(attrName);
    }

    /**
     * Returns the static list itself, so any change made through it is seen by all instances and
     * by startAsync.
     */
    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }
}
