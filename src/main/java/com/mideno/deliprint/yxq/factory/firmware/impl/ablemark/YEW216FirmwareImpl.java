/*
 * Drives firmware upgrades for a device reached over the SPP port, using the Bluetrum FOTA library
 * for the transfer itself. After the precheck, support is reported as SUCCESS at once.
 * Upgrade-file and result queries request FIRMWARE_VERSION and BATTERY_VOL through queryAttrs and
 * are answered in call(DeviceAttrsModel), which decodes those two raw values before using them.
 * The OTA transfer needs three steps in order: setEventListener builds the OtaManager,
 * upgradeByFile initialises it and loads the image, and startOta starts the transfer once the
 * manager reports it is ready.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl.ablemark;

import android.bluetooth.BluetoothAdapter;

import com.bluetrum.fota.bluetooth.BluetoothOtaManager;
import com.bluetrum.fota.bluetooth.OtaManager;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.BaseIFirmware;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.mideno.deliprint.yxq.model.local.FirmwareUpgradeResultModel;
import com.mideno.deliprint.yxq.tools.YXQProtocolTools;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

public class YEW216FirmwareImpl extends BaseIFirmware {
    /**
     * Looked up afresh on every precheck, so it always matches the device name DeviceManager
     * reports at that moment.
     */
    private IAttrs attrs;
    /**
     * Null until setEventListener runs; upgradeByFile and startOta both check it for null first.
     */
    private OtaManager otaManager;
    // 前置校验设备是否支持升级
    private IAttrs preCheckDeviceSupport(YCallBack<Integer> callBack) {
        // 取消正在进行的设备属性信息获取任务
        if (mTask != null) mTask.cancel();
        // 设备未连接
        if(!DeviceManager.getInstance().getSppPort().isConnected()) {
            callBack.call(NOT_CONNECTED);
            return null;
        }
        // 当前设备不支持升级
        attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());
        if (attrs == null) {
            callBack.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    // 获取升级结果model回调
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel resultModel) {
        if (mFirmwareUpgradeResultModelCallBack != null) {
            mFirmwareUpgradeResultModelCallBack.call(resultModel);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    // 升级结果接口 - 获取设备当前升级结果
    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> firmwareUpgradeResultModelCallBack) {
        // Precheck failures are wrapped in a FirmwareUpgradeResultModel for this callback, and the
        // method then returns false.
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer errCode) {
                firmwareUpgradeResultModelCallBack.call(new FirmwareUpgradeResultModel(errCode));
            }
        });
        if (attrs == null) return false;
        mFirmwareUpgradeResultModelCallBack = firmwareUpgradeResultModelCallBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    // 支持接口 - 获取设备是否支持升级
    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> supportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(supportCallBack);
        if (attrs == null) return false;
        mSupportCallBack = supportCallBack;
        // No attributes are queried here: once the device is connected and has a known attribute
        // set, it is reported as supported straight away.
        onSupportCallBack(SUCCESS);
        return true;
    }

    // 获取设备升级文件信息
    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> upgradeCallBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer errCode) {
                upgradeCallBack.call(new FirmwareUpgradeResultModel(errCode));
            }
        });
        if (attrs == null) return false;
        // Set before queryAttrs so call finds it when the firmware version and battery arrive;
        // call decodes both before passing the model to upgradeCheck.
        mUpgradeCallBack = upgradeCallBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    public void setEventListener(OtaManager.EventListener eventListener) {
        // Each call replaces the manager, binding it to the given listener and to the Bluetooth
        // device at the address DeviceManager currently reports. BluetoothAdapter.getRemoteDevice
        // throws IllegalArgumentException if that address is not a valid hardware address.
        otaManager = new BluetoothOtaManager(MyApplication.getInstance(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DeviceManager.getInstance().getDeviceAddress()), eventListener);
    }

    public void startOta() {
        // Does nothing until otaManager exists and isReadyToUpdate() returns true.
        if (otaManager != null && otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel resultModel) {
        // Returns false until setEventListener has set otaManager.
        if (otaManager == null) return false;
        // init runs before the file is read, so it has already happened even when the read returns
        // null and this method returns false. Loading data does not start the transfer; only
        // startOta does.
        otaManager.init();
        byte[] data = FileUtil.getFirmwareFile(file.getAbsolutePath());
        if (data == null) return false;
        otaManager.setOtaData(data);
        return true;
    }

    // 属性信息回调分发处理
    @Override
    public void call(DeviceAttrsModel deviceAttrsModel) {
        if (deviceAttrsModel != null) {
            // Both fields arrive as raw reply strings; getBytes turns them back into bytes for
            // YXQProtocolTools, and the decoded values overwrite them in the same model that
            // upgradeCheck later receives.
            deviceAttrsModel.setFirmwareVersion(YXQProtocolTools.readFirmwareVersionFromReceiveData(deviceAttrsModel.getFirmwareVersion().getBytes()));
            // The decoded battery value is turned into a String by concatenation so it fits
            // setBatteryVol.
            deviceAttrsModel.setBatteryVol(YXQProtocolTools.readBatteryFromReceiveData(deviceAttrsModel.getBatteryVol().getBytes()) + "");
            if (mUpgradeCallBack != null) {
                // upgradeCheck gets the model name "YEW216" and TYPE_ZI_YAN; unlike the
                // boot-version devices, no version gate comes first.
                upgradeCheck("YEW216", deviceAttrsModel, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel resultModel) {
                        onUpgradeCallBack(resultModel);
                    }
                });
            }
            if (mFirmwareUpgradeResultModelCallBack != null) {
                // Only the SUCCESS code is reported; the decoded attribute model is not placed in
                // this result.
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(SUCCESS));
            }
        } else {
            // mSupportCallBack is handled only on a null reply, because getSupportUpgrade already
            // answers it directly.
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
