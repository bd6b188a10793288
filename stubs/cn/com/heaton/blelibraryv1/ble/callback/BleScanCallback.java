// Stand-in for the scan callback of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1),
// not served here. Called on the main thread.
package cn.com.heaton.blelibraryv1.ble.callback;

public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
