/*
 * Handles firmware checks and updates for a device on the SPP port, taking its attributes from the
 * current DeviceSeriesStyle. Each request passes preCheckDeviceSupport and stores its callback in
 * the matching inherited field. getSupportUpgrade answers SUCCESS immediately; the other two
 * requests ask queryAttrs for the needed keys. call then answers each set callback, sending
 * upgrade requests through upgradeCheck under TYPE_XU_GONG. upgradeByFile flashes only results of
 * that type.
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

public class D210FirmwareImpl extends BaseIFirmware {
    private IAttrs attrs;

    /**
     * Answers the stored callback once and clears the field, so a repeated attribute answer is not
     * reported twice.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel data) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(data);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask first. It returns null after reporting NOT_CONNECTED when the SPP
     * port is down. It returns null after reporting NOT_SUPPORT when there is no current series
     * style or that style has no attributes. Callers then return false without storing their
     * callback.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            callBack.call(NOT_CONNECTED);

            return null;
        }
        DeviceSeriesStyle seriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (seriesStyle == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        if (seriesStyle.getAttrs() == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        attrs = seriesStyle.getAttrs();
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> firmwareUpgradeResultModelCallBack) {
        // Failure codes reach the caller wrapped in a FirmwareUpgradeResultModel, the same type
        // used on success.
        IAttrs localAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                firmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (localAttrs == null) {
            return false;
        }
        mFirmwareUpgradeResultModelCallBack = firmwareUpgradeResultModelCallBack;
        // Only battery voltage is requested. Any non-null answer is reported as SUCCESS tagged
        // TYPE_XU_GONG.
        queryAttrs(localAttrs, Collections.singletonList("BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs localAttrs = preCheckDeviceSupport(supportCallBack);
        if (localAttrs == null) {
            return false;
        }
        mSupportCallBack = supportCallBack;
        // No device query is made, so passing the pre-check alone reports SUCCESS.
        if (mSupportCallBack != null) {
            onSupportCallBack(SUCCESS);
        }
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        IAttrs localAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                upgradeCallBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (localAttrs == null) {
            return false;
        }
        mUpgradeCallBack = upgradeCallBack;
        // Battery and firmware version go into the DeviceAttrsModel that call passes to
        // upgradeCheck.
        queryAttrs(localAttrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File firmwareFile, FirmwareUpgradeResultModel upgradeResultModel) {

        byte[] bytes = FileUtil.getFirmwareFile(firmwareFile.getPath());
        if (bytes == null) {
            return false;
        }
        // Only results tagged TYPE_XU_GONG are flashed. Any other type returns false before the
        // device is touched.
        if (upgradeResultModel.getFirmwareType() != TYPE_XU_GONG) {
            return false;
        }
        // Unlike the A31 implementation, this uses the single-argument SPP update.
        DeviceManager.getInstance().firmwareUpdateBySpp(bytes);

        return true;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            if (mUpgradeCallBack != null) {
                // The answer is checked under model name "D210" with type TYPE_XU_GONG, and the
                // outcome goes to the upgrade callback.
                upgradeCheck("D210", data, TYPE_XU_GONG, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel data) {
                        onUpgradeCallBack(data);
                    }
                });
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                FirmwareUpgradeResultModel result = new FirmwareUpgradeResultModel(SUCCESS);
                // Tagged TYPE_XU_GONG, the same type upgradeByFile requires later.
                result.setFirmwareType(TYPE_XU_GONG);
                onFirmwareUpgradeResultModelCallBack(result);
            }
        } else {
            // A null answer means the query failed, and each pending callback gets NOT_SUPPORT.
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }
    }
}
