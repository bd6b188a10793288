/*
 * Turns a stored integer into zxing's BarcodeFormat by indexing BarcodeFormat.values() through
 * BarcodeFormats.fromOrdinal; negative or too-large values fall back to CODE_128 or QR_CODE,
 * depending on the method.
 */
package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Maps a stored code format (BarcodeFormat ordinal) to zxing's BarcodeFormat.
 */
public class BarcodeFormatMapper {

    public static BarcodeFormat toBarcodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.CODE_128);
    }

    public static BarcodeFormat code128Format(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.CODE_128);
    }

    /**
     * Same lookup as toBarcodeFormat except the fallback, so an in-range value such as 4 still
     * yields CODE_128 here.
     */
    public static BarcodeFormat toQrCodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.QR_CODE);
    }

    public static BarcodeFormat toQrFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.QR_CODE);
    }

    public static BarcodeFormat qrFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.QR_CODE);
    }
}
