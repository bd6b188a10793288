/*
 * Handles firmware upgrades for a device on the SPP port, using the device name to get its
 * attribute accessor and a Bluetooth OTA manager to carry the firmware. Version queries follow a
 * shared pattern: preCheckDeviceSupport, a stored callback, queryAttrs, and a reply in call. In
 * call the raw version and battery strings are decoded before upgradeCheck runs. The transfer
 * needs a set order: setEventListener builds the OTA manager for the connected device's address,
 * upgradeByFile initialises it and loads the file, and startOta begins sending.
 */
package com.mideno.deliprint.yxq.factory.firmware.impl;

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

public class X8FirmwareImpl extends BaseIFirmware {
    /**
     * Written on every check, including when the attribute lookup returns null.
     */
    private IAttrs attrs;
    /**
     * Model name passed to upgradeCheck; the no-argument constructor uses "X8".
     */
    private final String deviceType;

    public X8FirmwareImpl() {
        this("X8");
    }

    public X8FirmwareImpl(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Stays null until setEventListener runs, and upgradeByFile returns false while it is null.
     */
    private OtaManager otaManager;

    /**
     * One-shot delivery: the callback is cleared right after it is called, so a later reply cannot
     * reach it.
     */
    private void onFirmwareUpgradeResultModelCallBack(FirmwareUpgradeResultModel attrsData){
        if (mFirmwareUpgradeResultModelCallBack != null){
            mFirmwareUpgradeResultModelCallBack.call(attrsData);
            mFirmwareUpgradeResultModelCallBack = null;
        }
    }

    /**
     * Reports NOT_CONNECTED when the SPP port is down and NOT_SUPPORT when the device name has no
     * attribute entry, returning null in both cases. Any task in mTask is cancelled first.
     */
    private IAttrs preCheckDeviceSupport(final YCallBack<Integer> back) {

        if (mTask!=null)mTask.cancel();
        if (!DeviceManager.getInstance().getSppPort().isConnected()) {//如果未连接设备（设备可能为断电、断网，蓝牙关闭、远离、断连等原因）
            back.call(NOT_CONNECTED);
            return null;
        }
        IAttrs attrs = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());//得到当前设备属性
        this.attrs = attrs;
        if (attrs == null) {
            back.call(NOT_SUPPORT);
            return null;
        }
        return attrs;
    }

    @Override
    public boolean getFirmwareUpgradeResultModel(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {//设备点不支持升级
                //单独封装一个error回调
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        mFirmwareUpgradeResultModelCallBack = callBack;
        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));
        return true;
    }

    @Override
    public boolean getSupportUpgrade(YCallBack<Integer> mSupportCallBack) {
        IAttrs attrs = preCheckDeviceSupport(mSupportCallBack);//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        this.mSupportCallBack = mSupportCallBack;

        // Support is reported as SUCCESS straight away, without querying the device, once the
        // connection and the attribute lookup pass. The success path in call therefore does not
        // handle this callback.
        onSupportCallBack(SUCCESS);

        return true;
    }

    /*
    * 是否有可用的版本
    * */
    @Override
    public boolean getUpgradeFile(YCallBack<FirmwareUpgradeResultModel> callBack) {
        IAttrs attrs = preCheckDeviceSupport(new YCallBack<Integer>() {
            @Override
            public void call(Integer integer) {
                //单独封装一个error回调
                callBack.call(new FirmwareUpgradeResultModel(integer));
            }
        });//设备是否支持升级：也就是设备是否存在并可访问
        if (attrs == null) return false;

        // Setting this makes the next successful reply in call run upgradeCheck.
        mUpgradeCallBack = callBack;

        queryAttrs(attrs, Arrays.asList("FIRMWARE_VERSION", "BATTERY_VOL"));//将再次执行call方法

        return true;
    }

    /**
     * 设置事件监听器
     *
     * @param listener OTA 事件监听器
     */
    public void setEventListener(OtaManager.EventListener listener) {
        // 用当前连接设备创建 OTA 管理器
        otaManager = new BluetoothOtaManager(MyApplication.getInstance(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DeviceManager.getInstance().getDeviceAddress()),
                listener);
    }

    // 开始 OTA 升级
    public void startOta() {
        // Does nothing unless setEventListener has created the manager and its isReadyToUpdate() check passes.
        if (otaManager != null && otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    @Override
    public boolean upgradeByFile(File file, FirmwareUpgradeResultModel attrsData) {

        // setEventListener must have run first. init is called before the file is read, so it
        // happens even when reading then fails.
        if (otaManager == null) return false;
        otaManager.init();

        byte[] firmwareData = FileUtil.getFirmwareFile(file.getAbsolutePath());
        if (firmwareData == null) return false;

    // Loading the data does not start the transfer. startOta does that, and only when the manager
    // reports it is ready.
    otaManager.setOtaData(firmwareData);
    return true;
}


    @Override
    public void call(final DeviceAttrsModel data) {
        // A successful reply carries raw firmware-version and battery strings. Their bytes, taken
        // in the platform default charset, are decoded by YXQProtocolTools and written back, so
        // upgradeCheck and the caller see the decoded values.
        if (data != null){//查询成功
            // 根据设备返回的信息，对固件版本号等进行处理
            data.setFirmwareVersion(YXQProtocolTools.readFirmwareVersionFromReceiveData(data.getFirmwareVersion().getBytes()));
            // The decoded battery value is turned back into a String by concatenation before it is
            // stored.
            data.setBatteryVol(YXQProtocolTools.readBatteryFromReceiveData(data.getBatteryVol().getBytes())+"");
            if (mUpgradeCallBack != null){
                // Runs the normal check with TYPE_ZI_YAN and the device type given to the
                // constructor.
                upgradeCheck(deviceType, data, TYPE_ZI_YAN, new YCallBack<FirmwareUpgradeResultModel>() {
                    @Override
                    public void call(FirmwareUpgradeResultModel attrsData) {
                        onUpgradeCallBack(attrsData);
                    }
                });
            }
            if (mFirmwareUpgradeResultModelCallBack != null){
                // Code 0 with type 3 and the decoded version and battery attached.
                onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(data, SUCCESS, null, null, TYPE_ZI_YAN, null));
            }

        } else {

            // On a failed query, every pending callback gets NOT_SUPPORT.
            if (mSupportCallBack != null) onSupportCallBack(NOT_SUPPORT);
            if (mUpgradeCallBack != null) onUpgradeCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));
            if (mFirmwareUpgradeResultModelCallBack != null) onFirmwareUpgradeResultModelCallBack(new FirmwareUpgradeResultModel(NOT_SUPPORT));

        }
    }
}
