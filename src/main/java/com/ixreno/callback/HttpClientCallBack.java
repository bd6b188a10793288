/*
 * Generic HTTP listener; subclasses must implement onSuccess, while onError defaults to doing
 * nothing.
 */
package com.ixreno.callback;

public abstract class HttpClientCallBack<T> {
    public abstract void onSuccess(T data);

    public  void onError(T data){

    }
}
