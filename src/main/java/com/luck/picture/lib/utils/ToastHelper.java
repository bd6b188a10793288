/*
 * Shows short toasts on the UI thread, preferring the application context from PictureAppMaster
 * and falling back to the caller's application context. Static state shared by all calls
 * suppresses the same message when it repeats within one second.
 */
package com.luck.picture.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.app.PictureAppMaster;

public class ToastHelper {
    private static final long TIME = 1000;
    private static long lastClickTime = 0;

    private static String mLastText = null;


    /**
     * Returns true when less than 1000 ms have passed since the last recorded time. The time is
     * recorded only when returning false, so calls at 0, 600 and 1200 ms give false, true, false.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
    public static void showToast(final Context context, final String message) {
        // Skip the same message when it is repeated within the interval
        if(isFastDoubleClick()){
            if (TextUtils.equals(message, mLastText)) {
                return;
            }
        }

        Context c = PictureAppMaster.getInstance().getAppContext();
        if (null == c) {
            c = context.getApplicationContext();
        }
        if (PictureThreadUtils.isInUiThread()) {
            Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
            ToastHelper.mLastText = message;
        } else {
            // Posting keeps Toast.makeText on the UI thread; the Runnable resolves the context
            // again and records mLastText only after the toast is shown.
            PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context c = PictureAppMaster.getInstance().getAppContext();
                    if (null == c) {
                        c = context.getApplicationContext();
                    }
                    Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
                    ToastHelper.mLastText = message;
                }
            });
        }


    }

}
