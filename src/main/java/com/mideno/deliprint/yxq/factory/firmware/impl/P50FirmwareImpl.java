/*
 * Checks whether the connected printer can take a firmware upgrade, classifies it by firmware
 * version and serial number, and sends it a firmware image. Each of the three request methods
 * first runs preCheckDeviceSupport. That step cancels any pending mTask and answers the caller at
 * once when the printer is not connected or the current series has no attrs; otherwise it stores
 * those attrs in the field. The request then keeps its callback in an inherited field and queries
 * device attributes. call(DeviceAttrsModel) classifies the device and answers whichever stored
 * callbacks are set, and upgradeByFile sends the image for types 2 and 3 only.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.impl.MultipartBluetoothContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;

public class P50FirmwareImpl extends BaseIFirmware {
    /**
     * Attrs of the current device series, assigned by preCheckDeviceSupport on every request that
     * passes the precheck.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        // When the precheck fails, supportCallBack has already been answered and false is
        // returned. True means the attribute query was started and the callback is kept for call
        // to answer.
        IAttrs attrs = this.preCheckDeviceSupport(supportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = supportCallBack;
        this.queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        // Precheck failures reach the caller as a FirmwareUpgradeResultModel built from the
        // NOT_CONNECTED or NOT_SUPPORT code.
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
        // Battery voltage is added to the query here, which the support check does not ask for.
        this.queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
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
        this.queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
        return true;
    }

    /**
     * Calls the stored result-model callback once and then clears it, so a later call to call()
     * without a new request reaches no one.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            this.mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public boolean upgradeByFile(File fileDir, FirmwareUpgradeResultModel model) {
        // Returns false without contacting the printer when the image cannot be read. Otherwise
        // the model's firmware type, as call() puts it there, picks the route: 2 and 3 both use
        // P50SFirmwareUpdate and return its result, and any other type returns false.
        byte[] file = FileUtil.getFirmwareFile(fileDir.getPath());
        if (file == null) {
            return false;
        }
        int type = model.getFirmwareType();
        switch (type) {
            case 2:
                return DeviceManager.getInstance().P50SFirmwareUpdate(file);

            case 3:
                return DeviceManager.getInstance().P50SFirmwareUpdate(file);
        }
        return false;
    }

    private IAttrs preCheckDeviceSupport(YCallBack<Integer> integerYCallBack) {
        // Cancels any task still held in mTask before a new query is started.
        if (this.mTask != null) {
            mTask.cancel();
        }
        // Connection state is read from DeviceManager's getPrinterP850() object; when it is down
        // the caller gets NOT_CONNECTED and null is returned.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            integerYCallBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle current = DeviceSeriesStyleFactory.getCurrent();
        if (current == null || current.getAttrs() == null) {
            integerYCallBack.call(NOT_SUPPORT);
            return null;
        }
        // Assigns the field and returns the same attrs, so the caller's single null check covers
        // both failure paths.
        return this.attrs = current.getAttrs();
    }

    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        // The default 2 survives only when deviceAttrsModel is null; every non-null model is
        // reclassified below.
        int type = 2;
        if (deviceAttrsModel != null) {
            String firmwareVersion = deviceAttrsModel.getFirmwareVersion();
            String snCode = deviceAttrsModel.getSnCode();
            // The firmware-version test runs first, so firmware starting with "V0." gives type 3
            // whatever the serial number. Otherwise the serial prefix decides: e.g. SN "P50S01"
            // gives type 1, SN "50123" type 2 and SN "X9" type 0.
            if (firmwareVersion.startsWith("V0.")) {
                LogUtils.d("李工固件");
                type = 3;
            } else if (snCode.startsWith("P50S")) {
                LogUtils.d("星辰固件,SN:" + snCode);
                type = 1;
            } else if (snCode.startsWith("50")) {
                LogUtils.d("周工固件,SN:" + snCode);
                type = 2;
            } else {
                LogUtils.d("不知什么固件,SN:" + snCode);
                type = 0;
            }
            if (mSupportCallBack != null) {
                // Support answer is 0 for types 2 and 3 and 2 for types 0 and 1; e.g. SN "50123"
                // gives type 2 and answer 0.
                this.onSupportCallBack((type == 0 || type == 1) ? 2 : 0);
            }
            // For types 0 and 1 the upgrade and result callbacks are told 2, as the support callback is.
            if (type == 2 || type == 3) {
                if (mUpgradeCallBack != null) {
                    // The upgrade check runs under the "P50" name with the computed type, and its
                    // result is passed on through onUpgradeCallBack.
                    this.upgradeCheck("P50", deviceAttrsModel, type, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel upgradeResultModel) {
                            onUpgradeCallBack(upgradeResultModel);
                        }
                    });
                }
                if (mFirmwareUpgradeResultModelCallBack != null) {
                    // The result-model callback gets status 0 with the attribute model and the
                    // type; the remaining fields stay null.
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, type, null));
                }
            } else {
                if (mUpgradeCallBack != null) {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                }
                if (mFirmwareUpgradeResultModelCallBack != null) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                }
            }
        } else {
            // With no attribute model, every set callback gets 2, the default type.
            if (mSupportCallBack != null) {
                onSupportCallBack(type);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(type)));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(type)));
            }
        }
    }

    private class BootVersionCallBack implements YCallBack<BluetoothReceiveData> {
        private DeviceAttrsModel deviceAttrsModel;
        private int type;

        public BootVersionCallBack(DeviceAttrsModel deviceAttrsModel, int type) {
            this.deviceAttrsModel = deviceAttrsModel;
            this.type = type;
        }

        @Override
        public void call(BluetoothReceiveData data) {
            MultipartBluetoothContext.getInstance().removeCallBack(this);
            if (mUpgradeCallBack != null) {
                String bootVersion = BytesTools.bytes2String(data.getData());
                deviceAttrsModel.setBootVersion(bootVersion);
                boolean isUpgrade = bootVersion.contains(".1Y");
                if (!isUpgrade) {
                    LogUtils.d("不支持固件升级:" + bootVersion);
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                } else {
                    LogUtils.d("支持固件升级:" + bootVersion);
                }
            }
        }
    }
}
