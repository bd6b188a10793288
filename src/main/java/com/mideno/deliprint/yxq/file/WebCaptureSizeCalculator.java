/*
 * Sizes a bitmap for capturing a web page scaled to a given width, and checks that size against a
 * fixed pixel cap; calculate builds the CaptureSize that isOverPixelLimit then tests.
 */
package com.mideno.deliprint.yxq.file;

final class WebCaptureSizeCalculator {
    static final long MAX_CAPTURE_PIXELS = 39916800L;

    private WebCaptureSizeCalculator() {
    }

    static CaptureSize calculate(int webViewWidth, int webViewHeight, int contentHeight, float pageScale, int targetWidth) {
        if (webViewWidth <= 0 || webViewHeight <= 0 || targetWidth <= 0) {
            throw new IllegalArgumentException("WebView and target sizes must be greater than zero");
        }
        float safePageScale = pageScale > 0f ? pageScale : 1f;
        long scaledHeight = Math.round((double) contentHeight * safePageScale);
        // Example: a 1080x1920 view with content height 3000 at page scale 1.5 and target 540
        // gives a source height of max(1920, 4500) = 4500, a scale of 0.5 and a 540x2250 capture.
        long sourceHeight = Math.max((long) webViewHeight, scaledHeight);
        double scale = (double) targetWidth / (double) webViewWidth;
        int targetHeight = Math.max(1, (int) Math.floor((double) sourceHeight * scale));
        return new CaptureSize(targetWidth, targetHeight, (float) scale);
    }

    static boolean isOverPixelLimit(CaptureSize size) {
        // Widening to long keeps the product from overflowing int.
        return (long) size.width * (long) size.height > MAX_CAPTURE_PIXELS;
    }

    static final class CaptureSize {
        final int width;
        final int height;
        final float scale;

        CaptureSize(int width, int height, float scale) {
            this.width = width;
            this.height = height;
            this.scale = scale;
        }
    }
}
