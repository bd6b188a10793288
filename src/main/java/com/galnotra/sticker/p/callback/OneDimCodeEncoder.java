package com.galnotra.sticker.p.callback;

/**
 * Encodes a one-dimensional code; format is the stored code format.
 */
public interface OneDimCodeEncoder {

    /**
     * Bar modules of the text, true = black bar.
     */
    boolean[] encode(String text, int format);

    /**
     * The text as the code will carry it, e.g. with its check digit.
     */
    String formatContent(String text, int format);
}
