/*
 * Checks whether a printer reached through getPrinterP850 can take a firmware upgrade, finds
 * upgrade files for it, and sends a firmware image to it. Each public query first runs
 * preCheckDeviceSupport. That check cancels mTask and, when the device is disconnected or has no
 * attribute set, fails at once through the caller's callback. Otherwise the query stores its
 * callback in a field and asks queryAttrs for specific attributes. The reply is handled in
 * call(DeviceAttrsModel), which answers every callback field still set, so one reply can serve
 * several pending queries. Eligibility rests only on whether the boot version contains ".1Y".
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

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

public class YEW12FirmwareImpl extends BaseIFirmware {
    /**
     * Resolved from the device name on the first successful lookup, then reused by every later
     * check without another lookup.
     */
    private IAttrs attrs;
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
        if (attrs == null) attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (attrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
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
        // The adapter wraps a precheck error code in a FirmwareUpgradeResultModel, so a
        // disconnected device reaches the caller as a model built from NOT_CONNECTED before this
        // method returns false.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer errCode) {
                firmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(errCode));
            }
        });
        if (attrs == null) return false;
        // Stored only after the precheck passes and before queryAttrs, so the pending callback is
        // in place when call receives the attributes; BOOT_VERSION decides eligibility there.
        mFirmwareUpgradeResultModelCallBack = firmwareUpgradeResultModelCallBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    // 支持接口 - 获取设备是否支持升级
    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        // The caller's callback is passed straight through, so precheck errors reach it as the
        // bare NOT_CONNECTED or NOT_SUPPORT code.
        IAttrs attrs = preCheckDeviceSupport(supportCallBack);
        if (attrs == null) return false;
        mSupportCallBack = supportCallBack;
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
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel resultModel) {
        // Returns false only when FileUtil yields no bytes; true means the image was handed to
        // DeviceManager, not that the device finished updating.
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
                // For example, a boot version containing ".1Y" reports 0 and any other boot
                // version reports 2.
                onSupportCallBack(deviceAttrsModel.getBootVersion().contains(".1Y") ? 0 : 2);
            }
            if (mUpgradeCallBack != null) {
                if (deviceAttrsModel.getBootVersion().contains(".1Y")) {
                    // YEW12
                    upgradeCheck("YEW12", deviceAttrsModel, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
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
                    // On success the whole attribute model is wrapped with SUCCESS, and the helper
                    // clears the field so a later attribute reply cannot deliver a second result.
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
