/*
 * Turns images into black-and-white or masked output for printing. One method blends a grey mask
 * with a grey target through OpenCV Mats. Another builds a threshold mask that also keeps Sobel
 * edges. The rest are hand-written Floyd-Steinberg dithers over packed ARGB int arrays. Each
 * dither reads a grey value per pixel into a work array, then walks it in row-major order. It
 * writes black or white into the pixel array and pushes the quantisation error forward to the
 * right, lower and lower-right neighbours. Two dithers call a private neighbour test per pixel and
 * shrink the spread error when it reports a thin line.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class TempTools {
    /**
     * 将两个图片数据混合，用掩膜的黑色部分区分区域，首先将输入图片与掩膜图片转换为单通道图片，并归一化为[0,1]区间，最后使用权重混合得到良好过渡的灰色效果的脱膜后的图像
     *
     * @param targetBitmap 需要保留的底图区域
     * @param maskBitmap   掩膜的图片数据
     * @return 脱膜后的图像
     */
    public static Bitmap addMask2TargetImageWithGradient (Bitmap targetBitmap, Bitmap maskBitmap) {
        // The bitwise_and and multiply below need both grey Mats to be the same size, so the two
        // bitmaps must share dimensions.
        Mat targetMat = YXQOpenCVTools.bitmap2GrayMat(targetBitmap);
        Mat maskMat = YXQOpenCVTools.bitmap2GrayMat(maskBitmap);

        // **Step 1: 基于阈值二值化 mask**
        Mat maskBinary = new Mat();
        // Mask pixels strictly above 128 become 255 and all others become 0; a value of exactly
        // 128 goes to 0.
        org.opencv.imgproc.Imgproc.threshold(maskMat, maskBinary, 128, 255, org.opencv.imgproc.Imgproc.THRESH_BINARY);

        // **Step 2: 对输入图像与 mask 进行归一化**
        Mat targetNormalized = new Mat();

        targetMat.convertTo(targetNormalized, 5, 1.0 / 255.0);
        Mat maskNormalized = new Mat();
        maskMat.convertTo(maskNormalized, 5);

        // **Step 3: 使用归一化后的 mask 区分输入和全白**
        Mat backgroundMat = new Mat();
        // Keeps the target grey only where the binary mask is 255 and zeroes it elsewhere; for
        // example, mask 200 with target 100 gives 100, and mask 100 gives 0.
        Core.bitwise_and(maskBinary, targetMat, backgroundMat);

        Mat backgroundNormalized = new Mat();
        // Type 5 is CV_32F, so this scales the masked grey into floats in [0,1].
        backgroundMat.convertTo(backgroundNormalized, 5, 1.0 / 255.0);

        Mat whiteMat = Mat.ones(backgroundNormalized.size(), backgroundNormalized.type());
        Mat maskBackground = new Mat();
        // Inverts the kept grey: inside the mask, target 100 gives 1 - 0.392 = 0.608; outside the
        // mask the value stays 1.0.
        Core.subtract(whiteMat, backgroundNormalized, maskBackground);

        // **Step 4: 加权混合得到平滑过渡区域**
        Mat weightMat = new Mat();
        // Element-wise product with the unscaled float mask; mask 200 times 0.608 gives 121.6, and
        // mask 100 outside the binary region times 1.0 gives 100.
        Core.multiply(maskNormalized, maskBackground, weightMat);

        // **Step 5: 保持最终输出范围与整数值一致**
        Mat finalMat = new Mat();
        // Type 0 is CV_8U; the conversion rounds (121.6 becomes 122) and saturates values into 0
        // to 255.
        weightMat.convertTo(finalMat, 0);

        // 转换为 Bitmap 并返回
        Bitmap resultBitmap = Bitmap.createBitmap(finalMat.cols(), finalMat.rows(), Bitmap.Config.ARGB_8888);
        // A single-channel 8-bit Mat is written into the ARGB bitmap as equal R, G and B with full
        // alpha.
        Utils.matToBitmap(finalMat, resultBitmap);

        // Every intermediate Mat holds native memory, so each one is released; the returned Bitmap
        // keeps its own pixels.
        targetMat.release();
        maskMat.release();
        maskBinary.release();
        targetNormalized.release();
        maskNormalized.release();
        backgroundMat.release();
        backgroundNormalized.release();
        whiteMat.release();
        maskBackground.release();
        weightMat.release();
        finalMat.release();

        return resultBitmap;
    }

    /**
     * 自定义阈值的floyd-steinberg抖动算法
     *
     * @param originalBitmap 输入的原始位图
     * @param threshold      阈值，取值范围 [0, 255]
     * @return 二值化后的位图
     */
    public static Bitmap convertGreyImgByFloyd (Bitmap originalBitmap, int threshold) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels fills the array row by row, so pixel (x, y) sits at y * width + x as a packed
        // ARGB int.
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] grayPixels = new int[width * height];

        // **Step 1: 将彩色图像转换为灰度值图像**
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixelIndex = y * width + x;
                int color = pixels[pixelIndex];
                // The luma weights add up to 1000, so mid grey 0xFF808080 gives (128 * 1000) /
                // 1000 = 128; alpha is ignored.
                int gray = (((color >> 16) & 0xFF) * 299 + ((color >> 8) & 0xFF) * 587 + (color & 0xFF) * 114) / 1000;
                grayPixels[pixelIndex] = gray;
            }
        }

        // **Step 2: 使用自定义阈值的 Floyd-Steinberg 算法进行二值化**
        int newPixel;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixelIndex = y * width + x;
                int oldPixel = grayPixels[pixelIndex];
                int error;

                // A value equal to the threshold counts as white.
                if (oldPixel >= threshold) { // 如果灰度值大于阈值，则设为白色
                    newPixel = 255;
                    // For a white pixel the error is zero or negative; grey 200 gives -55.
                    error = oldPixel - 255;
                } else { // 否则设为黑色
                    newPixel = 0;
                    error = oldPixel - 0;
                }

                // 将黑白值更新到像素数组，颜色采用ARGB_8888编码，所以白色为0xffffffff，黑色为0xff000000
                pixels[pixelIndex] = (newPixel == 255) ? 0xFFFFFFFF : 0xFF000000;

                // 误差扩散
                if (x + 1 < width) {
                    // Error only moves to pixels not yet visited in raster order. Java integer
                    // division truncates toward zero, so -55 * 3 / 8 = -20 and a right neighbour
                    // at 200 becomes 180; clamp keeps the work values in 0 to 255.
                    grayPixels[pixelIndex + 1] = clamp(grayPixels[pixelIndex + 1] + error * 3 / 8);
                }
                if (y + 1 < height) {
                    grayPixels[pixelIndex + width] = clamp(grayPixels[pixelIndex + width] + error * 3 / 8);
                    if (x + 1 < width) {
                        // The weights 3/8, 3/8 and 1/4 add up to 1; the lower-right neighbour of
                        // the -55 example gets -55 / 4 = -13.
                        grayPixels[pixelIndex + width + 1] = clamp(grayPixels[pixelIndex + width + 1] + error / 4);
                    }
                }
            }
        }

        // 创建并返回二值化后的位图
        Bitmap processedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // Pure black and pure white are exact in RGB_565, so the output keeps only those two
        // colours, with no alpha channel.
        processedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return processedBitmap;
    }

    /**
     * 保护细线的Floyd-Steinberg抖动算法变体。
     * 低于阈值且灰度小于250的像素保留原灰度值，不扩散误差；
     * 只有灰度不小于250的像素才向相邻像素扩散误差。
     *
     * @param originalBitmap 输入的原始位图，必须是灰度图像
     * @param threshold      阈值，取值范围 [0, 255]
     * @return 处理后的位图
     */
    public static Bitmap convertGreyImgByFloydPreserveThinLines (Bitmap originalBitmap, int threshold) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 由于图像为彩色，但预先假设为灰度图，故直接取R通道值作为灰度值
        int[] grayPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int currentIndex = y * width + x;
                int color = pixels[currentIndex];
                // Only the red channel is read, so a colour input is not mixed down to luma.
                int gray = (color >> 16) & 0xFF;
                grayPixels[currentIndex] = gray;
            }
        }

        int error;
        // 遍历图像像素，使用自定义阈值的 Floyd-Steinberg 算法进行处理
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int oldPixel = grayPixels[index];

                // Three cases: at or above the threshold becomes white; below the threshold and
                // under 250 keeps its grey with no error; the last branch can only be reached when
                // the threshold is above 250.
                if (oldPixel >= threshold) {
                    pixels[index] = 0xFFFFFFFF;
                    error = oldPixel - 255;
                } else if (oldPixel < 250) {
                    // 保留原灰度值
                    pixels[index] = 0xFF000000 | clamp(oldPixel) << 16 | clamp(oldPixel) << 8 | clamp(oldPixel);
                    // Grey pixels pass on no error, so dark detail does not bleed into its
                    // neighbours.
                    error = 0;
                } else {
                    // Here the pixel lies between 250 and the threshold; it turns black and its
                    // whole grey value is carried forward as error.
                    pixels[index] = 0xFF000000;
                    error = oldPixel;
                }

                // 仅对接近白色的像素扩散误差
                if (oldPixel >= 250) {
                    if (x + 1 < width) {
                        // The work values are not clamped here, so they can leave 0 to 255. With
                        // threshold 128, a 252 pixel gives error -3, and its right neighbour gets
                        // -9 / 8 = -1. The grey branch clamps only when it writes output.
                        grayPixels[index + 1] += (error * 3 / 8);
                    }
                    if (y + 1 < height) {
                        grayPixels[index + width] += (error * 3 / 8);
                        if (x + 1 < width) {
                            grayPixels[index + width + 1] += (error / 4);
                        }
                    }
                }
            }
        }
        // The output is RGB_565, so any kept grey value is reduced to that format's precision.
        Bitmap processedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        processedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return processedBitmap;
    }


    /**
     * 使用 OpenCV 生成带细线保护的二值化 Mask。
     *
     * @param inputBitmap 输入的原始图像，必须是有效的 Bitmap。
     * @param threshold   阈值，取值范围为 [0, 255]。
     * @return 二值化后的 Mask，Mat 类型，单通道。
     */
    public static Mat createMaskWithLineProtection (Bitmap inputBitmap, int threshold) {
        // 转换为灰度图像
        Mat srcMat = YXQOpenCVTools.bitmap2GrayMat(inputBitmap);
        // 3x3 平滑，降低噪声
        Mat blurredMat = new Mat();
        // A 3x3 Gaussian with sigma 0 takes its sigma from the kernel size.
        Imgproc.GaussianBlur(srcMat, blurredMat, new Size(3, 3), 0);
        // 阈值处理，生成初始二值化结果
        Mat thresholdedMat = new Mat();
        // Compare op 1 is CMP_GT, so pixels strictly brighter than the threshold become 255 and
        // all others 0; with threshold 128, blurred 128 gives 0.
        Core.compare(blurredMat, new Scalar(threshold), thresholdedMat, 1);

        // 提取细线（横向）
        Mat horizontalLinesB = new Mat();
        // Depth 3 is CV_16S, so negative x-derivatives are kept instead of being cut to 0 by an
        // 8-bit result.
        Imgproc.Sobel(blurredMat, horizontalLinesB, 3, 1, 0);
        Mat horizontalLinesAInv = new Mat();
        // Takes the absolute gradient and saturates it to 8 bits, so edges of either polarity
        // count.
        Core.convertScaleAbs(horizontalLinesB, horizontalLinesAInv);
        Mat horizontalLines = new Mat();
        // THRESH_BINARY sets values above 20 to 255 and the rest to 0.
        Imgproc.threshold(horizontalLinesAInv, horizontalLines, 20, 255, Imgproc.THRESH_BINARY);

        // 提取细线（另一方向）
        Mat horizontalLinesB2 = new Mat();
        // The same pipeline with the derivative taken along y, which picks up edges the x pass
        // misses.
        Imgproc.Sobel(blurredMat, horizontalLinesB2, 3, 0, 1);
        Mat horizontalLinesAInv2 = new Mat();
        Core.convertScaleAbs(horizontalLinesB2, horizontalLinesAInv2);
        Mat horizontalLines2 = new Mat();
        Imgproc.threshold(horizontalLinesAInv2, horizontalLines2, 20, 255, Imgproc.THRESH_BINARY);

        // 合并所有细线
        Mat combinedLines = new Mat();
        Core.bitwise_or(horizontalLines, horizontalLines2, combinedLines);

        // 合并阈值结果与细线保护
        Mat finalMask = new Mat();
        // A pixel is 255 in the mask if it is brighter than the threshold or lies on either
        // gradient edge.
        Core.bitwise_or(thresholdedMat, combinedLines, finalMask);

        // 释放不再需要的 Mat 对象
        srcMat.release();
        // finalMask is left out of the releases because it is returned.
        blurredMat.release();
        horizontalLinesB.release();
        horizontalLinesAInv.release();
        horizontalLines.release();
        horizontalLinesB2.release();
        horizontalLinesAInv2.release();
        horizontalLines2.release();
        combinedLines.release();
        thresholdedMat.release();


        // The caller owns the returned Mat and must release it.
        return finalMask;
    }

    /**
     * 改进的 Floyd-Steinberg 算法，增强细线的优化
     * 对细线区域进行误差扩散处理，确保生成适合打印的二值化图。
     *
     * @param originalBitmap 输入的原始位图，必须是灰度图像。
     * @param threshold      阈值，取值范围 [0, 255]。
     * @return 处理后的二值化位图。
     */
    public static Bitmap floydDitherPreserveLines (Bitmap originalBitmap, int threshold) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 获取灰度像素值（假设原图为灰度）
        int[] grayPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                grayPixels[index] = (pixels[index] >> 16) & 0xFF; // 取 R 通道作为灰度值
            }
        }

        // 遍历每个像素，进行 Floyd-Steinberg 抖动处理
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int oldPixel = grayPixels[index];
                // Ties go to white, as in the other dithers.
                int newPixel = oldPixel >= threshold ? 255 : 0; // 自定义阈值处理
                int error = oldPixel - newPixel;

                pixels[index] = newPixel == 255 ? 0xFFFFFFFF : 0xFF000000; // 二值化结果

                // 判断是否为细线（水平或垂直），增强细线保护
                boolean isThinline = isThinLine(grayPixels, width, height, x, y);
                // isThinLine reads the work array, so it sees error already pushed into the right
                // and lower neighbours. Left and top neighbours keep their pre-threshold grey
                // values, because only the pixel array gets the black or white result.
                float errorFactor = isThinline ? 0.35f : 1.0f; // 细线误差扩散权重减小

                // 误差扩散（Floyd-Steinberg 算法），对细线区域减少扩散权重
                if (x + 1 < width) {
                    // The float product is truncated by the int cast: error 100 on a thin line
                    // gives (int)(100 * 0.35 * 3 / 8) = 13 instead of 37.
                    grayPixels[index + 1] += (int) (error * errorFactor * 3.0f / 8.0);
                }
                if (y + 1 < height) {
                    grayPixels[index + width] += (int) (error * errorFactor * 3.0f / 8.0);
                }
                if (x + 1 < width && y + 1 < height) {
                    // The lower-right neighbour of the same example gets (int)(100 * 0.35 / 4) =
                    // 8.
                    grayPixels[index + width + 1] += (int) (error * errorFactor * 1.0 / 4);
                }
            }
        }

        // 创建并返回结果位图
        Bitmap ditheredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The result is ARGB_8888 with opaque black and white, unlike the RGB_565 output of the
        // earlier dithers.
        ditheredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ditheredBitmap;
    }

    /**
     * 判断像素点是否属于细线（简单判定）。
     * 通过对比上下左右像素的灰度值，降低阈值范围，增强细线判别能力。
     *
     * @param grayPixels 灰度像素数组。
     * @param width      图像宽度。
     * @param height     图像高度。
     * @param x          当前像素的列索引。
     * @param y          当前像素的行索引。
     * @return 如果是细线则返回 true，否则返回 false。
     */
    private static boolean isThinLine (int[] grayPixels, int width, int height, int x, int y) {
        // Border neighbours fall back to the pixel itself, so their difference is 0 and that side
        // never passes.
        int index = y * width + x;
        int currentPixel = grayPixels[index];

        // 检查上下左右像素
        int left = (x > 0) ? grayPixels[index - 1] : currentPixel;
        int right = (x < width - 1) ? grayPixels[index + 1] : currentPixel;
        int top = (y > 0) ? grayPixels[index - width] : currentPixel;
        int bottom = (y < height - 1) ? grayPixels[index + width] : currentPixel;

        // 判定标准：降低阈值，提升细线识别范围
        boolean isHorizontalLine = Math.abs(currentPixel - left) >= 25 && Math.abs(currentPixel - right) >= 25;
        boolean isVerticalLine = Math.abs(currentPixel - top) >= 25 && Math.abs(currentPixel - bottom) >= 25;

        // A pixel qualifies if both horizontal or both vertical neighbours differ by at least 25;
        // for example, 50 between two 200s is a line, but 50 next to 70 on each side is not.
        return isHorizontalLine || isVerticalLine;
    }

    /**
     * 优化后的 Floyd-Steinberg 算法，用于提升细线保护及优化误差扩散。
     *
     * @param originalBitmap 输入的灰度图像（必须为黑白图）。
     * @param threshold      阈值，取值范围 [0, 255]。
     * @return 经过优化处理的二值化位图。
     */
    public static Bitmap floydPreserveThinLines (Bitmap originalBitmap, int threshold) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        int[] pixels = new int[width * height];
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 转换图像到灰度值数组
        int[] grayPixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                grayPixels[index] = (pixels[index] >> 16) & 0xFF; // 取R通道作为灰度值
            }
        }

        // 遍历每个像素，进行 Floyd-Steinberg 处理
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int oldPixel = grayPixels[index];
                // 根据阈值进行二值化
                int newPixel = oldPixel >= threshold ? 255 : 0;
                int error = oldPixel - newPixel; // 计算误差

                // 更新像素为新颜色
                pixels[index] = newPixel == 255 ? 0xFFFFFFFF : 0xFF000000;

                // 对于细线，减小误差扩散
                boolean isThinStructure = isThinStructure(grayPixels, width, height, x, y);
                // isThinStructure only accepts pixels under 250 framed by values of 250 or more,
                // so the smaller factor mostly applies to dark one-pixel strokes.
                float errorFactor = isThinStructure ? 0.35f : 1.0f; // 细线误差因子减小

                // 误差扩散到相邻像素
                if (x + 1 < width) {
                    grayPixels[index + 1] += (int) (error * errorFactor * 3.0f / 8.0); // 细线误差减小
                }
                if (y + 1 < height) {
                    grayPixels[index + width] += (int) (error * errorFactor * 3.0f / 8.0); // 细线误差减小
                }
                if (x + 1 < width && y + 1 < height) {
                    grayPixels[index + width + 1] += (int) (error * errorFactor * 1.0 / 4); // 细线误差减小
                }
            }
        }

        // 创建新的Bitmap，并应用处理后的像素
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 判断像素点是否属于细线或细小结构。
     *
     * @param grayPixels 灰度像素数组。
     * @param width      图像宽度。
     * @param height     图像高度。
     * @param x          当前像素的列索引。
     * @param y          当前像素的行索引。
     * @return 如果是细线或细小结构则返回 true，否则返回 false。
     */
    private static boolean isThinStructure (int[] grayPixels, int width, int height, int x, int y) {
        // The neighbours are read from the work array and may lie outside 0 to 255 after unclamped
        // diffusion.
        int index = y * width + x;
        int currentPixel = grayPixels[index];

        // 阈值：大于250认为是背景
        if (currentPixel >= 250) return false;

        // 检查水平与垂直方向的像素是否为背景
        boolean isHorizontalThin = true;
        boolean isVerticalThin = true;

        // 判断水平细线
        for (int i = -1; i <= 1; i++) {
            // The window skips i = 0, the pixel itself, and positions outside the image are
            // skipped.
            if (i != 0 && x + i >= 0 && x + i < width) {
                // A neighbour under 250 is content, so the pixel is not a one-pixel-wide
                // horizontal structure.
                if (grayPixels[index + i] < 250) {
                    isHorizontalThin = false;
                }
            }
        }

        // 判断垂直细线
        for (int i = -1; i <= 1; i++) {
            if (i != 0 && y + i >= 0 && y + i < height) {
                // Vertical neighbours are one row apart, which is why the offset is i * width.
                if (grayPixels[index + i * width] < 250) {
                    isVerticalThin = false;
                }
            }
        }

        // For example, 40 with both left and right at 255 returns true. A neighbour outside the
        // image is not checked, so at a border the one neighbour inside decides that direction.
        return isHorizontalThin || isVerticalThin;
    }


    /**
     * Used only by the first two dithers to keep values within the 8-bit grey range.
     */
    private static int clamp (int value) {
        if (value < 0) return 0;
        if (value > 255) return 255;
        return value;
    }
}
