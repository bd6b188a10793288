/*
 * Checks whether the connected printer can be upgraded, fetches its version data and passes a
 * firmware file to the Bluetooth update call. Each public query method runs preCheckDeviceSupport,
 * stores its callback in an inherited slot and asks the attrs object for a list of device fields;
 * call(DeviceAttrsModel) then answers whichever slots are set. Pre-check failures reach the
 * caller's callback before the method returns false. upgradeByFile needs none of the queries, only
 * a readable file and a firmware type.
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

public class JammukS2ByP50FirmwareImpl extends BaseIFirmware {

    private IAttrs attrs;

    /**
     * Delivers once and then clears the slot, so a later call(DeviceAttrsModel) cannot answer the
     * same caller twice.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask, then needs a connected printer and a current series style that
     * has attrs. Failures are reported as NOT_CONNECTED or NOT_SUPPORT through mCallBack and null
     * is returned, so callers treat null as already reported.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> mCallBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            mCallBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle == null || deviceSeriesStyle.getAttrs() == null) {
            mCallBack.call(NOT_SUPPORT);
            return null;
        }

        attrs = deviceSeriesStyle.getAttrs();

        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> mCallBack) {
        // Wraps the pre-check's integer code in a FirmwareUpgradeResultModel so failures reach the
        // caller's single callback type.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer returnCode) {
                mCallBack.call(new FirmwareUpgradeResultModel(returnCode));
            }
        });
        if (attrs == null) {
            return false;
        } else {
            mFirmwareUpgradeResultModelCallBack = mCallBack;
            queryAttrs(attrs, Arrays.asList(
                    "FIRMWARE_VERSION",
                    "SN_CODE",
                    "BATTERY_VOL"
            ));
            // true only means the query was issued; the data reaches the caller through the stored
            // callback.
            return true;
        }
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mCallBack) {
        // The integer callback is passed straight through; this check asks for version and serial
        // only, not battery voltage.
        IAttrs attrs = preCheckDeviceSupport(mCallBack);
        if (attrs == null) {
            return false;
        } else {
            mSupportCallBack = mCallBack;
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
        byte[] firmware = FileUtil.getFirmwareFile(file.getPath());
        if (firmware == null) {
            return false;
        }
        int type = firmwareUpgradeResultModel.getFirmwareType();
        // Only types 2 and 3 reach the Bluetooth update, whose result is returned: type 3 returns
        // what P50SFirmwareUpdate returns, type 1 falls through to false.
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
        // Non-null data answers every pending slot, possibly several in one call; null data
        // answers each with NOT_SUPPORT instead.
        if (data != null) {
            String deviceVersion = data.getFirmwareVersion();
            String deviceSn = data.getSnCode();

            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }

            if (mUpgradeCallBack != null) {
                // Upgrade requests are resolved by upgradeCheck with the model name and
                // TYPE_ZI_YAN before reaching onUpgradeCallBack.
                upgradeCheck("Jammuk_S2", data, TYPE_ZI_YAN,
                        new YCallBack<FirmwareUpgradeResultModel>() {
                            @Override
                            public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                                onUpgradeCallBack(firmwareUpgradeResultModel);
                            }
                        });
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // The status query gets the raw device data with SUCCESS and no URL, version or
                // extra attributes.
                FirmwareUpgradeResultModel resultModel = new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null);
                onFirmwareUpgradeResultModelCallBack(resultModel);
            }

        } else {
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
