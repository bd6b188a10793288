/*
 * Base CrashListener that stores one CrashCallBack and, by default, hands each crash to the
 * uncaught-exception handler that was the default when this class was initialized.
 */
package com.bridevel.xlog.crash;

import callback.CrashCallBack;

public abstract class BaseCrashHandler implements CrashListener {
    /**
     * Read once during class initialization, so a default handler installed afterwards is not the
     * one delegated to.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private CrashCallBack callBack;

    @Override
    public void handleCrash(Thread thread, Throwable throwable) {
        defaultHandler.uncaughtException(thread, throwable);
    }

    @Override
    public void setCallBack(CrashCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public CrashCallBack getCallBack() {
        return this.callBack;
    }
}
