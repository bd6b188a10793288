/*
 * Reads a connected S12 printer's attributes over the P850 printer link and turns them into
 * firmware-upgrade answers for three kinds of request: support, upgrade-file lookup and a plain
 * attribute report. Each public request runs preCheckDeviceSupport, stores its callback in an
 * inherited field and starts queryAttrs; call then takes the resulting DeviceAttrsModel and
 * answers every callback that is still set. For upgrade lookups the boot version picks the path.
 * One path re-reads the MAC address, asks the server for device-specific firmware and falls back
 * to the normal upgradeCheck. The other goes straight to upgradeCheck.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrs;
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

public class S12FirmwareImpl extends BaseIFirmware {

    /**
     * Resolved once by preCheckDeviceSupport and then reused on later requests, without looking at
     * the device name again.
     */
    private IAttrs attrs;

    /**
     * Calls the stored callback at most once, then clears it so a later attribute reply cannot
     * answer the same request twice.
     */
    private void onFirmwareUpgradeResultModelCallBack(final FirmwareUpgradeResultModel r) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(r);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Cancels any running mTask before starting a new request. It reports NOT_CONNECTED or
     * NOT_SUPPORT through callBack and returns null, so a null result means the caller has already
     * been answered.
     */
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }

        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }

        // The lookup only runs while attrs is still null, so a failed lookup is retried on the
        // next request.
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
        // Turns the integer failure code into a FirmwareUpgradeResultModel, so pre-check failures
        // reach this callback type.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });
        if (attrs == null) {
            return false;
        }

        // The callback is stored before the query starts, so it is already set when call handles
        // the reply.
        mFirmwareUpgradeResultModelCallBack = callBack;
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
        // A support answer needs only the boot version. call answers SUCCESS for any non-null
        // reply.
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
        // Battery, firmware and boot versions are all needed because call forwards this model to
        // the upgrade checks.
        queryAttrs(attrs, Arrays.asList("BATTERY_VOL", "FIRMWARE_VERSION", "BOOT_VERSION"));

        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        // A null byte array from FileUtil makes the method return false without starting an
        // update.
        byte[] bytes = FileUtil.getFirmwareFile(file.getPath());
        if (bytes == null) {
            return false;
        }

        DeviceManager.getInstance().P50SFirmwareUpdate(bytes);

        return true;
    }

    public void ziyaUpgradeCheck() {

    }

    @Override
    public void call(DeviceAttrsModel data) {
        // Each pending callback is checked on its own, so a single reply can answer several
        // outstanding requests.
        if (data != null) {
            boolean isOld;
            try {
                String s = data.getBootVersion();
                // Drops the first character and parses the rest as a float. For example, "V1.2"
                // gives 1.2 > 1.1, which is true. "V1.1" gives false. A null, empty or non-numeric
                // boot version falls into the catch and yields false.
                isOld = Float.parseFloat(s.substring(1)) > 1.1f;
            } catch (Exception ex) {
                isOld = false;
            }

            if (mSupportCallBack != null) {
                onSupportCallBack(SUCCESS);
            }

            if (mUpgradeCallBack != null) {

                if(isOld){
                    try {
                        // Blocks the current thread for 500 ms before the second attribute read.
                        // An interrupt is rethrown unchecked.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // A separate task reads only MAC_ADDRESS, using the same attrs object as the
                    // first query.
                    BaseIAttrsTask task = new BaseIAttrsTask(attrs);
                    // P15RAttrs receives the boot version from the first reply before the MAC read
                    // runs.
                    if(attrs instanceof P15RAttrs){
                        ((P15RAttrs) attrs).setBootVersion(data.getBootVersion());
                    }
                    task.exec(new YCallBack<DeviceAttrsModel>(){
                        @Override
                        public void call(DeviceAttrsModel attrsData) {
                            // Without a MAC address the server query below cannot be built, so the
                            // request ends as NOT_SUPPORT.
                            if (attrsData == null || attrsData.getMacAddress() == null) {
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                                return;
                            }
                            // The MAC reply is given the battery, firmware and boot values from
                            // the first reply, so upgradeCheck sees the full set.
                            attrsData.setBatteryVol(data.getBatteryVol());
                            attrsData.setFirmwareVersion(data.getFirmwareVersion());
                            attrsData.setBootVersion(data.getBootVersion());
                            QuerySpecialFirmwareBO bo = new QuerySpecialFirmwareBO();
                            bo.setDeviceName("S12");
                            bo.setSupplierName("自研");
                            // Spaces and colons are removed. For example, "AA:BB:CC DD" becomes
                            // "AABBCCDD".
                            bo.setMacAddress(attrsData.getMacAddress().replace(" ","").replace(":",""));
                            AsyncHelper.getInstance().checkSpecialFirmware(bo, new NewObjectResponseHandler<HardVersion>() {
                                @Override
                                public void onFailure(int i, final String s) {
                                    // Any server failure is reported as FIRMWARE_ERROR, whatever
                                    // its code or message.
                                    onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                                }

                                @Override
                                public void onSuccess(HardVersion result) {
                                    if(result !=null){
                                        LogUtils.d("存在特殊固件，走特殊升级");
                                        String downloadUrl = result.getUrl();
                                        String versionDesc = result.getVersionNum();
                                        //设备固件版本与服务器版本比较
                                        boolean isNewVersion = isNewVersion(data.getFirmwareVersion(), versionDesc);
                                        if(isNewVersion){
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, downloadUrl, versionDesc,TYPE_ZI_YAN,result));
                                        }else{
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, downloadUrl, versionDesc,TYPE_ZI_YAN,result));

                                        }
                                    }else{
                                        LogUtils.d("不存在特殊固件，走正常升级流程");
                                        // With no special firmware, the normal check runs on
                                        // attrsData, which holds the MAC address, rather than on
                                        // data.
                                        upgradeCheck("S12", attrsData, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                            @Override
                                            public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                                                onUpgradeCallBack(firmwareUpgradeResultModel);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    },Collections.singletonList("MAC_ADDRESS"));
                }else{
                    LogUtils.d("不支持降级，走正常升级流程");
                    // This path skips the MAC read and the server lookup and checks with the first
                    // reply directly.
                    upgradeCheck("S12", data, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
                            onUpgradeCallBack(firmwareUpgradeResultModel);
                        }
                    });
                }
            }

            // The attribute report returns the model with code 0 and no URL or version text.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data,
                        0, null, null,TYPE_ZI_YAN_JIAMI,null));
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
