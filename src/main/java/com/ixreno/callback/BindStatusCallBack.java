/*
 * Reports a bind outcome; activeDevIDRequest passes true when the reply code is "1".
 */
package com.ixreno.callback;

public abstract class BindStatusCallBack {
    public abstract void bindStatus(boolean isSuccess);
}
