/*
 * Answers whether a device is supported by passing its name to the CustomizedDevicesImpl
 * singleton. The BluetoothDevice overload reads the name first.
 */
package com.mideno.deliprint.yxq.factory;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;

public class DeviceConstant {

    /**
     * BluetoothDevice.getName needs Bluetooth permission on newer Android versions, and the lint
     * check is silenced here. The caller must already hold that permission.
     */
    @SuppressLint("MissingPermission")
    public static boolean isSupportDevice(BluetoothDevice device) {
        return isSupportDevice(device.getName());
    }

    public static boolean isSupportDevice(String device) {
        return CustomizedDevicesImpl.getInstance().isSupportDevices(device);
    }
}
