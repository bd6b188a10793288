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

    /** No modules (an empty array) where the format refuses the text: the callers read its length. */
    public boolean[] encode(String contents, BarcodeFormat format) {
        boolean[] modules = OneDimCodes.encode(contents, format);
        return modules == null ? new boolean[0] : modules;
    }
}
