/*
 * Runs the firmware checks and upgrades for a device reached over either the P850 link or the SPP
 * port, chosen by X2.PROTOCOL_TYPE; subclasses reuse it by passing a model name. Each request
 * passes preCheckDeviceSupport, stores its callback and asks queryAttrs for attributes, and
 * call(DeviceAttrsModel) then answers every stored callback. An upgrade request adds a second
 * step: it queries the MAC address, then asks the server for firmware specific to that device, and
 * falls back to the normal upgradeCheck when there is none. The MAC query reuses the attrs field
 * that the gate sets, so the gate must run first.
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

public class J28FirmwareImpl extends BaseIFirmware {
    /**
     * Attributes chosen by preCheckDeviceSupport. call reuses them for the MAC address query, so a
     * request must set them before its result arrives.
     */
    private IAttrs attrs;
    /**
     * Sent as the device name in the special-firmware query and passed to upgradeCheck; defaults
     * to "J-28".
     */
    private final String modelName;

    public J28FirmwareImpl() {
        this("J-28");
    }

    public J28FirmwareImpl(String modelName) {
        this.modelName = modelName;
    }

    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (null != mTask) {
            mTask.cancel();
        }
        // Only protocol types 8 and 9 are handled: 8 checks the P850 link, 9 checks the SPP port,
        // and any other value is reported as NOT_SUPPORT.
        if (X2.PROTOCOL_TYPE == 8) {
            if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
                callBack.call(NOT_CONNECTED);
                return null;
            }
        } else if (X2.PROTOCOL_TYPE == 9) {
            if (!DeviceManager.getInstance().getSppPort().isConnected()) {
                callBack.call(NOT_CONNECTED);
                return null;
            }
        } else {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        // Attributes from the current device series style take priority. The lookup by device name
        // is used only when there is no style or the style has no attributes.
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (null != deviceSeriesStyle && null != deviceSeriesStyle.getAttrs()) {
            this.attrs = deviceSeriesStyle.getAttrs();
        } else {
            String deviceName = DeviceManager.getInstance().getDeviceName();
            this.attrs = DeviceAttrsFactory.get(deviceName);
            if (null == this.attrs) {
                callBack.call(NOT_SUPPORT);
                return null;
            }
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> callBack) {
        IAttrs attrs = preCheckDeviceSupport(callBack);
        if (null == attrs) return false;

        this.mSupportCallBack = callBack;

        // Only the firmware version is needed for the support answer that call computes.
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION"));
        return true;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer code) {
                callBack.call(new FirmwareUpgradeResultModel(code));
            }
        });
        if (null == attrs) return false;

        this.mUpgradeCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel model) {
        byte[] firmData = FileUtil.getFirmwareFile(file.getPath());
        if (null == firmData)
            return false;
        int firmwareType = model.getFirmwareType();
        // Only firmware types 2, 3 and 4 are accepted; any other type returns false before a data
        // processor is looked up.
        if (firmwareType != 2 && firmwareType != 3 && firmwareType != 4)
            return false;

        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        if (null == dataProcessor) return false;
        // The framed send data must be non-null even on the P850 path, which sends the raw
        // firmware bytes instead, so a null result here blocks both paths.
        byte[] sendData = dataProcessor.getFirmwareSendData(firmData);
        if (null == sendData) return false;

        if (X2.PROTOCOL_TYPE == 9) {
            return dataProcessor.write(sendData, 600000L, 50L);
        } else {
            return DeviceManager.getInstance().P50SFirmwareUpdate(firmData);
        }
    }

    /**
     * Calls the pending result callback and then clears it, so each request is answered once.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel model) {
        if (null != mFirmwareUpgradeResultModelCallBack) {
            mFirmwareUpgradeResultModelCallBack.call(model);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public void call(DeviceAttrsModel data) {
        if (null != data) {
            if (null != mSupportCallBack) {
                // The result is 0 only when isNewVersion returns false for the device's version
                // against "V1.0.20"; otherwise it is 2.
                int result = !isNewVersion(data.getFirmwareVersion(), "V1.0.20") ? 0 : 2;
                onSupportCallBack(result);
            }
            if (null != mUpgradeCallBack) {
                try {
                    // The thread that delivers this result waits 500 ms before the MAC query
                    // starts; an interrupt during the wait is rethrown as a RuntimeException.
                    Thread.sleep(500l);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // query the MAC address, then check whether a special firmware exists for this device
                BaseIAttrsTask task = new BaseIAttrsTask(attrs);
                // A new task on the same attrs fetches only MAC_ADDRESS. A null result or a
                // missing MAC ends the upgrade check with NOT_SUPPORT.
                task.exec(new YCallBack<DeviceAttrsModel>() {
                    @Override
                    public void call(DeviceAttrsModel attrsData) {
                        if (null == attrsData || null == attrsData.getMacAddress()) {
                            onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
                            return;
                        }
                        // Battery voltage, firmware version and boot version from the first query
                        // are copied into the MAC result, so upgradeCheck below receives both sets
                        // of values.
                        attrsData.setBatteryVol(data.getBatteryVol());
                        attrsData.setFirmwareVersion(data.getFirmwareVersion());
                        attrsData.setBootVersion(data.getBootVersion());

                        QuerySpecialFirmwareBO bo = new QuerySpecialFirmwareBO();
                        bo.setDeviceName(modelName);
                        bo.setSupplierName("自研");
                        // Spaces and colons are stripped, so "AA:BB:CC:DD:EE:FF" is sent as
                        // "AABBCCDDEEFF".
                        bo.setMacAddress(attrsData.getMacAddress().replace(" ", "").replace(":", ""));
                        checkSpecialFirmware(bo, new NewObjectResponseHandler<HardVersion>() {
                            @Override
                            public void onFailure(int statusCode, String error) {
                                // A failed lookup reports FIRMWARE_ERROR; it does not fall back to
                                // the normal upgradeCheck.
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(FIRMWARE_ERROR));
                            }

                            @Override
                            public void onSuccess(HardVersion model) {
                                if (null != model) {
                                    LogUtils.d("存在特殊固件，走特殊升级，变成未加密的");
                                    String url = model.getUrl();
                                    String versionNum = model.getVersionNum();
                                    // The special firmware is offered with SUCCESS only when
                                    // isNewVersion holds for the device's version against its
                                    // versionNum; otherwise the result is NOT_NEED_TO_UPDATE. Both
                                    // results carry the url, the version and the HardVersion
                                    // model.
                                    if (!isNewVersion(data.getFirmwareVersion(), versionNum)) {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, NOT_NEED_TO_UPDATE, url, versionNum, TYPE_ZI_YAN, model));
                                    } else {
                                        onUpgradeCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, url, versionNum, TYPE_ZI_YAN, model));
                                    }
                                } else {
                                    LogUtils.d("不存在特殊固件，走正常升级流程");
                                    // When there is no special firmware, the merged attrsData, not
                                    // the original data, goes to the regular check under the model
                                    // name.
                                    upgradeCheck(modelName, attrsData, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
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
            if (null != mFirmwareUpgradeResultModelCallBack) {
                // This is answered right after the MAC task starts, apart from the upgrade branch,
                // with the first query's data and type TYPE_ZI_YAN.
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
            }
        } else {
            // A null first result answers each pending callback with NOT_SUPPORT.
            if (null != mSupportCallBack) {
                onSupportCallBack(NOT_SUPPORT);
            }
            if (null != mUpgradeCallBack) {
                onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
            if (null != mFirmwareUpgradeResultModelCallBack) {
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            }
        }
    }
}
