/*
 * Runs the firmware checks and upgrades for X2, choosing the link from X2.PROTOCOL_TYPE: 8 uses
 * the P850 printer connection and 9 the SPP port. The request methods check that link, cache the
 * current series style's attrs, store a callback and start an attribute query, and call answers
 * the pending callbacks from the reply. For the upgrade check, firmware in the skip range goes
 * straight to upgradeCheck as type 7. Otherwise a second query fetches the MAC address, a
 * special-firmware lookup is made with it, and the answer is either that special firmware or the
 * normal type 4 or 5 check. upgradeByFile sends the file only for firmware types 2 to 7.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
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

public class X2FirmwareImpl extends BaseIFirmware {
    /**
     * Set by preCheckDeviceSupport and reused by call for the follow-up MAC_ADDRESS query, so the
     * upgrade path in call relies on a request method having run first.
     */
    private IAttrs attrs;

    /**
     * One-shot delivery: the field is cleared after the call, so only the first reply reaches this
     * callback.
     */
    private void onFirmwareUpgradeResultModelCallBack(final FirmwareUpgradeResultModel result) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(result);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Any protocol type other than 8 or 9 is rejected with NOT_SUPPORT before any connection is
     * checked. After the connection check, the current DeviceSeriesStyle must exist and have
     * attrs. The field ends up holding those series-style attrs, and the same object is returned.
     */
    private IAttrs preCheckDeviceSupport(final YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        if (X2.PROTOCOL_TYPE == 8) {
            if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
                callBack.call(NOT_CONNECTED);
                return null;
            }
        } else if (X2.PROTOCOL_TYPE == 9){
            if (!DeviceManager.getInstance().getSppPort().isConnected()) {
                callBack.call(NOT_CONNECTED);
                return null;
            }
        } else {
            callBack.call(NOT_SUPPORT);
            return null;
        }

        final DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle == null || deviceSeriesStyle.getAttrs() == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        if (attrs == null) {
            attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        }
        return (attrs = deviceSeriesStyle.getAttrs());
    }

    /**
     * Error codes from the pre-check are wrapped into a result model. On success this asks for the
     * firmware version and the battery voltage.
     */
    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                callBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (attrs == null) {
            return false;
        }
        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    /**
     * Support is decided only from FIRMWARE_VERSION, so this is the only attribute requested.
     */
    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (attrs == null) {
            return false;
        }
        mSupportCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer data) {
                callBack.call(new FirmwareUpgradeResultModel(data));
            }
        });
        if (attrs == null) {
            return false;
        }
        mUpgradeCallBack = callBack;
        // Requests the same attributes as getFirmwareUpgradeResultModel. The upgrade path reads
        // the firmware version and later copies the battery voltage into the MAC reply.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        boolean result;
        byte[] firmwareFile = FileUtil.getFirmwareFile(file.getPath());
        if (firmwareFile == null) return false;
        switch (firmwareUpgradeResultModel.getFirmwareType()) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                final DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
                if (dataProcessor == null) {
                    return false;
                }
                // The processed bytes must be non-null even on the non-9 path, which then sends
                // the raw file bytes instead of them.
                byte[] bytes = dataProcessor.getFirmwareSendData(firmwareFile);
                if (bytes == null) {
                    return false;
                }
                // Protocol 9 writes the processed bytes through the data processor; every other
                // type goes through P50SFirmwareUpdate. The boolean from either call is what gets
                // returned.
                if (X2.PROTOCOL_TYPE == 9) {
                    result = dataProcessor.write(bytes, 600000L, 50L);
                } else {
                    result = DeviceManager.getInstance().P50SFirmwareUpdate(firmwareFile);
                }
                break;
            default:
                return false;
        }
        return result;
    }

    /**
     * V1.5.0至V1.8.0之间的版本返回7（跳过特殊升级），其余返回0
     * @param firmwareVersion
     * @return
     */
    static int getFirmwareTypeWithoutSpecialUpgrade(String firmwareVersion) {
        // Surrounding spaces are trimmed before matching. Examples: " V1.6.2 " matches the pattern
        // and is then tested against both bounds. "V1.6" has only two parts, so it returns 0, and
        // so does null.
        if (firmwareVersion != null) {
            firmwareVersion = firmwareVersion.trim();
        }
        if (firmwareVersion != null && firmwareVersion.matches("^V?\\d+\\.\\d+\\.\\d+$")) {
            if (!BaseIFirmware.isNewVersion(firmwareVersion, "V1.5.0")
                    && BaseIFirmware.isNewVersion(firmwareVersion, "V1.8.0")) {
                return 7;
            }
        }
        return 0;
    }

    @Override
    public void call(DeviceAttrsModel data) {
        // A null reply fails every pending request with NOT_SUPPORT.
        if (data == null) {
            if (mSupportCallBack != null) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (mUpgradeCallBack != null) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        } else {
            if (mSupportCallBack != null) {
                // SUCCESS is given only when isNewVersion returns false for the V1.0.20
                // comparison; any other result gives NOT_SUPPORT.
                if (!isNewVersion(data.getFirmwareVersion(), "V1.0.20")) {
                    onSupportCallBack(SUCCESS);
                } else {
                    onSupportCallBack(NOT_SUPPORT);
                }
            }
            if (mUpgradeCallBack != null) {
                // A non-zero result can only be 7, and it bypasses both the MAC query and the
                // special-firmware lookup.
                int firmwareType = getFirmwareTypeWithoutSpecialUpgrade(data.getFirmwareVersion());
                if (firmwareType != 0) {
                    // V1.5.0至V1.8.0跳过特殊升级
                    LogUtils.d("X2 V1.5.0至V1.8.0版本跳过特殊升级，走不加密出大货普通升级流程");
                    upgradeCheck("X2", data, firmwareType, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel data) {
                            onUpgradeCallBack(data);
                        }
                    });
                    // The result-model callback at the end of this method is answered here before
                    // returning, for the same reply.
                    if (mFirmwareUpgradeResultModelCallBack != null) {
                        onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
                    }
                    return;
                }
                // 判断是否存在特殊升级
                try {
                    // Pauses the calling thread for half a second before issuing the second query.
                    // An interrupt during the pause is rethrown unchecked, and the upgrade
                    // callback is then never answered.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // A separate task built on the cached attrs asks only for MAC_ADDRESS. Its reply
                // arrives in the anonymous callback, not through this call method.
                new BaseIAttrsTask(attrs).exec(new YCallBack<DeviceAttrsModel>() {
                    @Override
                    public void call(DeviceAttrsModel deviceAttrsModel) {
                        if (deviceAttrsModel == null) {
                            onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                            return;
                        }
                        // The MAC reply carries only the address, so the battery, firmware and
                        // boot values from the first reply are copied in before the model is
                        // passed on.
                        deviceAttrsModel.setBatteryVol(data.getBatteryVol());
                        deviceAttrsModel.setFirmwareVersion(data.getFirmwareVersion());
                        deviceAttrsModel.setBootVersion(data.getBootVersion());


                        // This one comparison picks both the supplier name sent in the lookup and
                        // the normal-path firmware type, 5 versus 4.
                        final boolean isV2Firmware = !isNewVersion(data.getFirmwareVersion(), "V2.0.0");
                        QuerySpecialFirmwareBO querySpecialFirmwareBO = new QuerySpecialFirmwareBO();
                        querySpecialFirmwareBO.setDeviceName("X2");
                        querySpecialFirmwareBO.setSupplierName(isV2Firmware ? "自研2.0" : "自研");
                        // Spaces and colons are stripped, so "AA:BB:CC:DD:EE:FF" is sent as
                        // "AABBCCDDEEFF".
                        querySpecialFirmwareBO.setMacAddress(deviceAttrsModel.getMacAddress()
                                .replace(" ", "")
                                .replace(":", ""));
                        checkSpecialFirmware(querySpecialFirmwareBO, new NewObjectResponseHandler<HardVersion>() {
                            @Override
                            public void onFailure(int code, String message) {
                                // A failed lookup reports FIRMWARE_ERROR rather than falling back
                                // to the normal upgrade check.
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                            }

                            @Override
                            public void onSuccess(HardVersion hardVersion) {
                                if (hardVersion != null) { //存在特殊固件,走特殊升级
                                    LogUtils.d("存在特殊固件，走特殊升级，变成未加密的");
                                    String firmwareUrl = hardVersion.getUrl();
                                    String firmwareVersion = hardVersion.getVersionNum();
                                    //特殊升级改成普通升级 3
                                    if (!isNewVersion(data.getFirmwareVersion(), firmwareVersion)) {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, firmwareUrl, firmwareVersion, TYPE_ZI_YAN, hardVersion));
                                    } else {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, firmwareUrl, firmwareVersion, TYPE_ZI_YAN, hardVersion));
                                    }
                                } else { //不存在特殊固件,走正常升级流程
                                    LogUtils.d("不存在特殊固件，走正常升级流程");
                                    int newFirmwareType = isV2Firmware ? 5 : 4;
                                    // This uses deviceAttrsModel, which now holds the MAC address;
                                    // the inner parameter named data shadows the outer reply.
                                    upgradeCheck("X2", deviceAttrsModel, newFirmwareType, new YCallBack<FirmwareUpgradeResultModel>() {
                                        @Override
                                        public void call(FirmwareUpgradeResultModel data) {
                                            onUpgradeCallBack(data);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, Collections.singletonList("MAC_ADDRESS"));
            }
            // Reached as soon as the MAC query has been started, so the result-model callback is
            // answered with SUCCESS and TYPE_ZI_YAN before the upgrade path finishes, whatever the
            // version.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
            }
        }
    }
}
