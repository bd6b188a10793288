package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Encoder for any zxing 2D format: the text as encoded and the module grid as [row][column].
 */
public class GenericBarcodeEncoder {

    public String encodeText(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public boolean[][] encodeGrid(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }
}
