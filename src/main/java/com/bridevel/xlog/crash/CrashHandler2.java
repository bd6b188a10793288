/*
 * Uncaught-exception handler that passes each crash to a CrashListener on a new thread with its
 * own Looper. The listener can therefore use APIs that need a Looper on the current thread.
 */
package com.bridevel.xlog.crash;

import android.os.Looper;

/**
 * 异常处理类
 *
 * 捕获未处理的异常，并在带 Looper 的新线程中交给 CrashListener 处理
 */

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private CrashListener callBack;

    public CrashHandler2(CrashListener listener) {
        this.callBack = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Returns at once; the listener runs on the new thread, not on the thread that crashed.
        new Thread(new CrashDispatchRunnable(thread, throwable)).start();
    }

    class CrashDispatchRunnable implements Runnable {
        Thread thread;
        Throwable throwable;

        public CrashDispatchRunnable(Thread thread, Throwable throwable) {
            this.thread = thread;
            this.throwable = throwable;
        }

        @Override
        public void run() {
            Looper.prepare();
            try {
                // Exceptions thrown by the listener are only printed, so Looper.loop still starts
                // afterwards.
                callBack.handleCrash(thread, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // loop blocks this thread and keeps it alive to process messages the listener posted
            // to its Looper.
            Looper.loop();
        }
    }
}
