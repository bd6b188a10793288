/*
 * Wraps OpenCV operations in static calls that fall back to a sentinel when the native library
 * failed to load: null, false, or the unchanged bitmap. AVAILABLE is fixed once in the static
 * initializer. The volatile lastError is shared by all methods: backgroundCorrectionBase and
 * gaussianBlurSigma3 clear it on entry and set it on each failure path, so getLastError right
 * after a failed call gives that call's reason. Every method frees its Mats in finally.
 * supersampleAntiAlias catches nothing, so its exceptions reach the caller and leave lastError
 * untouched.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

final class IosOpenCvBridge {

    private static final boolean AVAILABLE;
    private static volatile String lastError = null;

    static {
        // A local variable is used because the final AVAILABLE field must be assigned exactly once
        // after the try/catch.
        boolean loaded;
        try {
            // Loaded once per class load. A failure only marks the bridge unavailable and records
            // the reason.
            // the natives through OpenCV's loader, as the other OpenCV callers load them
            if (!org.opencv.android.OpenCVLoader.initDebug()) throw new UnsatisfiedLinkError("opencv_java3");
            loaded = true;
        } catch (Throwable throwable) {
            loaded = false;
            lastError = describe(throwable);
        }
        AVAILABLE = loaded;
    }

    private IosOpenCvBridge() {
    }

    static byte[] backgroundCorrectionBase(Bitmap input) {
        // null means both "unavailable" and "bad input"; getLastError tells them apart only when
        // loading failed.
        if (!AVAILABLE || input == null) return null;
        Mat rgba = new Mat();
        Mat gray = new Mat();
        Mat grayFloat = new Mat();
        Mat blurred = new Mat();
        Mat corrected = new Mat();
        try {
            lastError = null;
            org.opencv.android.Utils.bitmapToMat(input, rgba);
            if (rgba.channels() == 4) {
                Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
            } else if (rgba.channels() == 3) {
                Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGB2GRAY);
            } else if (rgba.channels() == 1) {
                rgba.copyTo(gray);
            } else {
                lastError = "不支持的图片通道数: " + rgba.channels();
                return null;
            }

            // Scales to 0..1 floats so the later division gives fractional ratios instead of
            // integer ones.
            gray.convertTo(grayFloat, CvType.CV_32FC1, 1.0 / 255.0);
            double meanValue = Core.mean(grayFloat).val[0];
            // 整体偏亮时把均值拉回 0.5
            if (meanValue > 0.7) {
                // For example, a mean of 0.8 adds -0.3 to every pixel.
                Scalar sub = new Scalar(0.5 - meanValue);
                Core.add(grayFloat, sub, grayFloat);
            }
            // 除以大尺度模糊结果来去掉背景
            Imgproc.GaussianBlur(grayFloat, blurred, new Size(131, 131), 0, 0, Core.BORDER_REFLECT_101);
            // A pixel on a plain background divided by its local blur gives about 1, which becomes
            // 255 below. Darker content gives smaller ratios, and 8-bit conversion saturates
            // anything above 1 at 255.
            Core.divide(grayFloat, blurred, corrected);
            corrected.convertTo(corrected, CvType.CV_8UC1, 255.0);

            // Output is one gray byte per pixel in row-major order; get returns how many elements
            // were copied, and a short copy counts as a failure.
            int size = input.getWidth() * input.getHeight();
            byte[] output = new byte[size];
            int actual = corrected.get(0, 0, output);
            if (actual != size) {
                lastError = "OpenCV 未能读取完整除背景结果";
                return null;
            }
            return output;
        } catch (Throwable throwable) {
            lastError = describe(throwable);
            return null;
        } finally {
            corrected.release();
            blurred.release();
            grayFloat.release();
            gray.release();
            rgba.release();
        }
    }

    /**
     * Blurs an 8-bit single-channel buffer with sigma 3; Size(0, 0) lets OpenCV derive the kernel
     * size from sigma. Only the first width*height bytes of each array are used.
     */
    static boolean gaussianBlurSigma3(byte[] input, byte[] output, int width, int height) {
        if (!AVAILABLE || input == null || output == null || width <= 0 || height <= 0) return false;
        int size = width * height;
        if (input.length < size || output.length < size) return false;

        Mat source = new Mat(height, width, CvType.CV_8UC1);
        Mat blurred = new Mat();
        try {
            lastError = null;
            // put returns how many elements it stored, so a short write is reported instead of
            // blurring partial data.
            int written = source.put(0, 0, input);
            if (written != size) {
                lastError = "OpenCV 未能写入完整 USM Mat";
                return false;
            }
            Imgproc.GaussianBlur(source, blurred, new Size(0, 0), 3.0, 3.0, Core.BORDER_REFLECT_101);
            int read = blurred.get(0, 0, output);
            if (read != size) {
                lastError = "OpenCV 未能读取完整 USM Mat";
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            lastError = describe(throwable);
            return false;
        } finally {
            blurred.release();
            source.release();
        }
    }

    static String getLastError() {
        // Gives a fixed fallback text when no reason was recorded, including when no call has
        // failed.
        return lastError == null ? "未知 OpenCV 错误" : lastError;
    }

    /**
     * Returns `source` itself when OpenCV is unavailable, the source is null or scale is at most
     * 1, so callers can't assume they got a new bitmap. Otherwise it upsizes the gray image with
     * cubic interpolation and shrinks it back with area averaging: scale 2 on 100x50 goes to
     * 200x100 and back to 100x50. The result is gray.
     */
    static Bitmap supersampleAntiAlias(Bitmap source, int scale) {
        if (!AVAILABLE || source == null || scale <= 1) return source;
        Mat input = new Mat();
        Mat gray = new Mat();
        Mat upscaled = new Mat();
        Mat downscaled = new Mat();
        try {
            org.opencv.android.Utils.bitmapToMat(source, input);
            if (input.channels() == 4) {
                Imgproc.cvtColor(input, gray, Imgproc.COLOR_RGBA2GRAY);
            } else if (input.channels() == 3) {
                Imgproc.cvtColor(input, gray, Imgproc.COLOR_RGB2GRAY);
            } else if (input.channels() == 1) {
                input.copyTo(gray);
            } else {
                // This exception is not caught here; the finally block still frees the Mats before
                // it propagates.
                throw new IllegalArgumentException("不支持的图片通道数: " + input.channels());
            }
            Imgproc.resize(
                    gray,
                    upscaled,
                    new Size(gray.cols() * scale, gray.rows() * scale),
                    0,
                    0,
                    Imgproc.INTER_CUBIC
            );
            Imgproc.resize(
                    upscaled,
                    downscaled,
                    new Size(gray.cols(), gray.rows()),
                    0,
                    0,
                    Imgproc.INTER_AREA
            );
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            org.opencv.android.Utils.matToBitmap(downscaled, result);
            return result;
        } finally {
            downscaled.release();
            upscaled.release();
            gray.release();
            input.release();
        }
    }

    /**
     * Gives "ClassName: message", or just the class name when the message is null or empty.
     */
    private static String describe(Throwable throwable) {
        String message = throwable.getMessage();
        return throwable.getClass().getSimpleName()
                + (message == null || message.length() == 0 ? "" : ": " + message);
    }
}
