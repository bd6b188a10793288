/*
 * Checks whether a connected M60 printer can be upgraded, looks up any firmware meant for this
 * device, and writes a firmware file to it. The connection checked depends on X2.PROTOCOL_TYPE: 8
 * uses the P850 printer and 9 uses the SPP port. getFirmwareUpgradeResultModel and getUpgradeFile
 * store a callback and query firmware version and battery through queryAttrs.
 * call(DeviceAttrsModel) compares the firmware with "V1.0.20". For an upgrade it then reads the
 * MAC address and asks checkSpecialFirmware for a special build, falling back to upgradeCheck when
 * none exists. upgradeByFile adds a six-byte length header and writes the result through the
 * current DataProcessor.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceDataProcessorFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.dataprocessor.DataProcessor;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.HardVersion;
import com.mideno.deliprint.yxq.model.QuerySpecialFirmwareBO;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

//M60升级实现类
public class M60FirmwareImpl extends BaseIFirmware {
    /**
     * Resolved once from the device name and then reused by later checks and by the MAC query in
     * call().
     */
    private IAttrs attrs;

    /**
     * One-shot delivery: the field is cleared after use, so the caller is answered at most once.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        //先检查是否支持固件升级
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer value) {
                callBack.call(new FirmwareUpgradeResultModel(value));
            }
        });
        if (iAttrs == null) {
            return false;
        }

        mFirmwareUpgradeResultModelCallBack = callBack;

        // Unlike M57, this query asks for no SN; only firmware version and battery are requested.
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));

        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        // Any protocol type other than 8 is checked on the SPP port. The method answers SUCCESS at
        // once, queries nothing and never sets mSupportCallBack.
        boolean connected = X2.PROTOCOL_TYPE == 8
                ? DeviceManager.getInstance().getPrinterP850().isConnected()
                : DeviceManager.getInstance().getSppPort().isConnected();
        if (!connected) {
            supportCallBack.call(NOT_CONNECTED);
            return false;
        }
        supportCallBack.call(SUCCESS);
        return true;
    }

    //预处理检查设备是否支持升级
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        if (mTask != null) {
            mTask.cancel();
        }
        // Protocol types other than 8 and 9 are refused with NOT_SUPPORT before any attribute
        // lookup.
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
        // The name lookup runs only while no attribute source is cached.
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
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        //先检查是否支持固件升级
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer value) {
                callBack.call(new FirmwareUpgradeResultModel(value));
            }
        });
        if (iAttrs == null) {
            return false;
        }

        mUpgradeCallBack = callBack;

        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        byte[] data = FileUtil.getFirmwareFile(file.getPath());
        if (data == null) {
            return false;
        }

        // Write the data to the stream here
        DataProcessor dataProcessor = DeviceDataProcessorFactory.getDataProcessor();
        // With no data processor available the upgrade fails before the send buffer is built.
        if (dataProcessor == null) {
            return false;
        }

        byte[] sendData = getFirmwareSendData(data);
        if (sendData == null) {
            return false;
        }

        // Accepts type 3, which call() uses for special firmware, and type 4, which it puts on the
        // result model. The write timeout argument evaluates to 600000.
        switch (firmwareUpgradeResultModel.getFirmwareType()) {
            case 2:
            case 3:
            case 4:
                return dataProcessor.write(sendData, 1000 * 60 * 10, 50);
            default:
                return false;
        }
    }

    //固件升级协议头：31,117 后跟4字节文件长度
    public byte[] getFirmwareSendData(byte[] firmwareFile) {
        // The length is written big-endian, and each byte cast keeps the low 8 bits. A 70000-byte
        // file gives the header 31, 117, 0, 1, 17, 112, and the buffer is 6 bytes longer than the
        // file.
        final int length = firmwareFile.length; // 文件长度
        byte[] tmp = {31, 117, (byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) (length)};//高低位转换
        byte[] data = BytesTools.appendBytes(tmp, firmwareFile);
        return data;
    }

    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        LogUtils.d("M60固件升级检测回调:");
        if (deviceAttrsModel != null) {
            // bootSupport comes from isNewVersion comparing "V1.0.20" with the device firmware
            // version. It decides both the support answer and whether the upgrade path continues.
            boolean bootSupport = BaseIFirmware.isNewVersion("V1.0.20", deviceAttrsModel.getFirmwareVersion());
            if (mSupportCallBack != null) {
                if (bootSupport) {
                    onSupportCallBack(SUCCESS);
                } else {
                    onSupportCallBack(NOT_SUPPORT);
                }
            }
            if (mUpgradeCallBack != null) {
                if (!bootSupport) {
                    LogUtils.d("不是新版本");
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                } else {
                    //支持升级，判断版本,
                    //查询mac地址
                    try {
                        // Blocks the calling thread for 500 ms before the MAC query; an
                        // interruption is rethrown unchecked.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    // A separate task on the cached attrs asks for MAC_ADDRESS alone.
                    BaseIAttrsTask iAttrsTask = new BaseIAttrsTask(attrs);
                    // Keeps the first query's model, because the inner callback's parameter
                    // shadows the name deviceAttrsModel.
                    final DeviceAttrsModel data = deviceAttrsModel;
                    iAttrsTask.exec(new YCallBack<DeviceAttrsModel>() {
                        @Override
                        public void call(DeviceAttrsModel deviceAttrsModel) {
                            // Without a MAC address the special-firmware lookup cannot run, so
                            // status 2 is reported.
                            if (deviceAttrsModel == null || deviceAttrsModel.getMacAddress() == null) {
                                onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                                return;
                            }
                            // Copies battery, firmware and boot version onto the MAC result, so
                            // upgradeCheck sees one combined model.
                            deviceAttrsModel.setBatteryVol(data.getBatteryVol());
                            deviceAttrsModel.setFirmwareVersion(data.getFirmwareVersion());
                            deviceAttrsModel.setBootVersion(data.getBootVersion());

                            //是否存在有特殊固件
                            QuerySpecialFirmwareBO querySpecialFirmwareBO = new QuerySpecialFirmwareBO();
                            querySpecialFirmwareBO.setDeviceName("M60");
                            querySpecialFirmwareBO.setSupplierName("自研");
                            // Strips spaces and colons, so "AA:BB CC" becomes "AABBCC".
                            querySpecialFirmwareBO.setMacAddress(deviceAttrsModel.getMacAddress().replace(" ","").replace(":", ""));
                            //检测是否有特殊固件
                            checkSpecialFirmware(querySpecialFirmwareBO, new NewObjectResponseHandler<HardVersion>() {
                                @Override
                                public void onFailure(int code, String message) {
                                    // A failed server query reports status 6.
                                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(6)));
                                }

                                @Override
                                public void onSuccess(HardVersion version) {
                                    if (version != null) {
                                        LogUtils.d("存在特殊固件，走特殊升级，变成未加密的");
                                        //有特殊固件，那就特殊固件升级
                                        //判断特殊固件版本是否比设备当前固件新
                                        final String url = version.getUrl();
                                        final String specialVersion = version.getVersionNum();
                                        //不是新版本
                                        if (!BaseIFirmware.isNewVersion(data.getFirmwareVersion(), specialVersion)) {
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, Integer.valueOf(7), url, specialVersion, 3, version));
                                        } else {
                                            //是新版本，可以升级
                                            onUpgradeCallBack(new FirmwareUpgradeResultModel(data, Integer.valueOf(0), url, specialVersion, 3, version));
                                        }
                                    } else {
                                        LogUtils.d("不存在特殊固件，走正常升级流程");
                                        //没有特殊固件，走正常流程
                                        upgradeCheck("M60", deviceAttrsModel, TYPE_ZI_YAN_JIAMI, new YCallBack<FirmwareUpgradeResultModel>() {
                                            @Override
                                            public void call(FirmwareUpgradeResultModel upgradeVersionModel) {
                                                onUpgradeCallBack(upgradeVersionModel);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }, Collections.singletonList("MAC_ADDRESS"));

                }
            }
            // Answered at once with status 0 and type 4 regardless of bootSupport, before any MAC
            // or server step finishes.
            if (mFirmwareUpgradeResultModelCallBack != null) {
                FirmwareUpgradeResultModel firmwareUpgradeResultModel = new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, 4, null);
                onFirmwareUpgradeResultModelCallBack(firmwareUpgradeResultModel);
            }
        } else {
            // 不支持拿属性了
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
}
