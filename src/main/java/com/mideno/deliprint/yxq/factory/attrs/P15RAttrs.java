/*
 * Attribute handler for printers named "P15R", "S12" or "A1". It adds the mileage-balance and
 * MAC-address queries to the common set. Replies pass through P15RAttrFilter via filterAttrs. The
 * handler remembers the last BOOT_VERSION value it received, or one set by the caller. That
 * version decides whether a MAC query is sent, and whether MAC_ADDRESS is returned as the next key
 * from onAttrGet. Until a boot version is known, the MAC address counts as unsupported.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class P15RAttrs extends BaseAttr {
    /**
     * Seven keys; BOOT_VERSION comes before MAC_ADDRESS in the list.
     */
    private static final List<String> mSupportAttrs = new ArrayList<>();

    static {
        mSupportAttrs.add("BATTERY_VOL");
        mSupportAttrs.add("FIRMWARE_VERSION");
        mSupportAttrs.add("SN_CODE");
        mSupportAttrs.add("SHUTDOWN_TIME");
        mSupportAttrs.add("MILEAGE_BALANCE");
        mSupportAttrs.add("BOOT_VERSION");
        mSupportAttrs.add("MAC_ADDRESS");
    }

    /**
     * One filter per instance; it has no state of its own.
     */
    private final AttrFilter filter = new P15RAttrFilter();
    /**
     * Null until a BOOT_VERSION reply is handled or setBootVersion is called; while null, the MAC
     * query is treated as unsupported.
     */
    private String bootversion;

    @Override
    public boolean safeMatch(String deviceName) {
        return deviceName.startsWith("P15R") ||
                deviceName.startsWith("S12") ||
                deviceName.startsWith("A1") ;
    }

    @Override
    public void startAsync(YCallBack<DeviceAttrs> callBack) {
        getAttr(mSupportAttrs.get(0), callBack);
    }

    /**
     * True keeps the reply; the rules per key live in P15RAttrFilter.filter.
     */
    @Override
    public boolean filterAttrs(DeviceAttrs attrs) {
        return filter.filter(attrs);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    /**
     * Returns true once a known key has been dispatched. For MAC_ADDRESS that includes the case
     * where no command is sent at all.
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
            case "MAC_ADDRESS"://查询MAC地址
                // When the boot version is too low or unknown, the stored callback is called at
                // once, on this thread, with a MAC_ADDRESS attribute whose value is null. The
                // caller therefore still gets an answer for that key.
                if(isMacAddressSupported()){
                    DeviceManager.getInstance().getPrinterP850().getMacAddress();
                } else if (null != mCurrentCallBack) {
                    mCurrentCallBack.call(new DeviceAttrs("MAC_ADDRESS", null));
                }
                break;
            case "MILEAGE_BALANCE"://查询里程余量
                DeviceManager.getInstance().getPrinterP850().getMileageBalance();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean setAttr(String attrName, byte[] value) {
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            return false;
        }
        switch (attrName) {
            case "SHUTDOWN_TIME":
                // value[0] is required; an empty array throws before anything is sent.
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

    // MAC 地址查询仅在 BOOT 版本高于 1.1 时可用
    protected boolean isMacAddressSupported() {
        boolean supported = false;
        try {
            float version = Float.valueOf(bootversion.substring(1));
            supported = version > 1.1000001;
        } catch (Exception ignore) {
        }
        return supported;
    }

    /**
     * The stored version is updated before the MAC test. A BOOT_VERSION reply that leads to
     * MAC_ADDRESS is therefore judged on the version it just delivered. When MAC is unsupported,
     * null is returned instead of that key.
     */
    @Override
    public String onAttrGet(DeviceAttrs attrs) {
        String result =  super.onAttrGet(attrs);
        if (Objects.equals(attrs.getKey(), "BOOT_VERSION")) {
            bootversion = attrs.getValue();
        }
        if (Objects.equals(result, "MAC_ADDRESS")) {
            if(!isMacAddressSupported()) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Lets a caller provide the boot version without querying it, which changes the results of
     * both MAC checks.
     */
    public void setBootVersion(String bootVersion) {
        this.bootversion = bootVersion;
    }
}
