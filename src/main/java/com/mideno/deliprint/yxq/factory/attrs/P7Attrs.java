/*
 * Attribute handler for printers named "P7…"; it sends the same five queries as the P11 handler.
 * It keeps the boot version taken from a BOOT_VERSION reply, or one set by the caller, and exposes
 * it through getBootVersion. In onAttrGet, that version controls whether MAC_ADDRESS may be
 * returned as the next key from the base handler. MAC_ADDRESS is not in this class's list, and
 * getAttr has no case for it.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P7Attrs extends BaseAttr {
    /**
     * Five keys with no MAC_ADDRESS, so hasAttr("MAC_ADDRESS") is false and getAttr returns false
     * for it.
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
     * Any name starting with "P7" matches, case-sensitively; a null name throws.
     */
    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("P7");
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }

    /**
     * Returns null until a BOOT_VERSION reply has been handled or setBootVersion has been called.
     */
    public String getBootVersion() {
        return bootVersion;
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * Reports only whether a query was sent. The callback is replaced once the printer is
     * connected, even for a key that is then rejected.
     */
    @Override
    public boolean getAttr(String attrName, YCallBack<DeviceAttrs> mCurrentCallBack) {

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        this.mCurrentCallBack = mCurrentCallBack;
        switch (attrName) {
            case "BATTERY_VOL"://查询电量信息
                LogUtils.d("IAttrs", "开始查询电量信息");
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
     * Only SHUTDOWN_TIME is accepted, and only the first byte of value is used.
     */
    @Override
    public boolean setAttr(String attrName, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attrName) {
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11((byte) value[0]);
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasAttr(String attrName) {
        return mSupportAttrs.contains(attrName);
    }

    @Override
    public List<String> getSupportAttrs() {
        return mSupportAttrs;
    }

    /**
     * Written by setBootVersion and by onAttrGet when a BOOT_VERSION reply arrives.
     */
    private String bootVersion;

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        // The base result is worked out before the version is recorded, but the MAC test below
        // reads the field after the update.
        String result =  super.onAttrGet(attrs);
        if (Objects.equals(attrs.getKey(), "BOOT_VERSION")) {
            bootVersion = attrs.getValue();
        }
        if (Objects.equals(result, "MAC_ADDRESS")) {
            // MAC 地址仅在 BOOT 版本高于 1.1 时查询
            try {
                // The first character is dropped before parsing. For example, "V1.3" gives 1.3 and
                // passes, so MAC_ADDRESS is returned. "V1.1" gives 1.1f, which is below 1.1000001,
                // so it fails. A null or unparsable version throws, is caught, and falls through
                // to null.
                float version = Float.valueOf(bootVersion.substring(1));
                if (version > 1.1000001) {
                    return result;
                }
            } catch (Exception ignore) {
            }
            result = null;
        }
        return result;
    }
}
