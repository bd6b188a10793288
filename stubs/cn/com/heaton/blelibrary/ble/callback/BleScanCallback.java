// Stand-in for a callback of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onScanFailed(int errorCode) {
    }

    public void onStop() {
    }
}
