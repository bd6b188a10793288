/*
 * Decides from the printer's boot version whether it can be upgraded, and sends a firmware image
 * by the route that boot version calls for. The three request methods share preCheckDeviceSupport,
 * which cancels mTask and answers NOT_CONNECTED or NOT_SUPPORT at once, or else stores the current
 * series attrs in the field. Each request then keeps its callback and queries attributes that
 * include BOOT_VERSION. call(DeviceAttrsModel) copies the boot version into the attrs when they
 * are P7Attrs and answers each set callback from it. upgradeByFile reads that stored boot version,
 * so the ".1Y" route is only taken after call has saved one.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P7Attrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class P7FirmwareImpl extends BaseIFirmware {
    /**
     * Series attrs stored by preCheckDeviceSupport; when they are P7Attrs they also carry the boot
     * version that call saves and upgradeByFile reads.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs attrs = this.preCheckDeviceSupport(supportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = supportCallBack;
        // Only the boot version is asked for, since the support answer in call depends on it
        // alone.
        this.queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        IAttrs attrs = this.preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                upgradeCallBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (attrs == null) {
            return false;
        }
        this.mUpgradeCallBack = upgradeCallBack;
        // Firmware version is queried here alongside the boot version that decides the upgrade
        // type.
        this.queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> model) {
        IAttrs attrs = this.preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                model.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (attrs == null) {
            return false;
        }
        this.mFirmwareUpgradeResultModelCallBack = model;
        // Battery voltage and boot version are queried; the result model is chosen from the boot
        // version.
        this.queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    /**
     * Fires the result-model callback at most once per request by clearing it after the call.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            this.mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public boolean upgradeByFile(File fileDir, FirmwareUpgradeResultModel model) {
        // Returns false when the image cannot be read; otherwise it returns true after starting
        // one of the two update routes, whatever that route returns.
        byte[] file = FileUtil.getFirmwareFile(fileDir.getPath());
        if (file == null) {
            return false;
        }
        // Only a stored boot version containing ".1Y" uses firmwareUpdate. Attrs of another type,
        // a null boot version or any other version fall back to P50SFirmwareUpdate; e.g. boot
        // "B1.0" takes P50SFirmwareUpdate.
        if (attrs instanceof P7Attrs) {
            P7Attrs p7Attrs = (P7Attrs) attrs;
            String bootVersion = p7Attrs.getBootVersion();
            if (bootVersion != null) {
                if (bootVersion.contains(".1Y")) {
                    DeviceManager.getInstance().firmwareUpdate(file);
                } else {
                    DeviceManager.getInstance().P50SFirmwareUpdate(file);
                }
            } else {
                DeviceManager.getInstance().P50SFirmwareUpdate(file);
            }
        } else {
            DeviceManager.getInstance().P50SFirmwareUpdate(file);
        }
        return true;
    }

    private IAttrs preCheckDeviceSupport(YCallBack<Integer> integerYCallBack) {
        // Cancels any task still held in mTask before a new query is started.
        if (this.mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            integerYCallBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle current = DeviceSeriesStyleFactory.getCurrent();
        if (current == null || current.getAttrs() == null) {
            integerYCallBack.call(NOT_SUPPORT);
            return null;
        }
        // Assigning the field here is what lets call and upgradeByFile later work on the same
        // attrs.
        return this.attrs = current.getAttrs();
    }

    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        // The default 2 is the answer for a missing model, a missing boot version, or a boot
        // version matching neither pattern.
        Integer type = 2;
        if (deviceAttrsModel != null && deviceAttrsModel.getBootVersion() != null) {
            String bootVersion = deviceAttrsModel.getBootVersion();
            // Saves the boot version into the attrs so that a later upgradeByFile can choose its
            // route.
            if (attrs instanceof P7Attrs) {
                P7Attrs p7Attrs = (P7Attrs) attrs;
                p7Attrs.setBootVersion(bootVersion);
            }
            // A boot version containing ".1Y" or starting with "B1" gives support answer 0; e.g.
            // "A2.0" matches neither and gives 2.
            boolean supportUpgrade = bootVersion.contains(".1Y") || bootVersion.startsWith("B1");
            if (mSupportCallBack != null) {
                onSupportCallBack(supportUpgrade ? 0 : type);
            }
            if (mUpgradeCallBack != null) {
                // ".1Y" boots take type 1 and "B1" boots type 3. Any other boot reports 2.
                if (bootVersion.contains(".1Y")) {
                    upgradeCheck("P7", deviceAttrsModel, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel upgradeResultModel) {
                            onUpgradeCallBack(upgradeResultModel);
                        }
                    });
                } else if (bootVersion.startsWith("B1")) {
                    upgradeCheck("P7", deviceAttrsModel, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel upgradeResultModel) {
                            onUpgradeCallBack(upgradeResultModel);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(type));
                }
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                // The result model carries status 0 with type 1 for ".1Y" and type 3 for "B1".
                // Because ".1Y" is tested first, a boot version such as "B1.1Y" is type 1.
                if (bootVersion.contains(".1Y")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, 1, null));
                } else if (bootVersion.startsWith("B1")) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, 3, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(type));
                }
            }
        } else {
            // Without a model or a boot version, each set callback gets 2.
            if (mSupportCallBack != null) {
                onSupportCallBack(type);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(type));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(type));
            }
        }
    }
}
