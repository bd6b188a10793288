package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Maps a stored code format (BarcodeFormat ordinal) to zxing's BarcodeFormat.
 */
public class CodeFormatHelper {

    public static BarcodeFormat toBarcodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.CODE_128);
    }

    public static BarcodeFormat toQRCodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.QR_CODE);
    }
}
