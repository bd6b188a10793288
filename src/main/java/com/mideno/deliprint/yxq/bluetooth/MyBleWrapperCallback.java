package com.mideno.deliprint.yxq.bluetooth;

import cn.com.heaton.blelibraryv1.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibraryv1.ble.model.ScanRecord;

/**
 * App-wide BLE hooks: every scanned device gets its latest signal strength, the time of it and
 * its parsed advertisement.
 */
public class MyBleWrapperCallback extends BleWrapperCallback<BleRssiDevice> {

    @Override
    public void onLeScan(BleRssiDevice device, int rssi, byte[] scanRecord) {
        device.setRssi(rssi);
        device.setRssiUpdateTime(System.currentTimeMillis());
        if (scanRecord != null) {
            device.setScanRecord(ScanRecord.parseFromBytes(scanRecord));
        }
    }
}
