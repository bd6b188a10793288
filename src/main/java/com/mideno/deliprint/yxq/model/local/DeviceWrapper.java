/*
 * Wraps a BluetoothDevice and caches its name and address at construction; each getter queries the
 * device again only while its cached value is null.
 */
package com.mideno.deliprint.yxq.model.local;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

@SuppressLint("MissingPermission")
public class DeviceWrapper {
    private BluetoothDevice device;
    private String deviceName;
    private String deviceAddress;

    /**
     * device must be non-null, because getName and getAddress are called on it right away.
     */
    public DeviceWrapper(BluetoothDevice device) {
        this.device = device;
        deviceName = device.getName();
        deviceAddress = device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceAddress() {
        if (deviceAddress == null) deviceAddress = device.getAddress();
        return deviceAddress;
    }

    public String getDeviceName() {
        if (deviceName == null) deviceName = device.getName();
        return deviceName;
    }
}
