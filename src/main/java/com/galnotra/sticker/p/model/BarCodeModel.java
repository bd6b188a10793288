/*
 * Carries the result of a barcode sizing calculation: a whole-pixel bitmap width and the
 * fractional width of one code unit.
 */
package com.galnotra.sticker.p.model;

public class BarCodeModel {
    private float itemWidth;
    private int bitmapWidth;

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }
}
