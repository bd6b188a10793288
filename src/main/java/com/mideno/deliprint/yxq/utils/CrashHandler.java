/*
 * init installs this object as the process-wide default uncaught-exception handler and remembers
 * the handler it replaced. Without a callback, the exception goes to that earlier handler. With
 * one, the report is built and logged, and the callback alone decides what happens next, because
 * the earlier handler is then not called.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions of the app: builds a crash report (device and stack trace), logs
 * it, hands it to the callback's crashHandle and then lets the callback deal with the exception.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Callback mCallback;

    public interface Callback {

        void crashHandle(String crashInfo);

        void uncaughtException(Throwable e);
    }

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Read before the next line replaces it, so the earlier handler is kept for the case
        // without a callback.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The callback is read at crash time, so setCallback may come before or after init.
        if (mCallback == null) {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        String crashInfo = getCrashInfo(ex);
        Log.e(TAG, crashInfo);
        mCallback.crashHandle(crashInfo);
        mCallback.uncaughtException(ex);
    }

    private String getCrashInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Report layout: a MODEL= line, an SDK_INT= line, then the full stack trace with its
        // causes.
        printWriter.println("MODEL=" + Build.MODEL);
        printWriter.println("SDK_INT=" + Build.VERSION.SDK_INT);
        ex.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }
}
