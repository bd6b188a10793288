/*
 * Abstract listener for BLE connection events on a BleDevice: a state change, an exception with an
 * error code, a timeout, and a disconnect.
 */
package com.ixreno.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public abstract class BleConnectCallBack {
    public abstract void onConnectionChanged(BleDevice device);

    public abstract void onConnectException(BleDevice device, int errorCode);

    public abstract void onConnectTimeOut(BleDevice device);

    public abstract void onDisConnected();
}
