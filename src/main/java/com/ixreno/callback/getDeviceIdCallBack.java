/*
 * Abstract listener that receives a device id as raw bytes.
 */
package com.ixreno.callback;

public abstract class getDeviceIdCallBack {
    public abstract void getId(byte[] id);
}
