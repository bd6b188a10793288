/*
 * Exposes TwoDimCodes through instance methods: the text methods pass contents through, and the
 * grid methods each build a [row][column] boolean grid without margin, or null for empty text, a
 * null format or rejected text.
 */
package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Two-dimensional code encoder: the text as encoded and the module grid as [row][column].
 */
public class QRCodeEncoder {

    /**
     * Returns contents exactly as given, null included; unlike the 1D helpers, no check digit is
     * added.
     */
    public String formatContents(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public String encodeText(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public boolean[][] encode(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }

    public boolean[][] toMatrix(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }

    public boolean[][] encodeGrid(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }
}
