/*
 * Keeps one static list of listeners and passes device connect and disconnect events to each of
 * them in registration order. A listener that throws is logged and skipped, so the rest still get
 * the event.
 */
package com.mideno.deliprint.yxq.context.connect;

import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceConnectedStatusChangeContext {


    private static final List<DeviceConnectedStatusChangeListener> LISTENERS = new ArrayList<>();

    public static void onConnected() {
        for (DeviceConnectedStatusChangeListener listener : LISTENERS) {
            try {
                listener.onConnected();
            } catch (Exception ignore) {
                // Only a fixed message is logged, not the exception itself, and the loop moves on
                // to the next listener.
                LogUtils.d("设备已连接");
            }
        }
    }

    public static void onDisConnected() {
        for (DeviceConnectedStatusChangeListener listener : LISTENERS) {
            try {
                listener.onDisConnected();
            } catch (Exception ignore) {
                LogUtils.d("设备已断开连接");
            }
        }
    }

    public static void registerListener(DeviceConnectedStatusChangeListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice for each event.
        LISTENERS.add(listener);
    }

    public static void unregisterListener(DeviceConnectedStatusChangeListener listener) {
        LISTENERS.remove(listener);
    }

     interface DeviceConnectedStatusChangeListener {

        void onConnected();

        void onDisConnected();
    }


}
