package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.google.zxing.oned.UPCEWriter;

/**
 * Shared 1D work of the barcode helpers: completes GS1 check digits and encodes to bar modules
 * (true = black bar) with zxing, without quiet zone.
 */
final class OneDimCodes {

    private OneDimCodes() {
    }

    /**
     * Appends the check digit the format needs when the text holds only the data digits
     * (EAN-13 12, EAN-8 7, UPC-A 11, ITF-14 13); any other text is returned as given.
     */
    static String formatContents(String contents, BarcodeFormat format) {
        if (contents == null || format == null) {
            return contents;
        }
        int dataLength;
        switch (format) {
            case EAN_13:
                dataLength = 12;
                break;
            case EAN_8:
                dataLength = 7;
                break;
            case UPC_A:
                dataLength = 11;
                break;
            case ITF:
                dataLength = 13;
                break;
            default:
                return contents;
        }
        if (contents.length() != dataLength || !isDigits(contents)) {
            return contents;
        }
        return contents + checkDigit(contents);
    }

    /**
     * Returns the completed text if the format can encode it, otherwise null.
     */
    static String normalizeContents(String contents, BarcodeFormat format) {
        String text = formatContents(contents, format);
        return encode(text, format) == null ? null : text;
    }

    /**
     * Encodes the text to modules, or returns null when the format is not a 1D one or rejects
     * the text.
     */
    static boolean[] encode(String contents, BarcodeFormat format) {
        if (contents == null || format == null) {
            return null;
        }
        try {
            if (format == BarcodeFormat.UPC_A) {
                return new EAN13Writer().encode("0" + contents);
            }
            OneDimensionalCodeWriter writer = writerFor(format);
            return writer == null ? null : writer.encode(contents);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static OneDimensionalCodeWriter writerFor(BarcodeFormat format) {
        switch (format) {
            case CODE_128:
                return new Code128Writer();
            case CODE_39:
                return new Code39Writer();
            case CODE_93:
                return new Code93Writer();
            case CODABAR:
                return new CodaBarWriter();
            case EAN_8:
                return new EAN8Writer();
            case EAN_13:
                return new EAN13Writer();
            case ITF:
                return new ITFWriter();
            case UPC_E:
                return new UPCEWriter();
            default:
                return null;
        }
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * GS1 modulo-10 check digit: weights 3,1,3,… from the rightmost data digit.
     */
    private static int checkDigit(String digits) {
        int sum = 0;
        boolean three = true;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            sum += three ? d * 3 : d;
            three = !three;
        }
        return (10 - sum % 10) % 10;
    }
}
