/*
 * Throttles clicks and toasts by comparing the current time with one shared static lastClickTime.
 * All three checks read and overwrite that same timestamp, so calling one shortens the window of
 * the others. Every call resets the window, even a rejected one.
 */
package com.mideno.deliprint.yxq.utils;

/**
 * 处理快速点击事件
 *
 */

public class ClickUtils {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static final int MIN_CLICK_DELAY_TIME_TOAST = 500;

    private static final int MIN_CLICK_DELAY_TIME_TOAST15 = 15000;

    /**
     * True only if at least 1000 ms have passed since the previous check of any kind. Taps at 0,
     * 800 and 1600 ms give true, false, false, because each rejected tap moves the timestamp.
     */
    public static boolean isCanClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }


    /**
     * toast 0.5秒显示一次
     */
    public static boolean isFastClickToast() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // Same logic with a 500 ms window.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOAST) {
            flag = true;
        }else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * toast 15秒显示一次
     */
    public static boolean isFastClickToast15() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // Needs 15 s with no call to any of the three checks, since each call resets the shared
        // time.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOAST15) {
            flag = true;
        }else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }
}
