/*
 * Checks and runs firmware upgrades for a printer whose boot version marks it as upgradable. Each
 * public request first runs preCheckDeviceSupport, which cancels any running mTask, verifies the
 * printer connection and fetches the current series attrs. On failure the caller is answered at
 * once and the method returns false. On success the caller's callback is parked in a base-class
 * field and queryAttrs asks for a set of attributes. call(DeviceAttrsModel) then answers every
 * parked callback from one attribute model, judging support by whether the boot version contains
 * ".1Y", and upgradeByFile hands a file's bytes to DeviceManager.firmwareUpdate.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class P12FirmwareImpl extends BaseIFirmware {

    /**
     * Holds the attrs of the current device series and is rewritten each time
     * preCheckDeviceSupport passes.
     */
    private IAttrs attrs;

    /**
     * Delivers the model once and then clears the field, so a later attribute reply cannot answer
     * the same request again.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Reports NOT_CONNECTED or NOT_SUPPORT through callBack synchronously before returning null,
     * so callers only need to return false. A non-null result means the printer is connected and
     * the series has attrs.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        // Stops any task still running from an earlier request before a new query starts.
        if (mTask != null) mTask.cancel();

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }

        DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();

        if (style == null || style.getAttrs() == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        attrs = style.getAttrs();
        return attrs;
    }


    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        // The Integer failure code is wrapped in a FirmwareUpgradeResultModel so the caller
        // receives one result type on every path.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                callBack.call(new FirmwareUpgradeResultModel(result));
            }
        });

        if (attrs == null) return false;

        // Parked before the query so that call() finds it. The battery voltage and boot version
        // requested here are what the SUCCESS model in call() is built from.
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) return false;

        mSupportCallBack = callBack;
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                callBack.call(new FirmwareUpgradeResultModel(result));
            }
        });

        if (attrs == null) return false;

        mUpgradeCallBack = callBack;
        // Firmware and boot versions are requested because call() needs the boot version to choose
        // a path and hands the whole model to upgradeCheck.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        String filePath = file.getPath();
        // When getFirmwareFile yields null, nothing is sent to the device and the method returns
        // false.
        byte[] firmwareFile = FileUtil.getFirmwareFile(filePath);
        if (firmwareFile != null) {
            DeviceManager.getInstance().firmwareUpdate(firmwareFile);
            return true;
        }
        return false;
    }


    @Override
    public void call(DeviceAttrsModel data) {
        // One reply may answer several pending requests, so each callback field is tested on its
        // own rather than in an else chain.
        if (data != null) {
            if (mSupportCallBack != null)
                onSupportCallBack(data.getBootVersion().contains(".1Y") ? 0 : 2);
            if (mUpgradeCallBack != null) {
                if (data.getBootVersion().contains(".1Y")) {
                    // Only ".1Y" boot versions reach upgradeCheck, with device name "P12" and
                    // TYPE_YIN_XIANG, and its result is forwarded unchanged to onUpgradeCallBack.
                    upgradeCheck("P12", data, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel model) {
                            onUpgradeCallBack(model);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
            if (mFirmwareUpgradeResultModelCallBack != null)
                if (data.getBootVersion().contains(".1Y"))
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                else
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
        } else {
            // A null model answers every pending callback with NOT_SUPPORT.
            if (mSupportCallBack != null) onSupportCallBack(NOT_SUPPORT);
            if (mUpgradeCallBack != null)
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null)
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
        }
    }
}
