package com.galnotra.sticker.p.callback;

/**
 * Encodes a two-dimensional code; format is the stored code format.
 */
public interface QrCodeEncoder {

    /**
     * Module grid of the text as [row][column], true = dark.
     */
    boolean[][] encode(String text, int format);

    String formatContent(String text, int format);
}
