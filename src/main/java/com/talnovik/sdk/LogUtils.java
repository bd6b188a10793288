/*
 * Wraps android.util.Log so that every level is silenced when DEBUG is false. It adds helpers that
 * dump the current stack trace as text and append timestamped lines to a file in the app's
 * external files directory. Single-argument variants take their tag from getPrefix.
 */
package com.talnovik.sdk;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogUtils {
    /**
     * Public and mutable, so callers can switch every logging method and writeToSD on or off at
     * runtime.
     */
    public static boolean DEBUG = true;
    private static File _file;

    private static final int INDEX = 4;

    private static String getPrefix() {
        return "";
    }

    /**
     * Walks the calling thread's stack, including this method's own frames, and numbers each frame
     * from 1 in the order getStackTrace returns them.
     */
    public static String showAllElementsInfo() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        int index = 0;
        for (StackTraceElement item : stackTraceElements) {
            index++;
            sb.append(String.format(Locale.getDefault(), "ClassName:%s \nMethodName:%s \nMethodLine:%d " +
                            "\n当前是第%d个 \n---------------------------- \n ",
                    item.getClassName(), item.getMethodName(), item.getLineNumber(), index));
        }
        return sb.toString();
    }

    /**
     * The timestamp is appended to msg before the DEBUG check. Each call opens the file in append
     * mode, writes one line and closes it, and any I/O error is printed rather than thrown.
     */
    public static void writeToSD(Context context, String msg) {
        String dateString = LogUtils.getIOS8601Timestamp();
        msg = msg + "--time:" + dateString;
        if (DEBUG) {
            String path = context.getExternalFilesDir(null).getAbsolutePath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Rebuilt on every call, so the static field holds only the path of the most recent
            // write.
            _file = new File(path, "YXQLog.txt");
            try {
                if (!_file.getParentFile().exists()) {
                    _file.getParentFile().mkdirs();
                }
                FileWriter writer = new FileWriter(_file, true);
                BufferedWriter printWriter = new BufferedWriter(writer);
                printWriter.append(msg);
                printWriter.newLine();
                printWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final String TRACE_TARGET = "trace";

    /**
     * Every d, i, e, v and w overload returns without logging when DEBUG is false.
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(getPrefix(), msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(getPrefix(), msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(getPrefix(), msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (DEBUG) {
            Log.i(getPrefix(), msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(getPrefix(), msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.e(getPrefix(), msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(getPrefix(), msg, tr);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(getPrefix(), msg);
        }
    }

    public static void v(String msg, Throwable tr) {
        if (DEBUG) {
            Log.v(getPrefix(), msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }


    public static void w(String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(getPrefix(), msg, tr);
        }
    }

    /**
     * A new formatter per call means no SimpleDateFormat is shared between threads. The zone is
     * fixed to Asia/Shanghai whatever the device's own zone is.
     */
    public static String getIOS8601Timestamp() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        DateFormat df = new SimpleDateFormat("");
        df.setTimeZone(tz);
        return df.format(date);
    }
}
