/*
 * A Runnable whose run method does nothing when it is executed.
 */
package com.talnovik.sdk.PrinterUpdate;

public class MyRunnable implements Runnable{
    @Override
    public void run() {

    }
}
