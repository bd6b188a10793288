/*
 * Reads colors and truncated pixel dimensions through MyApplication's static context, which must
 * be set before either call.
 */
package com.mideno.deliprint.yxq.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.mideno.deliprint.yxq.base.MyApplication;

public class ResourceTools {
    public static int getColor(@ColorRes int res) {
        return MyApplication.context.getResources().getColor(res);
    }
    public static int getDim(@DimenRes int res) {
        return  MyApplication.context.getResources().getDimensionPixelOffset(res);
    }
}
