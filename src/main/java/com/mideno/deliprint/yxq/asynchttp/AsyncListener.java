package com.mideno.deliprint.yxq.asynchttp;

/**
 * Generic callback pair: onSuccess receives a typed result, and onFailure receives an integer code
 * and a message.
 */
public interface AsyncListener<T> {

    public void onSuccess(T data);
    public void onFailure(int code, String msg);
}
