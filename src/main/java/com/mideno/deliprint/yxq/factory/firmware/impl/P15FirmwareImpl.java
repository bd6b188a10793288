/*
 * Checks and runs firmware upgrades for a printer series that accepts two boot-version families.
 * Every public request goes through preCheckDeviceSupport, which cancels any running mTask,
 * verifies the printer connection and fetches the current series attrs. If that fails, the caller
 * is told NOT_CONNECTED or NOT_SUPPORT at once and the method returns false. Otherwise the
 * callback is parked in a base-class field and queryAttrs requests the attributes that
 * call(DeviceAttrsModel) reads. call() sorts the boot version into a ".1Y" family
 * (TYPE_YIN_XIANG), a "B1"-prefix family (TYPE_ZI_YAN) or neither, and answers each parked
 * callback accordingly; upgradeByFile sends file bytes through DeviceManager.P50SFirmwareUpdate.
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

public class P15FirmwareImpl extends BaseIFirmware {

    /**
     * Holds the current series attrs and is rewritten by every successful preCheckDeviceSupport.
     */
    private IAttrs attrs;


    /**
     * Delivery is one-shot: the field is cleared after the call, so a later reply cannot answer
     * this request twice.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Reports the failure through callBack before returning null, so callers treat null as already
     * answered and just return false.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        // Any task left from an earlier request is cancelled before a new query begins.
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
        // Adapts the Integer failure code into a FirmwareUpgradeResultModel so the caller gets one
        // result type on every path.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                callBack.call(new FirmwareUpgradeResultModel(result));
            }
        });

        if (attrs == null) return false;

        // Parked before the query so that call() can find it. Battery voltage and boot version are
        // requested for the model built there.
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) return false;

        // Only the boot version is needed to decide support.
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

        // The firmware version is requested alongside the boot version because call() hands the
        // whole model to upgradeCheck.
        mUpgradeCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        String filePath = file.getPath();
        // When getFirmwareFile yields null, nothing is sent and false is returned. A true result
        // only means the bytes were handed to the device manager.
        byte[] firmwareFile = FileUtil.getFirmwareFile(filePath);
        if (firmwareFile != null) {
            DeviceManager.getInstance().P50SFirmwareUpdate(firmwareFile);
            return true;
        }
        return false;
    }


    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            // The boot version is read once and tested in the same order by all three branches:
            // ".1Y" anywhere comes first, then a "B1" prefix. A version such as "B1.1Y" therefore
            // counts as the ".1Y" family.
            String bootVersion = data.getBootVersion();

            // Both families count as supported. For example, "B1.3" gives SUCCESS and "A2.0" gives
            // NOT_SUPPORT.
            if (mSupportCallBack != null) {
                if (bootVersion.contains(".1Y")) {
                    onSupportCallBack(SUCCESS);
                } else if (bootVersion.startsWith("B1")) {
                    onSupportCallBack(SUCCESS);
                } else {
                    onSupportCallBack(NOT_SUPPORT);
                }
            }
            // ".1Y" boot versions are checked as upgrade type 1 and "B1" ones as type 3. Any
            // other boot version reports 2.
            if (mUpgradeCallBack != null) {
                if (bootVersion.contains(".1Y")) {
                    // Both upgradeCheck calls use device name "P15" and differ only in the type
                    // constant, and their result goes straight to onUpgradeCallBack.
                    upgradeCheck("P15", data, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel model) {
                            onUpgradeCallBack(model);
                        }
                    });
                } else if (bootVersion.startsWith("B1")) {
                    upgradeCheck("P15", data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel model) {
                            onUpgradeCallBack(model);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
            // Builds a SUCCESS model from the reply, tagged with the family's type. Its URL,
            // version number and last argument are left null.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                if (bootVersion.contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else if (bootVersion.startsWith("B1")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        } else {
            // A null model answers every pending callback with NOT_SUPPORT.
            if (mSupportCallBack != null)
                onSupportCallBack(NOT_SUPPORT);
            if (mUpgradeCallBack != null)
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null)
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));

        }
    }

    public void ziyaUpgradeCheck() {

    }

}
