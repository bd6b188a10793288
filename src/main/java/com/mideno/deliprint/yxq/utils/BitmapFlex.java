package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.tools.BitmapUtils;

/**
 * Scaling and black/white conversion of bitmaps for printing. None of the methods changes the
 * bitmap passed in.
 */
public class BitmapFlex {

    private static final int DEFAULT_THRESHOLD = 128;

    /**
     * Width in dots the compressPic methods bring an image down to.
     */
    private static final int DEFAULT_PRINT_WIDTH = 384;

    /**
     * The bitmap scaled by sx horizontally and sy vertically, e.g. 0.4f, 0.4f.
     */
    public static Bitmap flex(Bitmap bitmap, float sx, float sy) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap scaled to width x height pixels.
     */
    public static Bitmap flex(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return flex(bitmap, (float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
    }

    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        return BitmapUtils.bitmap2Gray(bitmap);
    }

    /**
     * Floyd-Steinberg black/white dithering at the middle threshold.
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap bitmap) {
        return convertGreyImgByFloyd(bitmap, DEFAULT_THRESHOLD);
    }

    /**
     * Floyd-Steinberg black/white dithering; grey levels at or above threshold lean to white.
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap bitmap, int threshold) {
        return TempTools.convertGreyImgByFloyd(bitmap, threshold);
    }

    /**
     * Plain threshold to black and white: a pixel whose grey level is below threshold becomes
     * black, every other one (and every fully transparent one) white.
     */
    public static Bitmap convertToBMW(Bitmap bitmap, float threshold) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int alpha = (color >>> 24) & 0xFF;
            int gray = (((color >> 16) & 0xFF) * 299 + ((color >> 8) & 0xFF) * 587 + (color & 0xFF) * 114) / 1000;
            if (alpha == 0 || gray >= threshold) {
                pixels[i] = Color.WHITE;
            } else {
                pixels[i] = Color.BLACK;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Text pages: black and white by plain threshold, no dithering, so strokes stay sharp.
     */
    public static Bitmap getTextImage(Bitmap bitmap) {
        return convertToBMW(bitmap, DEFAULT_THRESHOLD);
    }

    /**
     * A copy the same size drawn over white, so transparent pixels come out white.
     */
    public static Bitmap compressPic_new(Bitmap bm) {
        return FilePrintUtil.compressPic_new(bm);
    }

    /**
     * Scaled to the default print width (384 dots), keeping the aspect ratio, over white.
     */
    public static Bitmap compressPic(Bitmap bm) {
        return scaleToWidth(bm, DEFAULT_PRINT_WIDTH);
    }

    /**
     * Brought down to the current printer's image width when it is wider, keeping the aspect
     * ratio, over white; narrower images keep their size.
     */
    public static Bitmap compressPicV3(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        int printWidth = GlobalDeviceContextProxy.getInstance().getPrintImageWidth();
        if (printWidth <= 0 || bm.getWidth() <= printWidth) {
            return compressPic_new(bm);
        }
        return scaleToWidth(bm, printWidth);
    }

    private static Bitmap scaleToWidth(Bitmap bm, int newWidth) {
        if (bm == null) {
            return null;
        }
        int newHeight = Math.max(1, Math.round((float) bm.getHeight() * newWidth / bm.getWidth()));
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        canvas.drawBitmap(bm, matrix, null);
        return result;
    }
}
