/*
 * Abstract listener that receives print data as one byte array.
 */
package com.ixreno.callback;

public abstract class PrintDataCallBack {
    public abstract void dataListener(byte[] data);
}
