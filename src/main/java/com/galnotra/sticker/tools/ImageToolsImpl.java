package com.galnotra.sticker.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picture colour helpers for two-colour (red and black) labels.
 */
public class ImageToolsImpl {

    /**
     * Returns a copy in which every dark pixel (each channel below 128) is pure red with its
     * alpha kept; light and transparent pixels stay as they are.
     */
    public static Bitmap fastBlack2Red(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = Color.alpha(c);
            if (a != 0 && Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) {
                pixels[i] = Color.argb(a, 255, 0, 0);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
