package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * One-dimensional barcode encoder (CODE128 and the other 1D formats): text with its check digit
 * completed, and the bar modules (true = black bar).
 */
public class Code128Encoder {

    public boolean[] encode(String contents, BarcodeFormat format) {
        return OneDimCodes.encode(contents, format);
    }

    public boolean[] toModules(String contents, BarcodeFormat format) {
        return OneDimCodes.encode(contents, format);
    }

    public boolean[] encodeFlags(String contents, BarcodeFormat format) {
        return OneDimCodes.encode(contents, format);
    }

    public String formatContents(String contents, BarcodeFormat format) {
        return OneDimCodes.formatContents(contents, format);
    }

    public String toEncodable(String contents, BarcodeFormat format) {
        return OneDimCodes.formatContents(contents, format);
    }

    public String encodeText(String contents, BarcodeFormat format) {
        return OneDimCodes.formatContents(contents, format);
    }

    /**
     * Returns null when the format cannot encode the text.
     */
    public String normalizeContents(String contents, BarcodeFormat format) {
        return OneDimCodes.normalizeContents(contents, format);
    }
}
