package com.bridevel.xlog;

import android.content.Context;
import android.util.Log;

import com.bridevel.xlog.cache.LogFileStore;
import com.bridevel.xlog.crash.BaseCrashHandler;
import com.bridevel.xlog.crash.CrashHandler2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callback.CrashCallBack;

/**
 * The app logger. init takes its settings; with crash catching on, an uncaught exception is
 * written as a report to "crash.txt" in the log folder (when saving is on), handed to the
 * CrashCallBack, and then to the handler that was installed before.
 */
public class XLog {

    private static final String TAG = "XLog";

    private static volatile XLog instance;

    private LogConfig config;

    private XLog() {
    }

    public static XLog getInstance() {
        if (instance == null) {
            synchronized (XLog.class) {
                if (instance == null) {
                    instance = new XLog();
                }
            }
        }
        return instance;
    }

    public void init(Context context, LogConfig config, CrashCallBack crashCallBack) {
        this.config = config;
        if (config.isCrashCatchEnable()) {
            BaseCrashHandler listener = new BaseCrashHandler() {
                @Override
                public void handleCrash(Thread thread, Throwable throwable) {
                    String crashInfo = buildCrashInfo(throwable);
                    if (XLog.this.config.isLogcatEnable()) {
                        Log.e(TAG, crashInfo);
                    }
                    if (XLog.this.config.isSaveEnable()) {
                        LogFileStore.appendToFile(XLog.this.config.getLogDirName(), "crash", crashInfo);
                    }
                    if (getCallBack() != null) {
                        getCallBack().crashHandle(crashInfo);
                    }
                    super.handleCrash(thread, throwable);
                }
            };
            listener.setCallBack(crashCallBack);
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler2(listener));
        }
    }

    public LogConfig getConfig() {
        return config;
    }

    private static String buildCrashInfo(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        throwable.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }
}
