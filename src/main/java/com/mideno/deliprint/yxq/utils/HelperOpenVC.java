/*
 * Converts bitmaps into black-and-white dot images with OpenCV and hand-written pixel loops.
 * helperOpencvDitherImage3 chains the steps: bitmap to Mat, color conversions, detail enhancement,
 * then convolution with a kernel from createSharpenKernel. It then dithers in place to 0 or 255,
 * optionally thins black pixels in dense regions at random, and converts back to an ARGB_8888
 * bitmap. The dithering and thinning routines change the Mat they are given instead of returning a
 * new one. The other methods are standalone variants of these steps.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import com.talnovik.sdk.LogUtils;

import java.util.Random;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

public class HelperOpenVC {
    public static void main(String[] args) {
    }

    public static Mat bitmapToMat(Bitmap bitmap) {
        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        return mat;
    }

    /**
     * The new bitmap's width is the Mat's column count and its height is the row count.
     */
    public static Bitmap matToBitmap(Mat mat) {
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }

    public static Bitmap helperOpencvDitherImage3(Bitmap bitmap) {
        return helperOpencvDitherImage3(bitmap, 3.0f, 0.15f, 3, 1.3, true);
    }

    public static Bitmap helperOpencvDitherImage3(Bitmap bitmap, float sigmaS, float sigmaR, int kernelSize,
                                                  double sigma, boolean reduceDots) {
        // A null bitmap returns null before any OpenCV call.
        if (bitmap == null) {
            return null;
        }
        Mat src = new Mat();
        Utils.bitmapToMat(bitmap, src);
        Imgproc.cvtColor(src, src, 11);
        Mat color = new Mat();
        Mat enhanced = new Mat();
        Imgproc.cvtColor(src, color, 8);

        // 细节增强
        long enhanceStart = System.currentTimeMillis();
        // sigmaS and sigmaR go straight to Photo.detailEnhance as its spatial and range
        // parameters.
        Photo.detailEnhance(color, enhanced, sigmaS, sigmaR);
        LogUtils.d("\u7ec6\u8282\u589e\u5f3a\u8017\u65f6:" + (System.currentTimeMillis() - enhanceStart));

        Mat gray = new Mat();
        Mat filtered = new Mat();
        Imgproc.cvtColor(enhanced, gray, 7);

        // 锐化卷积
        Mat kernel = createSharpenKernel(kernelSize, sigma);
        long filterStart = System.currentTimeMillis();
        Imgproc.filter2D(gray, filtered, gray.depth(), kernel);
        LogUtils.d("\u5377\u79ef:" + (System.currentTimeMillis() - filterStart));

        int width = filtered.cols();
        int height = filtered.rows();

        // 误差扩散抖动
        long ditherStart = System.currentTimeMillis();
        fastFloydSteinberg(filtered);
        LogUtils.d("\u6296\u52a8:" + (System.currentTimeMillis() - ditherStart));

        // 稀释密集区域的黑点
        if (reduceDots) {
            long reduceStart = System.currentTimeMillis();
            reduceBlackDotsInDenseAreasV2(filtered, width, height);
            LogUtils.d("\u7a00\u91ca\u9ed1\u70b9:" + (System.currentTimeMillis() - reduceStart));
        }

        // Every intermediate Mat, the kernel included, is released after the copy into the result,
        // so none of them may be used once this returns.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(filtered, result);
        src.release();
        color.release();
        enhanced.release();
        gray.release();
        filtered.release();
        kernel.release();
        return result;
    }

    /**
     * Divides every entry by the sum so the entries add up to 1. With size 3 and sigma 1.3: the
     * centre is 1 − 21.24 ≈ −20.24, the edge neighbours ≈ 0.744, the corners ≈ 0.553, and the sum
     * ≈ −15.05. After dividing, the centre is ≈ 1.345 and the neighbours ≈ −0.049 and −0.037,
     * which sharpens. For an even size, center = size / 2 sits toward the higher index.
     */
    public static Mat createSharpenKernel(int size, double sigma) {
        // 类型 5 即 CV_32F
        Mat kernel = new Mat(size, size, 5);
        int center = size / 2;
        double sum = 0;

        // 生成卷积核
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                double value;
                if (i == center && j == center) {
                    // 中心点：1 - 4πσ²
                    value = 1 - 4 * sigma * sigma * Math.PI;
                } else {
                    // 其他点：高斯值
                    int x = i - center;
                    int y = j - center;
                    // The int distance is divided by a double, so the quotient is not truncated.
                    value = Math.exp(-(x * x + y * y) / (2 * sigma * sigma));
                }
                kernel.put(i, j, value);
                sum += value;
            }
        }

        // 按总和归一化
        Core.divide(kernel, new MatOfDouble(new double[]{sum}), kernel);
        return kernel;
    }



    /**
     * The float sum is cast to int, which truncates toward zero, and then clamped to 0–255. For
     * example, 250 + 10.4 gives 255, and 3 − 5.9 = −2.9 truncates to −2 and clamps to 0.
     */
    private static int saturatedAdd(int value, float delta) {
        int result = (int)(value + delta);
        if (result < 0) result = 0;
        if (result > 255) result = 255;
        return result;
    }

    /**
     * Rows are stride elements apart, but the bounds use width and height, so bytes past width in
     * a row are never touched. Targets outside the image are skipped.
     */
    private static void diffuse(byte[] data, int stride, int width, int height, int x, int y, float error) {
        if (x >= 0 && x < width && y >= 0 && y < height) {
            int pos = y * stride + x;
            data[pos] = (byte) saturatedAdd(data[pos] & 0xFF, error);
        }
    }


    /**
     * Thresholds at 127 and spreads the error over twelve neighbours with weights out of 48, the
     * same weights ditherMatPureJava uses. It reads width × height bytes, treating them as rows of
     * width. For a pixel of 100, the result is 0 with an error of 100, and the right neighbour
     * gains 700 / 48 = 14 because integer division drops the fraction.
     */
    public static void fastFloydSteinberg(Mat mat) {
        int width = mat.cols();
        int height = mat.rows();

        // 直接从Mat获取字节数组
        byte[] data = new byte[width * height];
        mat.get(0, 0, data);

        // 误差扩散核：{dx, dy, 权重/48}
        int[][] kernel = {
                {1, 0, 7}, {2, 0, 5}, {-2, 1, 3}, {-1, 1, 5}, {0, 1, 7}, {1, 1, 5}, {2, 1, 3},
                {-2, 2, 1}, {-1, 2, 3}, {0, 2, 5}, {1, 2, 3}, {2, 2, 1}
        };

        for (int y = 0; y < height; y++) {
            int lineOffset = y * width;

            for (int x = 0; x < width; x++) {
                int index = lineOffset + x;
                // Pixels are visited left to right and top to bottom, and errors only move right
                // or down. So each pixel already carries the error pushed from earlier pixels when
                // it is thresholded.
                int oldPixel = data[index] & 0xFF;
                int newPixel = oldPixel > 127 ? 255 : 0;
                int quantError = oldPixel - newPixel;

                data[index] = (byte) newPixel;

                // 应用误差扩散
                for (int i = 0; i < 12; i++) {
                    int dx = kernel[i][0];
                    int dy = kernel[i][1];
                    int nx = x + dx;
                    int ny = y + dy;

                    if (ny >= 0 && ny < height && nx >= 0 && nx < width) {
                        int newIndex = ny * width + nx;
                        int newValue = (data[newIndex] & 0xFF) + (quantError * kernel[i][2]) / 48;

                        // Clamping at every step keeps the byte store valid, so error beyond 0–255
                        // is lost instead of carried on.
                        if (newValue < 0) newValue = 0;
                        if (newValue > 255) newValue = 255;

                        data[newIndex] = (byte) newValue;
                    }
                }
            }
        }

        // 将修改写回Mat
        mat.put(0, 0, data);
    }

    /**
     * Adds error to the first channel at column x, row y through saturatedAdd, which clamps to
     * 0–255. Any fraction in the stored value is dropped first. width and height are bounds given
     * by the caller, and nothing is written outside them.
     */
    public static void helperOpencvChangeMatImg(Mat mat, int x, int y, int width, int height, float error) {
        if (!(x < 0 || y < 0 || x >= width || y >= height)) {
            double newV = mat.get(y, x)[0];
            newV = saturatedAdd((int)newV, error);
            mat.put(y, x,newV);
        }
    }

    /**
     * Uses the same threshold and weights as fastFloydSteinberg, but the error shares are floats
     * that are truncated only once, in saturatedAdd. Rows are addressed with step1(), so any row
     * padding is copied and written back but never dithered.
     */
    public static void ditherMatPureJava(Mat mat) {
        int height = mat.rows();
        int width = mat.cols();
        int cols = (int) mat.step1();
        byte[] data = new byte[height * cols];
        mat.get(0, 0, data);

        // jjn
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pos = y * cols + x;
                int oldPixel = data[pos] & 0xFF;
                int newPixel = (oldPixel > 127) ? 255 : 0;
                int quantError = oldPixel - newPixel;

                data[pos] = (byte) newPixel;

                // Jarvis-Judice-Ninke扩散
                diffuse(data, cols, width, height, x + 1, y, quantError * 7 / 48.0f);
                diffuse(data, cols, width, height, x + 2, y, quantError * 5 / 48.0f);
                diffuse(data, cols, width, height, x - 2, y + 1, quantError * 3 / 48.0f);
                diffuse(data, cols, width, height, x - 1, y + 1, quantError * 5 / 48.0f);
                diffuse(data, cols, width, height, x, y + 1, quantError * 7 / 48.0f);
                diffuse(data, cols, width, height, x + 1, y + 1, quantError * 5 / 48.0f);
                diffuse(data, cols, width, height, x + 2, y + 1, quantError * 3 / 48.0f);
                diffuse(data, cols, width, height, x - 2, y + 2, quantError / 48.0f);
                diffuse(data, cols, width, height, x - 1, y + 2, quantError * 3 / 48.0f);
                diffuse(data, cols, width, height, x, y + 2, quantError * 5 / 48.0f);
                diffuse(data, cols, width, height, x + 1, y + 2, quantError * 3 / 48.0f);
                diffuse(data, cols, width, height, x + 2, y + 2, quantError / 48.0f);
            }
        }
        mat.put(0, 0, data);




    }

    /**
     * Density is the fraction of zero-valued pixels among the in-bounds pixels of the 5×5 window.
     * All densities are computed before any pixel changes, so removals do not affect later
     * decisions. A black pixel with density above 0.8 turns white with chance 0.1. So 21 of 25
     * (0.84) qualifies, 20 of 25 (exactly 0.8) does not, and a corner with 8 of 9 black (≈0.89)
     * does.
     */
    public static void reduceBlackDotsInDenseAreas(Mat mat, int width, int height) {
        // 创建密度图（类型 5 即 CV_32F）
        Mat density = new Mat(height, width, 5, new Scalar(0));
        Random random = new Random();

        // 计算局部密度
        int windowSize = 2; // 要检查的窗口大小
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0;
                int count = 0;

                // 检查正方形区域
                for (int i = -windowSize; i <= windowSize; i++) {
                    for (int j = -windowSize; j <= windowSize; j++) {
                        int xx = x + i;
                        int yy = y + j;

                        if (xx >= 0 && xx < width && yy >= 0 && yy < height) {
                            count++;
                            if ((int) mat.get(yy, xx)[0] == 0) {
                                sum++;
                            }
                        }
                    }
                }

                // 如果区域内有像素点才计算密度
                if (count > 0) {
                    density.put(y, x, (float) sum / count);
                }
            }
        }

        // 随机移除黑点在密集区域
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((int) mat.get(y, x)[0] == 0) {
                    float localDensity = (float) density.get(y, x)[0];
                    if (localDensity > 0.8f && random.nextFloat() < 0.1f) {
                        mat.put(y, x,255);
                    }
                }
            }
        }
    }

    // 基于字节数组的版本
    public static void reduceBlackDotsInDenseAreasV2(Mat mat, int width, int height) {
        Random random = new Random();

        // 一次性读取所有数据
        byte[] matData = new byte[width * height];
        mat.get(0, 0, matData);

        // 创建密度数组
        float[] density = new float[width * height];

        // 第一遍：计算每个像素的密度
        for (int y = 0; y < height; y++) {
            int rowOffset = y * width;
            for (int x = 0; x < width; x++) {
                int sum = 0;
                int count = 0;

                // 局部窗口计算
                for (int i = -2; i <= 2; i++) {
                    int yy = y + i;
                    // Skipping out-of-range rows and columns shrinks the windows at the border. A
                    // corner counts 9 pixels, and a pixel on an edge away from the corners counts
                    // 15.
                    if (yy < 0 || yy >= height) continue;

                    int yyOffset = yy * width;
                    for (int j = -2; j <= 2; j++) {
                        int xx = x + j;
                        if (xx < 0 || xx >= width) continue;

                        count++;
                        if ((matData[yyOffset + xx] & 0xFF) == 0) {
                            sum++;
                        }
                    }
                }

                density[rowOffset + x] = count > 0 ? (float) sum / count : 0;
            }
        }

        // 第二遍：应用变更
        for (int y = 0; y < height; y++) {
            int rowOffset = y * width;
            for (int x = 0; x < width; x++) {
                int pos = rowOffset + x;

                // 如果是黑点且处于密集区域，则随机移除
                if ((matData[pos] & 0xFF) == 0 && density[pos] > 0.8f) {
                    if (random.nextFloat() < 0.1f) {
                        matData[pos] = (byte) 255; // 白色
                    }
                }
            }
        }

        // 一次性将修改后的数据写回
        mat.put(0, 0, matData);
    }


}
