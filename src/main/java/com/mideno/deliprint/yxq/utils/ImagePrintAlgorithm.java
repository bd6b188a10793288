/*
 * Turns Android bitmaps into byte streams for a printer that takes several gray levels, and also
 * offers an unsharp-mask filter. Each pixel's gray value is inverted so that dark becomes high,
 * then cut down to `arithmetic` levels. Each row is written as log2(arithmetic) bit planes in
 * turn, lowest bit first, and each plane packs 8 pixels per byte with the most significant bit
 * first. bitmapToPrinterStream does this inline with truncated gray values. The two X2Hd entry
 * points share writeX2HdRow and toX2HdGrayLevel, which round the gray value instead. unsharpMask
 * stands apart: it runs a separable Gaussian blur and then sharpens each channel.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImagePrintAlgorithm {

    /**
     * 把图片按灰度反相后量化为 arithmetic 级，再按位平面拆分：
     * 每一行依次写出各个位平面，每个位平面每 8 个像素打包成一个字节（高位在前）。
     */
    public static byte[] bitmapToPrinterStream(Bitmap image, int arithmetic) {
        // x & (x - 1) clears the lowest set bit, so only powers of two give 0: 4 & 3 = 0 passes, 6
        // & 5 = 4 throws. This matters because numberOfTrailingZeros below equals log2 only for
        // powers of two.
        if (arithmetic < 2 || (arithmetic & (arithmetic - 1)) != 0) {
            throw new IllegalArgumentException("levels must be power of 2");
        }
        int HEIGHT = image.getHeight();
        int WIDTH = image.getWidth();

        // Number of bit planes per row: 4 levels give 2 planes and 16 levels give 4.
        int BITS = Integer.numberOfTrailingZeros(arithmetic);
        // Rounds up to whole bytes. For example, a width of 100 gives 13 bytes per plane, and the
        // last byte holds 4 pixels plus 4 zero padding bits; with 4 levels a full row is then 26
        // bytes.
        int mEprinterWidth_byte = (WIDTH + 7) / 8;
        int mEprinterWidth = BITS * mEprinterWidth_byte;

        // A new array is zero-filled, so padding bits and pixels whose bit is 0 need no explicit
        // write.
        byte[] gpuData = new byte[HEIGHT * mEprinterWidth];
        int[] rgbBuffer = new int[WIDTH];

        for (int y = 0; y < HEIGHT; y++) {
            // Only the current row is fetched into the reusable buffer; the plane loop below reads
            // it once per plane and recomputes gray each time.
            image.getPixels(rgbBuffer, 0, WIDTH, 0, y, WIDTH, 1);
            int rowOffset = y * mEprinterWidth;

            for (int k = 0; k < BITS; k++) {
                // 每个像素索引对应的灰度进行计算
                int offset = rowOffset + k * mEprinterWidth_byte;
                byte tempByte = 0;
                int bitPos = 7;
                int bytePos = 0;

                for (int x = 0; x < WIDTH; x++) {
                    int pixel = rgbBuffer[x];
                    int gray = (Color.red(pixel)   * 299 +
                            Color.green(pixel) * 587 +
                            Color.blue(pixel)  * 114) / 1000;
                    // gray is in 0..255, so this equals 255 - gray: white maps to 0 and black to
                    // 255.
                    int grayInvertedAbs = Math.abs(gray - 0xFF) & 0xFF;
                    // Maps 0..255 onto 0..arithmetic-1. With 4 levels, 255 gives 1020/256 = 3, 128
                    // gives 2 and 63 gives 0.
                    int level = (grayInvertedAbs * arithmetic) / 0x100;
                    // Plane k takes bit k of the level, so level 2 (binary 10) sets a bit only in
                    // plane 1.
                    int bit = (level >> (k)) & 1;

                    if (bit != 0) {
                        tempByte |= (1 << bitPos);
                    }
                    bitPos--;

                    // After 8 pixels the byte is complete; it is stored and the packing restarts
                    // at the top bit.
                    if (bitPos < 0) {
                        gpuData[offset + bytePos] = tempByte;
                        bytePos++;
                        bitPos = 7;
                        tempByte = 0;
                    }
                }

                // Writes the partly filled last byte when the width is not a multiple of 8; its
                // unused low bits stay 0.
                if (bitPos != 7) {
                    gpuData[offset + bytePos] = tempByte;
                }
            }
        }

        return gpuData;
    }

    /**
     * Gives the same layout as bitmapToPrinterStream, but each row goes through writeX2HdRow. That
     * path rounds the gray value, so a pixel right at a threshold can land one level away from the
     * inline version.
     */
    public static byte[] bitmapToX2HdPrinterStream(Bitmap image, int arithmetic) {
        if (arithmetic < 2 || (arithmetic & (arithmetic - 1)) != 0) {
            throw new IllegalArgumentException("levels must be power of 2");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int bits = Integer.numberOfTrailingZeros(arithmetic);
        int bytesPerLine = (width + 7) / 8;
        int bytesPerRow = bytesPerLine * bits;
        byte[] gpuData = new byte[height * bytesPerRow];
        int[] rgbBuffer = new int[width];

        for (int y = 0; y < height; y++) {
            image.getPixels(rgbBuffer, 0, width, 0, y, width, 1);
            // The source offset is 0 because the buffer holds only row y, while the destination
            // offset moves one full multi-plane row per y.
            writeX2HdRow(rgbBuffer, 0, width, arithmetic, bits, bytesPerLine, gpuData, y * bytesPerRow);
        }
        return gpuData;
    }

    /**
     * Samples exp(-i²/2σ²) for i from -radius to radius and divides by the total so the weights
     * sum to 1, which keeps the blur from brightening or darkening the image. With radius 1 and σ
     * 1, the weights 0.607, 1 and 0.607 become about 0.274, 0.452 and 0.274.
     */
    private static float[] createGaussianKernel(int radius, float sigma) {
        int size = radius * 2 + 1;
        float[] kernel = new float[size];
        double sigma2 = sigma * sigma;
        double sum = 0;
        for (int i = -radius; i <= radius; i++) {
            float value = (float) Math.exp(-(i * i) / (2 * sigma2));
            kernel[i + radius] = value;
            sum += value;
        }
        for (int i = 0; i < size; i++) {
            kernel[i] /= (float) sum;
        }
        return kernel;
    }

    /** 让图像边缘更好区分，根据USM算法  */
    public static Bitmap unsharpMask(Bitmap source, float sigma, float amount) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // Covers about three sigmas on each side and uses at least 1: σ = 1.2 gives radius 4,
        // which is a 9-tap kernel.
        int radius = Math.max(1, (int) Math.ceil(3f * sigma));
        float[] kernel = createGaussianKernel(radius, sigma);
        float[] blurredR = new float[pixels.length];
        float[] blurredG = new float[pixels.length];
        float[] blurredB = new float[pixels.length];

        // Horizontal blur
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                float sumR = 0f, sumG = 0f, sumB = 0f;
                for (int i = -radius; i <= radius; i++) {
                    // Clamps indexes at the borders, so edge pixels are repeated instead of being
                    // read out of the row.
                    int sx = Math.max(0, Math.min(width - 1, x + i));
                    int color = pixels[offset + sx];
                    float w = kernel[i + radius];
                    sumR += Color.red(color) * w;
                    sumG += Color.green(color) * w;
                    sumB += Color.blue(color) * w;
                }
                int idx = offset + x;
                // Horizontal results are kept as unrounded floats so the vertical pass adds no
                // rounding of its own.
                blurredR[idx] = sumR;
                blurredG[idx] = sumG;
                blurredB[idx] = sumB;
            }
        }

        int[] result = new int[pixels.length];

        // Vertical blur and sharpen
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                float sumR = 0f, sumG = 0f, sumB = 0f;
                for (int i = -radius; i <= radius; i++) {
                    // Blurring the horizontally blurred values down each column completes a 2D
                    // Gaussian in two 1D passes; rows are clamped at the top and bottom in the
                    // same way.
                    int sy = Math.max(0, Math.min(height - 1, y + i));
                    int idx = sy * width + x;
                    float w = kernel[i + radius];
                    sumR += blurredR[idx] * w;
                    sumG += blurredG[idx] * w;
                    sumB += blurredB[idx] * w;
                }
                int idx = offset + x;
                int color = pixels[idx];
                // Alpha is copied from the source unchanged; only RGB is sharpened.
                int alpha = Color.alpha(color);
                int r = sharpenChannel(Color.red(color), sumR, amount);
                int g = sharpenChannel(Color.green(color), sumG, amount);
                int b = sharpenChannel(Color.blue(color), sumB, amount);
                result[idx] = Color.argb(alpha, r, g, b);
            }
        }
        Bitmap sharpened = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sharpened.setPixels(result, 0, width, 0, 0, width, height);
        return sharpened;
    }

    /**
     * Pushes the channel away from its blurred value by `amount` times the difference, then rounds
     * and clamps it. For example, 100 with a blur of 80 and amount 1.5 gives 130, while 240 with a
     * blur of 200 and amount 2 gives 320, which is clamped to 255.
     */
    private static int sharpenChannel(int original, float blurValue, float amount) {
        float value = original + amount * (original - blurValue);
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * Reads `pixels` as packed ARGB in row-major order with a stride of `width`. The length check
     * keeps every row index in range, and any extra elements are ignored.
     */
    static byte[] pixelsToX2HdPrinterStream(int[] pixels, int width, int height, int arithmetic) {
        if (arithmetic < 2 || (arithmetic & (arithmetic - 1)) != 0) {
            throw new IllegalArgumentException("levels must be power of 2");
        }
        if (pixels == null || pixels.length < width * height) {
            throw new IllegalArgumentException("pixels do not match image size");
        }
        int bits = Integer.numberOfTrailingZeros(arithmetic);
        int bytesPerLine = (width + 7) / 8;
        int bytesPerRow = bytesPerLine * bits;
        byte[] gpuData = new byte[height * bytesPerRow];
        for (int y = 0; y < height; y++) {
            writeX2HdRow(pixels, y * width, width, arithmetic, bits, bytesPerLine, gpuData, y * bytesPerRow);
        }
        return gpuData;
    }

    /**
     * Inverts and quantizes in one step: with 4 levels, black (gray 0) gives 255*4/256 = 3 and
     * white gives 0.
     */
    static int toX2HdGrayLevel(int color, int arithmetic) {
        return ((255 - toX2HdGray(color)) * arithmetic) / 256;
    }

    /**
     * Reads RGB from a packed ARGB int and ignores alpha. The +500 rounds to the nearest value
     * instead of truncating, so white gives (255000 + 500)/1000 = 255.
     */
    static int toX2HdGray(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return (red * 299 + green * 587 + blue * 114 + 500) / 1000;
    }

    /**
     * Copies the rounded gray value into R, G and B and forces alpha to 255.
     */
    static int toX2HdOpaqueGray(int color) {
        int gray = toX2HdGray(color);
        return 0xFF000000 | (gray << 16) | (gray << 8) | gray;
    }

    /**
     * Reads `width` pixels starting at `offset` and writes each bit plane k to rowOffset + k *
     * bytesPerLine. Bytes are assigned rather than OR'ed in, so the target region is simply
     * overwritten.
     */
    private static void writeX2HdRow(int[] pixels, int offset, int width, int arithmetic,
                                     int bits, int bytesPerLine, byte[] gpuData, int rowOffset) {
        for (int k = 0; k < bits; k++) {
            int segmentOffset = rowOffset + k * bytesPerLine;
            int bitPos = 7;
            int bytePos = 0;
            byte tempByte = 0;
            for (int x = 0; x < width; x++) {
                int gray = toX2HdGrayLevel(pixels[offset + x], arithmetic);
                int bit = (gray >> k) & 1;
                if (bit != 0) {
                    tempByte |= (1 << bitPos);
                }
                // The pre-decrement moves to the next bit, and going below 0 means 8 pixels are
                // packed.
                if (--bitPos < 0) {
                    gpuData[segmentOffset + bytePos++] = tempByte;
                    bitPos = 7;
                    tempByte = 0;
                }
            }
            if (bitPos != 7) {
                gpuData[segmentOffset + bytePos] = tempByte;
            }
        }
    }
}
