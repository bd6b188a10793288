/*
 * Gives out one shared DeviceAuthenticate through double-checked locking, on the BleOrderUtils
 * class lock.
 */
package com.ixreno.order;

import java.util.HashMap;
import java.util.Map;

public class DeviceAuthenticate {
    public static volatile DeviceAuthenticate instance;
    public DeviceAuthenticate(){
        // Once the shared instance exists, any direct new call throws.
        if (instance != null) {
            throw new UnsupportedOperationException("u can't instantiate me...");
        }
    }


    public static DeviceAuthenticate createDeviceAuthenticate() {
        if (instance == null) {
            synchronized (BleOrderUtils.class) {
                if (instance == null) {
                    instance = new DeviceAuthenticate();
                }
            }
        }
        return instance;
    }
    public final void getDevId(String mac){
        Map<String, String> map = new HashMap<>();
    }

}
