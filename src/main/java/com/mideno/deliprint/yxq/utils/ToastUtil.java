package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.widget.Toast;

import com.mideno.deliprint.yxq.base.MyApplication;

public class ToastUtil {

    public static void showShort(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the application context.
     */
    public static void showShort(int resId) {
        showShort(MyApplication.getInstance(), resId);
    }

    public static void showLong(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
