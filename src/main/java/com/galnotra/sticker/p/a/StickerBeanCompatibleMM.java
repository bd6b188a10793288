package com.galnotra.sticker.p.a;

/**
 * A sticker's saved data in millimetres (position, size, text size) rather than view pixels, with
 * its centre point.
 */
public class StickerBeanCompatibleMM extends StickerBean {

    private static final long serialVersionUID = 3163707410231869551L;
    private float centerX;
    private float centerY;

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }
}
