/*
 * Abstract listener for a BLE write: a failure code, progress as a double, and success.
 */
package com.ixreno.callback;

public abstract class BleWriteCallBack {
    public abstract void onWriteFailed(int errorCode);

    public abstract void onWriteProgress(double current);

    public abstract void onWriteSuccess();
}
