/*
 * Reports upgrade support and device version data for the connected printer and forwards firmware
 * files to the Bluetooth update call. Every query method first runs preCheckDeviceSupport, whose
 * attrs come from DeviceAttrsFactory keyed by the device name, then parks its callback in an
 * inherited slot and requests device fields through queryAttrs. call(DeviceAttrsModel) answers
 * each slot that is set, on success or with NOT_SUPPORT for null data. upgradeByFile works on its
 * own from a file and a firmware type.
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

public class LPW40FirmwareImpl extends BaseIFirmware {

    /**
     * Overwritten by every pre-check that gets past the connection test, including with null when
     * the name lookup fails.
     */
    private IAttrs attrs;

    /**
     * One-shot delivery: the slot is cleared after the call so the same caller is never answered
     * twice.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Order matters: mTask is cancelled even when the check fails, then connection is tested
     * before the name lookup. Failure codes go to mCallBack and null comes back.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> mCallBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            mCallBack.call(NOT_CONNECTED);
            return null;
        }
        String deviceName = DeviceManager.getInstance().getDeviceName();
        attrs = DeviceAttrsFactory.get(deviceName);
        if (attrs == null) {
            mCallBack.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> mCallBack) {
        // Failure codes become a FirmwareUpgradeResultModel so the caller only handles one result
        // type.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer returnCode) {
                mCallBack.call(new FirmwareUpgradeResultModel(returnCode));
            }
        });
        if (attrs == null) {
            return false;
        } else {
            // Stored before querying so the slot is in place for call(DeviceAttrsModel); the true
            // return only says the query was started.
            mFirmwareUpgradeResultModelCallBack = mCallBack;
            queryAttrs(attrs, Arrays.asList(
                    "FIRMWARE_VERSION",
                    "SN_CODE",
                    "BATTERY_VOL"
            ));
            return true;
        }
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mCallBack);
        if (attrs == null) {
            return false;
        } else {
            mSupportCallBack = mCallBack;
            // Version and serial number suffice here; the other two queries also ask for battery
            // voltage.
            queryAttrs(attrs, Arrays.asList(
                    "FIRMWARE_VERSION",
                    "SN_CODE"
            ));
            return true;
        }
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> mCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer returnCode) {
                mCallBack.call(new FirmwareUpgradeResultModel(returnCode));
            }
        });
        if (attrs == null) {
            return false;
        } else {
            mUpgradeCallBack = mCallBack;
            queryAttrs(attrs, Arrays.asList(
                    "FIRMWARE_VERSION",
                    "SN_CODE",
                    "BATTERY_VOL"
            ));
            return true;
        }
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        // A null result from FileUtil gives false before the firmware type is read.
        byte[] firmware = FileUtil.getFirmwareFile(file.getPath());
        if (firmware == null) {
            return false;
        }
        int type = firmwareUpgradeResultModel.getFirmwareType();
        // Types 2 and 3 pass the bytes to P50SFirmwareUpdate and return its result; any other
        // type, such as 0, returns false.
        switch (type) {
            case 2:
            case 3:
                //联系蓝牙接口给固件文件
                return DeviceManager.getInstance().P50SFirmwareUpdate(firmware);
            default:
                break;
        }
        return false;
    }

    /**
     * 响应硬件层回调
     */
    @Override
    public void call(DeviceAttrsModel data) {
        // With data, support is confirmed as SUCCESS, the upgrade request goes through
        // upgradeCheck and the status query gets the data itself; all pending slots are served in
        // this one call.
        if (data != null) {
            String deviceVersion = data.getFirmwareVersion();
            String deviceSn = data.getSnCode();

            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }

            if (mUpgradeCallBack != null) {
                // upgradeCheck receives the model name and TYPE_ZI_YAN and its result is passed on
                // to onUpgradeCallBack.
                upgradeCheck("LPW40", data, TYPE_ZI_YAN,
                        new YCallBack<FirmwareUpgradeResultModel>() {
                            @Override
                            public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                                onUpgradeCallBack(firmwareUpgradeResultModel);
                            }
                        });
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                FirmwareUpgradeResultModel resultModel = new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null);
                onFirmwareUpgradeResultModelCallBack(resultModel);
            }

        } else {
            // Null data ends each pending request with NOT_SUPPORT.
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }

            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                FirmwareUpgradeResultModel resultModel = new FirmwareUpgradeResultModel(NOT_SUPPORT);
                onFirmwareUpgradeResultModelCallBack(resultModel);
            }
        }
    }
}
