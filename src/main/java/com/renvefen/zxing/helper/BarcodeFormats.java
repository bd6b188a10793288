package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * The editors store a code format as the ordinal of zxing's BarcodeFormat (4 = CODE_128,
 * 11 = QR_CODE); an unknown value falls back to the given default.
 */
final class BarcodeFormats {

    private BarcodeFormats() {
    }

    static BarcodeFormat fromOrdinal(int format, BarcodeFormat fallback) {
        BarcodeFormat[] values = BarcodeFormat.values();
        return format >= 0 && format < values.length ? values[format] : fallback;
    }
}
