/*
 * Holds a device's paper settings: default paper type, width, height, a supported PageSize list
 * and a continuous direction, all set in the constructor. The paper counts as usable only when
 * width and height are both positive. continuousDirection has no setter, so it stays as built.
 */
package com.mideno.deliprint.yxq.model.local;

import com.mideno.deliprint.yxq.editor.bean.PageSize;

import java.util.List;

public class DevicePaper {
    private int defaultPaperType;
    private int width;
    private int height;

    private List<PageSize> supportPages;

    public static final int CONTINUOUS_DIRECTION_OLD = -1;
    public static final int CONTINUOUS_DIRECTION_VERTICAL = 2;
    public static final int CONTINUOUS_DIRECTION_HORIZONTAL = 3;

    private int continuousDirection;

    /**
     * Argument order differs from field order: continuousDirection comes second, before width and
     * height.
     */
    public DevicePaper(int defaultPaperType, int continuousDirection, int width, int height, List<PageSize> supportPages) {
        this.defaultPaperType = defaultPaperType;
        this.width = width;
        this.height = height;
        this.supportPages = supportPages;
        this.continuousDirection = continuousDirection;
    }

    public int getContinuousDirection() {
        return continuousDirection;
    }

    public int getDefaultPaperType() {
        return defaultPaperType;
    }

    public int getHeight() {
        return height;
    }

    public List<PageSize> getSupportPages() {
        return supportPages;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Both must exceed 0, so for example 0 by 30 gives false and 40 by 30 gives true.
     */
    public boolean isEnable() {
        return width > 0 && height > 0;
    }

    public void setDefaultPaperType(int defaultPaperType) {
        this.defaultPaperType = defaultPaperType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSupportPages(List<PageSize> supportPages) {
        this.supportPages = supportPages;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * True for any direction other than -1, including values other than 2 and 3.
     */
    public boolean userNewContinuousDirection() {
        return continuousDirection != CONTINUOUS_DIRECTION_OLD;
    }
}
