// Stand-in for the app-wide hooks of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1),
// not served here: told of every scan start, stop and found device before the scan callback is.
package cn.com.heaton.blelibraryv1.ble.callback.wrapper;

public class BleWrapperCallback<T> {

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }
}
