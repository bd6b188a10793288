/*
 * Reports printer connect results and disconnects, with LPrinter's numeric reason codes.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

public interface Callback {
    void onConnect(String deviceName, String address, boolean isConnect);

    void onDisConnect(String deviceName, String address, int reason);
}
