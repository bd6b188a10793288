package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Bitmap helpers of the label pages: snapshots of views, joining and layering bitmaps, and the
 * black-and-white form that is printed.
 */
public class BitmapUtil {

    /**
     * Draws the view at its current size; null when it has no size yet.
     */
    public static Bitmap captureView(View view) {
        return captureView(view, view.getWidth(), view.getHeight());
    }

    /**
     * Draws the view into a width x height bitmap; null when either side is not positive.
     */
    public static Bitmap captureView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws top over background, both from the top-left corner, into a bitmap of the
     * background's size.
     */
    public static Bitmap mergeBitmaps(Bitmap background, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(top, 0, 0, null);
        return result;
    }

    /**
     * Joins the bitmaps in list order: orientation 1 stacks them top to bottom, 0 puts them side
     * by side left to right. Uncovered area is white.
     */
    public static Bitmap join(List<Bitmap> bitmaps, int orientation) {
        boolean vertical = orientation == 1;
        int width = 0;
        int height = 0;
        for (Bitmap b : bitmaps) {
            if (vertical) {
                width = Math.max(width, b.getWidth());
                height += b.getHeight();
            } else {
                width += b.getWidth();
                height = Math.max(height, b.getHeight());
            }
        }
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int offset = 0;
        for (Bitmap b : bitmaps) {
            if (vertical) {
                canvas.drawBitmap(b, 0, offset, null);
                offset += b.getHeight();
            } else {
                canvas.drawBitmap(b, offset, 0, null);
                offset += b.getWidth();
            }
        }
        return result;
    }

    /**
     * The printed form: transparency becomes white, then every pixel becomes pure black (grey
     * below 128) or pure white.
     */
    public static Bitmap toPrintable(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int gray = (int) (0.3 * ((p >> 16) & 0xFF) + 0.59 * ((p >> 8) & 0xFF) + 0.11 * (p & 0xFF));
            pixels[i] = gray < 128 ? Color.BLACK : Color.WHITE;
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
