/*
 * Runs the firmware checks and the upgrade for a device reached over the P850 printer link, and
 * classifies the device by its boot version. Each public request first passes
 * preCheckDeviceSupport, stores its callback in the matching base-class field and asks queryAttrs
 * for attributes. call(DeviceAttrsModel) then answers every stored callback that is set, so one
 * result can serve more than one pending request. A boot version that contains ".1Y" or starts
 * with "B1" is supported; any other version, or a null result, is reported as unsupported.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class DGPPMP02FirmwareImpl extends BaseIFirmware {

    /**
     * Shared gate for the three requests. It cancels any previous mTask, then returns null after
     * reporting NOT_CONNECTED when the P850 link is down, or NOT_SUPPORT when DeviceAttrsFactory
     * has no attributes for the current device name. Callers treat null as already answered and
     * return false.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (null != mTask) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        String deviceName = DeviceManager.getInstance().getDeviceName();
        IAttrs attrs = DeviceAttrsFactory.get(deviceName);
        if (null == attrs) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        // The gate's Integer-code callback is wrapped so that a failure reaches the caller as a
        // FirmwareUpgradeResultModel built from that code.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mFirmwareUpgradeResultModelCallBack = callBack;
        // Battery voltage and boot version are both requested, but call reads back only the boot
        // version, to pick the firmware type.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (null == attrs) return false;

        this.mSupportCallBack = callBack;
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mUpgradeCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        // Returns false only when no bytes can be read from the file; the model is not consulted,
        // and the raw bytes go straight to P50SFirmwareUpdate.
        byte[] firmData = FileUtil.getFirmwareFile(file.getPath());
        if (null == firmData)
            return false;

        DeviceManager.getInstance().P50SFirmwareUpdate(firmData);
        return true;
    }

    /**
     * Calls the pending result callback and then clears it, so one queried result answers it once
     * and any later call finds it null.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (null != mFirmwareUpgradeResultModelCallBack) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (null != data) {
            String bootVersion = data.getBootVersion();
            if (null != mSupportCallBack) {
                // Example: "V2.1Y" or "B1.07" gives 0, while "A3.02" gives 2.
                onSupportCallBack(bootVersion.contains(".1Y") || bootVersion.startsWith("B1") ? 0 : 2);
            }
            if (null != mUpgradeCallBack) {
                // The type passed to upgradeCheck is 1 for ".1Y" and 3 for "B1"; any other boot
                // version is reported as unsupported (2).
                if (!bootVersion.contains(".1Y") && !bootVersion.startsWith("B1")) {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                } else
                upgradeCheck("DGP-PMP02", data, bootVersion.contains(".1Y") ? TYPE_YIN_XIANG : TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel model) {
                        onUpgradeCallBack(model);
                    }
                });
            }
            if (null != mFirmwareUpgradeResultModelCallBack) {
                // Uses the same classification as the upgrade branch, but returns the result at
                // once with SUCCESS and the raw attributes, without calling upgradeCheck.
                if (bootVersion.contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else if (bootVersion.startsWith("B1")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        } else {
            // A null result answers each pending callback with NOT_SUPPORT.
            if (null != mSupportCallBack) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (null != mUpgradeCallBack) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (null != mFirmwareUpgradeResultModelCallBack) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }
    }
}
