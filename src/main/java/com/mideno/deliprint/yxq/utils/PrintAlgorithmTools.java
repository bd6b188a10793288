/*
 * Processes print images with OpenCV. It gray-fills areas where a source image is dark and a mask
 * image is light, pulls narrow vertical lines out of an image, and dithers an image to black and
 * white by serpentine error diffusion. Inputs become grayscale Mats, are processed, and are copied
 * into a new Bitmap. The Mats created along the way are released before each method returns. The
 * two private checks serve only extractVerLinesStrictWidth, which calls them for each candidate
 * contour.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import com.talnovik.sdk.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class PrintAlgorithmTools {

    /**
     * Threshold type 1 (inverse) sets src pixels at or below 128 to 255, and type 0 sets mask
     * pixels above 210 to 255. Where both are 255, the copy of the mask image becomes 127. src and
     * mask must be the same size for bitwise_and. Example: src 100 with mask 230 gives 127, while
     * src 200 with mask 230 stays 230.
     */
    public static Bitmap addMask2TargetImage(Bitmap src, Bitmap mask) {
        Mat srcGrayMat = YXQOpenCVTools.bitmap2GrayMat(src);
        Mat maskGrayMat= YXQOpenCVTools.bitmap2GrayMat(mask);
        Mat image2 = maskGrayMat.clone();
        Mat mask1=new Mat();
        Imgproc.threshold(srcGrayMat, mask1, 128, 255, 1);
        Mat mask2=new Mat();
        Imgproc.threshold(maskGrayMat, mask2, 210, 255, 0);
        Mat combinedMask=new Mat();
        Core.bitwise_and(mask1,mask2,combinedMask);
        // Only as many scalar values as the Mat has channels are used.
        Mat toImage1 = new Mat(image2.size(), image2.type(), new Scalar(127, 127 , 127));
        toImage1.copyTo(image2, combinedMask);
        // The output bitmap takes its size from the mask image.
        Bitmap bitmap = Bitmap.createBitmap(image2.cols(), image2.rows(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(image2, bitmap);
        srcGrayMat.release();
        maskGrayMat.release();
        image2.release();
        mask1.release();
        mask2.release();
        combinedMask.release();
        toImage1.release();

        return bitmap;
    }

    /**
     * Builds the same combined mask as addMask2TargetImage but applies the gray only on rows 0, 3,
     * 6 and so on. The other rows keep the mask image's values, so the fill comes out striped; in
     * a 10-row image, rows 0, 3, 6 and 9 are filled.
     */
    public static Bitmap addMask2TargetImageV2(Bitmap src, Bitmap mask) {

        Mat srcGrayMat = YXQOpenCVTools.bitmap2GrayMat(src);
        Mat maskGrayMat= YXQOpenCVTools.bitmap2GrayMat(mask);
        Mat image2 = maskGrayMat.clone();

        Mat mask1=new Mat();
        Imgproc.threshold(srcGrayMat, mask1, 128, 255, 1);
        Mat mask2=new Mat();
        Imgproc.threshold(maskGrayMat, mask2, 210, 255, 0);
        Mat combinedMask=new Mat();
        Core.bitwise_and(mask1,mask2,combinedMask);
        //先产生源灰色掩码
        Mat toImage1 = new Mat(image2.size(), image2.type(), new Scalar(127, 127 , 127));
        // 每隔3行按掩码覆盖灰色
        for (int i = 0; i < image2.rows(); i += 3) {
            // row() returns a header over image2's data, so the copy writes into image2 itself,
            // and releasing the header does not free that data.
            Mat rowROI = image2.row(i);
            Mat rowROI1 = toImage1.row(i);
            Mat rowROI2 = combinedMask.row(i);
            rowROI1.copyTo(rowROI, rowROI2);
            rowROI.release();
            rowROI1.release();
            rowROI2.release();
        }

        Bitmap bitmap = Bitmap.createBitmap(image2.cols(), image2.rows(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(image2, bitmap);
        srcGrayMat.release();
        maskGrayMat.release();
        image2.release();
        mask1.release();
        mask2.release();
        combinedMask.release();
        toImage1.release();

        return bitmap;
    }


    //  提取图片中的竖向线条
    public static Bitmap extractVerLinesStrictWidth(Bitmap inputBitmap, int imageInnerRadiusLevel, int maxLineWidth) {
        // 转换为 Mat 对象（OpenCV 的图像格式）
        Mat srcMat = YXQOpenCVTools.bitmap2GrayMat(inputBitmap);
        // Rows and cols are read before processing, so the output keeps the input size. The
        // following inRange marks pixels from 210 up to imageInnerRadiusLevel as 255. If
        // imageInnerRadiusLevel is below 210, nothing is marked and the result is all white.
        int rows = srcMat.rows();
        int cols = srcMat.cols();
        // 1. 预处理：二值化
        Mat binary = new Mat();
//       二值化：Lower 到 Upper 的像素设为255，其余设为0
        Core.inRange(srcMat, new Scalar(210), new Scalar(imageInnerRadiusLevel), binary);

        /** 然后是直线提取 **/
        // 3. 直线提取（不同宽度直线需要不同处理策略）

        Mat thinLines = new Mat();
        Mat thickLines = new Mat();

        // 提取细线（宽度1）
        Mat verticalKernel1 = Imgproc.getStructuringElement(
                0, // MORPH_RECT 形态并是长方形 0
                new Size(1, 200)
        );
        // Operation 2 is an opening (erode, then dilate). With a 1 by 200 kernel, only white runs
        // at least 200 pixels tall in a column survive.
        Imgproc.morphologyEx(binary, thinLines, 2, verticalKernel1);

        // 提取粗线（宽度2）
        Mat verticalKernel2 = Imgproc.getStructuringElement(
                0,
                new Size(2, 200)
        );
        // A 2 by 200 kernel keeps only runs at least 2 pixels wide and 200 tall; its result is
        // OR-ed with the thin result.
        Imgproc.morphologyEx(binary, thickLines, 2, verticalKernel2);

//         合并结果
        Mat mask = new Mat();
        Core.bitwise_or(thinLines, thickLines, mask);
        List<MatOfPoint> contours = new ArrayList<>();
        Mat aa = new Mat();
        // RETR_EXTERNAL returns only outer contours; the hierarchy in aa is not read afterwards.
        Imgproc.findContours(mask, contours, aa, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        Mat verLinesOnly = Mat.zeros(mask.size(), CvType.CV_8UC1);
        for (MatOfPoint contour : contours) {
            Rect rectangle = Imgproc.boundingRect(contour);
            int width = rectangle.width;
            // Together with the next check, only bounding boxes 2 or 3 pixels wide go on; widths 1
            // and 4 are both skipped.
            if (width > 3) {
                continue;
            }
            if (width <= 1) {
                continue;
            }
            // The region is taken from the grayscale source, not the binary mask, so the
            // uniformity test sees real gray levels.
            Mat roi = srcMat.submat(rectangle);
            boolean colorUniform = isStraightColumn(roi, 20);
            // The neighbour columns are checked in the binary mask, not the grayscale image.
            boolean nonIsolated = isIsolatedVertical(binary, rectangle);
            boolean matchesWidth = colorUniform&&nonIsolated;
            LogUtils.d(String.format("线段x:%d,w:%d, 颜色是否均匀:%b,是否非孤立线:%b", rectangle.x, rectangle.width, colorUniform, nonIsolated));
            if (matchesWidth) {

                LogUtils.d("有奇怪的东西加入进来了");
                // The filled rectangle's corners are inclusive, so it covers columns x and x+1 for
                // both 2- and 3-pixel boxes. For x=10 and height 300, it fills columns 10 and 11
                // from row y to y+300.
                Imgproc.rectangle(verLinesOnly, rectangle.tl(), new Point(rectangle.x + 1, rectangle.y + rectangle.height), new Scalar(255), Imgproc.FILLED);
            }
            roi.release();
        }
        // 反转回白底黑线
        Core.bitwise_not(verLinesOnly, verLinesOnly);
        // verLinesOnly has the mask's size, which matches the input, so cols by rows fits it.
        Bitmap bitmap = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(verLinesOnly, bitmap);
        // 释放 内存
        srcMat.release();
        binary.release();
        thinLines.release();
        thickLines.release();
        verticalKernel1.release();
        verticalKernel2.release();
        mask.release();
        aa.release();
        verLinesOnly.release();
        for (MatOfPoint item : contours) {
            item.release();
        }
        return bitmap;
    }

    // 检测线条左右两侧的列中非零像素是否都不超过高度的10%
    private static boolean isIsolatedVertical(Mat binary, Rect rectangle) {
        // borderSize is 10% of the height, truncated; a height of 250 allows 25 white pixels in
        // each neighbour column. Despite the names, leftTotalZeros and rightTotalZeros hold counts
        // of non-zero pixels.
        int borderSize = (int) (rectangle.height * 0.1);
        int leftX = Math.max(rectangle.x - 1, 0);
        int leftY = rectangle.y;
        int leftWidth = 1;
        int leftHeight = rectangle.height;
        Mat left = binary.submat(leftY, leftY + leftHeight, leftX, leftX + leftWidth);
        int leftTotalZeros = Core.countNonZero(left);
        left.release();
        if (leftTotalZeros > borderSize) {
            return false;
        }
        // The right column is clamped to the last image column.
        int rightX = Math.min(rectangle.x + rectangle.width, binary.cols() - 1);
        int rightY = rectangle.y;
        int rightWidth = 1;
        int rightHeight = rectangle.height;
        Mat right = binary.submat(rightY, rightY + rightHeight, rightX, rightX + rightWidth);
        int rightTotalZeros = Core.countNonZero(right);
        right.release();
        // Returns true only when both neighbour columns stay at or under borderSize.
        return rightTotalZeros <= borderSize;
    }

    // 检测细线段的颜色是否均匀
    private static boolean isStraightColumn(Mat roi, double threshold) {
        // Threshold type 1 (inverse) sets pixels whose distance from the mean is at most threshold
        // to 255. With mean 120 and threshold 20, a pixel of 135 counts and a pixel of 150 does
        // not.
        int h = roi.rows();
        double mean = Core.mean(roi).val[0];
        Mat aa = new Mat();
        Core.absdiff(roi, new Scalar(mean), aa);
        Mat mask = new Mat();
        Imgproc.threshold(aa, mask, threshold, 255, 1);
        int whiteCount =  Core.countNonZero(mask);
        aa.release();
        mask.release();
        // Requires the count to reach 90% of all pixels, so a 200x2 region needs at least 360.
        return whiteCount >= h * roi.cols() * 0.9;
    }


    /**
     * 蛇形扫描的误差扩散抖动：偶数行从左到右、奇数行从右到左，
     * 按 7/16、3/16、5/16、1/16 的比例把量化误差分配给相邻像素，输出黑白图像。
     **/
    public static Bitmap serpentineDither(Bitmap bitmap, int levels) {
        Mat image = new Mat();
        // bitmapToMat yields four RGBA channels, which cvtColor reduces to one gray channel.
        org.opencv.android.Utils.bitmapToMat(bitmap, image);
        // 颜色转换，之后按单通道处理
        Imgproc.cvtColor(image, image, Imgproc.COLOR_RGBA2GRAY);

        int rows = image.rows();
        int cols = image.cols();
        int total = rows * cols;

        // 1. 用 byte[] 而不是 int[]
        byte[] data = new byte[total];
        image.get(0, 0, data);

        // 2. 再用一个临时的 int 数组来做量化／误差扩散
        int[] buffer = new int[total];
        // 如果想做 0‒255 灰度，记得要解掉符号：
        for (int i = 0; i < total; i++) {
            // Masking turns the signed byte into 0 to 255; for example, byte -56 becomes 200.
            buffer[i] = data[i] & 0xFF;
        }

        for (int y = 0; y < rows; y++) {
            if (y % 2 == 0) {
                for (int x = 0; x < cols; x++) {
                    int idx = y * cols + x;
                    int oldVal = buffer[idx];
                    // Example: an old value of 100 becomes 0 with error 100. Integer division then
                    // sends 43 right, 18 below-left, 31 below and 6 below-right, so 2 is lost to
                    // truncation.
                    int newVal = oldVal >= 128 ? 255 : 0;
                    int quantError = oldVal - newVal;
                    buffer[idx] = newVal;

                    if (x + 1 < cols) buffer[idx + 1] += quantError * 7 / 16;
                    if (y + 1 < rows) {
                        int below = idx + cols;
                        // Neighbours outside the image are skipped, and their share of the error
                        // is dropped.
                        if (x > 0) buffer[below - 1] += quantError * 3 / 16;
                        buffer[below] += quantError * 5 / 16;
                        if (x + 1 < cols) buffer[below + 1] += quantError * 1 / 16;
                    }
                }
            } else {
                // Odd rows run right to left, so the 7/16 share goes to x-1, and the 3/16 and 1/16
                // shares swap diagonal sides.
                for (int x = cols - 1; x >= 0; x--) {
                    int idx = y * cols + x;
                    int oldVal = buffer[idx];
                    int newVal = oldVal >= 128 ? 255 : 0;
                    int quantError = oldVal - newVal;
                    buffer[idx] = newVal;

                    // Only pixels not yet quantized receive error, because odd rows move left and
                    // the row below is untouched.
                    if (x > 0) buffer[idx - 1] += quantError * 7 / 16;
                    if (y + 1 < rows) {
                        int below = idx + cols;
                        if (x + 1 < cols) buffer[below + 1] += quantError * 3 / 16;
                        buffer[below] += quantError * 5 / 16;
                        if (x > 0) buffer[below - 1] += quantError * 1 / 16;
                    }
                }
            }
        }
// —— 最后把 buffer[] 写回到原来的 byte[] data[] ——
        for (int i = 0; i < total; i++) {
            // Every pixel was overwritten with 0 or 255 by the loop, so the clamp only bounds the
            // byte cast.
            int v = Math.min(255, Math.max(0, buffer[i]));
            data[i] = (byte) (buffer[i] = v);
        }
        image.put(0, 0, data);
        // RGB_565 has no alpha channel; any input alpha was already dropped by the gray
        // conversion.
        Bitmap bitmap1 = Bitmap.createBitmap(cols, rows, Bitmap.Config.RGB_565);
        org.opencv.android.Utils.matToBitmap(image, bitmap1);
        image.release();
        return bitmap1;
    }
}
