/*
 * Turns a photo of a page into an opaque grayscale bitmap with shading flattened and text
 * darkened. A progress value from 0 to 100 picks one of five fixed tone recipes. The native bridge
 * first produces a background-corrected buffer with one byte per pixel; levels, gamma and
 * spline-curve lookup tables then rewrite that one array in place, followed by unsharp masking and
 * an optional extra curve-and-sharpen pass. Because each stage reads the previous stage's output,
 * the order matters. Bridge failures surface as IllegalStateException carrying the bridge's last
 * error text.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public final class IosShadowRemover {
    private IosShadowRemover() {}

    public static Bitmap remove(Bitmap source, int progress) {
        validateSource(source);
        int clamped = Math.max(0, Math.min(100, progress));
        // Rounds to the nearest quarter of the range: progress 60 gives 2.4 and so strength 2, 63
        // gives 2.52 and so 3, and 100 gives 4.
        int iosStrength = Math.max(0, Math.min(4, Math.round(clamped / 25f)));
        return removeWithIosStrength(source, iosStrength, true);
    }

    static Bitmap removeWithIosStrength(Bitmap source, int iosStrength, boolean applyTextEnhance) {
        validateSource(source);
        int width = source.getWidth();
        int height = source.getHeight();
        // The product is taken in long, so an oversized bitmap is rejected instead of overflowing
        // the int pixel count used by the buffers below.
        if ((long) width * height > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("图片尺寸过大");
        }

        // toGrayscaleBitmap turns this buffer into width×height pixels, so one byte per pixel, row
        // by row, is expected; null signals a bridge failure.
        byte[] data = IosOpenCvBridge.backgroundCorrectionBase(source);
        if (data == null) {
            throw new IllegalStateException(IosOpenCvBridge.getLastError());
        }

        // Strength is clamped again because this package-level entry can be called directly,
        // without going through remove.
        applyStrength(data, Math.max(0, Math.min(4, iosStrength)), width, height);
        if (applyTextEnhance) {
            applyTextEnhance(data, width, height);
        }
        return toGrayscaleBitmap(data, width, height);
    }

    /**
     * Each case runs its own fixed chain of levels, gamma and curve tables, and the default case
     * changes no tones; every path, including out-of-range strengths, still ends with the unsharp
     * mask.
     */
    private static void applyStrength(byte[] data, int strength, int width, int height) {
        switch (strength) {
            case 0:
                setColorLevel(data, 80, 0.7f, 170, 0, 255);
                setCurve(data, new float[][]{
                        {0, 255}, {26, 220}, {61, 172}, {93, 128}, {123, 88},
                        {157, 42}, {180, 0}, {255, 0}
                });
                break;
            case 1:
                setColorLevel(data, 80, 0.7f, 180, 0, 255);
                gamma(data, 2.5f);
                break;
            case 2:
                setColorLevel(data, 80, 0.7f, 190, 0, 255);
                gamma(data, 2.5f);
                setCurve(data, new float[][]{
                        {0, 255}, {32, 255}, {85, 255}, {112, 215}, {135, 180},
                        {173, 123}, {202, 80}, {228, 40}, {255, 0}
                });
                setColorLevel(data, 0, 1f, 250, 0, 255);
                break;
            case 3:
                setColorLevel(data, 80, 0.7f, 200, 0, 255);
                gamma(data, 4.5f);
                setCurve(data, new float[][]{
                        {0, 255}, {32, 255}, {64, 255}, {96, 255}, {128, 255},
                        {145, 255}, {157, 228}, {175, 186}, {199, 130}, {225, 69},
                        {239, 37}, {255, 0}
                });
                setColorLevel(data, 0, 1f, 250, 0, 255);
                break;
            case 4:
                setColorLevel(data, 80, 0.7f, 210, 0, 255);
                gamma(data, 6.5f);
                setCurve(data, new float[][]{
                        {0, 255}, {32, 255}, {64, 255}, {96, 255}, {128, 255},
                        {160, 255}, {192, 255}, {215, 255}, {221, 199}, {229, 132},
                        {237, 67}, {255, 0}
                });
                setColorLevel(data, 0, 1f, 250, 0, 255);
                break;
            default:
                break;
        }
        // Strength 200 adds twice the difference from the blur: a pixel of 150 whose blurred value
        // is 130 becomes 150 + 40 = 190.
        unsharpMask(data, width, height, 200);
    }

    /**
     * Runs after applyStrength and only when requested, adding one steep curve and a much stronger
     * sharpen.
     */
    private static void applyTextEnhance(byte[] data, int width, int height) {
        setCurve(data, new float[][]{
                {0, 255}, {32, 255}, {64, 255}, {96, 255}, {128, 255},
                {143, 255}, {153, 218}, {163, 181}, {178, 129}, {195, 78},
                {217, 31}, {235, 11}, {255, 0}
        });
        // At 800 the detail is multiplied by eight, so the same 150/130 pixel would reach 310 and
        // saturate at 255.
        unsharpMask(data, width, height, 800);
    }

    private static void gamma(byte[] data, float gamma) {
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            float normalized = (float) (i / 255.0);
            // Exponents above 1 darken midtones while 0 and 255 stay fixed; with 2.5, input 128
            // maps to about 46.
            float value = (float) Math.pow(normalized, gamma) * 255f;
            lut[i] = saturateCastFloat(value);
        }
        applyLut(data, lut);
    }

    // Levels adjustment: maps the input range [inMin, inMax] with a gamma onto [outMin, outMax].
    private static void setColorLevel(byte[] data, int redInMin, float redGamma,
                                      int redInMax, int redOutMin, int redOutMax) {
        // Each bound is clamped to 0–255; when the resulting span is empty or reversed, the early
        // return below leaves the data unchanged.
        int inMin = Math.min(Math.max(redInMin, 0), redInMax - 2);
        int inMax = Math.min(redInMax, 255);
        double gamma = Math.min(Math.max(redGamma, 0.01), 9.99);
        int outMin = Math.min(Math.max(redOutMin, 0), redOutMax - 2);
        int outMax = Math.min(redOutMax, 255);
        int inputDelta = inMax - inMin;
        int outputDelta = outMax - outMin;
        if (inputDelta <= 0 || outputDelta <= 0) {
            return;
        }
        int[] lut = new int[256];
        for (int i = 0; i < 256; i++) {
            // With (80, 0.7, 170), input 125 scales to 45 × 255 / 90 = 127; inputs at or below 80
            // become 0, and inputs at or above 170 become 255.
            int clipped = clampInt((i - inMin) * 255 / inputDelta, 0, 255);
            double value = Math.pow(clipped / 255.0, 1 / gamma) * 255;
            // The exponent 1/0.7 ≈ 1.43 turns 127 into about 94; the cast truncates before the
            // output span is applied, and a 0–255 span leaves 94 as it is.
            lut[i] = saturateCastInt((int) value * outputDelta / 255 + outMin);
        }
        applyLut(data, lut);
    }

    // Builds a tone curve from the control points via a B-spline and applies it as an inverted lookup table.
    private static void setCurve(byte[] data, float[][] controlPoints) {
        // Order-3 spline sampled at 256 steps; fewer than two control points give no samples and
        // leave the data untouched.
        float[][] spline = quasiUniformSpline(controlPoints, 3, 256);
        if (spline.length == 0) {
            return;
        }
        int[] lut = new int[256];
        int currentPoint;
        for (int i = 0; i < 256; i++) {
            currentPoint = -1;
            float delta = 1f;
            for (int j = 0; j < spline.length; j++) {
                // The test is signed while delta is absolute, so samples left of i always replace
                // the choice, and once a sample lies past i by the recorded distance, later ones
                // stop matching; when x rises along the samples, this settles on a sample near i.
                if (spline[j][0] - i < delta) {
                    currentPoint = j;
                    delta = Math.abs(spline[j][0] - i);
                }
            }
            if (currentPoint != -1) {
                // The spline's y is flipped: y 128 gives (1 − 0.5) × 255 = 127.5, rounded to 128,
                // while y 0 gives 255.
                float value = 1.0f - spline[currentPoint][1] / 256f;
                lut[i] = saturateCastFloat(value * 255.0);
            }
        }
        applyLut(data, lut);
    }

    private static void unsharpMask(byte[] data, int width, int height, int strength) {
        byte[] blurred = new byte[data.length];
        // The blur goes into a separate buffer, so every difference below compares against the
        // unsharpened original.
        if (!IosOpenCvBridge.gaussianBlurSigma3(data, blurred, width, height)) {
            throw new IllegalStateException(IosOpenCvBridge.getLastError());
        }
        for (int i = 0; i < data.length; i++) {
            int original = data[i] & 0xff;
            int diff = original - (blurred[i] & 0xff);
            if (diff == 0) {
                continue;
            }
            int value = original + diff * strength / 100;
            data[i] = (byte) saturateCastInt(value);
        }
    }

    // Samples a quasi-uniform B-spline of the given order through the control points.
    private static float[][] quasiUniformSpline(float[][] pts, int degree, int result) {
        int n = pts.length - 1;
        if (n < 1 || result <= 0) {
            return new float[0][0];
        }

        // For the eight points of strength 0 with order 3, n = 7 and u has 12 entries: four zeros,
        // the interior knots 0.2, 0.4, 0.6 and 0.8, then four ones.
        int m = n + degree;
        double[] u = new double[m + 2];
        for (int i = pts.length; i <= m + 1; i++) {
            u[i] = 1;
        }
        for (int i = degree + 1; i <= n; i++) {
            u[i] = (double) (i - degree) / (n - degree + 1);
        }

        float[][] spline = new float[result][2];
        for (int i = 0; i < result; i++) {
            float[] point = new float[2];
            // t covers [0, 1 − 1/256] and never reaches 1; at t = 1 every order-1 basis would be
            // 0, because their intervals are half-open.
            double t = i / (double) result;
            for (int j = 0; j < pts.length; j++) {
                float coefficient = (float) baseFunction(j, degree, t, u);
                point[0] += pts[j][0] * coefficient;
                point[1] += pts[j][1] * coefficient;
            }
            spline[i] = point;
        }
        return spline;
    }

    // B-spline basis function (Cox-de Boor recursion).
    private static double baseFunction(int i, int k, double t, double[] u) {
        // Order 1 is a step function on the half-open knot span [u[i], u[i+1]).
        if (k == 1) {
            return (t >= u[i] && t < u[i + 1]) ? 1.0 : 0.0;
        }
        double result = 0.0;
        double a = u[i + k - 1];
        double b = u[i];
        // Zero-width spans from repeated knots are skipped, which treats 0/0 terms as 0 instead of
        // dividing by zero.
        if (a - b != 0.0) {
            result += (t - b) / (a - b) * baseFunction(i, k - 1, t, u);
        }
        a = u[i + k];
        b = u[i + 1];
        if (a - b != 0.0) {
            result += (a - t) / (a - b) * baseFunction(i + 1, k - 1, t, u);
        }
        return result;
    }

    private static void applyLut(byte[] data, int[] lut) {
        for (int i = 0; i < data.length; i++) {
            // The mask turns the signed byte into an index from 0 to 255; table values are already
            // in that range, so the cast stores them as unsigned bytes.
            data[i] = (byte) lut[data[i] & 0xff];
        }
    }

    private static Bitmap toGrayscaleBitmap(byte[] data, int width, int height) {
        int[] pixels = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            int gray = data[i] & 0xff;
            // Copies the gray level into red, green and blue with full alpha, so 0x80 becomes
            // 0xFF808080.
            pixels[i] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int saturateCastFloat(double value) {
        // Math.rint rounds halves to even, so 45.5 gives 46 and 2.5 gives 2, before clamping to
        // 0–255.
        return clampInt((int) Math.rint(value), 0, 255);
    }

    private static int saturateCastInt(int value) {
        return clampInt(value, 0, 255);
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static void validateSource(Bitmap source) {
        // Rejects null and zero or negative sizes with IllegalArgumentException before any native
        // work.
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            throw new IllegalArgumentException("无效图片");
        }
    }
}
