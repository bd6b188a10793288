/*
 * Extends the BLE library's device model with a signal strength value, the time that value was
 * updated, a platform Bluetooth device reference and a scan record, each held in its own field and
 * read or written through plain accessors.
 */
package com.mideno.deliprint.yxq.bluetooth;

import android.bluetooth.BluetoothDevice;

import cn.com.heaton.blelibraryv1.ble.model.BleDevice;
import cn.com.heaton.blelibraryv1.ble.model.ScanRecord;

public class BleRssiDevice extends BleDevice {
    private int rssi;
    private long rssiUpdateTime;
    private BluetoothDevice bluetoothDevice;
    private ScanRecord scanRecord;

    /**
     * The device passed here goes only to the superclass, so the bluetoothDevice field below stays
     * null until setBluetoothDevice is called.
     */
    public BleRssiDevice(String name, String mac, BluetoothDevice device) {
        super(name, mac, device);
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public int getRssi() {
        return rssi;
    }

    public long getRssiUpdateTime() {
        return rssiUpdateTime;
    }

    /**
     * Overrides the superclass accessor, so callers read the record stored by this class's
     * setScanRecord rather than any record the superclass holds.
     */
    @Override
    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setRssiUpdateTime(long rssiUpdateTime) {
        this.rssiUpdateTime = rssiUpdateTime;
    }

    @Override
    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
