/*
 * Mutable holder of print settings, defaulting to black-only colour, speed -1, grayscale off and
 * AI print type -1.
 */
package com.mideno.deliprint.yxq.kits;

import com.mideno.deliprint.yxq.factory.protocol.enums.ColorFormat;

public class PrintOptions {
    private ColorFormat colorFormat = ColorFormat.BLACK_ONLY;

    /**
     * Holds -1 until setSpeed is called; nothing here checks the range of the values that are set.
     */
    private int speed = -1;
    private boolean useGrayScalePrint;

    /**
     * Like speed, stays -1 until set, and the setter accepts any int.
     */
    private int aiPrintPrintType = -1;

    public int getAiPrintPrintType() {
        return aiPrintPrintType;
    }

    public ColorFormat getColorFormat() {
        return colorFormat;
    }

    public int getSpeed() {
        return speed;
    }

    public boolean isUseGrayScalePrint() {
        return useGrayScalePrint;
    }

    public void setAiPrintPrintType(int aiPrintPrintType) {
        this.aiPrintPrintType = aiPrintPrintType;
    }

    public void setColorFormat(ColorFormat colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setUseGrayScalePrint(boolean userGrayScalePrint) {
        this.useGrayScalePrint = userGrayScalePrint;
    }
}
