/*
 * Makes a black-and-white dithered copy of a bitmap. It first builds an opaque grayscale copy,
 * then visits pixels row by row from left to right. Each pixel is set to 0 or 255 at a threshold
 * of 128, and the difference is pushed to the right neighbour and the three neighbours below with
 * weights 7/16, 3/16, 5/16 and 1/16. Neighbours are changed in place before they are visited, so
 * this scan order is what makes the spread error reach pixels that are still unprocessed.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

public class ImageProcessor {

    public static Bitmap applyFloydSteinbergDithering(Bitmap original) {
        // 转为灰度图
        Bitmap grayscaleBitmap = toGrayscale(original);

        // 应用 Floyd-Steinberg Dithering
        for (int y = 0; y < grayscaleBitmap.getHeight(); y++) {
            for (int x = 0; x < grayscaleBitmap.getWidth(); x++) {
                // The value read here already includes error spread from earlier pixels.
                int pixel = grayscaleBitmap.getPixel(x, y);
                int newPixel = floydSteinbergDithering(grayscaleBitmap, x, y, pixel);
                grayscaleBitmap.setPixel(x, y, newPixel);
            }
        }

        return grayscaleBitmap;
    }

    private static int floydSteinbergDithering(Bitmap image, int x, int y, int pixel) {
        // 提取 RGB 值
        int red = (pixel >> 16) & 0xFF;
        int green = (pixel >> 8) & 0xFF;
        int blue = pixel & 0xFF;

        // 计算灰度值
        int gray = (int) (0.299 * red + 0.587 * green + 0.114 * blue);

        // Threshold at 128: 127 becomes 0 with an error of +127, and 200 becomes 255 with an error
        // of -55.
        int clamped = gray < 128 ? 0 : 255;
        int error = gray - clamped;

        // 保留 Alpha 通道
        int alpha = (pixel >> 24) & 0xFF;
        int newPixel = (alpha << 24) | (clamped << 16) | (clamped << 8) | clamped;

        // 更新当前像素
        image.setPixel(x, y, newPixel);

        // 分配误差到相邻像素
        if (x + 1 < image.getWidth()) {
            int rightPixel = image.getPixel(x + 1, y);
            // Integer division truncates toward zero: 127*7/16 = 55 and -55*7/16 = -24.
            image.setPixel(x + 1, y, addError(rightPixel, error * 7 / 16));
        }
        // The lower-left neighbour needs both a next row and a column to the left.
        if (y + 1 < image.getHeight() && x - 1 >= 0) {
            int bottomLeftPixel = image.getPixel(x - 1, y + 1);
            image.setPixel(x - 1, y + 1, addError(bottomLeftPixel, error * 3 / 16));
        }
        if (y + 1 < image.getHeight()) {
            int bottomPixel = image.getPixel(x, y + 1);
            image.setPixel(x, y + 1, addError(bottomPixel, error * 5 / 16));
        }
        if (y + 1 < image.getHeight() && x + 1 < image.getWidth()) {
            int bottomRightPixel = image.getPixel(x + 1, y + 1);
            image.setPixel(x + 1, y + 1, addError(bottomRightPixel, error * 1 / 16));
        }

        return newPixel;
    }

    private static int addError(int pixel, int delta) {
        // Reads only the low byte, which is enough because toGrayscale made R, G and B equal and
        // this method keeps them equal. The result is clamped to 0..255.
        int v = Math.min(255, Math.max(0, (pixel & 0xFF) + delta));
        return (pixel & 0xFF000000) | (v << 16) | (v << 8) | v;
    }

    /**
     * Uses truncated luminance weights, so pure red gives 76. Alpha is forced to 255, which drops
     * any transparency in the source.
     */
    private static Bitmap toGrayscale(Bitmap original) {
        Bitmap grayScaleBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        int[] pixels = new int[original.getWidth() * original.getHeight()];
        original.getPixels(pixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = (color & 0xFF0000) >> 16;
            int g = (color & 0x00FF00) >> 8;
            int b = (color & 0x0000FF);

            int gray = (int) (0.299 * r + 0.587 * g + 0.114 * b);
            pixels[i] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
        }

        grayScaleBitmap.setPixels(pixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        return grayScaleBitmap;
    }
}
