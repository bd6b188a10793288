/*
 * Handles firmware-upgrade requests for a U210 device reached over an SPP port, using a single
 * firmware type, TYPE_XU_GONG. The requests are a support check, an upgrade-file lookup and an
 * attribute report. Each request pre-checks the connection and resolves attrs. The support check
 * answers at once. The other two store their callback and start queryAttrs, and call answers them
 * from the returned DeviceAttrsModel. upgradeByFile sends a firmware file over SPP only when the
 * chosen model is of that type.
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

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class U210FirmwareImpl extends BaseIFirmware {

    private IAttrs attrs;

    /**
     * Delivers the result once, then clears the callback.
     */
    private void onFirmwareUpgradeResultModelCallBack(final FirmwareUpgradeResultModel r) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(r);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * The connection test uses the SPP port. attrs is looked up again on every request and the
     * result is stored in the field, so a change of device name is picked up.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }

        if (!DeviceManager.getInstance().getSppPort().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }

        IAttrs attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (attrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }

        this.attrs = attrs;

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
        // Only the battery voltage is read. call does not copy it into the reported model.
        queryAttrs(attrs, Collections.singletonList("BATTERY_VOL"));

        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) {
            return false;
        }

        mSupportCallBack = callBack;
        // Support is answered SUCCESS at once, with no device query, so call never has to answer
        // this callback for a successful read.
        if (callBack != null) {
            onSupportCallBack(SUCCESS);
        }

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
        // The firmware version goes to upgradeCheck, together with the battery voltage.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION"));

        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        byte[] bytes = FileUtil.getFirmwareFile(file.getPath());
        if(bytes == null){
            return false;
        }
        // The file is read before the type check, so a readable file for another firmware type
        // still returns false.
        if(model.getFirmwareType() != TYPE_XU_GONG) {
            return false;
        }
        DeviceManager.getInstance().firmwareUpdateBySpp(bytes);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            if (mUpgradeCallBack != null) {
                // Every non-null reply is checked as TYPE_XU_GONG firmware under the "U210" device
                // name.
                upgradeCheck("U210", data, TYPE_XU_GONG, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                        onUpgradeCallBack(firmwareUpgradeResultModel);
                    }
                });
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // The report is a fresh SUCCESS model carrying only the firmware type, not the
                // values read from the device.
                FirmwareUpgradeResultModel model = new FirmwareUpgradeResultModel(SUCCESS);
                model.setFirmwareType(TYPE_XU_GONG);
                onFirmwareUpgradeResultModelCallBack(model);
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
