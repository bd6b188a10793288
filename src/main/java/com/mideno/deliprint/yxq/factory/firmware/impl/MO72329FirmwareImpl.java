/*
 * Handles firmware upgrades for the MO72329 printer, adding a per-device special firmware lookup
 * to the usual flow. preCheckDeviceSupport picks attrs from the current series style or, failing
 * that, from DeviceAttrsFactory by device name; the query methods then store their callback and
 * request fields. In call(DeviceAttrsModel), an upgrade request triggers a second attrs task for
 * the MAC address, merges the first reply into it and asks through AsyncHelper whether a special
 * firmware exists; if not, upgradeCheck runs with TYPE_ZI_YAN_JIAMI. upgradeByFile sends any
 * readable file regardless of type.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.R15Attrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.HardVersion;
import com.mideno.deliprint.yxq.model.QuerySpecialFirmwareBO;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class MO72329FirmwareImpl extends BaseIFirmware {

    /**
     * Also read in call(DeviceAttrsModel), where the second task is built over it, so it must hold
     * the attrs chosen by the latest pre-check.
     */
    private IAttrs attrs;
    /**
     * Delivers once, then clears the slot so a repeated reply cannot answer the same caller.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }
    /**
     * Cancels mTask, needs a connected printer, then prefers the series style's attrs; NOT_SUPPORT
     * is reported only when both the style and the name lookup give nothing.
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
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() !=null){
            attrs = deviceSeriesStyle.getAttrs();
        }else{
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
            if (attrs == null) {
                mCallBack.call(NOT_SUPPORT);
                return null;
            }
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> mCallBack) {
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
            // Asks for battery voltage and boot version; firmware version is requested only on the
            // upgrade path.
            queryAttrs(attrs, Arrays.asList(
                    "BATTERY_VOL",
                    "BOOT_VERSION"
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
            // Support only needs the boot version.
            queryAttrs(attrs, Collections.singletonList(
                    "BOOT_VERSION"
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
            // The upgrade path needs the firmware version for the version comparison and the boot
            // version for R15Attrs.
            queryAttrs(attrs, Arrays.asList(
                    "BATTERY_VOL",
                    "FIRMWARE_VERSION",
                    "BOOT_VERSION"
            ));
            return true;
        }
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        // The firmware type is not checked and the update call's own result is ignored, so true
        // only means the file was read and passed on.
        byte[] firmware = FileUtil.getFirmwareFile(file.getPath());
        if (firmware == null) {
            return false;
        }
        //联系蓝牙接口给固件文件
        DeviceManager.getInstance().P50SFirmwareUpdate(firmware);
        return true;
    }
    /**
     * 响应硬件层回调
     */
    @Override
    public void call(DeviceAttrsModel data) {
        // With data present each set slot is served; the upgrade slot takes the longer path below.
        if (data != null) {
            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }

            if (mUpgradeCallBack != null) {
                // Waits 500 ms on the current thread before the second query; an interrupt is
                // rethrown as an unchecked RuntimeException.
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                BaseIAttrsTask task = new BaseIAttrsTask(attrs);
                // An R15Attrs is given the boot version from the first reply before the task runs.
                if (attrs instanceof R15Attrs){
                    ((R15Attrs)attrs).setBootVersion(data.getBootVersion());
                }
                task.exec(new YCallBack<DeviceAttrsModel>() {
                    @Override
                    public void call(DeviceAttrsModel deviceAttrsModel) {
                        // Without a MAC address the special firmware lookup cannot be keyed, so
                        // the upgrade ends with NOT_SUPPORT.
                        if (deviceAttrsModel == null || deviceAttrsModel.getMacAddress() == null) {
                            onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                            return;
                        }
                        // Merges the first reply's battery, firmware and boot values into the MAC
                        // reply so later checks see one complete model.
                        deviceAttrsModel.setBatteryVol(data.getBatteryVol());
                        deviceAttrsModel.setFirmwareVersion(data.getFirmwareVersion());
                        deviceAttrsModel.setBootVersion(data.getBootVersion());
                        QuerySpecialFirmwareBO bo = new QuerySpecialFirmwareBO();
                        bo.setDeviceName("MO72329");
                        bo.setSupplierName("自研");
                        // The MAC is sent without spaces or colons, e.g. "12:34:56" becomes
                        // "123456".
                        bo.setMacAddress(deviceAttrsModel.getMacAddress().replace(" ", "").replace(":", ""));
                        AsyncHelper.getInstance().checkSpecialFirmware(bo, new NewObjectResponseHandler<HardVersion>() {
                            @Override
                            public void onFailure(int errorCode, String errorMsg) {
                                // A failed request ends the upgrade with FIRMWARE_ERROR rather
                                // than falling back to the normal check.
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                            }

                            @Override
                            public void onSuccess(HardVersion attributes) {
                                if (attributes != null) {
                                    LogUtils.d("存在特殊固件，走特殊升级");
                                    String url = attributes.getUrl();
                                    String versionNum = attributes.getVersionNum();
                                    // When isNewVersion on the device firmware and the special
                                    // version is false the result is NOT_NEED_TO_UPDATE, otherwise
                                    // SUCCESS; both carry the URL, version and server attributes.
                                    if (!isNewVersion(data.getFirmwareVersion(), versionNum)) {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, url, versionNum, TYPE_ZI_YAN, attributes));
                                    } else {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, url, versionNum, TYPE_ZI_YAN, attributes));
                                    }
                                } else {
                                    LogUtils.d("不存在特殊固件，走正常升级流程");
                                    // No special firmware for this device, so the normal check
                                    // runs on the merged model with TYPE_ZI_YAN_JIAMI.
                                    upgradeCheck("MO72329", deviceAttrsModel, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                        @Override
                                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                                            onUpgradeCallBack(firmwareUpgradeResultModel);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, Collections.singletonList(
                        "MAC_ADDRESS"
                ));
            }

            if (mFirmwareUpgradeResultModelCallBack != null) {
                // The status query is answered with TYPE_ZI_YAN_JIAMI, while a special firmware
                // result above uses TYPE_ZI_YAN.
                FirmwareUpgradeResultModel resultModel = new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN_JIAMI, null);
                onFirmwareUpgradeResultModelCallBack(resultModel);
            }

        } else {
            // Null data ends every pending request with NOT_SUPPORT, with no special firmware
            // lookup.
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
