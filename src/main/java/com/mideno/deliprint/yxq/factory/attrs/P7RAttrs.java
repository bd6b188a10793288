/*
 * Reads and writes attributes of printers reached through the P850 printer object, and every read
 * is asynchronous. A read stores the caller's callback and sends a query, and the result comes
 * back later through onAttrGet. The boot version is captured from a BOOT_VERSION reading and later
 * decides whether a MAC address query is sent or answered at once with a null value. A
 * BOOT_VERSION reading should therefore arrive before MAC_ADDRESS is requested. Otherwise
 * MAC_ADDRESS resolves to null.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P7RAttrs extends BaseAttr {
    /**
     * The order matters: startAsync queries element 0 (BATTERY_VOL) first. The list is static, so
     * all instances share it.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();
    private final AttrFilter filter = new P7RAttrFilter();
    /**
     * Set through setBootVersion or from a BOOT_VERSION reading in onAttrGet. While it is null,
     * MAC_ADDRESS is treated as unsupported, because the parse throws and is caught.
     */
    private String bootVersion;

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("MILEAGE_BALANCE");
        mSupportAttrs.add("BOOT_VERSION");
        mSupportAttrs.add("MAC_ADDRESS");
    }

    @Override
    public boolean filterAttrs(DeviceAttrs attr) {
        return filter.filter(attr);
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
        // When the printer is not connected, this returns false and leaves the stored callback
        // untouched.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        // The callback is stored before the query is sent. Each case only sends a command and
        // returns true, so no value is delivered from inside this call except the immediate null
        // MAC replies below.
        mCurrentCallBack = back;
        switch (key) {
            case "SN_CODE":
                DeviceManager.getInstance().getPrinterP850().PrinterSNL11();
                return true;
            case "FIRMWARE_VERSION":
                DeviceManager.getInstance().getPrinterP850().printerVersionL11();
                return true;
            case "BATTERY_VOL":
                LogUtils.d("IAttrs", "开始查询电量信息");
                DeviceManager.getInstance().getPrinterP850().printerBatteryVolL11();
                return true;
            case "SHUTDOWN_TIME":
                DeviceManager.getInstance().getPrinterP850().getShutTimeL11();
                return true;
            case "MAC_ADDRESS":
                //mac地址只有大于1.1版本的时候才支持
                try {
                    // The first character is dropped and the rest is parsed, so "V1.2" becomes
                    // 1.2, which passes and sends the query. For "V1.1", 1.1f widens to about
                    // 1.10000002, which is below 1.1000001, so version 1.1 itself is excluded.
                    if (Float.valueOf(bootVersion.substring(1)) > 1.1000001) {
                        DeviceManager.getInstance().getPrinterP850().getMacAddress();
                    }else{
                        // The caller still gets an answer right away, with a null MAC value, so it
                        // is not left waiting for a reply that was never requested.
                        if (mCurrentCallBack != null) {
                            mCurrentCallBack.call(new DeviceAttrs("MAC_ADDRESS", null));
                        }
                    }
                } catch (Exception e) {
                    if (mCurrentCallBack != null) {
                        mCurrentCallBack.call(new DeviceAttrs("MAC_ADDRESS", null));
                    }
                }
                return true;
            case "BOOT_VERSION":
                DeviceManager.getInstance().getPrinterP850().queryBOOTVersion();
                return true;
            case "MILEAGE_BALANCE":
                DeviceManager.getInstance().getPrinterP850().getMileageBalance();
                return true;
        }
        return false;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    @Override
    public String onAttrGet(DeviceAttrs attr) {
        // The key comes from BaseAttr's handling, and the boot version is recorded before the MAC
        // check so it can be used for that check.
        String key = super.onAttrGet(attr);
        if (Objects.equals(attr.getKey(), "BOOT_VERSION")) {
            bootVersion = attr.getValue();
        }
        // A MAC_ADDRESS key passes through only when the same version test succeeds. A null or
        // unparsable boot version yields null.
        if (Objects.equals(key, "MAC_ADDRESS")) {
            try {
                //mac地址只有大于1.1版本的时候才支持
                if (Float.valueOf(bootVersion.substring(1)) > 1.1000001) {
                    return key;
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        } else {
            return key;
        }
    }

    @Override
    public boolean setAttr(String key, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (key) {
            case "SHUTDOWN_TIME":
                // Only the first byte of value is sent, and an empty array throws
                // ArrayIndexOutOfBoundsException.
                DeviceManager.getInstance().getPrinterP850().setShutTimeL11(value[0]);
                return true;
        }
        return false;
    }

    @Override
    public List<String> getSupportAttrs() {
        // The shared static list itself is returned, so a caller that modifies it changes it for
        // every instance.
        return mSupportAttrs;
    }

    @Override
    public boolean hasAttr(String key) {
        return mSupportAttrs.contains(key);
    }
}
