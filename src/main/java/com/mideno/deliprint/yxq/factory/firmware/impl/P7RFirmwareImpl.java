/*
 * Checks and runs firmware upgrades for a series whose newer boot versions may need a
 * device-specific firmware, looked up by MAC address through AsyncHelper. Requests pass
 * preCheckDeviceSupport, which cancels mTask and answers NOT_CONNECTED or NOT_SUPPORT at once, or
 * else stores the current attrs. Each request then keeps its callback and queries attributes
 * including BOOT_VERSION. call(DeviceAttrsModel) gives the upgrade callback either the normal
 * upgradeCheck or a MAC lookup followed by a special-firmware query, which falls back to
 * upgradeCheck when nothing is found. upgradeByFile sends every image through P50SFirmwareUpdate.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P7RAttrs;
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

public class P7RFirmwareImpl extends BaseIFirmware {
    /**
     * Series attrs stored by preCheckDeviceSupport and used to build the MAC-address task in call.
     */
    private IAttrs attrs;

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs attrs = this.preCheckDeviceSupport(supportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = supportCallBack;
        // Only the boot version is queried; for any non-null model the support answer is SUCCESS
        // whatever the model holds.
        this.queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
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
        // Battery, firmware and boot versions are all queried because the special-firmware path
        // copies them onto the MAC-address result.
        this.queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));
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
        this.queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
        return true;
    }

    /**
     * Fires the result-model callback once and then clears it.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            this.mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public boolean upgradeByFile(File fileDir, FirmwareUpgradeResultModel model) {
        // Returns false if the image cannot be read; otherwise it starts P50SFirmwareUpdate and
        // returns true whatever that call returns.
        byte[] file = FileUtil.getFirmwareFile(fileDir.getPath());
        if (file == null) {
            return false;
        }
        DeviceManager.getInstance().P50SFirmwareUpdate(file);
        return true;
    }

    private IAttrs preCheckDeviceSupport(YCallBack<Integer> integerYCallBack) {
        // Cancels any task still held in mTask before a new query is started.
        if (this.mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            integerYCallBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle current = DeviceSeriesStyleFactory.getCurrent();
        if (current == null || current.getAttrs() == null) {
            integerYCallBack.call(NOT_SUPPORT);
            return null;
        }
        // Stores the attrs for the BaseIAttrsTask that call builds on the special-firmware path.
        return this.attrs = current.getAttrs();
    }

    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        if (deviceAttrsModel != null) {
            // Boot versions above 1.1 first look for a special firmware for this device
            boolean checkSpecial;
            try {
                String bootVersion = deviceAttrsModel.getBootVersion();
                // The first character is dropped and the rest parsed as a float, e.g. "V1.2" gives
                // 1.2, above the limit. "V1.1" gives 1.1f, which widens to about 1.10000002 and
                // stays below 1.1000001, so 1.1 itself does not qualify. A null version, or a
                // remainder that is empty or not a number, throws and is caught as false.
                checkSpecial = Float.valueOf(bootVersion.substring(1)).floatValue() > 1.1000001;
            } catch (Exception e) {
                checkSpecial = false;
            }
            if (mSupportCallBack != null) {
                // Support is answered SUCCESS whatever the boot version, as long as the model is
                // not null.
                onSupportCallBack(SUCCESS);
            }
            if (mUpgradeCallBack != null) {
                if (checkSpecial) {
                    try {
                        // Waits half a second on the current thread before the next device query;
                        // an interrupt is rethrown as a RuntimeException.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    BaseIAttrsTask task = new BaseIAttrsTask(this.attrs);
                    // A fresh task over the same attrs reads only MAC_ADDRESS; when the attrs are
                    // P7RAttrs, the boot version is copied into them first.
                    if (attrs instanceof P7RAttrs) {
                        ((P7RAttrs) attrs).setBootVersion(deviceAttrsModel.getBootVersion());
                    }
                    task.exec(new YCallBack<DeviceAttrsModel>() {
                        @Override
                        public void call(DeviceAttrsModel attrsData) {
                            // A missing result or a missing MAC address ends the special path with
                            // status 2.
                            if (attrsData == null || attrsData.getMacAddress() == null) {
                                P7RFirmwareImpl.this.onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                                return;
                            }
                            // Battery, firmware and boot versions from the first query are copied
                            // onto the MAC result, which becomes the model the fallback
                            // upgradeCheck receives.
                            attrsData.setBatteryVol(deviceAttrsModel.getBatteryVol());
                            attrsData.setFirmwareVersion(deviceAttrsModel.getFirmwareVersion());
                            attrsData.setBootVersion(deviceAttrsModel.getBootVersion());
                            QuerySpecialFirmwareBO bo = new QuerySpecialFirmwareBO();
                            bo.setDeviceName("P7");
                            bo.setSupplierName("自研");
                            // Spaces and colons are stripped, e.g. "12:34:56:78:9A:BC" becomes
                            // "123456789ABC".
                            bo.setMacAddress(attrsData.getMacAddress().replace(" ", "").replace(":", ""));
                            AsyncHelper.getInstance().checkSpecialFirmware(bo, new NewObjectResponseHandler<HardVersion>() {
                                @Override
                                public void onFailure(int statusCode, String message) {
                                    // A failed lookup reports status 6 and does not fall back to
                                    // the normal check.
                                    P7RFirmwareImpl.this.onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(6)));
                                }

                                @Override
                                public void onSuccess(HardVersion version) {
                                    // A returned special firmware yields type 3 with its URL and
                                    // version number. The status is 7 when isNewVersion(device
                                    // firmware, special version) is false and 0 when it is true.
                                    if (version != null) {
                                        LogUtils.d("存在特殊固件，走特殊升级");
                                        String url = version.getUrl();
                                        String versionNum = version.getVersionNum();
                                        if (!BaseIFirmware.isNewVersion(deviceAttrsModel.getFirmwareVersion(), versionNum)) {
                                            P7RFirmwareImpl.this.onUpgradeCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(7), url, versionNum, 3, version));
                                        } else {
                                            P7RFirmwareImpl.this.onUpgradeCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), url, versionNum, 3, version));
                                        }
                                    } else {
                                        LogUtils.d("不存在特殊固件，走正常升级流程");
                                        // With no special firmware, the normal check runs on
                                        // attrsData, which now carries the MAC address and the
                                        // copied versions.
                                        P7RFirmwareImpl.this.upgradeCheck("P7", attrsData, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                            @Override
                                            public void call(FirmwareUpgradeResultModel upgradeResultModel) {
                                                P7RFirmwareImpl.this.onUpgradeCallBack(upgradeResultModel);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }, Collections.singletonList("MAC_ADDRESS"));
                } else {
                    // Boot versions not above the limit, and unparsable ones, skip the MAC lookup
                    // and check directly with TYPE_ZI_YAN_JIAMI.
                    upgradeCheck("P7", deviceAttrsModel, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel upgradeResultModel) {
                            onUpgradeCallBack(upgradeResultModel);
                        }
                    });
                }
            }
            // The result-model callback gets status 0 and type 4 right away, without waiting for
            // the special-firmware path.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, 4, null));
            }
        } else {
            // A null model answers NOT_SUPPORT to the support callback and status 2 to the other
            // two callbacks.
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
            }
        }
    }

    public void ziyaUpgradeCheck() {

    }
}
