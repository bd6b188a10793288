/*
 * Keeps the editor's shared font state and the preset tables for text size, line width, line
 * spacing, letter spacing and shape width. init stores the context and loads the bundled typeface,
 * and getDefaultTypeface() returns null until it has run. The findNear methods floor a free value
 * to a table entry. The index getters map a table value back to its position, falling back to a
 * default index when there is no match. Both kinds of lookup rely on every table being sorted
 * ascending.
 */
package com.galnotra.sticker.p.tools;

import android.content.Context;
import android.graphics.Typeface;

import com.galnotra.sticker.p.context.DeviceContextProxy;

public class EditContext {
    /**
     * Equals textSizes[6], the entry that defaultFontSizeIndex points at.
     */
    public static final float defaultFontSize = 9;
    public static final int defaultFontSizeIndex = 6;

    /**
     * Points at 0.5 in lineSizes; getDefaultLineSize returns that entry.
     */
    public static final int defaultLineSizeIndex = 3;

    /**
     * Index 10 is 1 in lineSpaces; the width and shape defaults below point at 0.5 in lineSizes
     * and shapeWidths.
     */
    public static final int defaultLineSpaceIndex = 10;
    public static final int defaultLineWidthIndex = 3;
    public static final int defaultShapeWidthIndex = 3;

    public static final int defaultLetterSpaceIndex = 10;
    /**
     * Set only by init; both fields stay null until it is called.
     */
    private static Context defaultContext;
    private static Typeface defaultTypeface;

    /**
     * 默认字体大小 仅用于条形码和二维码模块的条形码显示时
     */
    public static float getDefaultBarCodeFontSize() {
        return 5f;
    }

    public static void init(Context context) {
        defaultContext = context;
        // Each init call loads the typeface from assets again and replaces the cached one.
        defaultTypeface = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
    }


    /**
     * Builds a new Typeface on every call instead of returning the cached one, so it works before
     * init.
     */
    public static Typeface getDefaultTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), FONT_PATH);
    }

    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }


    public static final String FONT_PATH = "fonts/PingFang Medium.ttf";
    /**
     * textSizes has 47 entries, lineSizes and shapeWidths 29 each, lineSpaces and letterSpaces 21
     * each.
     */
    public static float[] textSizes = {4f, 5f, 5.5f, 6.5f, 7.5f, 8f, 9f, 10f, 10.5f, 11f, 12f, 13f, 14f, 15f, 16f, 17f,
            18f, 20f, 22f, 24f, 26f, 28f, 30f, 33f, 36f, 39f, 42f, 45f, 48f, 51f, 54f, 57f, 60f, 63f, 66f, 69f, 72f,
            80f, 96f, 100f, 130f, 150f, 180f, 200f, 210f, 240f, 260f};
    public static float[] lineSizes = {0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f,
            1.6f, 1.7f, 1.8f, 1.9f, 2f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f, 3f};

    public static float[] lineSpaces = {0.5f, 0.55f, 0.6f, 0.65f, 0.7f, 0.75f, 0.8f, 0.85f, 0.9f, 0.95f, 1f, 1.1f,
            1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2f};

    public static float[] letterSpaces = {-0.5f, -0.45f, -0.4f, -0.35f, -0.3f, -0.25f, -0.2f, -0.15f, -0.1f, -0.05f,
            0.0f, 0.3f, 0.6f, 0.9f, 1.2f, 1.5f, 1.8f, 2.1f, 2.5f, 3.0f, 3.5f};

    public static float[] shapeWidths = {0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f,
            1.6f, 1.7f, 1.8f, 1.9f, 2f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f, 3f};

    /**
     * Computed at class load from the tables above, which must therefore come first; the values
     * are 46, 28 and 28.
     */
    public static final int maxFontSizeIndex = EditContext.textSizes.length - 1;
    public static final int maxLineWidthIndex = EditContext.lineSizes.length - 1;
    public static final int maxShapeWidthIndex = EditContext.shapeWidths.length - 1;

    /**
     * Returns the largest entry not above the input, clamped to the table ends: 2 gives 4, 9.7
     * gives 9 and 300 gives 260.
     */
    public static float findNearFontSize(float originFontSize) {
        if (originFontSize <= textSizes[0]) {
            return textSizes[0];
        }
        if(originFontSize >=textSizes[textSizes.length - 1]) {
            return  textSizes[textSizes.length - 1];
        }
        // Scanning down from the top finds the floor entry; a NaN input fails every comparison and
        // falls through to textSizes[0].
        for (int i = textSizes.length - 1; i >= 0; i--) {
            if (textSizes[i] <= originFontSize) {
                return textSizes[i];
            }
        }
        return textSizes[0];
    }

    /**
     * Applies the same floor-and-clamp rule over letterSpaces: 0.2 gives 0.0, -0.07 gives -0.1 and
     * 5 gives 3.5.
     */
    public static float findNearLetterSpacing(float originLetterSpacing) {
        if (originLetterSpacing <= letterSpaces[0]) {
            return letterSpaces[0];
        }
        if(originLetterSpacing >= letterSpaces[letterSpaces.length -1]) {
            return letterSpaces[letterSpaces.length -1];
        }
        for (int i = letterSpaces.length - 1; i >= 0; i--) {
            if (letterSpaces[i] <= originLetterSpacing) {
                return letterSpaces[i];
            }
        }
        return letterSpaces[0];
    }

    /**
     * Applies the same rule over lineSpaces: 1.25 gives 1.2 and 0.3 gives 0.5.
     */
    public static float findNearLineSpacing(float originLineSpacing) {
        if (originLineSpacing <= lineSpaces[0]) {
            return lineSpaces[0];
        }
        if(originLineSpacing >= lineSpaces[lineSpaces.length -1]) {
            return lineSpaces[lineSpaces.length -1];
        }
        for (int i = lineSpaces.length - 1; i >= 0; i--) {
            if (lineSpaces[i] <= originLineSpacing) {
                return lineSpaces[i];
            }
        }
        return lineSpaces[0];
    }

    /**
     * Applies the same rule over lineSizes: 0.75 gives 0.7.
     */
    public static float findNearLineWidth(float originLineSpacing) {
        if (originLineSpacing <= lineSizes[0]) {
            return lineSizes[0];
        }
        if(originLineSpacing >= lineSizes[lineSizes.length -1]) {
            return lineSizes[lineSizes.length -1];
        }
        for (int i = lineSizes.length - 1; i >= 0; i--) {
            if (lineSizes[i] <= originLineSpacing) {
                return lineSizes[i];
            }
        }
        return lineSizes[0];
    }


    /**
     * 获取默认的字体大小。
     * 该方法受设备影响
     */
    public static float getDefaultFontSize(String content) {
        // Delegates to the DeviceContextProxy singleton, passing the content string through.
        return DeviceContextProxy.getInstance().getDefaultFontSize(content);
    }

    /**
     * 获取默认的线条宽度
     */
    public static float getDefaultLineSize() {
        return lineSizes[defaultLineSizeIndex];
    }


    /**
     * Matches within 0.001 rather than by equality so float round-off still finds the entry; an
     * unmatched size such as 9.3 yields index 6, which is 9.
     */
    public static int getTextSizeIndex(float targetTextSize) {
        for (int i = 0; i < textSizes.length; i++) {
            if (Math.abs(textSizes[i] - targetTextSize) <= 0.001) {
                return i;
            }
        }
        return defaultFontSizeIndex;
    }

    /**
     * An unmatched spacing yields index 10, the 1.0 entry.
     */
    public static int getTextLineSpaceIndex(float targetLineSpace) {
        for (int i = 0; i < lineSpaces.length; i++) {
            if (Math.abs(lineSpaces[i] - targetLineSpace) <= 0.001) {
                return i;
            }
        }
        return defaultLineSpaceIndex;
    }


    /**
     * An unmatched size yields index 3, the 0.5 entry.
     */
    public static int getLineSizeIndex(float lineSize) {
        for (int i = 0; i < lineSizes.length; i++) {
            if (Math.abs(lineSizes[i] - lineSize) <= 0.001) {
                return i;
            }
        }
        return defaultLineSizeIndex;
    }

    /**
     * Searches lineSizes, the same table as getLineSizeIndex, but falls back to its own default
     * index, which is also 3.
     */
    public static int getLineWidthIndex(float lineWidth) {
        for (int i = 0; i < lineSizes.length; i++) {
            if (Math.abs(lineSizes[i] - lineWidth) <= 0.001) {
                return i;
            }
        }
        return defaultLineWidthIndex;
    }

    public static float getDefaultShapeWidth() {
        return shapeWidths[EditContext.defaultShapeWidthIndex];
    }


    /**
     * An unmatched width yields index 3, the 0.5 entry of shapeWidths.
     */
    public static int getShapeWidthIndex(float shapeWidth) {
        for (int i = 0; i < shapeWidths.length; i++) {
            if (Math.abs(shapeWidths[i] - shapeWidth) <= 0.001) {
                return i;
            }
        }
        return defaultShapeWidthIndex;
    }

    public static int getLetterSpaceIndex(float letterSpace) {
        for (int i = 0; i < letterSpaces.length; i++) {
            if (Math.abs(letterSpaces[i] - letterSpace) <= 0.001) {
                return i;
            }
        }
        // An unmatched spacing gives defaultLetterSpaceIndex (0.0).
        return defaultLetterSpaceIndex;
    }

}
