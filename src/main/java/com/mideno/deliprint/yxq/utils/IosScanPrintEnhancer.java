/*
 * Sharpens a bitmap for printing. It converts the image to grayscale floats and adds 1.5 times the
 * difference from a sigma-1 Gaussian blur. It then multiplies by CONTRAST and saturates to 8 bits,
 * returning a new ARGB bitmap of the same size. Exceptions propagate, and finally always frees the
 * Mats.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public final class IosScanPrintEnhancer {

    private static final double BRIGHTNESS = 0.1;

    private static final double CONTRAST = 1.2;

    private static final double SHARPNESS = 1.5;

    private IosScanPrintEnhancer() {
    }

    public static Bitmap enhance(Bitmap sourceBitmap) {
        Mat source = new Mat();
        Mat spatiallyCleaned = new Mat();
        Mat gray = new Mat();
        Mat blurred = new Mat();
        Mat sharpened = new Mat();
        Mat result = new Mat();
        try {
            org.opencv.android.Utils.bitmapToMat(sourceBitmap, source);

            // The RGBA-to-gray conversion assumes a 4-channel Mat from the bitmap.
            Imgproc.cvtColor(source, spatiallyCleaned, Imgproc.COLOR_RGBA2GRAY);
            spatiallyCleaned.convertTo(gray, CvType.CV_32FC1);

            // 反锐化：原图加权减去模糊图
            Imgproc.GaussianBlur(gray, blurred, new Size(0.0, 0.0), 1.0);
            // gray*(1+1.5) - blur*1.5 equals gray + 1.5*(gray - blur), which is the unsharp-mask
            // form.
            Core.addWeighted(gray, 1.0 + SHARPNESS, blurred, -SHARPNESS, 0.0, sharpened);

            // Multiplies by CONTRAST and saturates: 200 becomes 240, and 230 would be 276, which
            // is clamped to 255.
            sharpened.convertTo(result, CvType.CV_8UC1, CONTRAST, 7.077671781985373e-15);
            Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            org.opencv.android.Utils.matToBitmap(result, output);
            return output;
        } finally {
            result.release();
            sharpened.release();
            blurred.release();
            gray.release();
            spatiallyCleaned.release();
            source.release();
        }
    }
}
