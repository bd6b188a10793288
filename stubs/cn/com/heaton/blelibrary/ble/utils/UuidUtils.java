// Stand-in for the UUID helper of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble.utils;

public class UuidUtils {

    /** Expands a 16-bit id such as "fd00" to the Bluetooth base UUID 0000fd00-0000-1000-8000-00805f9b34fb. */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}
