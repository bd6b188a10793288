package com.mideno.deliprint.yxq.model.local;

/**
 * Bytes received from the connected device outside any query.
 */
public class GlobalBluetoothReceiveData {

    private byte[] data;

    public GlobalBluetoothReceiveData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
