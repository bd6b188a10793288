/*
 * Finds one-dimensional barcodes in a bitmap with ML Kit, checks and tightens each box against a
 * thresholded copy, and paints the bars back onto a copy of the source in solid black. optimize
 * thresholds the gray image, runs ML Kit on the thresholded bitmap, and passes each linear box to
 * createLinearRegionsFromMlKit. That method tries both bar orientations through the
 * scanline-pattern check, falls back to a transition count, and keeps one region per box. The
 * regions are then overlaid on a mutable copy. The only shared state is the volatile OpenCV init
 * flag; ML Kit calls block the calling thread for up to ML_KIT_TIMEOUT_SECONDS.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "unused"})
public final class CodeStructureOptimizer {
    // Gray level used for both threshold passes: OpenCV maps values above it to 255, so 193
    // becomes white and 192 stays black in the binary image.
    private static final int BINARY_THRESHOLD = 192;
    // Minimum count of separate black stripes for a pattern to pass; the transition fallback also
    // reuses it as its minimum cross size and minimum stable length.
    private static final int MIN_LINEAR_BLACK_RUNS = 8;
    private static final int MIN_LINEAR_LONG_SIDE = 40;
    private static final int MIN_LINEAR_CROSS_SIDE = 8;
    // Fraction of positions along the long axis on which a single scanline must agree with the
    // sampled pattern to count as part of the stable stripe.
    private static final float MIN_SCANLINE_SIMILARITY = 0.68f;
    private static final long ML_KIT_TIMEOUT_SECONDS = 10;
    // Requests every format, so ML Kit also reports 2D codes; isLinearBarcodeFormat filters them
    // out afterwards.
    private static final BarcodeScannerOptions ML_KIT_BARCODE_OPTIONS =
            new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                    .build();
    // Volatile so the unlocked first read in ensureOpenCvInitialized sees a value written under
    // the lock.
    private static volatile boolean openCvInitialized;
    public static volatile Bitmap debugThresholdBinaryBitmap;
    public static volatile Bitmap[] debugLinearCandidateBitmaps = new Bitmap[0];
    public static volatile Bitmap[] debugMlKitCandidateBitmaps = new Bitmap[0];

    // Every member is static, so no instance is needed.
    private CodeStructureOptimizer() {
    }

    // Defaults to drawing idealized stripes from each region's pattern rather than copying
    // thresholded pixels.
    public static Bitmap optimize(Bitmap source) {
        return optimize(source, true);
    }

    // When linearBarcodeVerticalText is true the overlay uses the normalized stripe pattern,
    // otherwise the raw thresholded pixels. A new bitmap is returned only when at least one pixel
    // was blackened; in every other case, including failures, the same source object comes back,
    // and the source itself is never written to.
    public static Bitmap optimize(Bitmap source, boolean linearBarcodeVerticalText) {
        clearOptimizeDebugBitmaps();

        // Null, recycled or small inputs are handed back unchanged without touching OpenCV or ML
        // Kit.
        if (source == null || source.isRecycled() || source.getWidth() < 40 || source.getHeight() < 40) {
            return source;
        }

        if (!ensureOpenCvInitialized()) {
            return source;
        }

        Mat matSource = new Mat();
        Mat matGray = new Mat();
        Mat matBinary = new Mat();
        Mat matInverseBinary = new Mat(); // 分析用反转二值图
        Bitmap optimizedBitmap = null;
        Bitmap resultBitmap = null;

        try {
            Utils.bitmapToMat(source, matSource);

            // Utils.bitmapToMat produces a four-channel RGBA Mat, hence the RGBA-to-gray
            // conversion.
            Imgproc.cvtColor(matSource, matGray, Imgproc.COLOR_RGBA2GRAY);


            // The two passes are complements: in matBinary dark pixels are 0, while in
            // matInverseBinary they are 255, which is what isBlack later reads as black.
            Imgproc.threshold(matGray, matBinary, BINARY_THRESHOLD, 255, Imgproc.THRESH_BINARY);
            Imgproc.threshold(matGray, matInverseBinary, BINARY_THRESHOLD, 255, Imgproc.THRESH_BINARY_INV);

            // The thresholded ARGB bitmap is both the ML Kit input and the pixel source for the
            // non-normalized overlay; it is internal and is recycled in finally.
            optimizedBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(matBinary, optimizedBitmap);


            // ML Kit sees the thresholded image, not the original, and this call blocks until
            // detection finishes or times out.
            List<Rect> mlKitLinearBounds = detectMlKitLinearBarcodeBounds(optimizedBitmap);
            // One byte per pixel because the threshold keeps a single channel; the row-major
            // layout means pixel (x, y) sits at y * cols + x, which every scan method assumes with
            // width = cols.
            byte[] mlKitLinearBinaryPixels = new byte[matInverseBinary.rows() * matInverseBinary.cols()];
            matInverseBinary.get(0, 0, mlKitLinearBinaryPixels);

            List<LinearRegion> detectedLinearRegions = createLinearRegionsFromMlKit(
                    mlKitLinearBinaryPixels,
                    matInverseBinary.cols(),
                    matInverseBinary.rows(),
                    mlKitLinearBounds
            );
            updateDebugRefinedMlKitCandidateBitmaps(optimizedBitmap, detectedLinearRegions, linearBarcodeVerticalText);

            if (detectedLinearRegions.isEmpty()) {
                return source;
            }

            // Painting happens on a mutable copy so the caller's bitmap is left intact; copy can
            // return null, which falls back to the source.
            resultBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
            if (resultBitmap == null) {
                return source;
            }

            boolean hasOverlay = false;
            for (LinearRegion region : detectedLinearRegions) {
                // The non-short-circuit |= ensures every region is painted even after an earlier
                // one already succeeded.
                hasOverlay |= overlayBlackLinearBarcodePixels(resultBitmap, optimizedBitmap, region, linearBarcodeVerticalText);
            }
            if (!hasOverlay) {
                // The unused copy is recycled so that only the untouched source is returned.
                resultBitmap.recycle();
                return source;
            }
            return resultBitmap;
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            // A partially painted copy is discarded, and control falls through to return the
            // source.
            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
        } finally {
            // The finally block runs on every exit, including the successful return, releasing the
            // native Mats; resultBitmap is not recycled here because it may be the returned value.
            matSource.release();
            matGray.release();
            matInverseBinary.release();
            matBinary.release();
            if (optimizedBitmap != null && !optimizedBitmap.isRecycled()) {
                optimizedBitmap.recycle();
            }
        }
        return source;
    }


    // Copies only pure black pixels from the chosen pattern into the source bitmap inside
    // region.bounds, so the overlay can darken but never lighten. It returns whether any pixel
    // changed.
    private static boolean overlayBlackLinearBarcodePixels(
            Bitmap sourceBitmap,
            Bitmap binaryBitmap,
            LinearRegion region,
            boolean verticalText
    ) {
        org.opencv.core.Rect bounds = region.bounds;
        final int[] optimizedPixels;
        // The normalized path fills the whole box from region.pattern, while the other path takes
        // the same box from the thresholded bitmap.
        if (verticalText) {
            optimizedPixels = createNormalizedLinearBarcodePixels(region);
        } else {
            optimizedPixels = new int[bounds.width * bounds.height];
            binaryBitmap.getPixels(
                    optimizedPixels,
                    0,
                    bounds.width,
                    bounds.x,
                    bounds.y,
                    bounds.width,
                    bounds.height
            );
        }

        // 读取当前原图 ROI 的实际像素并覆盖回去。
        int[] targetPixels = new int[optimizedPixels.length];

        // Both arrays use stride bounds.width over the same rectangle, so index i addresses the
        // same pixel in each.
        sourceBitmap.getPixels(
                targetPixels,
                0,
                bounds.width,
                bounds.x,
                bounds.y,
                bounds.width,
                bounds.height
        );

        boolean hasOverlay = false;
        for (int i = 0; i < optimizedPixels.length; i++) {
            // Only pixels with red, green and blue all zero are copied; white and any other color
            // leave the source pixel as it was, and alpha is not checked.
            if (Color.red(optimizedPixels[i]) != 0 || Color.green(optimizedPixels[i]) != 0 || Color.blue(optimizedPixels[i]) != 0) {
                continue;
            }
            targetPixels[i] = Color.BLACK;
            hasOverlay = true;
        }

        // The bitmap is written back only when something changed.
        if (hasOverlay) {
            sourceBitmap.setPixels(
                    targetPixels,
                    0,
                    bounds.width,
                    bounds.x,
                    bounds.y,
                    bounds.width,
                    bounds.height
            );
        }
        return hasOverlay;
    }

    // Expands the one-dimensional pattern across the box. With verticalBars and pattern [true,
    // false, …], column 0 becomes black from top to bottom and column 1 white; otherwise each row
    // takes its own entry. The pattern length therefore matches bounds.width or bounds.height
    // respectively.
    private static int[] createNormalizedLinearBarcodePixels(LinearRegion region) {
        org.opencv.core.Rect bounds = region.bounds;
        int[] pixels = new int[bounds.width * bounds.height];
        if (region.verticalBars) {
            for (int y = 0; y < bounds.height; y++) {
                int rowOffset = y * bounds.width;
                for (int x = 0; x < bounds.width; x++) {
                    pixels[rowOffset + x] = region.pattern[x] ? Color.BLACK : Color.WHITE;
                }
            }
            return pixels;
        }

        for (int y = 0; y < bounds.height; y++) {
            int color = region.pattern[y] ? Color.BLACK : Color.WHITE;
            int rowOffset = y * bounds.width;
            for (int x = 0; x < bounds.width; x++) {
                pixels[rowOffset + x] = color;
            }
        }
        return pixels;
    }

    // Runs ML Kit on the bitmap as given, without thresholding, and returns only the linear-format
    // boxes clipped to the image; it returns an empty list for a null or recycled bitmap.
    public static List<Rect> detectLinearBarcodeBounds(Bitmap source) {
        clearDebugLinearCandidateBitmaps();

        if (source == null || source.isRecycled()) {
            return new ArrayList<>();
        }

        List<Rect> mlKitBounds = detectMlKitLinearBarcodeBounds(source);
        updateDebugLinearCandidateBitmaps(source, mlKitBounds);
        return mlKitBounds;
    }

    private static List<Rect> detectMlKitLinearBarcodeBounds(Bitmap source) {
        List<Rect> bounds = new ArrayList<>();
        // A fresh scanner is created per call and closed in finally, so no scanner outlives the
        // call.
        BarcodeScanner scanner = BarcodeScanning.getClient(ML_KIT_BARCODE_OPTIONS);
        try {
            // Rotation 0 treats the bitmap as upright, so the returned boxes are in the bitmap's
            // own pixel coordinates.
            Task<List<Barcode>> task = scanner.process(InputImage.fromBitmap(source, 0));
            // Blocks the calling thread for up to ML_KIT_TIMEOUT_SECONDS; a timeout or failure
            // lands in the catch below and yields whatever was already collected.
            List<Barcode> barcodes = Tasks.await(task, ML_KIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            for (Barcode barcode : barcodes) {
                if (!isLinearBarcodeFormat(barcode.getFormat()) || barcode.getBoundingBox() == null) {
                    continue;
                }
                // The box is copied because Rect.intersect modifies it in place. intersect returns
                // false and leaves the box unchanged when there is no overlap. For example, (-10,
                // 5)-(40, 35) in a 100×100 bitmap clips to (0, 5)-(40, 35).
                Rect clipped = new Rect(barcode.getBoundingBox());
                if (!clipped.intersect(0, 0, source.getWidth(), source.getHeight()) || clipped.isEmpty()) {
                    continue;
                }
                bounds.add(clipped);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers up the stack still see it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException | TimeoutException | RuntimeException e) {
            // 识别失败时返回已收集的结果
        } finally {
            scanner.close();
        }
        return bounds;
    }

    // Accepts the nine one-dimensional symbologies listed here; every other ML Kit format, such as
    // QR, is rejected.
    private static boolean isLinearBarcodeFormat(int format) {
        return format == Barcode.FORMAT_CODE_128
                || format == Barcode.FORMAT_CODE_39
                || format == Barcode.FORMAT_CODE_93
                || format == Barcode.FORMAT_CODABAR
                || format == Barcode.FORMAT_EAN_13
                || format == Barcode.FORMAT_EAN_8
                || format == Barcode.FORMAT_UPC_A
                || format == Barcode.FORMAT_UPC_E
                || format == Barcode.FORMAT_ITF;
    }

    private static void clearOptimizeDebugBitmaps() {
    }

    private static void clearDebugLinearCandidateBitmaps() {
    }

    private static void updateDebugLinearCandidateBitmaps(Bitmap source, List<Rect> bounds) {
    }

    private static void updateDebugRefinedMlKitCandidateBitmaps(
            Bitmap binarySource,
            List<LinearRegion> regions,
            boolean verticalText
    ) {
    }

    // Double-checked initialization. A false result from initDebug leaves the flag false, so the
    // next call tries again, and an exception returns false without setting the flag.
    private static boolean ensureOpenCvInitialized() {
        if (openCvInitialized) {
            return true;
        }
        synchronized (CodeStructureOptimizer.class) {
            if (!openCvInitialized) {
                try {
                    openCvInitialized = OpenCVLoader.initDebug();
                } catch (RuntimeException | UnsatisfiedLinkError e) {
                    return false;
                }
            }
        }
        return openCvInitialized;
    }

    // Checks that a box contains a stripe pattern that stays consistent over a long enough band of
    // parallel scanlines, then shrinks the box to that band. Returns null if any check fails.
    // verticalText true means the pattern runs along x, i.e. vertical bars.
    private static LinearRegion validateAndRefineLinearRegion(
            byte[] pixels,
            int width,
            int height,
            org.opencv.core.Rect rawBounds,
            boolean verticalText
    ) {
        // After clamping, the box lies inside the image and is at least 1×1, so every index
        // computed below is in range.
        org.opencv.core.Rect bounds = clampRect(rawBounds, width, height);
        int longAxisLength = verticalText ? bounds.width : bounds.height;
        int crossAxisLength = verticalText ? bounds.height : bounds.width;
        if (longAxisLength < MIN_LINEAR_LONG_SIDE || crossAxisLength < MIN_LINEAR_CROSS_SIDE) {
            return null;
        }

        // The first pattern is sampled from the middle three fifths of the cross axis, before the
        // box is tightened.
        PatternStats initialStats = buildLinearPattern(pixels, width, bounds, verticalText);
        if (!isBarcodePattern(initialStats)) {
            return null;
        }

        int bestStart = -1;
        int bestLength = 0;
        int currentStart = -1;
        // Finds the longest run of consecutive scanlines that each match the pattern at or above
        // MIN_SCANLINE_SIMILARITY.
        for (int i = 0; i < crossAxisLength; i++) {
            float similarity = calculateLineSimilarity(pixels, width, bounds, verticalText, i, initialStats.pattern);
            if (similarity >= MIN_SCANLINE_SIMILARITY) {
                if (currentStart < 0) {
                    currentStart = i;
                }
                continue;
            }
            if (currentStart >= 0) {
                int currentLength = i - currentStart;
                if (currentLength > bestLength) {
                    bestLength = currentLength;
                    bestStart = currentStart;
                }
                currentStart = -1;
            }
        }

        // A run that reaches the far edge never meets a failing line, so it must be closed here or
        // it would be lost.
        if (currentStart >= 0) {
            int currentLength = crossAxisLength - currentStart;
            if (currentLength > bestLength) {
                bestLength = currentLength;
                bestStart = currentStart;
            }
        }

        // The required band is a fifth of the cross axis but at least 8 lines: 100 gives 20, and
        // 30 gives 8.
        int minStableLength = Math.max(MIN_LINEAR_CROSS_SIDE, crossAxisLength / 5);
        if (bestStart < 0 || bestLength < minStableLength) {
            return null;
        }

        org.opencv.core.Rect refinedBounds;
        // Only the cross axis is narrowed to the stable band; the long-axis extent is kept.
        if (verticalText) {
            refinedBounds = new org.opencv.core.Rect(bounds.x, bounds.y + bestStart, bounds.width, bestLength);
        } else {
            refinedBounds = new org.opencv.core.Rect(bounds.x + bestStart, bounds.y, bestLength, bounds.height);
        }

        // The pattern is rebuilt because the middle-three-fifths trim now applies to the narrower
        // band, and it must still pass isBarcodePattern.
        PatternStats refinedStats = buildLinearPattern(pixels, width, refinedBounds, verticalText);
        if (!isBarcodePattern(refinedStats)) {
            return null;
        }
        return new LinearRegion(refinedBounds, verticalText, refinedStats.pattern);
    }

    // Collapses the box into one boolean per position along the long axis by voting over the
    // middle three fifths of the cross axis. It also counts black runs, the black fraction and how
    // decisive the votes were.
    private static PatternStats buildLinearPattern(
            byte[] pixels,
            int width,
            org.opencv.core.Rect bounds,
            boolean verticalText
    ) {
        int longAxisLength = verticalText ? bounds.width : bounds.height;
        int crossAxisLength = verticalText ? bounds.height : bounds.width;
        // With a cross size of 50, trim is 10, so samples come from offsets 10 to 39, giving 30
        // votes per line.
        int trim = crossAxisLength / 5;
        int start = trim;
        int end = crossAxisLength - trim;
        int sampleCount = Math.max(1, end - start);
        boolean[] pattern = new boolean[longAxisLength];
        int blackRuns = 0;
        int blackCount = 0;
        int strongCount = 0;
        boolean previousBlack = false;

        for (int line = 0; line < longAxisLength; line++) {
            int blackSamples = 0;
            for (int cross = start; cross < end; cross++) {
                // For vertical bars, line is the x offset and cross the y offset; otherwise the
                // roles swap.
                int pixelIndex = verticalText
                        ? (bounds.y + cross) * width + bounds.x + line
                        : (bounds.y + line) * width + bounds.x + cross;
                if (isBlack(pixels[pixelIndex])) {
                    blackSamples++;
                }
            }

            float blackRatio = blackSamples / (float) sampleCount;
            // Using the 30-vote example, 14 black samples give 0.467, so the line counts as black.
            boolean lineIsBlack = blackRatio >= 0.45f;
            pattern[line] = lineIsBlack;
            if (lineIsBlack) {
                blackCount++;
                if (!previousBlack) {
                    blackRuns++;
                }
            }
            // A line is decisive when at most 20% or at least 65% of its samples are black; the
            // 0.467 line above is not.
            if (blackRatio <= 0.2f || blackRatio >= 0.65f) {
                strongCount++;
            }
            previousBlack = lineIsBlack;
        }
        // Example: 100 lines with 40 black in 12 runs and 70 decisive give blackRatio 0.4 and
        // strongRatio 0.7.
        return new PatternStats(
                pattern,
                blackRuns,
                blackCount / (float) longAxisLength,
                strongCount / (float) longAxisLength
        );
    }

    // Compares one full scanline at cross offset lineIndex against the pattern pixel by pixel; 30
    // matches out of 40 gives 0.75.
    private static float calculateLineSimilarity(
            byte[] pixels,
            int width,
            org.opencv.core.Rect bounds,
            boolean verticalText,
            int lineIndex,
            boolean[] pattern
    ) {
        int matchCount = 0;
        for (int i = 0; i < pattern.length; i++) {
            int pixelIndex = verticalText
                    ? (bounds.y + lineIndex) * width + bounds.x + i
                    : (bounds.y + i) * width + bounds.x + lineIndex;
            if (isBlack(pixels[pixelIndex]) == pattern[i]) {
                matchCount++;
            }
        }
        return matchCount / (float) pattern.length;
    }

    // A pattern passes with at least 8 black runs, black lines covering 8% to 85% of the long
    // axis, and at least 55% decisive lines.
    private static boolean isBarcodePattern(PatternStats stats) {
        return stats.blackRuns >= MIN_LINEAR_BLACK_RUNS
                && stats.blackRatio >= 0.08f
                && stats.blackRatio <= 0.85f
                && stats.strongRatio >= 0.55f;
    }

    private static boolean isBlack(byte value) {
        // Masks to an unsigned value; in the inverse-binary array any nonzero value marks a pixel
        // that was dark in the source.
        return (value & 0xff) != 0;
    }

    // Keeps the left edge in [0, width-1] and the right edge in [left+1, width]. For example,
    // x=-5, width 20 in a 100-wide image becomes x=0, width 15, and x=120 becomes x=99, width 1.
    private static org.opencv.core.Rect clampRect(org.opencv.core.Rect rect, int width, int height) {
        int left = clamp(rect.x, 0, width - 1);
        int top = clamp(rect.y, 0, height - 1);
        int right = clamp(rect.x + rect.width, left + 1, width);
        int bottom = clamp(rect.y + rect.height, top + 1, height);
        return new org.opencv.core.Rect(left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // Holds a tightened box in image coordinates, whether its pattern runs along x (verticalBars)
    // or along y, and one boolean per position along that axis.
    private static class LinearRegion {
        private final org.opencv.core.Rect bounds;
        private final boolean verticalBars;
        private final boolean[] pattern;

        private LinearRegion(org.opencv.core.Rect bounds, boolean verticalBars, boolean[] pattern) {
            this.bounds = bounds;
            this.verticalBars = verticalBars;
            this.pattern = pattern;
        }
    }

    // Holds the result of buildLinearPattern: the per-line pattern, the number of black runs, the
    // fraction of black lines and the fraction of decisive lines.
    private static class PatternStats {
        private final boolean[] pattern;
        private final int blackRuns;
        private final float blackRatio;
        private final float strongRatio;

        private PatternStats(boolean[] pattern, int blackRuns, float blackRatio, float strongRatio) {
            this.pattern = pattern;
            this.blackRuns = blackRuns;
            this.blackRatio = blackRatio;
            this.strongRatio = strongRatio;
        }
    }

    // Turns each ML Kit box into at most one LinearRegion by trying both orientations. Boxes for
    // which no orientation works are dropped, so the output can be shorter than the input.
    private static List<LinearRegion> createLinearRegionsFromMlKit(
            byte[] pixels, int width, int height,
            List<Rect> bounds
    ) {
        List<LinearRegion> regions = new ArrayList<>();
        for (Rect rect : bounds) {
            // An android Rect stores edges, and it is converted here to OpenCV's x, y, width and
            // height before clamping.
            org.opencv.core.Rect rawBounds = clampRect(
                    new org.opencv.core.Rect(rect.left, rect.top, rect.width(), rect.height()),
                    width,
                    height
            );
            LinearRegion horizontalRegion = validateAndRefineLinearRegion(
                    pixels,
                    width,
                    height,
                    rawBounds,
                    true
            );
            LinearRegion verticalRegion = validateAndRefineLinearRegion(
                    pixels,
                    width,
                    height,
                    rawBounds,
                    false
            );
            // The transition fallback is used only for an orientation whose pattern check failed.
            if (horizontalRegion == null) {
                horizontalRegion = refineLinearRegionByTransitions(pixels, width, rawBounds, true);
            }
            if (verticalRegion == null) {
                verticalRegion = refineLinearRegionByTransitions(pixels, width, rawBounds, false);
            }

            // 取黑条数更多的方向；数量相同时按区域长边方向选择
            LinearRegion region = horizontalRegion;
            // Picks the orientation with more black runs. For example, 12 runs against 15 picks
            // the second; on a tie such as 10 against 10, a box taller than wide picks the second.
            if (region == null || verticalRegion != null && (countBlackRuns(region.pattern) < countBlackRuns(verticalRegion.pattern) || countBlackRuns(region.pattern) == countBlackRuns(verticalRegion.pattern) && rawBounds.width < rawBounds.height)) {
                region = verticalRegion;
            }
            if (region != null) {
                regions.add(region);
            }

        }
        return regions;
    }

    // 优化边界匹配
    private static LinearRegion refineLinearRegionByTransitions(
            byte[] pixels, int width, org.opencv.core.Rect rawBounds,
            boolean scanVertically
    ) {
        int longAxisLength = scanVertically ? rawBounds.width : rawBounds.height;
        int crossAxisLength = scanVertically ? rawBounds.height : rawBounds.width;
        // Here the cross axis needs only 8 lines, taken from MIN_LINEAR_BLACK_RUNS, rather than
        // MIN_LINEAR_CROSS_SIDE.
        if (longAxisLength < MIN_LINEAR_LONG_SIDE || crossAxisLength < MIN_LINEAR_BLACK_RUNS) {
            return null;
        }

        int[] lineTransitions = new int[crossAxisLength];
        int maxTransitions = 0;
        for (int line = 0; line < crossAxisLength; line++) {
            int transitions = 0;
            // Starting each line as white means a line that begins dark counts its first bar.
            boolean previousBlack = false;
            for (int longAxis = 0; longAxis < longAxisLength; longAxis++) {
                int pixelIndex = scanVertically
                        ? (rawBounds.y + line) * width + rawBounds.x + longAxis
                        : (rawBounds.y + longAxis) * width + rawBounds.x + line;
                boolean black = isBlack(pixels[pixelIndex]);
                if (black && !previousBlack) {
                    transitions++;
                }
                previousBlack = black;
            }
            lineTransitions[line] = transitions;
            maxTransitions = Math.max(maxTransitions, transitions);
        }

        if (maxTransitions < MIN_LINEAR_BLACK_RUNS) {
            return null;
        }

        // For example, a best line with 30 transitions gives a threshold of 20, since 19.5 rounds
        // up; weaker lines still need at least 8.
        int threshold = Math.max(MIN_LINEAR_BLACK_RUNS, Math.round(maxTransitions * 0.65f));
        int bestStart = -1;
        int bestLength = 0;
        int currentStart = -1;
        for (int i = 0; i < crossAxisLength; i++) {
            if (lineTransitions[i] >= threshold) {
                if (currentStart < 0) {
                    currentStart = i;
                }
                continue;
            }
            if (currentStart >= 0) {
                int currentLength = i - currentStart;
                if (currentLength > bestLength) {
                    bestLength = currentLength;
                    bestStart = currentStart;
                }
                currentStart = -1;
            }
        }

        if (currentStart >= 0) {
            int currentLength = crossAxisLength - currentStart;
            if (currentLength > bestLength) {
                bestLength = currentLength;
                bestStart = currentStart;
            }
        }

        // The band must cover an eighth of the cross axis and at least 8 lines: 120 gives 15, and
        // 40 gives 8.
        if (bestStart < 0 || bestLength < Math.max(MIN_LINEAR_BLACK_RUNS, crossAxisLength / 8)) {
            return null;
        }

        org.opencv.core.Rect refinedBounds;
        if (scanVertically) {
            refinedBounds = new org.opencv.core.Rect(rawBounds.x, rawBounds.y + bestStart, rawBounds.width, bestLength);
        } else {
            refinedBounds = new org.opencv.core.Rect(rawBounds.x + bestStart, rawBounds.y, bestLength, rawBounds.height);
        }

        PatternStats refinedStats = buildLinearPattern(pixels, width, refinedBounds, scanVertically);
        return new LinearRegion(refinedBounds, scanVertically, refinedStats.pattern);
    }

    // Counts white-to-black rising edges, treating the start as white, so [true, true, false,
    // true] has 2 runs.
    private static int countBlackRuns(boolean[] pattern) {
        int runs = 0;
        boolean previous = false;
        for (boolean current : pattern) {
            if (current && !previous) {
                runs++;
            }
            previous = current;
        }
        return runs;
    }
}
