// Stand-in for the handler of the Android-BLE library (older copy in cn.com.heaton.blelibraryv1), not
// served here: one Handler on the main looper.
package cn.com.heaton.blelibraryv1.ble;

import android.os.Handler;
import android.os.Looper;

public final class BleHandler {

    private static Handler handler;

    private BleHandler() {
    }

    public static synchronized Handler of() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
