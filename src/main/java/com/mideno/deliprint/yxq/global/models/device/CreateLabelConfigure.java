/*
 * Describes what label paper a model can create and what it starts with. It covers which paper
 * kinds are supported, the default paper type, default widths for portrait and horizontal feed,
 * default page sizes and the default direction. The constructor sets only three support flags, the
 * paper type, the two widths and the single default size; every other field keeps its initial
 * value until a setter changes it. Int fields use -1 for "no choice made". The two list fields
 * differ when unset: defaultPageSizes starts as an empty list, while continuousDefaultSize starts
 * null.
 */
package com.mideno.deliprint.yxq.global.models.device;

import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;

import java.util.Collections;
import java.util.List;

/**
 * 创建标签配置
 */
public class CreateLabelConfigure {
    /**
     * Marks defaultContinuousType, defaultLabelDirection and supportSetPaperWidthType as unset;
     * extContinuousDefaultSizeType also starts at -1, but through a literal rather than this
     * constant.
     */
    public final static int NOT_DETERMINE = -1;
    /**
     * 是否只支持横向的
     */
    protected boolean horizontalPaperOnly = false;
    /**
     * 是否支持自定义标签
     */
    protected boolean supportCreateLabel = true;
    /**
     * 是否支持连续标签
     */
    protected boolean supportContinuousLabel = true;
    /**
     * 是否支持间隙标签，包括间隙纸和标签纸
     */
    protected boolean supportGapLabel = true;
    /**
     * 是否只支持间隙纸，不支持标签纸
     */
    protected boolean supportGapPaperOnly = false;
    /**
     * 默认的标签类型
     */
    protected int defaultPaperType = 0;
    /**
     * 默认连续标签类型
     */
    protected int defaultContinuousType = CreateLabelConfigure.NOT_DETERMINE;
    /**
     * 竖向进入的默认标签宽度
     */
    protected int portraitPaperDefaultWidth = 0;
    /**
     * 横向进入的默认标签宽度
     */
    protected int horizontalPaperDefaultWidth = 0;
    /**
     * 是否支持彩色的连续纸
     */
    protected boolean supportColorContinuousPaper = false;
    /**
     * 默认标签尺寸
     */
    protected DefaultPageSize labelDefaultSize = null;
    /**
     * 连续纸默认尺寸
     */
    protected List<String> continuousDefaultSize = null;
    /**
     * 连续纸扩展类型
     */
    private int extContinuousDefaultSizeType = -1;
    /**
     * 初始化时，默认的标签尺寸
     */
    protected List<DefaultPageSize> defaultPageSizes = Collections.emptyList();
    /**
     * 默认的标签方向
     */
    protected int defaultLabelDirection = NOT_DETERMINE;
    /**
     * 支持的设置标签宽度方式
     */
    protected int supportSetPaperWidthType = NOT_DETERMINE;

    /**
     * Leaves horizontalPaperOnly, supportGapPaperOnly and supportColorContinuousPaper at false
     * whatever is passed; these can only be changed through their setters.
     */
    public CreateLabelConfigure(boolean supportCreateLabel,
                                boolean supportContinuousLabel,
                                boolean supportGapLabel,
                                int defaultPaperType,
                                int portraitPaperDefaultWidth,
                                int horizontalPaperDefaultWidth,
                                DefaultPageSize defaultPageSize) {
        this.supportCreateLabel = supportCreateLabel;
        this.supportContinuousLabel = supportContinuousLabel;
        this.supportGapLabel = supportGapLabel;
        this.defaultPaperType = defaultPaperType;
        // Widths are stored without checks, so passing 0 keeps the same value the field would have
        // had anyway.
        this.portraitPaperDefaultWidth = portraitPaperDefaultWidth;
        this.horizontalPaperDefaultWidth = horizontalPaperDefaultWidth;
        // The single size argument goes into labelDefaultSize only; defaultPageSizes stays the
        // empty list until setDefaultPageSizes is called.
        this.labelDefaultSize = defaultPageSize;
    }

    /**
     * Returns null when setContinuousDefaultSize was never called, unlike getDefaultPageSizes,
     * which returns an empty list in that case.
     */
    public List<String> getContinuousDefaultSize() {
        return continuousDefaultSize;
    }

    public int getDefaultContinuousType() {
        return defaultContinuousType;
    }

    public int getDefaultLabelDirection() {
        return defaultLabelDirection;
    }

    /**
     * Until a setter replaces it, this returns Collections.emptyList(), which is immutable, so
     * calling add on the result throws UnsupportedOperationException.
     */
    public List<DefaultPageSize> getDefaultPageSizes() {
        return defaultPageSizes;
    }

    public int getDefaultPaperType() {
        return defaultPaperType;
    }

    public int getExtContinuousDefaultSizeType() {
        return extContinuousDefaultSizeType;
    }

    public int getHorizontalPaperDefaultWidth() {
        return horizontalPaperDefaultWidth;
    }

    public DefaultPageSize getLabelDefaultSize() {
        return labelDefaultSize;
    }

    public int getPortraitPaperDefaultWidth() {
        return portraitPaperDefaultWidth;
    }

    public int getSupportSetPaperWidthType() {
        return supportSetPaperWidthType;
    }

    public boolean isHorizontalPaperOnly() {
        return horizontalPaperOnly;
    }

    public boolean isSupportColorContinuousPaper() {
        return supportColorContinuousPaper;
    }

    public boolean isSupportContinuousLabel() {
        return supportContinuousLabel;
    }

    public boolean isSupportCreateLabel() {
        return supportCreateLabel;
    }

    public boolean isSupportGapLabel() {
        return supportGapLabel;
    }

    public boolean isSupportGapPaperOnly() {
        return supportGapPaperOnly;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * are seen here.
     */
    public void setContinuousDefaultSize(List<String> continuousDefaultSize) {
        this.continuousDefaultSize = continuousDefaultSize;
    }

    public void setDefaultContinuousType(int defaultContinuousType) {
        this.defaultContinuousType = defaultContinuousType;
    }

    public void setDefaultLabelDirection(int defaultLabelDirection) {
        this.defaultLabelDirection = defaultLabelDirection;
    }

    /**
     * Keeps the caller's reference as given; a null argument makes getDefaultPageSizes return null
     * instead of an empty list.
     */
    public void setDefaultPageSizes(List<DefaultPageSize> defaultPageSizes) {
        this.defaultPageSizes = defaultPageSizes;
    }

    public void setDefaultPaperType(int defaultPaperType) {
        this.defaultPaperType = defaultPaperType;
    }

    public void setExtContinuousDefaultSizeType(int type) {
        this.extContinuousDefaultSizeType = type;
    }

    public void setHorizontalPaperDefaultWidth(int horizontalPaperDefaultWidth) {
        this.horizontalPaperDefaultWidth = horizontalPaperDefaultWidth;
    }

    public void setHorizontalPaperOnly(boolean horizontalPaperOnly) {
        this.horizontalPaperOnly = horizontalPaperOnly;
    }

    public void setLabelDefaultSize(DefaultPageSize labelDefaultSize) {
        this.labelDefaultSize = labelDefaultSize;
    }

    public void setPortraitPaperDefaultWidth(int portraitPaperDefaultWidth) {
        this.portraitPaperDefaultWidth = portraitPaperDefaultWidth;
    }

    public void setSupportColorContinuousPaper(boolean supportColorContinuousPaper) {
        this.supportColorContinuousPaper = supportColorContinuousPaper;
    }

    public void setSupportContinuousLabel(boolean supportContinuousLabel) {
        this.supportContinuousLabel = supportContinuousLabel;
    }

    public void setSupportCreateLabel(boolean supportCreateLabel) {
        this.supportCreateLabel = supportCreateLabel;
    }

    public void setSupportGapLabel(boolean supportGapLabel) {
        this.supportGapLabel = supportGapLabel;
    }

    /**
     * Stored separately from supportGapLabel with no cross-check, so a caller can set
     * gap-paper-only true while gap labels are false.
     */
    public void setSupportGapPaperOnly(boolean supportGapPaperOnly) {
        this.supportGapPaperOnly = supportGapPaperOnly;
    }

    public void setSupportSetPaperWidthType(int supportSetPaperWidthType) {
        this.supportSetPaperWidthType = supportSetPaperWidthType;
    }
}
