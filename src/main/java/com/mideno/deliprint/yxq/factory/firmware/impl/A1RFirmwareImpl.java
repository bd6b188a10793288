/*
 * Checks and performs firmware upgrades for a device reached through the P850 printer connection.
 * Each public request first runs preCheckDeviceSupport, which cancels any running task and checks
 * the connection and the current series attributes. The request then stores the caller's callback
 * in an inherited field and asks queryAttrs for specific attribute keys. call receives a
 * DeviceAttrsModel and answers every callback field that is set. On the upgrade path, the boot
 * version decides between a MAC-address query plus a server lookup for special firmware, and the
 * ordinary upgradeCheck. upgradeByFile reads the firmware bytes and hands them to the device
 * manager.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrs;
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

public class A1RFirmwareImpl extends BaseIFirmware {
    /**
     * Attributes from the last successful preCheckDeviceSupport. call reuses them to build the
     * MAC-address task, so a request method must have run before an answer arrives.
     */
    private IAttrs attrs;

    /**
     * Delivers the result at most once. The field is cleared after the call, so a second answer is
     * dropped until a new request stores a callback again.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel data) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(data);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Shared gate for the three request methods. It cancels any running mTask. It reports
     * NOT_CONNECTED or NOT_SUPPORT through callBack and returns null when the P850 link is down or
     * the current series style or its attributes are missing. Callers then return false without
     * storing their callback. On success the attributes are also kept in attrs.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);

            return null;
        }
        DeviceSeriesStyle seriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (seriesStyle == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        if (seriesStyle.getAttrs() == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        attrs = seriesStyle.getAttrs();
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> firmwareUpgradeResultModelCallBack) {
        // Failure codes are wrapped into a FirmwareUpgradeResultModel, so the caller gets the same
        // callback type as on success.
        IAttrs localAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                firmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (localAttrs == null) {
            return false;
        }
        // Stored only after the pre-check passes. call later finds it non-null and answers it with
        // the queried battery voltage and boot version.
        mFirmwareUpgradeResultModelCallBack = firmwareUpgradeResultModelCallBack;
        queryAttrs(localAttrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs localAttrs = preCheckDeviceSupport(supportCallBack);
        if (localAttrs == null) {
            return false;
        }
        mSupportCallBack = supportCallBack;
        // Only the boot version is requested. call reports SUCCESS to this callback for any
        // non-null answer.
        queryAttrs(localAttrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        IAttrs localAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                upgradeCallBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (localAttrs == null) {
            return false;
        }
        mUpgradeCallBack = upgradeCallBack;
        // The boot version decides in call whether the special-firmware path applies. The firmware
        // version is compared against any special build that is found.
        queryAttrs(localAttrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }


    @Override
    public boolean upgradeByFile(File firmwareFile, FirmwareUpgradeResultModel upgradeResultModel) {

        // Returns false when the bytes can't be read. Otherwise the whole image goes to
        // P50SFirmwareUpdate.
        byte[] bytes = FileUtil.getFirmwareFile(firmwareFile.getPath());
        if (bytes == null) {
            return false;
        }

        DeviceManager.getInstance().P50SFirmwareUpdate(bytes);

        return true;
    }


    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            boolean supportDowngrade = false;
            try {
                String bootVersion = data.getBootVersion();
                // Drops the first character and parses the rest. Boot version "V1.2" gives 1.2,
                // which is above the threshold, so the flag is true. "V1.1" parses to a float just
                // under 1.1000001, so the flag is false. A null or non-numeric version throws, is
                // ignored, and leaves the flag false, which routes to the ordinary path.
                supportDowngrade = Float.parseFloat(bootVersion.substring(1)) > 1.1000001;
            } catch (Exception ignored) {
            }
            // Any non-null answer counts as support. The boot version itself isn't checked for
            // this callback.
            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }
            if (mUpgradeCallBack != null) {
                if (supportDowngrade) {
                    //支持降级 走特殊升级流程

                    try {
                        // Waits half a second on the current thread before the MAC-address query
                        // is sent.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    //查询 Mac 地址
                    BaseIAttrsTask t = new BaseIAttrsTask(attrs);
                    // The task is built from the same attrs object, so a P15RAttrs instance gets
                    // the boot version before the query runs.
                    if (attrs instanceof P15RAttrs) {
                        ((P15RAttrs) attrs).setBootVersion(data.getBootVersion());
                    }
                    t.exec(new YCallBack<DeviceAttrsModel>() {
                               @Override
                               public void call(DeviceAttrsModel attrsData) {
                                   // Without a MAC address the server lookup can't be keyed, so
                                   // the request ends as NOT_SUPPORT.
                                   if (attrsData == null || attrsData.getMacAddress() == null) {
                                       onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                                       return;
                                   }
                                   // Copies battery, firmware and boot values from the first
                                   // answer, so the fallback upgradeCheck sees them alongside the
                                   // MAC address.
                                   attrsData.setBatteryVol(data.getBatteryVol());
                                   attrsData.setFirmwareVersion(data.getFirmwareVersion());
                                   attrsData.setBootVersion(data.getBootVersion());
                                   QuerySpecialFirmwareBO bo = new QuerySpecialFirmwareBO();
                                   bo.setDeviceName("A1");
                                   bo.setSupplierName("自研");
                                   // Spaces and colons are stripped, e.g. "AA:BB:CC:DD:EE:FF"
                                   // becomes "AABBCCDDEEFF".
                                   bo.setMacAddress(attrsData.getMacAddress().replace(" ", "").replace(":", ""));
                                   //查询特殊固件 走特殊升级流程
                                   AsyncHelper.getInstance().checkSpecialFirmware(bo, new NewObjectResponseHandler<HardVersion>() {
                                       @Override
                                       public void onSuccess(HardVersion model) {
                                           if (model != null) {
                                               LogUtils.d("存在特殊固件，走特殊升级");
                                               String upgradeUrl = model.getUrl();
                                               String newFirmwareVersion = model.getVersionNum();
                                               // Compares the device's current firmware version
                                               // with the special build's. Both outcomes carry the
                                               // URL, version and model under TYPE_ZI_YAN, so the
                                               // caller still sees what was found.
                                               if (isNewVersion(data.getFirmwareVersion(), newFirmwareVersion)) {
                                                   //有新的固件
                                                   onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, upgradeUrl, newFirmwareVersion, TYPE_ZI_YAN, model));
                                               } else {
                                                   //没有新的固件
                                                   onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, upgradeUrl, newFirmwareVersion, TYPE_ZI_YAN, model));
                                               }

                                           } else {
                                               LogUtils.d("不存在特殊固件，走正常升级流程");
                                               //不存在特殊固件 走正常升级流程
                                               upgradeCheck("A1", attrsData, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                                   @Override
                                                   public void call(FirmwareUpgradeResultModel data) {
                                                       onUpgradeCallBack(data);
                                                   }
                                               });
                                           }
                                       }

                                       // A failed server lookup ends the request as FIRMWARE_ERROR
                                       // rather than NOT_SUPPORT.
                                       @Override
                                       public void onFailure(int statusCode, String content) {
                                           //失败
                                           onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                                       }
                                   });
                               }
                           }
                            , Collections.singletonList("MAC_ADDRESS"));


                } else {
                    // The first answer goes straight to upgradeCheck with TYPE_ZI_YAN_JIAMI, with
                    // no MAC query and no special-firmware lookup.
                    LogUtils.d("不支持降级，走正常升级流程");
                    //不支持降级 走普通升级流程
                    upgradeCheck("A1", data, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel data) {
                            onUpgradeCallBack(data);
                        }
                    });
                }
            }
            // Runs after the upgrade branch has started. On the downgrade path it fires after the
            // half-second wait, while the MAC query may still be pending. The result carries the
            // queried data tagged TYPE_ZI_YAN_JIAMI, with no URL or version.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN_JIAMI, null));
            }
        } else {
            // A null answer is treated as a failed query, and every pending callback is answered
            // with NOT_SUPPORT.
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

    public void ziyaUpgradeCheck() {

    }
}
