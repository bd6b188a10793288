/*
 * Converts a crop rectangle given in source-image pixels, optionally expressed in a view rotated
 * by a multiple of 90 degrees, into a rectangle on a smaller preview of the same image. The source
 * rectangle is clamped to at least one pixel inside the image, then scaled with left and top
 * rounded down and right and bottom rounded up, so the preview rectangle covers every preview
 * pixel the source area touches. calculatePreviewSampleSize picks a power-of-two factor for
 * decoding such a preview.
 */
package com.mideno.deliprint.yxq.file;

public final class SourceCropMapper {

    /**
     * Edges are half-open: right and bottom lie one past the last column and row, and map always
     * returns right > left and bottom > top.
     */
    public static final class CropArea {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        CropArea(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    private SourceCropMapper() {
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Rounds up for a non-negative value and positive denominator, e.g. ceilDivide(15000, 4000) is
     * 4.
     */
    private static int ceilDivide(long value, int denominator) {
        return (int) ((value + denominator - 1) / denominator);
    }

    public static int calculatePreviewSampleSize(int sourceWidth, int sourceHeight, int targetMax) {
        if (sourceWidth <= 0 || sourceHeight <= 0 || targetMax <= 0) {
            throw new IllegalArgumentException("Image sizes must be greater than zero");
        }
        int sampleSize = 1;
        // The long product avoids int overflow for large targets; e.g. 4000x3000 with targetMax
        // 1024 tries 1, 2, then returns 4 because 4000 <= 4096.
        while (sourceWidth > (long) targetMax * sampleSize
                || sourceHeight > (long) targetMax * sampleSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static CropArea map(
            int sourceWidth,
            int sourceHeight,
            int previewWidth,
            int previewHeight,
            int cropX,
            int cropY,
            int cropWidth,
            int cropHeight) {
        if (sourceWidth <= 0
                || sourceHeight <= 0
                || previewWidth <= 0
                || previewHeight <= 0
                || cropWidth <= 0
                || cropHeight <= 0) {
            throw new IllegalArgumentException("Image and crop sizes must be greater than zero");
        }

        // Left and top are forced inside the image and right and bottom to at least one past them,
        // so an out-of-range or oversized crop still yields a one-pixel or larger area.
        int validLeft = clamp(cropX, 0, sourceWidth - 1);
        int validTop = clamp(cropY, 0, sourceHeight - 1);
        int validRight = clamp(cropX + cropWidth, validLeft + 1, sourceWidth);
        int validBottom = clamp(cropY + cropHeight, validTop + 1, sourceHeight);

        // Worked example: source 4000x3000, preview 1000x750, crop (10,10,5,5) gives left 2 and
        // top 2 by floor, right and bottom ceil(3.75) = 4, so CropArea(2,2,4,4).
        int left = (int) ((long) validLeft * previewWidth / sourceWidth);
        int top = (int) ((long) validTop * previewHeight / sourceHeight);
        int right = ceilDivide((long) validRight * previewWidth, sourceWidth);
        int bottom = ceilDivide((long) validBottom * previewHeight, sourceHeight);

        left = clamp(left, 0, previewWidth - 1);
        top = clamp(top, 0, previewHeight - 1);
        right = clamp(right, left + 1, previewWidth);
        bottom = clamp(bottom, top + 1, previewHeight);
        return new CropArea(left, top, right, bottom);
    }

    public static int normalizeRotation(int rotation) {
        int normalized = rotation % 360;
        // Maps any int into 0..359, e.g. -90 becomes 270 and 450 becomes 90.
        return normalized < 0 ? normalized + 360 : normalized;
    }

    public static CropArea mapRotated(
            int sourceWidth,
            int sourceHeight,
            int previewWidth,
            int previewHeight,
            int cropX,
            int cropY,
            int cropWidth,
            int cropHeight,
            int rotation) {
        int degrees = normalizeRotation(rotation);
        if (degrees % 90 != 0) {
            throw new IllegalArgumentException("Rotation must be a multiple of 90 degrees");
        }
        // Crop coordinates are in the rotated frame, where 90 and 270 swap width and height;
        // clamping there means negative or zero crop sizes do not throw, unlike map, while
        // non-positive image sizes are still rejected inside map.
        int rotatedWidth = degrees == 90 || degrees == 270 ? sourceHeight : sourceWidth;
        int rotatedHeight = degrees == 90 || degrees == 270 ? sourceWidth : sourceHeight;
        int left = clamp(cropX, 0, rotatedWidth - 1);
        int top = clamp(cropY, 0, rotatedHeight - 1);
        int right = clamp(cropX + cropWidth, left + 1, rotatedWidth);
        int bottom = clamp(cropY + cropHeight, top + 1, rotatedHeight);
        switch (degrees) {
            case 90:
                // Example for 90: source 400x300, rotated crop (10,20)-(60,120) becomes source x
                // 20, y 300-60 = 240, size 100x50 before scaling.
                return map(sourceWidth, sourceHeight, previewWidth, previewHeight,
                        top, sourceHeight - right, bottom - top, right - left);
            case 180:
                return map(sourceWidth, sourceHeight, previewWidth, previewHeight,
                        sourceWidth - right, sourceHeight - bottom,
                        right - left, bottom - top);
            case 270:
                return map(sourceWidth, sourceHeight, previewWidth, previewHeight,
                        sourceWidth - bottom, left, bottom - top, right - left);
            case 0:
            default:
                return map(sourceWidth, sourceHeight, previewWidth, previewHeight,
                        left, top, right - left, bottom - top);
        }
    }
}
