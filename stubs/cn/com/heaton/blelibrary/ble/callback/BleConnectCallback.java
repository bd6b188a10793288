// Stand-in for a callback of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
// Called on the main thread as a device connects, becomes ready (services found), fails or disconnects.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {

    /** The connection state of the device changed (see BleDevice.isConnected()). */
    public abstract void onConnectionChanged(T device);

    /** The connection attempt failed with the given GATT status. */
    public void onConnectFailed(T device, int errorCode) {
    }

    /** The connection attempt was given up (it timed out). */
    public void onConnectCancel(T device) {
    }

    /** Services were discovered and the write and notify characteristics found. */
    public void onReady(T device) {
    }
}
