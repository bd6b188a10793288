/*
 * Runnable whose run method returns at once without doing anything.
 */
package com.fenritor.sdk.PrinterUpdate;

public class MyRunnable implements Runnable {
    @Override
    public void run() {

    }
}
