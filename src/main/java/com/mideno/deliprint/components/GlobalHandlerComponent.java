/*
 * Process-wide singleton that runs delayed Runnables on its own background HandlerThread, keyed by
 * names registered in KEY_MAP. Posting under a key removes any still-pending runnable for that key
 * first. Repeated calls therefore act as a debounce: only the last runnable posted for a key runs,
 * after its own delay.
 */
package com.mideno.deliprint.components;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class GlobalHandlerComponent {

    private static final GlobalHandlerComponent instance;
    public static final String QUERY_PRINTER_BATTERY = "QUERY_PRINTER_BATTERY";
    /**
     * Only keys present here are accepted by poseDelay.
     */
    private static final HashMap<String, String> KEY_MAP = new HashMap<>();
    private final HashMap<String,  GlobalHandlerComponentCallBack> callBacks = new HashMap<>();
    private final HashMap<String,  Runnable> runnableMap = new HashMap<>();
    private final HandlerThread handlerThread = new HandlerThread("global handler component thread");
    private final Handler handler;

    static {
        KEY_MAP.put(QUERY_PRINTER_BATTERY, "");
        // Created after KEY_MAP is filled, so the background thread starts when the class is first
        // loaded.
        instance = new GlobalHandlerComponent();
    }

    private GlobalHandlerComponent() {

        // The thread must be started before getLooper, which returns null for a HandlerThread that
        // is not alive.
        handlerThread.start();
        // Runnables posted here run on the background thread, not on the main thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
    }


    public static GlobalHandlerComponent getInstance() {
        return instance;
    }

    //延时处理
    public void poseDelay(String key, long mills, Runnable runnable) {
        // An unregistered key throws instead of being scheduled.
        if(!KEY_MAP.containsKey(key)) {
            throw new RuntimeException("key值不存在");
        }
        // Example: posting runnable a with 1000 ms, then b under the same key 200 ms later,
        // removes a; b runs 1000 ms after the second call.
        Runnable r = runnableMap.get(key);
        if(r!=null) {
            handler.removeCallbacks(r);
        }
        runnableMap.put(key, runnable);
        handler.postDelayed(runnable, mills);

    }


    public interface GlobalHandlerComponentCallBack {
        void onCallBack(String key);
    }
}
