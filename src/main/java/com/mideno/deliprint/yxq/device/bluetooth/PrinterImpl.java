/*
 * Byte-level printer contract: connect by address, disconnect, read, write.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

public interface PrinterImpl {

    boolean connect(String name, String address);

    void disconnect();

    byte[] read();

    boolean write(byte[] bytes);
}
