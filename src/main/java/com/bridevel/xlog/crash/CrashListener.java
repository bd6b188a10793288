/*
 * Contract for crash handling: store and return a CrashCallBack and receive each crashed thread
 * with its throwable.
 */
package com.bridevel.xlog.crash;

import callback.CrashCallBack;

public interface CrashListener {
    void setCallBack(CrashCallBack callBack);
    CrashCallBack getCallBack();

    void handleCrash(Thread thread, Throwable throwable);
}
