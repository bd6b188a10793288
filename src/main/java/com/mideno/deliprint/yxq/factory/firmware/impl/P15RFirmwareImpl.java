/*
 * Checks and runs firmware upgrades for a series whose upgrade check can branch into a server-side
 * special-firmware lookup. Requests pass through preCheckDeviceSupport, which cancels any running
 * mTask, verifies the connection and stores the current series attrs in a field; failures answer
 * the caller at once and return false. When attributes arrive in call(DeviceAttrsModel), support
 * is granted for any non-null reply. If the boot version is above 1.1, a second attribute task
 * reads the MAC address and sends it to AsyncHelper.checkSpecialFirmware. Otherwise, or when no
 * special firmware comes back, the regular upgradeCheck runs. upgradeByFile sends file bytes
 * through DeviceManager.P50SFirmwareUpdate.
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

public class P15RFirmwareImpl extends BaseIFirmware {
    /**
     * Holds the current series attrs from the last successful preCheckDeviceSupport. call() builds
     * its MAC-address task on this field, so a get* request must have passed the check first.
     */
    private IAttrs attrs;

    /**
     * Delivers once and then clears the field, so a later reply cannot answer the same request.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel m) {
        if (this.mFirmwareUpgradeResultModelCallBack != null) {
            this.mFirmwareUpgradeResultModelCallBack.call(m);
            this.mFirmwareUpgradeResultModelCallBack = null;
        }

    }

    /**
     * Reports NOT_CONNECTED or NOT_SUPPORT through yCallBack before returning null. A non-null
     * result means the printer is connected and the series has attrs.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> yCallBack) {
        if (this.mTask != null) {
            this.mTask.cancel();
        }

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            yCallBack.call(NOT_CONNECTED);
            return null;
        } else {
            DeviceSeriesStyle style = DeviceSeriesStyleFactory.getCurrent();
            if (style != null && style.getAttrs() != null) {
                this.attrs = style.getAttrs();
                return this.attrs;
            } else {
                yCallBack.call(NOT_SUPPORT);
                return null;
            }
        }
    }

    @Override

    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        // The Integer failure code is wrapped so the caller always receives a
        // FirmwareUpgradeResultModel.
        IAttrs temAttrs = this.preCheckDeviceSupport(new YCallBack<Integer>() {
            public void call(Integer result) {
                callBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (temAttrs == null) {
            return false;
        } else {
            this.mFirmwareUpgradeResultModelCallBack = callBack;
            this.queryAttrs(temAttrs, Arrays.asList("BATTERY_VOL", "BOOT_VERSION"));
            return true;
        }
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        // Support itself is decided in call(), which grants SUCCESS to any non-null reply, so the
        // query here only has to get a reply.
        IAttrs temAttrs = this.preCheckDeviceSupport(supportCallBack);
        if (temAttrs == null) {
            return false;
        } else {
            this.mSupportCallBack = supportCallBack;
            this.queryAttrs(temAttrs, Collections.singletonList("BOOT_VERSION"));
            return true;
        }
    }

    @Override
    public boolean getUpgradeFile(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs temAttrs = this.preCheckDeviceSupport(new YCallBack<Integer>() {
            public void call(Integer result) {
                callBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (temAttrs == null) {
            return false;
        } else {
            this.mUpgradeCallBack = callBack;
            // Battery voltage is requested too, because the later MAC-address reply copies
            // battery, firmware and boot version from this first reply.
            this.queryAttrs(temAttrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));
            return true;
        }
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        String filePath = file.getPath();
        // When getFirmwareFile yields null, nothing is sent and false is returned.
        byte[] firmwareFile = FileUtil.getFirmwareFile(filePath);
        if (firmwareFile != null) {
            DeviceManager.getInstance().P50SFirmwareUpdate(firmwareFile);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void call(final DeviceAttrsModel data) {
        // This type tag is used for the regular upgrade path and for every model given to
        // mFirmwareUpgradeResultModelCallBack. The special-firmware path uses TYPE_ZI_YAN and
        // TYPE_ZI_YAN_JIAMI instead.
        int forwardUpgrade = 4;
        if (data != null) {
            boolean canDowngrade = false;
            //引导版本高于1.1时，先查询特殊固件
            try {
                String bootVersion = data.getBootVersion();
                // 将字符串版本号转化为 float 进行比较
                float version = Float.parseFloat(bootVersion.substring(1));
                float requiredVersion = 1.1f;
                // The first character is dropped before parsing. So "B1.2" parses as 1.2 and sets
                // canDowngrade, while "B1.1" parses equal to 1.1f and "B1.05" as 1.05, both
                // leaving it false. Any exception, such as a null or non-numeric boot version,
                // also leaves it false.
                if (version > requiredVersion) {
                    canDowngrade = true;
                }
            } catch (Exception e) {
                canDowngrade = false;
            }

            // Any non-null reply counts as supported, since no boot-version test is made here.
            if (this.mSupportCallBack != null) {
                this.onSupportCallBack(SUCCESS);
            }

            if (this.mUpgradeCallBack != null) {
                if (canDowngrade) {
                    try {
                        // Waits 500 ms on the calling thread before the MAC-address query. An
                        // interrupt is rethrown as an unchecked RuntimeException.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    // A fresh task on the stored attrs queries only MAC_ADDRESS. For P15RAttrs,
                    // the boot version from the first reply is pushed in before exec.
                    BaseIAttrsTask task = new BaseIAttrsTask(this.attrs);
                    if (this.attrs instanceof P15RAttrs) {
                        P15RAttrs iAttrs = (P15RAttrs) this.attrs;
                        iAttrs.setBootVersion(data.getBootVersion());
                    }

                    task.exec(new YCallBack<DeviceAttrsModel>() {
                        public void call(DeviceAttrsModel data1) {
                            // A null second reply ends the upgrade check with NOT_SUPPORT.
                            if (data1 == null) {
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                                return;
                            }
                            // The MAC reply is filled with battery, firmware and boot version from
                            // the first reply, so data1 carries every field the regular
                            // upgradeCheck may read.
                            data1.setBatteryVol(data.getBatteryVol());
                            data1.setFirmwareVersion(data.getFirmwareVersion());
                            data1.setBootVersion(data.getBootVersion());

                            QuerySpecialFirmwareBO querySpecialFirmwareBO = new QuerySpecialFirmwareBO();
                            querySpecialFirmwareBO.setDeviceName("P15");
                            querySpecialFirmwareBO.setSupplierName("自研");
                            // Spaces and colons are stripped from the MAC address, so
                            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                            querySpecialFirmwareBO.setMacAddress(data1.getMacAddress().replace(" ", "").replace(":", ""));

                            AsyncHelper.getInstance().checkSpecialFirmware(querySpecialFirmwareBO, new NewObjectResponseHandler<HardVersion>() {
                                public void onFailure(int code, String message) {
                                    // A failed lookup reports FIRMWARE_ERROR and does not fall
                                    // back to the regular check.
                                    onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                                }

                                public void onSuccess(HardVersion object) {
                                    //查询到特殊固件，再走特殊升级流程
                                    if (object != null) {
                                        LogUtils.d("存在特殊固件，走特殊升级");

                                        // The special firmware's URL and version number go into
                                        // the result along with the HardVersion itself, tagged
                                        // TYPE_ZI_YAN. The outer data model is passed, not the MAC
                                        // reply.
                                        String url = object.getUrl();
                                        String versionNum = object.getVersionNum();

                                        // 判断版本号大小
                                        if (!BaseIFirmware.isNewVersion(data.getFirmwareVersion(), versionNum)) {
                                            // The result is NOT_NEED_TO_UPDATE when isNewVersion
                                            // rejects versionNum against the current firmware
                                            // version, and SUCCESS otherwise; only the result code
                                            // differs between the two models.
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, url, versionNum, TYPE_ZI_YAN, object));
                                        } else {
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, url, versionNum, TYPE_ZI_YAN, object));
                                        }
                                    } else {
                                        //没有特殊升级固件，则走正常升级检查流程
                                        LogUtils.d("不存在特殊固件，走正常升级流程");

                                        // Falls back to the regular check using the MAC-filled
                                        // data1 and type TYPE_ZI_YAN_JIAMI, not forwardUpgrade.
                                        P15RFirmwareImpl.this.upgradeCheck("P15", data1, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                            public void call(FirmwareUpgradeResultModel data2) {
                                                P15RFirmwareImpl.this.onUpgradeCallBack(data2);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }, Collections.singletonList("MAC_ADDRESS"));
                } else {
                    LogUtils.d("不支持降级，走正常升级流程");

                    // Boot versions at or below 1.1, and unparsable ones, go straight to the
                    // regular check with the first reply and type 4.
                    this.upgradeCheck("P15", data, forwardUpgrade, new YCallBack<FirmwareUpgradeResultModel>() {
                        public void call(FirmwareUpgradeResultModel model) {
                            P15RFirmwareImpl.this.onUpgradeCallBack(model);
                        }
                    });
                }
            }

            if (this.mFirmwareUpgradeResultModelCallBack != null) {
                // Answered at once with forwardUpgrade as the type, whatever the boot version,
                // even while a MAC-address lookup for mUpgradeCallBack is still running.
                this.onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, forwardUpgrade, null));
            }
        } else {
            // A null reply answers every pending callback with NOT_SUPPORT.
            if (this.mSupportCallBack != null) {
                this.onSupportCallBack(NOT_SUPPORT);
            }

            if (this.mUpgradeCallBack != null) {
                this.onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }

            if (this.mFirmwareUpgradeResultModelCallBack != null) {
                this.onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }

    }

    public void ziyaUpgradeCheck() {
    }
}
