/*
 * Attribute handler for three name families: "P12", "Silvertec_WE-P12" and "YEW12". It supports
 * the same five keys and the same device commands as the P11 handler. A read first checks the
 * connection, then saves the callback into the inherited mCurrentCallBack, then sends one query,
 * and reports only whether that query went out. Writes cover the shutdown time alone.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;

import java.util.ArrayList;
import java.util.List;

public class P12Attrs extends BaseAttr{
    /**
     * The order matters: startAsync always requests element 0, so putting another key first
     * changes the first query sent.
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
     * The three prefixes are tested in order with short-circuit OR. For example, "YEW12-A" fails
     * the first two and matches the third. A null name throws.
     */
    @Override
    public boolean safeMatch(String deviceName) {
        return  deviceName.startsWith("P12") ||
                deviceName.startsWith("Silvertec_WE-P12") ||
                deviceName.startsWith("YEW12");
    }

    /**
     * Requests only BATTERY_VOL; nothing here moves on to the remaining keys.
     */
    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }



    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * Returns true once a query for a known key has been sent; the attribute value itself is not
     * produced here. An unknown key returns false, but only after the callback has been replaced.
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
     * The byte in value[0] is passed through unchanged; an empty array throws, and any key other
     * than SHUTDOWN_TIME gives false.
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

    /**
     * Exact, case-sensitive lookup in the static list; "battery_vol" would return false.
     */
    @Override
    public boolean hasAttr(String attrName) {
        return mSupportAttrs.contains(attrName);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }
}
