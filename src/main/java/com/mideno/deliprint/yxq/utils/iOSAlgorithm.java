package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

public class iOSAlgorithm {
    /**
     * 锐化算法
     */
    public static Bitmap sharpen(Bitmap bm) {
        Mat srcMat = EPaperPicture.bitmapToMat(bm);

        Mat destMat = new Mat();

        // 创建增强的卷积核
        Mat kernel = createSharpenKernel(3, 1.0);

        // 应用锐化卷积核
        Imgproc.filter2D(srcMat, destMat, srcMat.depth(), kernel);

        return EPaperPicture.matToBitmap(destMat);
    }

    /**
     * 创建增强的锐化卷积核
     *
     * @param ksize 核大小，必须为奇数
     * @param sigma 控制增强强度的参数
     * @return 锐化卷积核
     */
    public static Mat createSharpenKernel(int ksize, double sigma) {
        // An odd size gives one exact center cell. For example, ksize 3 gives center 3 / 2 = 1.
        if (ksize % 2 == 0) {
            throw new IllegalArgumentException("ksize must be odd");
        }

        // 类型 5 即 CV_32F
        Mat kernel = new Mat(ksize, ksize, 5);
        int center = ksize / 2;

        for (int i = 0; i < ksize; i++) {
            for (int j = 0; j < ksize; j++) {
                // Every off-center cell gets -4·sigma²·π, and the center gets 1 minus the sum of
                // the others. With sigma 1.0 that is about -12.566 off center and 101.531 at the
                // center, so a 3x3 kernel sums to 1.
                double value = -4 * sigma * sigma * Math.PI;
                if (i == center && j == center) {
                    value = 1 + 4 * sigma * sigma * Math.PI * (ksize * ksize - 1); // 增加中心值提升锐化效果
                }
                kernel.put(i, j,value);
            }
        }

        double sum = Core.sumElems(kernel).val[0];
        // A kernel whose sum is zero is returned as built.
        if (sum != 0) {
            Core.divide(kernel, new Scalar(sum), kernel);
        }
        return kernel;
    }

    public static Bitmap detailEnhance(Bitmap bitmap) {
        Mat src = EPaperPicture.bitmapToMat(bitmap);
        Mat mat = new Mat();
        // 配置增强参数
        float sigma_s = 10.0f; // 空间域平滑度
        float sigma_r = 0.15f; // 边缘保留程度

        // 应用细节增强
        Photo.detailEnhance(
                src, mat, sigma_s, sigma_r);
        // The detail-enhanced result is sharpened as a second stage. The image is therefore
        // converted between Bitmap and Mat once more.
        return sharpen(EPaperPicture.matToBitmap(mat));
    }

    /**
     * 误差扩散抖动算法
     *
     * @param originalBitmap 原始灰度位图
     * @param threshold      二值化阈值（0-255）
     * @return 抖动后的二值化位图
     */
    public static Bitmap floydSteinbergDithering(Bitmap originalBitmap, int threshold) {
        // A null or recycled bitmap yields null instead of throwing, so callers must check the
        // result.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            return null;
        }

        // 配置参数
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 创建可修改的 ARGB_8888 副本
        Bitmap ditheredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // 获取像素数组
        int[] pixels = new int[width * height];
        ditheredBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 遍历每个像素
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                // 提取灰度值（假设是灰度图，R=G=B）
                int oldGray = (pixels[index] >> 16) & 0xFF;
                // 二值化阈值处理
                int newGray = oldGray > threshold ? 255 : 0;
                // 计算误差
                int error = oldGray - newGray;
                // 更新当前像素为二值化结果
                pixels[index] = 0xFF000000 | (newGray << 16) | (newGray << 8) | newGray;
                // 按总和为 48 的权重向周围 12 个像素分配误差
                diffuse(pixels, width, height, x + 1, y, error * 7 / 48f);
                diffuse(pixels, width, height, x + 2, y, error * 5 / 48f);
                diffuse(pixels, width, height, x - 2, y + 1, error * 3 / 48f);
                diffuse(pixels, width, height, x - 1, y + 1, error * 5 / 48f);
                diffuse(pixels, width, height, x, y + 1, error * 7 / 48f);
                diffuse(pixels, width, height, x + 1, y + 1, error * 5 / 48f);
                diffuse(pixels, width, height, x + 2, y + 1, error * 3 / 48f);
                diffuse(pixels, width, height, x - 2, y + 2, error * 1 / 48f);
                diffuse(pixels, width, height, x - 1, y + 2, error * 3 / 48f);
                diffuse(pixels, width, height, x, y + 2, error * 5 / 48f);
                diffuse(pixels, width, height, x + 1, y + 2, error * 3 / 48f);
                diffuse(pixels, width, height, x + 2, y + 2, error * 1 / 48f);
            }
        }

        // 更新位图像素
        ditheredBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return ditheredBitmap;
    }

    /**
     * 分配误差到指定像素
     *
     * @param pixels  像素数组
     * @param width   图像宽度
     * @param height  图像高度
     * @param x       目标像素的 X 坐标
     * @param y       目标像素的 Y 坐标
     * @param error   待分配的误差值
     */
    private static void diffuse(int[] pixels, int width, int height, int x, int y, float error) {
        // A neighbor outside the image drops its share, so error near the edges is lost.
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return; // 超出边界不处理
        }
        int index = y * width + x;
        int gray = (pixels[index] >> 16) & 0xFF;
        gray = saturatedAdd(gray, error);
        // The gray value is written to R, G and B with opaque alpha, because only the red byte is
        // read back.
        pixels[index] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
    }

    /**
     * 饱和相加（控制灰度值在 0-255 范围内）
     */
    private static int saturatedAdd(int value, float delta) {
        // Rounding and clamping happen at each neighbor. For example, 250 + 14.58 becomes 255 and
        // 3 - 7.3 becomes 0, and the clipped part of the error is discarded.
        return Math.max(0, Math.min(255, Math.round(value + delta)));
    }
}
