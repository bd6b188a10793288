/*
 * Answers firmware-upgrade requests for a connected S15 printer over the P850 printer link. It
 * chooses the firmware type from the boot version the device reports. Each public request
 * pre-checks the connection and attrs, stores its callback and starts queryAttrs. call then
 * answers every stored callback from the one DeviceAttrsModel. Boot strings containing ".1Y" or
 * starting with "B1" are the only ones treated as upgradeable.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class S15FirmwareImpl extends BaseIFirmware {

    /**
     * Resolved on first use by preCheckDeviceSupport and kept for every later request.
     */
    private IAttrs attrs;

    /**
     * One-shot delivery: the callback is cleared after its first call.
     */
    private void onFirmwareUpgradeResultModelCallBack(final FirmwareUpgradeResultModel r) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(r);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * A null return means callBack has already received NOT_CONNECTED or NOT_SUPPORT. A running
     * mTask is always cancelled first.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }

        if (attrs == null) {
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }

        if (attrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }

        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (attrs == null) {
            return false;
        }

        mFirmwareUpgradeResultModelCallBack = callBack;
        // The boot version is needed because call picks the reported firmware type from it.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));

        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) {
            return false;
        }

        mSupportCallBack = callBack;
        // Only the boot version matters for the support answer.
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));

        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (attrs == null) {
            return false;
        }

        mUpgradeCallBack = callBack;
        // Unlike the S12 path, no battery voltage is requested for the upgrade lookup.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BOOT_VERSION"));

        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        // The update starts only if FileUtil returns bytes. A null result returns false.
        byte[] bytes = FileUtil.getFirmwareFile(file.getPath());
        if (bytes == null) {
            return false;
        }
        LogUtils.d("开始升级");
        DeviceManager.getInstance().P50SFirmwareUpdate(bytes);

        return true;
    }

    public void ziyaUpgradeCheck() {

    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            String bootVersion = data.getBootVersion();

            if (mSupportCallBack != null) {
                // Returns 0 when the boot version contains ".1Y" or starts with "B1", and 2
                // otherwise. For example, "B1.05" gives 0 and "A2.00" gives 2.
                onSupportCallBack(bootVersion.contains(".1Y") || bootVersion.startsWith("B1") ? 0 : 2);
            }

            if (mUpgradeCallBack != null) {
                // ".1Y" boots are checked as type 1 and "B1" boots as type 3. Any other boot
                // reports 2.
                if(bootVersion.contains(".1Y")){
                    upgradeCheck("S15", data, TYPE_YIN_XIANG, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            onUpgradeCallBack(firmwareUpgradeResultModel);
                        }
                    });

                }else if(bootVersion.startsWith("B1")){
                    upgradeCheck("S15", data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            onUpgradeCallBack(firmwareUpgradeResultModel);
                        }
                    });
                }else{
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // Mirrors the upgrade branch: the same boot tests choose the firmware type in the
                // reported model, with code 0 and no URL.
                if(bootVersion.contains(".1Y")){
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data,
                            0, null, null,TYPE_YIN_XIANG,null));
                }else if(bootVersion.startsWith("B1")){
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data,
                            0, null, null,TYPE_ZI_YAN,null));

                }else{
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                }


            }
        } else {
            // A null reply ends every pending request with NOT_SUPPORT.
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
