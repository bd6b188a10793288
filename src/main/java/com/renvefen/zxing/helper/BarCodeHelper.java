package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * One-dimensional barcode helper of the label editor: text with its check digit completed, and
 * the bar modules (true = black bar).
 */
public class BarCodeHelper {

    public String formatContent(String contents, BarcodeFormat format) {
        return OneDimCodes.formatContents(contents, format);
    }

    public String getContents(String contents, BarcodeFormat format) {
        return OneDimCodes.formatContents(contents, format);
    }

    public boolean[] encode(String contents, BarcodeFormat format) {
        return OneDimCodes.encode(contents, format);
    }
}
