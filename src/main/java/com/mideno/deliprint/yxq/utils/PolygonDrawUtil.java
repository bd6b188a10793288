/*
 * Builds GradientDrawable shapes at a requested pixel size, filled either opaque black or fully
 * transparent. setShape(1) selects the oval shape and setShape(0) the rectangle. Each call returns
 * a new drawable, so callers can change one without affecting others.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 动态更改shape的形状和尺寸
 */

public class PolygonDrawUtil {
    /**
     * 绘制圆形drawable
     */
    public static Drawable drawCircle(int side, boolean isFill) {
        // Width and height both come from side, so the oval is a circle.
        GradientDrawable ragtangle = new GradientDrawable();
        ragtangle.setShape(1);  // 设置为椭圆
        ragtangle.setSize(side, side);  //设置宽高
        if (isFill) {
            // A six-digit color string gets full alpha, so the fill is opaque black.
            ragtangle.setColor(Color.parseColor("#000000"));    //设置实心
        } else {
            ragtangle.setColor(Color.parseColor("#00000000"));    //设置透明,另一种写法:Color.TRANSPARENT
        }
        return ragtangle;
    }

    /**
     * Same as drawCircle, but with separate width and height, so the oval may be stretched.
     */
    public static Drawable drawOval(int width, int height, boolean isFill) {
        GradientDrawable ragtangle = new GradientDrawable();
        ragtangle.setShape(1);  // 设置为椭圆
        ragtangle.setSize(width, height);  //设置宽高
        if (isFill) {
            ragtangle.setColor(Color.parseColor("#000000"));    //设置实心
        } else {
            ragtangle.setColor(Color.parseColor("#00000000"));    //设置透明,另一种写法:Color.TRANSPARENT
        }
        return ragtangle;
    }

    /**
     * No corner radius is set, so the corners stay square.
     */
    public static Drawable drawRagtangle(int width, int height, boolean isFill) {
        GradientDrawable ragtangle = new GradientDrawable();
        ragtangle.setShape(0);  // 设置为矩形
        ragtangle.setSize(width, height);  //设置宽高
        if (isFill) {
            ragtangle.setColor(Color.parseColor("#000000"));    //设置实心
        } else {
            ragtangle.setColor(Color.parseColor("#00000000"));    //设置透明,另一种写法:Color.TRANSPARENT
        }
        return ragtangle;
    }

    public static Drawable drawRagtangle(int width, int height, int radiusAngle, boolean isFill) {
        GradientDrawable ragtangle = new GradientDrawable();
        ragtangle.setShape(0);  // 设置为矩形
        ragtangle.setSize(width, height);  //设置宽高
        // The int radius is widened to float and applies to all four corners.
        ragtangle.setCornerRadius(radiusAngle);  //设置圆角半径
        if (isFill) {
            ragtangle.setColor(Color.parseColor("#000000"));    //设置实心
        } else {
            ragtangle.setColor(Color.parseColor("#00000000"));    //设置透明,另一种写法:Color.TRANSPARENT
        }
        return ragtangle;
    }
}
