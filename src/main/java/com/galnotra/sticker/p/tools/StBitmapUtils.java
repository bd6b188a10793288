/*
 * Fits a bitmap inside a fixed-size canvas without distortion, centred over a solid background
 * colour. The source is scaled uniformly into the padded box, then drawn centred onto a new ARGB
 * bitmap of the full requested size.
 */
package com.galnotra.sticker.p.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.ColorInt;

public class StBitmapUtils {

    public static Bitmap getResizedBitmap(Context context, int ww, int hh, Bitmap backGroundImage,
                                          @ColorInt int color, int padding) {
        // Padding is subtracted once per dimension, so after centring it splits as half on each
        // side.
        int w = (ww - padding);
        int h = (hh - padding);
        float scaleWidth = ((float) w) / backGroundImage.getWidth();
        float scaleHeight = ((float) h) / backGroundImage.getHeight();

        // The smaller ratio keeps the aspect ratio: a 90x50 box with a 180x50 source gives 0.5, so
        // a 90x25 image sits in 100x60 at offsets 5 and 17.5.
        float scale = Math.min(scaleWidth, scaleHeight);
        int scaleWidthSize = Math.round(scale * backGroundImage.getWidth());
        int scaleHeightSize = Math.round(scale * backGroundImage.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(backGroundImage, scaleWidthSize, scaleHeightSize, true);
        scaledBitmap.setHasAlpha(true);
        Bitmap res = Bitmap.createBitmap(ww, hh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        canvas.drawColor(color);
        canvas.drawBitmap(scaledBitmap, (ww - scaleWidthSize) / 2f, (hh - scaleHeightSize) / 2f, null);
        return res;
    }
}
