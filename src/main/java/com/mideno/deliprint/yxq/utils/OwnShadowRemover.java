/*
 * Evens out uneven lighting in an image, lifting shaded, low-saturation areas toward one bright
 * reference colour. remove estimates a smooth background per colour channel (max filter, then two
 * box blurs), estimateReference derives the reference colour from the bright, near-grey part of
 * that estimate, and each pixel is then scaled toward it by a blended weight. enhanceDarkDetails
 * runs last and deepens pixels slightly darker than their small neighbourhood. All helpers work on
 * row-major width*height arrays, and scratch buffers allocated in remove are reused across steps,
 * so the order of calls there matters.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;

public final class OwnShadowRemover {
    /**
     * Only red, green and blue are filtered; alpha is copied through untouched everywhere.
     */
    private static final int CHANNELS = 3;

    private OwnShadowRemover() {}

    private static int clamp8(int value) {
        if (value < 0) return 0;
        if (value > 255) return 255;
        return value;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Keeps each channel's gain within 0.86 to 1.16 times the common luminance lift, so colour
     * balance shifts only a little, and the result within 1 to 2.25. Example: rawGain 1.5 and lift
     * 1.2 give 1.25, clamped to 1.16, so the gain is 1.2 * 1.16 = 1.392.
     */
    private static float boundedColorGain(float rawGain, float lightingLift) {
        float baseline = Math.max(1f, lightingLift);
        float relativeGain = rawGain / baseline;
        relativeGain = clamp(relativeGain, 0.86f, 1.16f);
        return clamp(lightingLift * relativeGain, 1f, 2.25f);
    }

    /**
     * Returns the first bin where the running count reaches round(total * wantedPercent), at least
     * 1. Example: total 10 at 0.88 needs 9 samples. Returns 255 if the histogram holds fewer
     * samples than that.
     */
    private static int percentile(int[] hist, int total, float wantedPercent) {
        int want = Math.max(1, Math.round(total * wantedPercent));
        int seen = 0;
        for (int value = 0; value < hist.length; value++) {
            seen += hist[value];
            if (seen >= want) {
                return value;
            }
        }
        return 255;
    }

    private static float luminance(float red, float green, float blue) {
        return red * 0.299f + green * 0.587f + blue * 0.114f;
    }

    /**
     * Hermite ease between min and max: 0 below min, 1 above max. Example: smoothStep(52, 116, 84)
     * has t = 0.5 and returns 0.5.
     */
    private static float smoothStep(float min, float max, float value) {
        float t = clamp((value - min) / (max - min), 0f, 1f);
        return t * t * (3f - 2f * t);
    }

    /**
     * Both luma and lightBuffer are overwritten as scratch; after the two blur calls, luma holds
     * the blurred luminance that each pixel is compared against.
     */
    private static void enhanceDarkDetails(int[] colors, float[] luma, float[] lightBuffer, int width, int height, float strength) {
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            int red = (color >>> 16) & 0xff;
            int green = (color >>> 8) & 0xff;
            int blue = color & 0xff;
            luma[i] = luminance(red, green, blue);
        }

        // Radius 2 (a 5x5 box) once the shorter side reaches 900 pixels, otherwise radius 1 (3x3).
        int sigma = Math.min(width, height) >= 900 ? 2 : 1;
        boxBlurHorizontal(luma, lightBuffer, width, height, sigma);
        boxBlurVertical(lightBuffer, luma, width, height, sigma);

        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            int red = (color >>> 16) & 0xff;
            int green = (color >>> 8) & 0xff;
            int blue = color & 0xff;
            float localLuma = luminance(red, green, blue);
            float localDelta = localLuma - luma[i];
            // Only pixels more than 5 levels darker than their blurred surroundings are changed;
            // everything else keeps its colour.
            if (localDelta >= -5f) {
                continue;
            }

            // The darkening is capped at 10 levels. Example: delta -30 at full strength gives -6,
            // and delta -60 gives -12, capped to -10. At strength 0 the boost is 0 and nothing
            // changes.
            float boost = Math.max(-10f, localDelta * 0.20f * strength);
            int newRed = clamp8(Math.round(red + boost));
            int newGreen = clamp8(Math.round(green + boost));
            int newBlue = clamp8(Math.round(blue + boost));
            colors[i] = (color & 0xff000000) | (newRed << 16) | (newGreen << 8) | newBlue;
        }
    }

    /**
     * Returns one RGB reference colour, each channel between 190 and 248, taken from the 88th
     * percentile of bright, neutral background samples.
     */
    private static float[] estimateReference(float[][] estimated, int total) {
        int[] lumaHist = new int[256];
        for (int i = 0; i < total; i++) {
            float r = estimated[0][i];
            float g = estimated[1][i];
            float b = estimated[2][i];
            int y = clamp8(Math.round(luminance(r, g, b)));
            lumaHist[y]++;
        }

        // A sample counts as bright if its luminance is at least the 70th percentile, and never
        // below 112.
        int brighterCut = Math.max(112, percentile(lumaHist, total, 0.70f));
        int[][] hist = new int[CHANNELS][256];
        int[] acceptedLumaHist = new int[256];
        int kept = 0;
        for (int i = 0; i < total; i++) {
            float r = estimated[0][i];
            float g = estimated[1][i];
            float b = estimated[2][i];
            float y = luminance(r, g, b);
            float maxChannel = Math.max(r, Math.max(g, b));
            float minChannel = Math.min(r, Math.min(g, b));
            float saturation = (maxChannel - minChannel) / Math.max(1f, maxChannel);
            if (y >= brighterCut && saturation <= 0.24f) {
                hist[0][clamp8(Math.round(r))]++;
                hist[1][clamp8(Math.round(g))]++;
                hist[2][clamp8(Math.round(b))]++;
                acceptedLumaHist[clamp8(Math.round(y))]++;
                kept++;
            }
        }

        // Needs at least 64 samples, or 0.5% of the image if that is larger: a 1000x1000 image
        // needs 5000. The fallback keeps lumaHist as the full-image histogram.
        if (kept < Math.max(64, total / 200)) {
            // Too few bright, neutral samples: fall back to all pixels
            for (int c = 0; c < CHANNELS; c++) {
                hist[c] = new int[256];
                for (float value : estimated[c]) {
                    hist[c][clamp8(Math.round(value))]++;
                }
            }
            kept = total;
        } else {
            lumaHist = acceptedLumaHist;
        }

        float r = percentile(hist[0], kept, 0.88f);
        float g = percentile(hist[1], kept, 0.88f);
        float b = percentile(hist[2], kept, 0.88f);
        float currentLuma = Math.max(1f, luminance(r, g, b));
        // The channel percentiles are scaled together so their luminance matches the luminance
        // percentile, which is first limited to 210-242. Their ratios are kept until the final
        // per-channel clamp.
        float targetLuma = percentile(lumaHist, kept, 0.88f);
        targetLuma = clamp(targetLuma, 210f, 242f);
        float scale = targetLuma / currentLuma;

        return new float[] {
                clamp(r * scale, 190f, 248f),
                clamp(g * scale, 190f, 248f),
                clamp(b * scale, 190f, 248f)
        };
    }

    // Sliding-window maximum using a monotonic index queue
    private static void maxFilterHorizontal(float[] input, float[] output, int width, int height, int radius) {
        // The queue holds virtual positions 0..width+2*radius-1 whose values decrease from head to
        // tail; position x reads column x-radius clamped to the row, so edges repeat. Output
        // column c is the maximum over columns c-radius..c+radius.
        int span = radius * 2;
        int queueSize = width + span;
        int[] queue = new int[queueSize + 1];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int head = 0;
            int tail = 0;
            for (int x = 0; x < queueSize; x++) {
                float enteringValue = input[row + clampIndex(x - radius, width)];
                // Entries no larger than the new value can never again be a window maximum, so
                // they are dropped from the tail.
                while (tail > head && input[row + clampIndex(queue[tail - 1] - radius, width)] <= enteringValue) {
                    tail--;
                }
                queue[tail++] = x;
                int left = x - span;
                // Drops the head once it falls left of the window, which spans 2*radius+1
                // positions.
                while (tail > head && queue[head] < left) {
                    head++;
                }
                // The window is full only from x = span onward, and it then writes column x -
                // span, so every column is written exactly once.
                if (x >= span) {
                    int leftmost = queue[head];
                    output[row + left] = input[row + clampIndex(leftmost - radius, width)];
                }
            }
        }
    }

    /**
     * Same monotonic-queue maximum as maxFilterHorizontal, run down each column with rows clamped
     * at the top and bottom edges.
     */
    private static void maxFilterVertical(float[] input, float[] output, int width, int height, int radius) {
        int span = radius * 2;
        int queueSize = height + span;
        int[] queue = new int[queueSize + 1];
        for (int x = 0; x < width; x++) {
            int head = 0;
            int tail = 0;
            for (int y = 0; y < queueSize; y++) {
                float enteringValue = input[clampIndex(y - radius, height) * width + x];
                while (tail > head && input[clampIndex(queue[tail - 1] - radius, height) * width + x] <= enteringValue) {
                    tail--;
                }
                queue[tail++] = y;
                int top = y - span;
                while (tail > head && queue[head] < top) {
                    head++;
                }
                if (y >= span) {
                    int topmost = queue[head];
                    output[top * width + x] = input[clampIndex(topmost - radius, height) * width + x];
                }
            }
        }
    }

    /**
     * Running-sum mean over 2*radius+1 columns, with out-of-range columns clamped to the edge. The
     * first window is summed directly, then slides by adding the column at x+radius+1 and removing
     * the one at x-radius. Example: radius 1 at x=0 averages columns 0, 0 and 1.
     */
    private static void boxBlurHorizontal(float[] input, float[] output, int width, int height, int radius) {
        int windowSize = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            float sum = 0;
            for (int offset = -radius; offset <= radius; offset++) {
                sum += input[row + clampIndex(offset, width)];
            }

            for (int x = 0; x < width; x++) {
                output[row + x] = sum / windowSize;
                int removeX = clampIndex(x - radius, width);
                int addX = clampIndex(x + radius + 1, width);
                sum += input[row + addX] - input[row + removeX];
            }
        }
    }

    /**
     * Column-wise counterpart of boxBlurHorizontal, with the same edge clamping and running sum.
     */
    private static void boxBlurVertical(float[] input, float[] output, int width, int height, int radius) {
        int windowSize = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            float sum = 0;
            for (int offset = -radius; offset <= radius; offset++) {
                sum += input[clampIndex(offset, height) * width + x];
            }

            for (int y = 0; y < height; y++) {
                output[y * width + x] = sum / windowSize;
                int removeY = clampIndex(y - radius, height);
                int addY = clampIndex(y + radius + 1, height);
                sum += input[addY * width + x] - input[removeY * width + x];
            }
        }
    }

    private static int clampIndex(int value, int size) {
        if (value < 0) return 0;
        if (value >= size) return size - 1;
        return value;
    }

    /**
     * Returns a new ARGB_8888 bitmap and only reads source. strength is a percentage; values
     * outside 0-100 are clamped. Throws IllegalArgumentException for a null or empty bitmap.
     */
    public static Bitmap remove(Bitmap source, int strength) {
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            throw new IllegalArgumentException("无效图片");
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int total = width * height;
        int[] colors = new int[total];
        source.getPixels(colors, 0, width, 0, 0, width, height);

        int minSide = Math.min(width, height);
        // Radii scale with the shorter side. Example: 1020 px gives fineRadius 30 and blurRadius
        // 63; 100 px gives the minimums 6 and 18.
        int fineRadius = Math.max(6, Math.min(40, minSide / 34));
        int blurRadius = Math.max(18, Math.min(72, minSide / 16));

        float[][] estimated = new float[CHANNELS][total];
        float[] channel = new float[total];
        float[] tmp = new float[total];
        float[] out = new float[total];

        for (int c = 0; c < CHANNELS; c++) {
            int shift = 16 - c * 8;
            for (int i = 0; i < total; i++) {
                channel[i] = (colors[i] >>> shift) & 0xff;
            }
            maxFilterHorizontal(channel, tmp, width, height, fineRadius);
            maxFilterVertical(tmp, out, width, height, fineRadius);
            boxBlurHorizontal(out, tmp, width, height, blurRadius);
            boxBlurVertical(tmp, estimated[c], width, height, blurRadius);
            // A second, smaller blur smooths the blocky steps the max filter leaves behind.
            int secondRadius = Math.max(4, blurRadius / 2);
            boxBlurHorizontal(estimated[c], tmp, width, height, secondRadius);
            boxBlurVertical(tmp, estimated[c], width, height, secondRadius);
        }

        float[] reference = estimateReference(estimated, total);
        float referenceLuma = luminance(reference[0], reference[1], reference[2]);
        float strengthValue = Math.max(0f, Math.min(1f, strength / 100f));
        int[] result = new int[total];
        for (int i = 0; i < total; i++) {
            int color = colors[i];
            float red = (color >>> 16) & 0xff;
            float green = (color >>> 8) & 0xff;
            float blue = color & 0xff;

            // Estimates are floored at 2 so the divisions below stay finite and bounded.
            float localRed = Math.max(2f, estimated[0][i]);
            float localGreen = Math.max(2f, estimated[1][i]);
            float localBlue = Math.max(2f, estimated[2][i]);
            float localLuma = Math.max(2f, luminance(localRed, localGreen, localBlue));
            float pixelLuma = luminance(red, green, blue);

            // How much the local background must brighten to reach the reference, from 1 (no lift)
            // up to 2.25.
            float lightingLift = clamp(referenceLuma / localLuma, 1f, 2.25f);
            float targetRed = reference[0] / localRed;
            float targetGreen = reference[1] / localGreen;
            float targetBlue = reference[2] / localBlue;
            targetRed = boundedColorGain(targetRed, lightingLift);
            targetGreen = boundedColorGain(targetGreen, lightingLift);
            targetBlue = boundedColorGain(targetBlue, lightingLift);

            float localMax = Math.max(localRed, Math.max(localGreen, localBlue));
            float localMin = Math.min(localRed, Math.min(localGreen, localBlue));
            float localSaturation = (localMax - localMin) / Math.max(1f, localMax);
            // Each factor runs from 0 to 1. The pixel is corrected fully only where the background
            // is fairly bright, near-grey and actually shaded. Pixels much darker than their
            // background still get at least 0.42 of the weight.
            float paperWeight = smoothStep(52f, 116f, localLuma);
            float lowSaturationWeight = 1f - smoothStep(0.24f, 0.58f, localSaturation);
            float shadowWeight = smoothStep(1.015f, 1.16f, lightingLift);
            float deepShadowWeight = smoothStep(0.24f, 0.78f, pixelLuma / localLuma);
            float weight = paperWeight * strengthValue * lowSaturationWeight * shadowWeight * (0.42f + 0.58f * deepShadowWeight);

            // Linear blend between gain 1 and the target gain. Example: target 1.4 at weight 0.5
            // scales the channel by 1.2.
            float outRed = red * ((targetRed - 1f) * weight + 1f);
            float outGreen = green * ((targetGreen - 1f) * weight + 1f);
            float outBlue = blue * ((targetBlue - 1f) * weight + 1f);

            int newRed = clamp8(Math.round(outRed));
            int newGreen = clamp8(Math.round(outGreen));
            int newBlue = clamp8(Math.round(outBlue));
            result[i] = (color & 0xff000000)
                    | (newRed << 16)
                    | (newGreen << 8)
                    | newBlue;
        }

        // channel and tmp are free by this point and serve as the luma and blur buffers; result is
        // modified in place.
        enhanceDarkDetails(result, channel, tmp, width, height, strengthValue);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(result, 0, width, 0, 0, width, height);
        return output;
    }
}
