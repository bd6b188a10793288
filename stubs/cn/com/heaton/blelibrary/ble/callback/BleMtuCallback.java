// Stand-in for a callback of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleMtuCallback<T> {

    /** status is the GATT status, 0 on success. */
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
