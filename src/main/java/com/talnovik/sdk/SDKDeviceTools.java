/*
 * Forwards device matching to GlobalDeviceTools, either by name and MAC address or by name and
 * device type, and returns its answer unchanged.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;

/**
 * @describe 设备工具类
 */
public class SDKDeviceTools {

    /**
     * 是否是目标设备
     */
    public static boolean isTargetDevice(String name, String mac) {
        return GlobalDeviceTools.isTargetDevice(name,mac);
    }

    /**
     * 根据类型判断
     */
    public static boolean isTargetDeviceByType(String name, String deviceType) {
        return GlobalDeviceTools.isTargetDeviceByType(name,deviceType);
    }

}
