/*
 * Abstract listener for BLE scanning: each found BleDevice, a failure code, and the scan stopping.
 */
package com.ixreno.callback;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public abstract class ScanCallBack {
    public abstract void onLeScan(BleDevice device);

    public abstract void onScanFailed(int errorCode);

    public abstract void onStopScan();
}
