/*
 * Reports a click as too fast when it comes under one second after the last accepted click; only
 * accepted clicks reset the shared timestamp.
 */
package com.mideno.deliprint.yxq.utils;

/**
 * 防止快速点击工具
 */
public class FastClickUtil {
    private static long lastClick = 0;

    static public boolean isFastClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClick;
        if (interval < 1000) return true;
        lastClick = System.currentTimeMillis();
        return false;
    }
}
