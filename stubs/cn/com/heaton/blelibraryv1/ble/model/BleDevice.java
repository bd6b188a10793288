// Stand-in for the device model of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1),
// not served here: a scanned device's address, name and scan record.
package cn.com.heaton.blelibraryv1.ble.model;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final String mBleAddress;
    private final String mBleName;
    private ScanRecord scanRecord;

    public BleDevice(String address, String name, BluetoothDevice device) {
        this.mBleAddress = address;
        this.mBleName = name;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public String getBleName() {
        return mBleName;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
