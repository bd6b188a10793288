/*
 * Forwards the check of whether a Bluetooth device name belongs to a target model to
 * GlobalDeviceTools.
 */
package com.mideno.deliprint.yxq.tools;

import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;

/**
 * 设备名工具类
 */
public class DeviceNameTools {

    /**
     * 通过蓝牙名判断是否目标机型
     */
    public static boolean isTargetDevice(String deviceName, String targetName) {
        return GlobalDeviceTools.isTargetDevice(deviceName, targetName);
    }
}
