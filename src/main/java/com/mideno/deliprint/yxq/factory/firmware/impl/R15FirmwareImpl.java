/*
 * Decides whether a connected R15 printer can be upgraded and sends it a firmware image. Each
 * public request first runs preCheckDeviceSupport, which cancels the base class's running task,
 * checks the printer link and resolves the attribute set into the shared attrs field. It then
 * stores its caller's callback in a field and queries device attributes. call(DeviceAttrsModel)
 * answers whichever callback fields are set: a version gate, a MAC address query and a cloud
 * lookup for device-specific firmware feed the upgrade callback, while the result-model callback
 * is answered once and cleared. upgradeByFile sends the raw image through DeviceManager.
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

/**
 * description: R15升级策略
 * -R15 固件版本号从1.01.03开始支持
 */
public class R15FirmwareImpl extends BaseIFirmware {

    /***
     * 支持升级的最低固件版本
     */
    private static final String MIN_SUPPORT_UPGRADE_VERSION = "V1.01.03";

    /**
     * Set by the last preCheckDeviceSupport call; call(DeviceAttrsModel) reuses it for the MAC
     * address query, so a check must run before a reply is handled.
     */
    private IAttrs attrs;

    /**
     * Trims the version and requires V plus three dot-separated digit groups, so "V1.01.03"
     * reaches isNewVersion while "1.01.03" or "V1.01" return false at once; the answer is the
     * negation of isNewVersion(version, minimum).
     */
    private boolean isSupportUpgradeVersion(String firmwareVersion) {
        if (firmwareVersion != null && firmwareVersion.trim().matches("^V\\d+\\.\\d+\\.\\d+$")) {
            return !isNewVersion(firmwareVersion.trim(), MIN_SUPPORT_UPGRADE_VERSION);
        }
        return false;
    }

    /**
     * Delivers a result model at most once per request: clearing the field makes the later call
     * site in call(DeviceAttrsModel) a no-op after the early version branch has answered.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * The caller gets NOT_CONNECTED or NOT_SUPPORT synchronously and null is returned, so callers
     * must stop on null. The current series style's attributes win, and the device-name lookup is
     * only a fallback.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {//0.可升级 1.蓝牙打印机未连接 2.当前型号不支持升级
        if (mTask != null) {
            mTask.cancel();
        }
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {//1.蓝牙打印机未连接
            callBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();
        } else {
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
            if (attrs == null) {//2.当前型号不支持升级
                callBack.call(NOT_SUPPORT);
                return null;
            }
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> mFirmwareUpgradeResultModelCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                mFirmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (attrs == null) {
            return false;
        }
        // Stored only after the precheck passes; on failure the caller was already answered
        // through the wrapper above.
        this.mFirmwareUpgradeResultModelCallBack = mFirmwareUpgradeResultModelCallBack;
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);
        if (attrs == null) {
            return false;
        }
        this.mSupportCallBack = mSupportCallBack;
        // Any non-null reply counts as support: call(DeviceAttrsModel) answers SUCCESS without
        // reading the boot version.
        queryAttrs(attrs, Collections.singletonList("BOOT_VERSION"));//获取BOOT版本号
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> mUpgradeCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer result) {
                mUpgradeCallBack.call(new FirmwareUpgradeResultModel(result));
            }
        });
        if (attrs == null) {
            return false;
        }
        this.mUpgradeCallBack = mUpgradeCallBack;
        // The firmware version drives the version gate, the boot version goes to R15Attrs before
        // the MAC query, and all three values are copied onto the MAC reply.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getPath());
        if (firmwareFile == null) {
            return false;
        }
        // True only means the file was read and handed to DeviceManager.
        DeviceManager.getInstance().P50SFirmwareUpdate(firmwareFile);
        return true;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (data != null) {
            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }
            if (mUpgradeCallBack != null) {
                // A pending result-model callback is answered here before returning, as it is at
                // the end of this method for the same data.
                if (!isSupportUpgradeVersion(data.getFirmwareVersion())) {//不在支持的版本
                    // A version failing isSupportUpgradeVersion ends the upgrade request with
                    // NOT_NEED_TO_UPDATE; the return skips the MAC query and the cloud lookup.
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_NEED_TO_UPDATE));
                    if (mFirmwareUpgradeResultModelCallBack != null) {
                        onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, null, null, TYPE_ZI_YAN_JIAMI, null));
                    }
                    return;
                }
                try {
                    // Blocks the calling thread for 500 ms before the second query; an interrupt
                    // is rethrown unchecked.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // Second query, run on a fresh task over the shared attrs set; its reply arrives
                // in the anonymous callback below, not in this method.
                BaseIAttrsTask task = new BaseIAttrsTask(attrs);
                //设置BOOT版本号后查询MAC地址
                if (attrs instanceof R15Attrs) {
                    ((R15Attrs) attrs).setBootVersion(data.getBootVersion());
                }
                task.exec(new YCallBack<DeviceAttrsModel>() {
                    @Override
                    public void call(DeviceAttrsModel dam) {
                        if (dam == null) {
                            onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                            return;
                        }
                        // The second query asked only for MAC_ADDRESS, so the first reply's
                        // battery, firmware and boot values are copied onto it before it reaches
                        // upgradeCheck.
                        dam.setBatteryVol(data.getBatteryVol());
                        dam.setFirmwareVersion(data.getFirmwareVersion());
                        dam.setBootVersion(data.getBootVersion());
                        QuerySpecialFirmwareBO query = new QuerySpecialFirmwareBO();
                        query.setDeviceName("R15");
                        query.setSupplierName("自研");
                        // Spaces and colons are stripped, so "12:34:56:78:9A:BC" is sent as
                        // "123456789ABC".
                        query.setMacAddress(dam.getMacAddress().replace(" ", "").replace(":", ""));
                        AsyncHelper.getInstance().checkSpecialFirmware(query, new NewObjectResponseHandler<HardVersion>() {
                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // A failed cloud request answers FIRMWARE_ERROR and does not fall
                                // back to the normal check.
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));//获取云端特殊固件失败
                            }

                            @Override
                            public void onSuccess(HardVersion object) {
                                if (object != null) {//存在特殊固件,走特殊升级
                                    LogUtils.d("存在特殊固件，走特殊升级");
                                    String url = object.getUrl();
                                    String version = object.getVersionNum();
                                    // When isNewVersion(current, special) is false the caller gets
                                    // NOT_NEED_TO_UPDATE, otherwise SUCCESS; both carry URL,
                                    // version and the HardVersion object, tagged TYPE_ZI_YAN
                                    // rather than the normal path's TYPE_ZI_YAN_JIAMI.
                                    if (!isNewVersion(data.getFirmwareVersion(), version)) {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, url, version, TYPE_ZI_YAN, object));
                                    } else {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, url, version, TYPE_ZI_YAN, object));
                                    }
                                } else {//不存在特殊固件，走正常升级流程
                                    LogUtils.d("不存在特殊固件，走正常升级流程");
                                    upgradeCheck("R15", dam, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                        @Override
                                        public void call(FirmwareUpgradeResultModel model) {
                                            onUpgradeCallBack(model);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, Collections.singletonList("MAC_ADDRESS"));
            }

            // Runs synchronously while any upgrade lookup above is still pending; when an upgrade
            // callback was set and the version failed, the early return means this is never
            // reached, so errorT 7 only appears for result-model-only requests.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                int errorT = 0;
                if (!isSupportUpgradeVersion(data.getFirmwareVersion())) {//不在支持的版本
                    errorT = 7;//已经是最新版本
                }
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, errorT, null, null, TYPE_ZI_YAN_JIAMI, null));
            }

        } else {
            // A null reply fails every pending callback with NOT_SUPPORT.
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
