/*
 * Decides whether the connected printer can be upgraded, reports upgrade details and writes
 * firmware images with firmwareUpdate. A boot version containing ".1Y" is the only case treated as
 * upgradable. Each request method passes preCheckDeviceSupport, stores its callback in a
 * base-class field and queries its own key list: boot version alone for support, firmware and boot
 * version for the upgrade check, battery voltage and boot version for the result model.
 * call(DeviceAttrsModel) then answers whichever callbacks are set. The pre-check falls back to
 * attributes looked up by the device's name when the series style has none.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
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

public class iSPACELP25FirmwareImpl extends BaseIFirmware {

    /**
     * Cached attribute source, written by preCheckDeviceSupport from either the series style or
     * the name lookup.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs iAttrs = preCheckDeviceSupport(mSupportCallBack);
        if (iAttrs == null) return false;
        // The parameter shadows the base field, so this. is needed. Registration happens only
        // after the pre-check passes.
        this.mSupportCallBack = mSupportCallBack;
        queryAttrs(iAttrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (iAttrs == null) return false;
        mUpgradeCallBack = callBack;
        // Whatever keys are added here, BOOT_VERSION must stay, because call reads getBootVersion
        // for every pending callback.
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (iAttrs == null) return false;
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(iAttrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        byte[] f = FileUtil.getFirmwareFile(file.getPath());
        // Returns false only when the file yields no bytes; once firmwareUpdate is called the
        // result is true.
        if (f == null) return false;
        DeviceManager.getInstance().firmwareUpdate(f);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel model) {
        if (model != null) {
            if (mSupportCallBack != null) {
                // Example: a boot version such as "2.1Y3" contains ".1Y" and reports 0; anything
                // else reports 2.
                onSupportCallBack(model.getBootVersion().contains(".1Y") ? 0 : 2);
            }

            if (mUpgradeCallBack != null) {
                if (model.getBootVersion().contains(".1Y")) {
                    // upgradeCheck gets "LP25" and TYPE_YIN_XIANG with the queried model, and its
                    // answer is forwarded through onUpgradeCallBack.
                    upgradeCheck("LP25", model, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            onUpgradeCallBack(firmwareUpgradeResultModel);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // A ".1Y" boot version yields a SUCCESS model of TYPE_YIN_XIANG carrying the
                // queried attributes; other versions get NOT_SUPPORT.
                if (model.getBootVersion().contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(model, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        } else {
            // With no model at all, every pending request is failed with NOT_SUPPORT.
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }

    }

    /**
     * Clears the callback right after calling it, so a later attribute model cannot answer this
     * request again.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel string) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(string);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask before checking the connection. A disconnected printer reports
     * NOT_CONNECTED and returns null, so the caller returns false.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) mTask.cancel();
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();
            return attrs;
        }
        // Fallback used when the current series style is missing or has no attrs: the attributes
        // are looked up by device name, and only a null result here gives NOT_SUPPORT. Whichever
        // source succeeds is cached in attrs.
        IAttrs iAttrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (iAttrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        attrs = iAttrs;
        return iAttrs;
    }
}
