/*
 * Converts between Android Bitmaps and OpenCV Mats and builds colour masks from them. A mask is
 * made by dropping alpha, inverting each channel with a threshold and adding opaque alpha back.
 * Masks of the same size are merged with a per-pixel bitwise OR. The Mat-returning methods hand
 * ownership of the Mat to the caller, who must release it.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class TextPrintA {


    public static Mat bitmap2MaskMap(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2RGB);
        Mat mask = new Mat();
        // bitmapToMat gives a four-channel RGBA Mat; alpha is dropped first because THRESH_BINARY_INV
        // works on each channel separately: above 128 becomes 0, otherwise 255. Opaque alpha is added back.
        org.opencv.imgproc.Imgproc.threshold(mat, mask, 128, 255, org.opencv.imgproc.Imgproc.THRESH_BINARY_INV);
        // For example, (50, 200, 100) becomes (255, 0, 255) with alpha 255; the returned Mat
        // belongs to the caller.
        Imgproc.cvtColor(mask, mask, Imgproc.COLOR_RGB2RGBA);
        mat.release();
        return mask;
    }

    public static Mat bitmap2Mat(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        // bitmapToMat gives a four-channel 8-bit RGBA Mat, which the caller must release.
        return mat;
    }

    public static Bitmap maskV1(Bitmap bitmap){
        // The result of prePdf2PrintV3 is inverted per channel, so its dark pixels become white in
        // the mask.
        Mat mask = bitmap2MaskMap(TextPrintAlgorithm.prePdf2PrintV3(bitmap, 128, 2));
        Bitmap result = mat2Bitmap(mask);
        mask.release();
        return result;
    }

    public static Bitmap mat2Bitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        // The bitmap takes the Mat's column and row counts, so it matches the Mat size.
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    /**
     * 将两个Mask合并为一个掩模 Mat。
     *
     * @param mask1 第一个掩模 Mat
     * @param mask2 第二个掩模 Mat
     * @return 合并后的掩模 Mat
     */
    public static Mat combineMasks(Mat mask1, Mat mask2) {
        // Only rows and columns are checked; bitwise_or also needs both Mats to have the same
        // type.
        if (mask1.rows() != mask2.rows() || mask1.cols() != mask2.cols()) {
            throw new IllegalArgumentException("两个 mask 尺寸不一致！");
        }

        Mat combinedMask = new Mat();
        Core.bitwise_or(mask1, mask2, combinedMask);
        return combinedMask;
    }

    public static Bitmap combineMasks(Bitmap bitmap1, Bitmap bitmap2) {
        Mat mat1 = new Mat();
        Mat mat2 = new Mat();
        Utils.bitmapToMat(bitmap1, mat1);
        // Both bitmaps become four-channel RGBA Mats, so the types match and alpha is ORed along
        // with colour.
        Utils.bitmapToMat(bitmap2, mat2);
        Mat mat = combineMasks(mat1, mat2);
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        mat1.release();
        mat2.release();
        mat.release();
        return bitmap;
    }


}
