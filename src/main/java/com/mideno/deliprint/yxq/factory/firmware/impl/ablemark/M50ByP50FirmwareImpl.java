/*
 * Handles firmware support checks and upgrades for a printer series whose images are sent through
 * P50SFirmwareUpdate. The request methods share one pattern: preCheckDeviceSupport must pass, the
 * callback is stored in a base-class field, and queryAttrs is asked for firmware version and
 * serial code. Battery voltage is added for the upgrade and result requests.
 * call(DeviceAttrsModel) answers each pending callback: any non-null model counts as supported,
 * and only a null model gives NOT_SUPPORT.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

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

public class M50ByP50FirmwareImpl extends BaseIFirmware {

    /**
     * Written by preCheckDeviceSupport; the request methods pass the returned iAttrs, which is the
     * same object.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs iAttrs = preCheckDeviceSupport(mSupportCallBack);
        if (iAttrs == null) return false;
        // The parameter shadows the base field, so this. is required. The callback is registered
        // only after the pre-check succeeds.
        this.mSupportCallBack = mSupportCallBack;
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        // Turns the pre-check's Integer status into a result model, so a disconnected or
        // unsupported device still answers this callback before false is returned.
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (iAttrs == null) return false;
        mUpgradeCallBack = callBack;
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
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
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        byte[] f = FileUtil.getFirmwareFile(file.getPath());
        if (f == null) return false;
        // Only firmware types 2 and 3 are sent, and the return value is whatever
        // P50SFirmwareUpdate reports. Any other type, or an unreadable file, returns false without
        // touching the device.
        switch (model.getFirmwareType()) {
            case 2:
            case 3:
                return DeviceManager.getInstance().P50SFirmwareUpdate(f);
        }
        return false;
    }

    @Override
    public void call(DeviceAttrsModel model) {
        if (model != null) {
            model.getFirmwareVersion();
            model.getSnCode();
            if (mSupportCallBack != null) {
                // Any non-null model reports SUCCESS; neither the firmware version nor the serial
                // code is checked before this.
                onSupportCallBack(SUCCESS);
            }

            if (mUpgradeCallBack != null) {
                // upgradeCheck receives "M50" and TYPE_ZI_YAN together with the model holding the
                // firmware version, serial and battery values, and its answer goes through
                // onUpgradeCallBack.
                upgradeCheck("M50", model, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                        onUpgradeCallBack(firmwareUpgradeResultModel);
                    }
                });
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // Wraps the whole attribute model with SUCCESS and TYPE_ZI_YAN; no version test is
                // made first.
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(model, SUCCESS, null, null, TYPE_ZI_YAN, null));
            }
        } else {
            // A null model fails every pending request with NOT_SUPPORT.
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
     * Calls the stored callback once and clears it, so the same request is never answered by a
     * second model.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel string) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(string);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask, then checks the connection and the current series attrs in that
     * order. Each failure reports its code through the given callback and returns null, which
     * callers turn into false.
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
        callBack.call(NOT_SUPPORT);
        return null;
    }
}
