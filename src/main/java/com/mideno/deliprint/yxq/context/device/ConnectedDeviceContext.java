/*
 * Caches the firmware version of the connected device. The first request reads the
 * FIRMWARE_VERSION attribute through a BaseIAttrsTask built from the attribute set for the device
 * name. Later requests answer from the cache until reset clears it. onDeviceConnected fills the
 * cache early and logs the value.
 */
package com.mideno.deliprint.yxq.context.device;

import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceAttrsFactory;
import com.mideno.deliprint.yxq.factory.attrs.BaseIAttrsTask;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.DeviceAttrsModel;
import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 保存设备特定的属性
 */
public class ConnectedDeviceContext {

    private static final ConnectedDeviceContext instance = new ConnectedDeviceContext();

    public static ConnectedDeviceContext getInstance() {
        return instance;
    }

    private String firmwareVersion;


    /**
     * Answers at once from the cache when it is set; otherwise the callback runs when the
     * attribute task delivers, and every call made before then starts its own read.
     */
    public void getCurrentFirmwareVersion(YCallBack<String> callBack) {
        if (firmwareVersion != null) {
            callBack.call(firmwareVersion);
            return;
        }
        IAttrs rfid = DeviceAttrsFactory.get(DeviceManager.getInstance().getDeviceName());

        BaseIAttrsTask baseIAttrsTask = new BaseIAttrsTask(rfid);
        baseIAttrsTask.exec(new YCallBack<DeviceAttrsModel>() {
            @Override
            public void call(DeviceAttrsModel deviceAttrsModel) {
                // A null version from the model leaves the cache empty, so the next call reads the
                // device again.
                firmwareVersion = deviceAttrsModel.getFirmwareVersion();
                callBack.call(firmwareVersion);
            }
        }, new ArrayList<>(Collections.singletonList("FIRMWARE_VERSION")));

    }

    /**
     * 当前连接的设备是否为 X2
     *
     * @return boolean true if support , otherwise false
     */
    public boolean isSupport() {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        return GlobalDeviceTools.isTargetDevice(deviceName, "X2");
    }

    public void onDeviceConnected() {
        getCurrentFirmwareVersion(new YCallBack<String>() {
            @Override
            public void call(String string) {
                LogUtils.d("获取到固件版本号:" + string);
            }
        });
    }

    /**
     * Clearing the cache makes the next getCurrentFirmwareVersion query the device again.
     */
    public void reset() {
        firmwareVersion = null;
    }
}
