/*
 * Abstract listener for a question search: result text, a failure message, and a device address.
 */
package com.ixreno.callback;

public abstract class SearchQuestionCallBack {
    public abstract void onSuccess(String data);

    public abstract void onError(String failure);

    public abstract void devConnectStatus(String devAddress);
}
