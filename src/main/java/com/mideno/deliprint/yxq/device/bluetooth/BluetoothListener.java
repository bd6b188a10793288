/*
 * Callbacks for bond, adapter power and link events, which BluetoothReceiver fires from system
 * broadcasts.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

public interface BluetoothListener {
    void onBondStateChange(String name, String address, int bondState);

    void onBluetoothStateChange(int state);

    void connected(String name, String address);

    void disconnected(String name, String address);
}
