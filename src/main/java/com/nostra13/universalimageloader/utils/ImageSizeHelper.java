/*
 * Computes how far to downsample or scale an image so it fits a target size and the device's
 * texture limit. A static initializer reads GL_MAX_TEXTURE_SIZE once and raises it to at least
 * 2048. considerMaxTextureSize and computeMinImageSampleSize both bound their results by that
 * limit. The sample-size path applies the view's scale type first, then raises the result until
 * the sampled image fits the limit.
 */
package com.nostra13.universalimageloader.utils;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageSizeHelper {
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;
    private static ImageSize maxBitmapSize;

    static {
        int[] maxSizes = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSizes, 0);
        // Math.max keeps the limit at 2048 or above even when the query returns a smaller value or
        // leaves the array at 0.
        int maxSize = Math.max(maxSizes[0], DEFAULT_MAX_BITMAP_DIMENSION);
        maxBitmapSize = new ImageSize(maxSize, maxSize);
    }

    private ImageSizeHelper() {
    }

    /**
     * Both target dimensions must be non-zero because the non-power-of-two branches divide by
     * them. For a 4000x3000 source and a 1000x300 target, FIT_INSIDE with powerOfTwo doubles until
     * both halves fit, giving 8. CROP stops once either half fits, giving 2. Without powerOfTwo
     * they give max(4, 10) = 10 and min(4, 10) = 4.
     */
    public static int computeImageSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOfTwo) {
        int scale;
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int sampleSize = 1;
        if (viewScaleType == ViewScaleType.FIT_INSIDE) {
            if (powerOfTwo) {
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                scale = 1;
                while (halfWidth / scale > targetWidth || halfHeight / scale > targetHeight) {
                    scale *= 2;
                }
            } else {
                scale = Math.max(width / targetWidth, height / targetHeight);
            }
        } else if (viewScaleType == ViewScaleType.CROP) {
            if (powerOfTwo) {
                int halfWidth = width / 2;
                int halfHeight = height / 2;
                scale = 1;
                while (halfWidth / scale > targetWidth && halfHeight / scale > targetHeight) {
                    scale *= 2;
                }
            } else {
                scale = Math.min(width / targetWidth, height / targetHeight);
            }
        } else {
            // Scale types other than FIT_INSIDE and CROP keep full size before the texture check.
            scale = 1;
        }
        // A source smaller than the target gives scale 0 in the integer branches, which leaves the
        // sample size at 1.
        if (scale >= 1) {
            sampleSize = scale;
        }
        // considerMaxTextureSize may raise the sample size further so the sampled image fits the texture limit.
        return considerMaxTextureSize(width, height, sampleSize, powerOfTwo);
    }

    /**
     * Fits the source's aspect ratio to the target by scale type, then returns target width over
     * source width. For example, 1000x500 into 200x200 gives 0.2 for FIT_INSIDE (target 200x100)
     * and 0.4 for CROP (400x200). With exactly false a larger target returns 1.0, so it never
     * upscales; with exactly true, 1000x500 into 2000x2000 with FIT_INSIDE gives 2.0.
     */
    public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean exactly) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        float widthScale = (float) width / targetWidth;
        float heightScale = (float) height / targetHeight;
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            targetHeight = (int) (height / widthScale);
        } else {
            targetWidth = (int) (width / heightScale);
        }
        // With exactly true, a fitted target that matches the source in either dimension returns
        // 1.0, since both dimensions must differ.
        if ((!exactly && targetWidth < width && targetHeight < height) || (exactly && targetWidth != width && targetHeight != height)) {
            return (float) targetWidth / width;
        }
        return 1.0f;
    }

    /**
     * Smallest divisor that keeps both dimensions within the texture limit, rounded up: 5000x1000
     * with a 2048 limit gives max(3, 1) = 3.
     */
    public static int computeMinImageSampleSize(ImageSize imageSize) {
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        return Math.max((int) Math.ceil((float) width / maxWidth), (int) Math.ceil((float) height / maxHeight));
    }

    /**
     * Raises scale until the source divided by it fits both limits, doubling when powerOfTwo and
     * otherwise adding 1. For example, 5000x1000 with limit 2048, starting at 2, gives 4 or 3. The
     * outer loop never repeats because the inner one only exits by returning.
     */
    private static int considerMaxTextureSize(int srcWidth, int srcHeight, int scale, boolean powerOfTwo) {
        int maxWidth = maxBitmapSize.getWidth();
        int maxHeight = maxBitmapSize.getHeight();
        while (true) {
            int currentScale = scale;
            while (true) {
                if (srcWidth / currentScale <= maxWidth && srcHeight / currentScale <= maxHeight) {
                    return scale;
                }
                if (powerOfTwo) {
                    scale *= 2;
                    currentScale = scale;
                } else {
                    int nextScale = scale + 1;
                    scale = nextScale;
                    currentScale = nextScale;
                }
            }
        }
    }

    /**
     * Uses the view's width and height, replacing any value of 0 or below with the matching
     * maxSize dimension.
     */
    public static ImageSize defineTargetSizeForView(ImageAware imageAware, ImageSize maxSize) {
        int width = imageAware.getWidth();
        if (width <= 0) {
            width = maxSize.getWidth();
        }
        int height = imageAware.getHeight();
        if (height <= 0) {
            height = maxSize.getHeight();
        }
        return new ImageSize(width, height);
    }
}
