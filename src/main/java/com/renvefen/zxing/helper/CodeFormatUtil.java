package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;

/**
 * Maps a stored code format (BarcodeFormat ordinal) to zxing's BarcodeFormat.
 */
public class CodeFormatUtil {

    public static BarcodeFormat converBarcodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.CODE_128);
    }

    public static BarcodeFormat converQRcodeFormat(int format) {
        return BarcodeFormats.fromOrdinal(format, BarcodeFormat.QR_CODE);
    }
}
