/*
 * Shared firmware-upgrade logic for printers reached through getPrinterP850, parameterised by the
 * model name that is handed to upgradeCheck. Before each query, preCheckDeviceSupport cancels
 * mTask and rejects a disconnected device. It then picks the attribute set from the current
 * DeviceSeriesStyle, falling back to a lookup by device name. Each query stores its callback and
 * requests attributes through queryAttrs. call(DeviceAttrsModel) then answers each callback still
 * set, and both support and upgrade eligibility are decided only by whether the boot version
 * contains ".1Y". upgradeByFile reads the image and hands it to DeviceManager.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.base;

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

public class P12BaseFirmwareImpl extends BaseIFirmware {
    private IAttrs attrs;
    /**
     * Passed to upgradeCheck as the model name, so one class can serve several printer models
     * under the same rules.
     */
    private String deviceModelName;

    public P12BaseFirmwareImpl(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    // 前置校验设备是否支持升级
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        // 取消正在进行的设备属性信息获取任务
        if (mTask != null) mTask.cancel();
        // 设备未连接
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        // 当前设备不支持升级
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        // The series style wins when it exists and carries attributes, and the name lookup is only
        // a fallback. For example, a null getCurrent() together with an unknown device name gives
        // NOT_SUPPORT.
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();
        } else {
            // Re-resolved on every check, so the field follows whichever series style or device
            // name is current.
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
            if (attrs == null) {
                callBack.call(NOT_SUPPORT);
                return null;
            }
        }
        return attrs;
    }

    // 获取升级结果model回调
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel resultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(resultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    // 升级结果接口 - 获取设备当前升级结果
    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> firmwareUpgradeResultModelCallBack) {
        // Precheck failures are wrapped in a FirmwareUpgradeResultModel for this callback, and the
        // method then returns false.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer errCode) {
                firmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(errCode));
            }
        });
        if (attrs == null) return false;
        mFirmwareUpgradeResultModelCallBack = firmwareUpgradeResultModelCallBack;
        // BOOT_VERSION decides eligibility in call; on success the full attribute model, including
        // the requested battery value, is handed back.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    // 支持接口 - 获取设备是否支持升级
    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(supportCallBack);
        if (attrs == null) return false;
        mSupportCallBack = supportCallBack;
        // Only BOOT_VERSION is needed, since support is reported as 0 for a ".1Y" boot version and
        // as 2 otherwise.
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    // 获取设备升级文件信息
    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer errCode) {
                upgradeCallBack.call(new FirmwareUpgradeResultModel(errCode));
            }
        });
        if (attrs == null) return false;
        mUpgradeCallBack = upgradeCallBack;
        // Set before queryAttrs so call finds the pending callback when FIRMWARE_VERSION and
        // BOOT_VERSION arrive.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel resultModel) {
        // Returns false only when no firmware bytes could be read; true means the image went to
        // DeviceManager, not that the update finished.
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getPath());
        if (firmwareFile == null) return false;
        DeviceManager.getInstance().firmwareUpdate(firmwareFile);
        return true;
    }

    // 属性信息回调分发处理
    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        if (deviceAttrsModel != null) {
            // 仅BOOT_VERSION中含有".1Y"的设备支持升级
            if (mSupportCallBack != null) {
                // For example, a boot version containing ".1Y" yields 0, and one without it yields
                // 2.
                onSupportCallBack(deviceAttrsModel.getBootVersion().contains(".1Y") ? 0 : 2);
            }
            if (mUpgradeCallBack != null) {
                if (deviceAttrsModel.getBootVersion().contains(".1Y")) {
                    // Uses the model name given to the constructor together with TYPE_YIN_XIANG;
                    // the result is relayed through onUpgradeCallBack.
                    upgradeCheck(deviceModelName, deviceAttrsModel, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel resultModel) {
                            onUpgradeCallBack(resultModel);
                        }
                    });
                } else {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                if (deviceAttrsModel.getBootVersion().contains(".1Y")) {
                    // The helper clears the field after delivering, so each query receives at most
                    // one result.
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, SUCCESS, null, null, TYPE_YIN_XIANG, null));
                } else {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }
        } else {
            // A null reply means no attributes came back, and every callback still waiting is
            // answered with NOT_SUPPORT.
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
