package com.renvefen.zxing.helper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shared 2D work of the QR helpers: encodes text with zxing to one cell per module, no quiet
 * zone, as [row][column] (true = dark).
 */
final class TwoDimCodes {

    private TwoDimCodes() {
    }

    static String formatContents(String contents, BarcodeFormat format) {
        return contents;
    }

    /**
     * Returns null for empty text or text the format rejects.
     */
    static boolean[][] encode(String contents, BarcodeFormat format) {
        if (contents == null || contents.isEmpty() || format == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, format, 0, 0, hints);
            boolean[][] grid = new boolean[bitMatrix.getHeight()][bitMatrix.getWidth()];
            for (int y = 0; y < grid.length; y++) {
                for (int x = 0; x < grid[y].length; x++) {
                    grid[y][x] = bitMatrix.get(x, y);
                }
            }
            return grid;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
