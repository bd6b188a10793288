// Stand-in for the logger of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1), not served here.
package cn.com.heaton.blelibraryv1.ble;

import android.util.Log;

public final class BleLog {

    private BleLog() {
    }

    public static void e(String tag, String msg) {
        if (Ble.options().logBleEnable) Log.e(tag, msg);
    }
}
