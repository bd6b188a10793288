/*
 * Runs the firmware checks and upgrades for X1, first checking the P850 printer connection. The
 * three request methods each check the device, store their callback in a field and start an
 * attribute query. call then answers whichever callbacks are pending from the DeviceAttrsModel it
 * receives, and bases every decision on the boot version string. upgradeByFile reads a firmware
 * file and hands its bytes to DeviceManager.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class X1FirmwareImpl extends BaseIFirmware {

    /**
     * Delivers the result once, then clears the field, so a later call reply cannot answer the
     * same request again.
     */
    private void onFirmwareUpgradeResultModelCallBack(final FirmwareUpgradeResultModel result) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(result);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask before checking anything. A null return means the callback has
     * already been given NOT_CONNECTED or NOT_SUPPORT, which is why every caller returns false at
     * once. A non-null return means the answer will come later through call.
     */
    private IAttrs preCheckDeviceSupport(final YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        final IAttrs attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (attrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    /**
     * Integer error codes from the pre-check are wrapped in a FirmwareUpgradeResultModel, so this
     * callback gets one model type on both failure and success. The callback is stored only after
     * the pre-check passes.
     */
    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        final IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                callBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (attrs == null) {
            return false;
        }
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    /**
     * The callback already takes Integer codes, so it goes straight to the pre-check without
     * wrapping.
     */
    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) {
            return false;
        }
        mSupportCallBack = callBack;
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                callBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (attrs == null) {
            return false;
        }
        mUpgradeCallBack = callBack;
        // call reads only the boot version itself, but upgradeCheck receives the whole reply
        // model, firmware version included.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    /**
     * The model argument is not used here. False only means the file could not be read; otherwise
     * the bytes go to P50SFirmwareUpdate and true is returned.
     */
    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getPath());
        if (firmwareFile == null) return false;
        DeviceManager.getInstance().P50SFirmwareUpdate(firmwareFile);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        // A null reply fails every pending request with NOT_SUPPORT.
        if (data == null) {
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        } else {
            final String version = data.getBootVersion();
            if (mSupportCallBack != null) {
                // Example: boot version "B1.0.3" does not contain ".1Y" but starts with "B1", so
                // the support callback gets 0. A version matching neither test gets 2.
                onSupportCallBack(version.contains(".1Y") || version.startsWith("B1") ? 0 : 2);
            }
            if (mUpgradeCallBack != null) {
                // Example: "B1.0.3" gives type 3, and any version containing ".1Y" gives type 1.
                int newFirmwareType = version.contains(".1Y") ? 1 : 3;
                upgradeCheck("X1", data, newFirmwareType, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel data) {
                        onUpgradeCallBack(data);
                    }
                });
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                // The ".1Y" test comes first, so a version that contains ".1Y" and also starts
                // with "B1" is reported as TYPE_YIN_XIANG.
                if (version.contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else if (version.startsWith("B1")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        }
    }

}
