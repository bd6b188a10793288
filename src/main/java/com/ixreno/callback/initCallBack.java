/*
 * Success and error listener; DevInfoRequest calls it on the UI thread and never passes an empty
 * error.
 */
package com.ixreno.callback;

public abstract class initCallBack {
    public abstract void onSuccess();
    public abstract void onError(String failure);
}
