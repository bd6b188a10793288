// Stand-in for the device factory of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1),
// not served here: makes the app's device type for each scanned device.
package cn.com.heaton.blelibraryv1.ble.model;

import android.bluetooth.BluetoothDevice;

public abstract class BleFactory<T extends BleDevice> {

    public abstract T create(String address, String name, BluetoothDevice device);
}
