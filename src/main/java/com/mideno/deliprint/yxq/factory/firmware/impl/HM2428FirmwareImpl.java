/*
 * Runs the firmware checks and upgrades for a device reached over the SPP port, and always treats
 * it as firmware type TYPE_XU_GONG. Each request passes preCheckDeviceSupport and stores its
 * callback. Every request except the support check then asks queryAttrs for attributes, and
 * call(DeviceAttrsModel) answers the stored upgrade and result callbacks. Support is answered as
 * SUCCESS straight away, so call touches the support callback only when the result is null. The
 * upgrade itself sends the file's bytes through firmwareUpdateBySpp.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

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

public class HM2428FirmwareImpl extends BaseIFirmware {
    private IAttrs attrs;

    /**
     * Same gate as for the other devices, but it checks the SPP port. When the check passes, it
     * also keeps the attributes in the attrs field before returning them.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (null != mTask) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        String deviceName = DeviceManager.getInstance().getDeviceName();
        IAttrs attrs = DeviceAttrsFactory.get(deviceName);
        if (null == attrs) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        this.attrs = attrs;
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Collections.singletonList("BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (null == attrs) return false;

        this.mSupportCallBack = callBack;

        // No attribute query is made here: once the gate passes, support is reported as SUCCESS at
        // once and true is returned.
        if (null != callBack) {
            onSupportCallBack(SUCCESS);
        }

        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mUpgradeCallBack = callBack;
        // Battery voltage and firmware version are the inputs that call hands to upgradeCheck.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        // Returns false when the file yields no bytes or when the model's firmware type is not
        // TYPE_XU_GONG.
        byte[] firmData = FileUtil.getFirmwareFile(file.getPath());
        if (null == firmData)
            return false;
        //类型为2为spp类型的
        if (model.getFirmwareType() != TYPE_XU_GONG) {
            return false;
        }
        DeviceManager.getInstance().firmwareUpdateBySpp(firmData, 0);
        return true;
    }

    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (null != mFirmwareUpgradeResultModelCallBack) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (null != data) {
            if (null != mUpgradeCallBack) {
                // ... 这里表示是spp类型
                upgradeCheck("HM-24-28", data, TYPE_XU_GONG, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel model) {
                        onUpgradeCallBack(model);
                    }
                });
            }
            if (null != mFirmwareUpgradeResultModelCallBack) {
                // The result model carries only SUCCESS and the firmware type; the queried
                // attributes are not attached to it.
                FirmwareUpgradeResultModel resultModel = new FirmwareUpgradeResultModel(SUCCESS);
                resultModel.setFirmwareType(TYPE_XU_GONG);
                onFirmwareUpgradeResultModelCallBack(resultModel);
            }
        } else {
            // A null result answers each pending callback with NOT_SUPPORT.
            if (null != mSupportCallBack) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (null != mUpgradeCallBack) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (null != mFirmwareUpgradeResultModelCallBack) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }
    }
}
