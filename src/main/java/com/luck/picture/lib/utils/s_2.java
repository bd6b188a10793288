package com.luck.picture.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.app.PictureAppMaster;

public class s_2 {
    private static final long a = 1000;
    private static long b = 0;

    private static String c = null;


    /**
     * True within one second of the last recorded time. Only a false result records the time, so
     * calls inside the window never extend it.
     */
    public static boolean b() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - b < a) {
            return true;
        }
        b = currentTime;
        return false;
    }
    public static void c(final Context context, final String message) {
        // Skip the same message when it is repeated within the interval
        if(b()){
            if (TextUtils.equals(message, c)) {
                return;
            }
        }

        // This local c shadows the static field, so s_2.c is used to name the last shown message.
        Context c = PictureAppMaster.getInstance().getAppContext();
        if (null == c) {
            c = context.getApplicationContext();
        }
        if (PictureThreadUtils.isInUiThread()) {
            Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
            s_2.c = message;
        } else {
            // On this path the last message is recorded only when the posted runnable runs and
            // shows the toast.
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context c = PictureAppMaster.getInstance().getAppContext();
                    if (null == c) {
                        c = context.getApplicationContext();
                    }
                    Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
                    s_2.c = message;
                }
            });
        }


    }

}
