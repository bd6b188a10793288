/*
 * Fits a bitmap into a page of the given size, keeps its aspect ratio and centers it on white.
 * calculateContentSize picks the fitted size. resizeToPage scales the bitmap to that size, then
 * places it with a pure translation through warpAffine, whose constant white border fills the
 * margins. Invalid input throws IllegalArgumentException before any Mat is made.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public final class IosScanPrintResizeCandidate {

    private IosScanPrintResizeCandidate() {
    }

    public static Bitmap resizeToPage(Bitmap sourceBitmap, int pageWidth, int pageHeight) {
        if (sourceBitmap == null || sourceBitmap.isRecycled() || pageWidth <= 0 || pageHeight <= 0) {
            throw new IllegalArgumentException("Invalid source bitmap or page size");
        }

        int[] contentSize = calculateContentSize(
                sourceBitmap.getWidth(),
                sourceBitmap.getHeight(),
                pageWidth,
                pageHeight
        );
        int contentWidth = contentSize[0];
        int contentHeight = contentSize[1];

        Mat source = new Mat();
        Mat resized = new Mat();
        Mat pageImage = new Mat();
        // Starts as the identity 2x3 affine matrix, so setting the two offsets below turns it into
        // a pure translation.
        Mat translation = Mat.eye(2, 3, CvType.CV_64F);
        try {
            org.opencv.android.Utils.bitmapToMat(sourceBitmap, source);

            // Area averaging is used when the content shrinks and cubic interpolation when it
            // grows; the choice depends only on width.
            int interpolation = contentWidth < sourceBitmap.getWidth()
                    ? Imgproc.INTER_AREA
                    : Imgproc.INTER_CUBIC;
            Imgproc.resize(
                    source,
                    resized,
                    new Size(contentWidth, contentHeight),
                    0.0,
                    0.0,
                    interpolation
            );

            // 居中放到白色页面上
            translation.put(0, 2, (pageWidth - contentWidth) / 2.0);
            // Offsets can be fractional: (100 - 33)/2 = 33.5 shifts by half a pixel, which the
            // linear interpolation below blends.
            translation.put(1, 2, (pageHeight - contentHeight) / 2.0);
            Imgproc.warpAffine(
                    resized,
                    pageImage,
                    translation,
                    new Size(pageWidth, pageHeight),
                    Imgproc.INTER_LINEAR,
                    Core.BORDER_CONSTANT,
                    new Scalar(255.0, 255.0, 255.0, 255.0)
            );

            Bitmap outputBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            org.opencv.android.Utils.matToBitmap(pageImage, outputBitmap);
            return outputBitmap;
        } finally {
            translation.release();
            pageImage.release();
            resized.release();
            source.release();
        }
    }

    /**
     * Scales to the page width first and narrows only when the height overflows. For 1000x2000 on
     * a 400x600 page, the height is 800, which is more than 600, so the width becomes 400*600/800
     * = 300 and the result is 300x600. A 2000x1000 source gives 400x200. The long cast keeps the
     * product from overflowing, and max(1) keeps each side at least one pixel.
     */
    static int[] calculateContentSize(int sourceWidth, int sourceHeight, int pageWidth, int pageHeight) {
        if (sourceWidth <= 0 || sourceHeight <= 0 || pageWidth <= 0 || pageHeight <= 0) {
            throw new IllegalArgumentException("Image sizes must be positive");
        }

        // 先按页宽缩放，超出页高时再按比例收窄
        int contentWidth = pageWidth;
        int contentHeight = Math.max(1, (int) (sourceHeight * ((double) pageWidth / sourceWidth)));
        if (contentHeight > pageHeight) {
            contentWidth = Math.max(1, (int) ((long) pageWidth * pageHeight / contentHeight));
            contentHeight = pageHeight;
        }
        return new int[]{contentWidth, contentHeight};
    }
}
