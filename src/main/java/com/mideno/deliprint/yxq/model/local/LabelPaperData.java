/*
 * Serializable label paper size, either rectangle or circle, kept in both millimetres and inches.
 * The setters taking a Context store one unit and derive the other through Util conversions. The
 * single-value setters change one field only, so the two units can drift apart when those are
 * used.
 */
package com.mideno.deliprint.yxq.model.local;

import android.content.Context;

import com.mideno.deliprint.yxq.utils.Util;

import java.io.Serializable;

public class LabelPaperData implements Serializable {
    public static final int RECTANGLE = 0;
    public static final int CIRCLE = 1;
    /**
     * Prefix meant for cache keys; nothing in this class builds a key from it.
     */
    public static final String CACHE_KEY_PREFIX = "LABEL_PAPER_CACHE_PREFIX";
    //是否缓存数据
    private boolean cacheData = false;
    /**
     * Boxed sizes stay null until a setter fills them, so an unset dimension reads as null, not 0.
     */
    private Float diameterInInch;
    private Integer diameterInMM;
    private Float heightInInch;
    private Integer heightInMM;
    //矩形标签或圆形标签
    private int paperType = RECTANGLE;
    private Float widthInInch;
    private Integer widthInMM;

    public Float getDiameterInInch() {
        return diameterInInch;
    }

    public Integer getDiameterInMM() {
        return diameterInMM;
    }

    public Float getHeightInInch() {
        return heightInInch;
    }

    public Integer getHeightInMM() {
        return heightInMM;
    }

    public int getPaperType() {
        return paperType;
    }

    public Float getWidthInInch() {
        return widthInInch;
    }

    public Integer getWidthInMM() {
        return widthInMM;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public void setDiameterInInch(Float diameterInInch) {
        this.diameterInInch = diameterInInch;
    }

    public void setDiameterInMM(Integer diameterInMM) {
        this.diameterInMM = diameterInMM;
    }

    public void setHeightInInch(Float heightInInch) {
        this.heightInInch = heightInInch;
    }

    public void setHeightInMM(Integer heightInMM) {
        this.heightInMM = heightInMM;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * Stores the inch values as given and derives millimetres by passing each through Util.inch2mm
     * and then Util.numberParseAsInt to get an int.
     */
    public void setWidthAndHeightInInch(Context context, float widthInch, float heightInch) {
        this.widthInInch = widthInch;
        this.heightInInch = heightInch;
        this.widthInMM = Util.numberParseAsInt(Util.inch2mm(context, widthInch));
        this.heightInMM = Util.numberParseAsInt(Util.inch2mm(context, heightInch));
    }

    /**
     * Reverse of the inch setter: it keeps the millimetre ints and derives the inch values from
     * Util.mm2Inch passed through Util.numberParse.
     */
    public void setWidthAndHeightInMM(Context context, int widthMM, int heightMM) {
        this.widthInMM = widthMM;
        this.heightInMM = heightMM;
        this.widthInInch = Util.numberParse(Util.mm2Inch(context, widthMM));
        this.heightInInch = Util.numberParse(Util.mm2Inch(context, heightMM));
    }

    /**
     * Sets only the inch width and leaves widthInMM as it was.
     */
    public void setWidthInInch(Float widthInInch) {
        this.widthInInch = widthInInch;
    }

    /**
     * Sets only the millimetre width; widthInInch is not recalculated.
     */
    public void setWidthInMM(Integer widthInMM) {
        this.widthInMM = widthInMM;
    }

    /**
     * Context overload that keeps the millimetre diameter in step with the inch value.
     */
    public void setDiameterInInch(Context context, Float diameterInInch) {
        this.diameterInInch = diameterInInch;
        this.diameterInMM = Util.numberParseAsInt(Util.inch2mm(context, diameterInInch));
    }

    /**
     * Context overload that derives the inch diameter from the millimetre value, unlike the plain
     * setter above.
     */
    public void setDiameterInMM(Context context, Integer diameterInMM) {
        this.diameterInMM = diameterInMM;
        this.diameterInInch = Util.numberParse(Util.mm2Inch(context, diameterInMM));
    }
}
