/*
 * Holds an origin bitmap and a black bitmap for one label, plus an integer color format that
 * starts at 0; the constructor sets only the two bitmaps, and each setter just replaces the stored
 * reference or value.
 */
package com.galnotra.sticker.model;

import android.graphics.Bitmap;

public class LabelPrintPair {
    private Bitmap originBitmap;
    private Bitmap blackBitmap;

    private int colorFormat = 0;

    public LabelPrintPair(Bitmap originBitmap, Bitmap blackBitmap) {
        this.originBitmap = originBitmap;
        this.blackBitmap = blackBitmap;
    }

    public Bitmap getBlackBitmap() {
        return blackBitmap;
    }

    public int getColorFormat() {
        return colorFormat;
    }

    public Bitmap getOriginBitmap() {
        return originBitmap;
    }

    public void setBlackBitmap(Bitmap blackBitmap) {
        this.blackBitmap = blackBitmap;
    }

    public void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setOriginBitmap(Bitmap originBitmap) {
        this.originBitmap = originBitmap;
    }
}
