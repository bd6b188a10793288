/*
 * Callbacks for Bluetooth scanning, connection and byte traffic; scan and connect report Android's
 * BluetoothDevice, while received bytes arrive with the library's BleDevice.
 */
package com.ixreno.interfaces;

import android.bluetooth.BluetoothDevice;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface OnBluetoothAction {

    void onFoundDevice(BluetoothDevice searchedDevice);

    void onFinishFoundDevice();

    void onConnectSuccess(BluetoothDevice bleDevice);

    void onConnectFailed(String error);

    void onReceiveBytes(byte[] bytes, BleDevice bleDevice);

    void onSendBytes(byte[]bytes);
}
