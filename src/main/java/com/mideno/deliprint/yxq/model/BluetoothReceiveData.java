package com.mideno.deliprint.yxq.model;

/**
 * Answer of the device to one query: the query (attribute key or command) and the bytes received.
 */
public class BluetoothReceiveData {

    private String name;

    private byte[] data;

    public BluetoothReceiveData(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }
}
