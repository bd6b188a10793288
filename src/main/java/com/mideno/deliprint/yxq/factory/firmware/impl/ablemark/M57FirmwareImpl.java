/*
 * Decides whether a connected M57 printer can take a firmware upgrade and flashes it when it can.
 * Each entry method first runs preCheckDeviceSupport, which cancels any running mTask, checks the
 * P850 connection and resolves an IAttrs. On success it stores its callback in an inherited field
 * and requests attributes through queryAttrs. call(DeviceAttrsModel) sorts the firmware by version
 * and SN prefix and answers whichever stored callbacks are set. upgradeByFile then sends the file
 * bytes for firmware types 2 and 3 only.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.context.bluetooth.impl.MultipartBluetoothContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.BluetoothReceiveData;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.Arrays;

//M57升级实现类
public class M57FirmwareImpl extends BaseIFirmware {
    /**
     * Attribute source from the most recent successful preCheckDeviceSupport; it is overwritten on
     * every successful check.
     */
    private IAttrs attrs;
    /**
     * Delivers the result once and then clears the field, so a later attribute result cannot reach
     * the same caller again.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(firmwareUpgradeResultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }
    @Override
    public boolean getFirmwareUpgradeResultModel(final YCallBack<FirmwareUpgradeResultModel> callBack) {
        // Wraps the Integer failure code from the pre-check in a FirmwareUpgradeResultModel, so
        // early failures reach this caller directly.
        IAttrs iAttrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer value) {
                callBack.call(new FirmwareUpgradeResultModel(value));
            }
        });
        if (iAttrs == null) {
            return false;
        }
        // Stored only after the pre-check passes, so failure paths never go through the field that
        // call() later reads.
        mFirmwareUpgradeResultModelCallBack = callBack;
        // Adds battery voltage to the two attributes that getSupportUpgrade asks for.
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs iAttrs = preCheckDeviceSupport(supportCallBack);
        if (iAttrs == null) {
            return false;
        }

        // call() reads this field to send the mapped support value.
        mSupportCallBack = supportCallBack;
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE"));

        return true;
    }

    //预处理检查设备是否支持升级
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        // Cancels any earlier task before a new query starts.
        if (mTask != null) {
            mTask.cancel();
        }
        // A failed connection check reports NOT_CONNECTED and leaves attrs unchanged.
        if (!DeviceManager.getInstance().getPrinterP850().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        //如果分配了具体的属性工厂
        if (deviceSeriesStyle != null && deviceSeriesStyle.getAttrs() != null) {
            attrs = deviceSeriesStyle.getAttrs();
            return attrs;
        }
        //可以根据打印机名称来生成属性工厂
        IAttrs deviceAttrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (deviceAttrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        attrs = deviceAttrs;
        return attrs;
    }

    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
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
        queryAttrs(iAttrs, Arrays.asList("FIRMWARE_VERSION", "SN_CODE", "BATTERY_VOL"));

        return true;
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel firmwareUpgradeResultModel) {
        // A null file read returns false before anything is sent to the device.
        byte[] data = FileUtil.getFirmwareFile(file.getPath());
        if (data == null) {
            return false;
        }

        // Types 2 and 3 are the only support values that call() passes on as upgradeable, so any
        // other type is refused.
        switch (firmwareUpgradeResultModel.getFirmwareType()) {
            case 2:
            case 3:
                return DeviceManager.getInstance().P50SFirmwareUpdate(data);
            default:
                return false;
        }
    }

    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        // Every branch below replaces this default when the model is non-null; a null model never
        // reads it.
        int support = 2;
        if (deviceAttrsModel != null) {

            String firmwareVersion = deviceAttrsModel.getFirmwareVersion();
            String snCode = deviceAttrsModel.getSnCode();
            // The firmware prefix is tested before the SN, so version "V0.5" gives 3 whatever the
            // SN is. With version "V1.2" and SN "50123", the result is 2.
            if (firmwareVersion.startsWith("V0.")) {
                support = 3;
                LogUtils.d("王工固件");
            } else if (snCode.startsWith("P50S")) {
                support = 1;
                LogUtils.d("星河固件,SN:"+snCode);
            } else if (snCode.startsWith("50")) {
                support = 2;
                LogUtils.d("刘工固件,SN:"+snCode);
            } else {
                //不知道什么固件
                support = 0;
                LogUtils.d("不知道什么固件,SN:"+snCode);
            }
            if (mSupportCallBack != null) {
                // Inverts the classification for the support callback: support 0 or 1 becomes 2,
                // and support 2 or 3 becomes 0.
                int support2 = (support == 0 || support == 1) ? 2 : 0;
                onSupportCallBack(support2);
            }
            // Only support 2 or 3 goes on to the version check and the result model.
            if (support != 0 && support != 1) {
                if (mUpgradeCallBack != null) {
                    upgradeCheck("M57", deviceAttrsModel, support, new YCallBack<FirmwareUpgradeResultModel>() {
                        @Override
                        public void call(FirmwareUpgradeResultModel upgradeVersionModel) {
                            onUpgradeCallBack(upgradeVersionModel);
                        }
                    });
                }

                if (mFirmwareUpgradeResultModelCallBack != null) {
                    // Reports status 0 with the support value carried along, without running the
                    // version check.
                    FirmwareUpgradeResultModel firmwareUpgradeResultModel = new FirmwareUpgradeResultModel(deviceAttrsModel, Integer.valueOf(0), null, null, support, null);
                    onFirmwareUpgradeResultModelCallBack(firmwareUpgradeResultModel);
                }
            } else {
                // Firmware classed as 0 or 1 gets status 2 on both pending callbacks.
                if (mUpgradeCallBack != null) {
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                }
                if (mFirmwareUpgradeResultModelCallBack != null) {
                    onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                }
            }
        } else {
            // A null attribute model answers all three pending callbacks with a not-supported
            // code.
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
    //需要先读取引导区
    private class BootVersionCallBack implements YCallBack<BluetoothReceiveData> {
        /**
         * Model that receives the boot version read from the device.
         */
        private DeviceAttrsModel deviceAttrsModel;
        private int type;
        public BootVersionCallBack(DeviceAttrsModel deviceAttrsModel, int type) {
            this.deviceAttrsModel = deviceAttrsModel;
            this.type = type;
        }
        @Override
        public void call(final BluetoothReceiveData bluetoothReceiveData) {
            // Unregisters itself first, so each instance handles only one reply.
            MultipartBluetoothContext.getInstance().removeCallBack(BootVersionCallBack.this);
            if (mUpgradeCallBack != null) {
                // Raw reply bytes are turned into text and stored on the model.
                String version = BytesTools.bytes2String(bluetoothReceiveData.getData());
                deviceAttrsModel.setBootVersion(version);
                // A boot version containing ".1Y" is only logged. Any other version sends status 2
                // to the pending upgrade callback.
                if (version.contains(".1Y")) {
                    LogUtils.d("支持固件升级:" + version);
                } else {
                    LogUtils.d("不支持固件升级:" + version);
                    onUpgradeCallBack(new FirmwareUpgradeResultModel(Integer.valueOf(2)));
                }
            }
        }
    }
}
