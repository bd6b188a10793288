/*
 * Shrinks a cover bitmap to fit a maximum box while keeping its aspect ratio, and encodes the
 * result as a JPEG. calculateTargetSize works out the output size. compress first measures the
 * source's lossless PNG size through a stream that only counts bytes, then draws the source scaled
 * onto a white canvas and compresses it. The JPEG bytes, the measured PNG size and both sets of
 * dimensions are returned together in an immutable Result.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * 封面图加工：按最大宽高等比缩小，并编码为一份 JPEG 压缩结果。
 */
public final class CoverImageCompressor {

    /**
     * The JPEG quality used for every compressed cover, on Bitmap.compress's 0–100 scale.
     */
    private static final int JPEG_QUALITY = 95;

    private CoverImageCompressor() {
    }

    /**
     * Holds what compress produced. getData returns the internal byte array itself, not a copy.
     */
    public static final class Result {
        private final byte[] data;
        private final long originalFileSize;
        private final int originalWidth;
        private final int originalHeight;
        private final int width;
        private final int height;

        private Result(byte[] data,
                       long originalFileSize,
                       int originalWidth,
                       int originalHeight,
                       int width,
                       int height) {
            this.data = data;
            this.originalFileSize = originalFileSize;
            this.originalWidth = originalWidth;
            this.originalHeight = originalHeight;
            this.width = width;
            this.height = height;
        }

        public byte[] getData() {
            return data;
        }

        /**
         * 这里保存的是原图的 PNG 无损编码大小。
         */
        public long getOriginalFileSize() {
            return originalFileSize;
        }

        public int getOriginalWidth() {
            return originalWidth;
        }

        public int getOriginalHeight() {
            return originalHeight;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static int[] calculateTargetSize(int sourceWidth, int sourceHeight, int maxWidth, int maxHeight) {
        if (sourceWidth <= 0 || sourceHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            throw new IllegalArgumentException("image size and bounds must be positive");
        }
        // The scale is capped at 1, so images are only ever shrunk, and the tighter of the two
        // axes decides it. For example, 4000×3000 into 1080×1080 gives min(0.27, 0.36) = 0.27,
        // which makes 1080×810. Each side is at least 1 px after rounding.
        float scale = Math.min(1f, Math.min((float) maxWidth / sourceWidth, (float) maxHeight / sourceHeight));
        return new int[]{
                Math.max(1, Math.round(sourceWidth * scale)),
                Math.max(1, Math.round(sourceHeight * scale))
        };
    }

    public static Result compress(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            throw new IllegalArgumentException("source bitmap is invalid");
        }
        int[] targetSize = calculateTargetSize(originalBitmap.getWidth(), originalBitmap.getHeight(), maxWidth, maxHeight);

        // The PNG is written only to count its bytes, so measuring the source size keeps no
        // encoded copy in memory.
        CountingOutputStream countedOutput = new CountingOutputStream();
        if (!originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, countedOutput)) {
            throw new IllegalStateException("failed to measure original cover image");
        }

        Bitmap targetBitmap = Bitmap.createBitmap(targetSize[0], targetSize[1], Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(targetBitmap);
            // JPEG has no alpha channel, so transparent areas of the source come out white instead
            // of undefined.
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            canvas.drawBitmap(originalBitmap, null,
                    new RectF(0, 0, targetSize[0], targetSize[1]), paint);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            if (!targetBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)) {
                throw new IllegalStateException("failed to compress cover image");
            }
            return new Result(output.toByteArray(),
                    countedOutput.getSize(),
                    originalBitmap.getWidth(),
                    originalBitmap.getHeight(),
                    targetSize[0],
                    targetSize[1]);
        } finally {
            // The scaled bitmap is recycled even when compression throws. The source bitmap is
            // left untouched for the caller.
            targetBitmap.recycle();
        }
    }

    /**
     * Discards everything written to it and keeps only a running byte total.
     */
    private static final class CountingOutputStream extends OutputStream {
        private long size;

        @Override
        public void write(int oneByte) {
            size++;
        }

        @Override
        public void write(byte[] buffer, int offset, int length) {
            size += length;
        }

        private long getSize() {
            return size;
        }
    }
}
