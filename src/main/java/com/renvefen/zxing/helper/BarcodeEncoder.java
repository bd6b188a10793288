package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Encoder of the continuous-paper editor: the text as encoded and the module grid as
 * [row][column].
 */
public class BarcodeEncoder {

    public String encodeText(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public boolean[][] toMatrix(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }
}
