package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Two-dimensional code helper of the label editor: the module grid as [row][column].
 */
public class QRCodeHelper {

    public String formatContent(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public String getContents(String contents, BarcodeFormat format) {
        return TwoDimCodes.formatContents(contents, format);
    }

    public boolean[][] encode(String contents, BarcodeFormat format) {
        return TwoDimCodes.encode(contents, format);
    }
}
