/*
 * Callback reporting how many bytes have been sent out of the total.
 */
package com.talnovik.sdk.common;

public interface OnDataSendProgressListener {
    void sendLength(long sendSize, long total);
}
