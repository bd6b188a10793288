// Stand-in for a callback of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleWriteEntityCallback<T> {

    public abstract void onWriteSuccess();

    public abstract void onWriteFailed();

    /** progress runs from 0 to 1. */
    public void onWriteProgress(double progress) {
    }
}
