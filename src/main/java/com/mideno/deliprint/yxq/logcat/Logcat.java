/*
 * Appends tagged, leveled text lines to log files under the app's external files directory. init
 * must run first to set the shared logPath; until then every d, e, i, v and w call reports only to
 * Android's Log and drops the message. Each level method passes its level character to the
 * synchronized writeToFile. writeToFile builds a file name and a line from the same date pattern,
 * creates the directory if needed, and appends the line; nothing is written to Android's Log on
 * success.
 */
package com.mideno.deliprint.yxq.logcat;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logcat {
    // 日志的等级由低到高
    private final static char VERBOSE = 'v';
    private final static char DEBUG = 'd';
    private final static char INFO = 'i';
    private final static char WARN = 'w';
    private final static char ERROR = 'e';
    private static String TAG = "Logcat";
    // 用来保存日志文件的绝对路径
    private static String logPath;
    /**
     * Both the file name and the line prefix use this shared formatter. SimpleDateFormat is not
     * thread-safe, which is why it is touched only inside the synchronized writeToFile. Locale.US
     * keeps the digits ASCII.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

    /**
     * 打印调试信息
     *
     * @param tag 消息标签
     * @param msg 消息内容
     */
    public static void d(String tag, String msg) {
        writeToFile(DEBUG, tag, msg);
    }

    /**
     * 打印错误信息
     *
     * @param tag 消息标签
     * @param msg 消息内容
     */
    public static void e(String tag, String msg) {
        writeToFile(ERROR, tag, msg);
    }

    private static String getFilePath(Context context) {
        return context.getExternalFilesDir(null).getPath();
    }

    /**
     * 打印信息信息
     *
     * @param tag 消息标签
     * @param msg 消息内容
     */
    public static void i(String tag, String msg) {
        writeToFile(INFO, tag, msg);
    }

    public static void init(Context context){
        // Must be called before any logging; with an external files dir of /x, logs go to
        // /x/yxq/log.
        logPath = getFilePath(context) + "/yxq/log";
    }

    /**
     * 打印可有可无的信息
     *
     * @param tag 消息标签
     * @param msg 消息内容
     */
    public static void v(String tag, String msg) {
        writeToFile(VERBOSE, tag, msg);
    }

    /**
     * 打印警告信息
     *
     * @param tag 消息标签
     * @param msg 消息内容
     */
    public static void w(String tag, String msg) {
        writeToFile(WARN, tag, msg);
    }

    // 定义往SD卡中写入的方法
    private static synchronized void writeToFile(char level, String tag,
                                    String msg) {
        if(logPath == null){
            Log.e(TAG,"logPath == null \uFF0C\u672A\u521D\u59CB\u5316LogToFile");
            return;
        }
        // The pattern gives names like log_yyyy-MM-dd_HH-mm-ss.log, taken from the clock at the
        // moment of each write.
        String dateLogName = "log_" + dateFormat.format(new Date()) + ".log";
        String fileName = logPath + "/" + dateLogName;
        // For example, d("Net", "ok") produces "<timestamp> d Net ok" followed by a newline.
        String log = dateFormat.format(new Date()) + " " + level + " " + tag
                + " " + msg + "\n";
        File file = new File(logPath);
        if (!file.exists()){
            file.mkdirs();
        }
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(fileName, true)));
            bufferedWriter.write(log);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // close flushes the BufferedWriter; without it the buffered line would be lost.
            // Failures are only printed and never reach the caller.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
