/*
 * Holds one printer model's print settings: protocol selectors for plain, image and PDF printing,
 * density settings, per-paper crop and padding values, and toolbar flags. A device model builds it
 * with the three protocol types, then calls setters for anything else it needs, and readers get
 * values through the getters. Every int starts at NOT_DETERMINE, the padding array at null and the
 * flags at false, so a field a model never sets reads back as that default rather than as a real
 * value.
 */
package com.mideno.deliprint.yxq.global.models.device;

public class PrintConfigure {
    /**
     * Marks an int setting that no model has supplied, so a -1 crop or density must be read as
     * unset rather than as a pixel count or level. Models that give no PDF protocol type pass -1
     * directly, which equals this value.
     */
    public static final int NOT_DETERMINE = -1;//未确定

    /** 协议类型 */
    private int protocol = NOT_DETERMINE;
    /** 图片打印协议类型 */
    private int imagePrintProtocolType = NOT_DETERMINE;
    /** pdf打印时协议类型 */
    private int pdfPrintProtocolType = NOT_DETERMINE;
    /** 低中高打印浓度范围 */
    private int densityRangeType = NOT_DETERMINE;
    /** 打印密度/浓度等级,等级区间与各个浓度类型配置有关 */
    private int densityLevel = NOT_DETERMINE;
    /** A4 内容区域宽度额外裁剪的像素, 防止打印内容超出A4宽度, 值越大, 越靠近打印内边距 */
    private int a4WidthCut = NOT_DETERMINE;
    /** A4 内容区域高度额外裁剪的像素, 防止打印内容超出A4高度, 值越大, 越靠近打印内边距 */
    private int a4HeightCut = NOT_DETERMINE;
    /** Letter宽度额外裁剪的像素, 防止打印内容超出A4宽度, 值越大, 越靠近打印内边距 */
    private int letterWidthCut = NOT_DETERMINE;
    /** Letter 内容区域高度额外裁剪的像素, 防止打印内容超出A4高度, 值越大, 越靠近打印内边距 */
    private int letterHeightCut = NOT_DETERMINE;
    /** A4 打印位图内边距, 防止因打印机未居中而位图打印边缘像素丢失, 如[3,5,3,5], 表示上下右左内边距为3和5, 或[0, 0, 0, 2], 表示下内边距为2. */
    private int[] a4Padding = null;
    /** 是否隐藏非纹身类型打印页面的纹身类型按钮 */
    private boolean hideTattooButtonWhileIsNotTattooPrint = false;
    /** 除了标签打印外，其他模式下展示纸张类型的工具栏按钮 */
    private boolean showPaperTypeExceptTattoo = false;
    /** 是否需要将位图适应打印机宽度后裁剪 */
    private boolean needCrop2FitPrinterWidth = false;

    /**
     * Sets only the three protocol selectors. Density, crops, padding and flags keep their
     * defaults, so any of those a model needs must be applied with setters after construction.
     */
    public PrintConfigure(int protocol, int imagePrintProtocolType, int pdfPrintProtocolType) {
        this.protocol = protocol;
        this.imagePrintProtocolType = imagePrintProtocolType;
        this.pdfPrintProtocolType = pdfPrintProtocolType;
    }

    public int getA4HeightCut() {
        return a4HeightCut;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes the padding every
     * later reader sees. Returns null when no padding was set.
     */
    public int[] getA4Padding() {
        return a4Padding;
    }

    public int getA4WidthCut() {
        return a4WidthCut;
    }

    public int getDensityLevel() {
        return densityLevel;
    }

    public int getDensityRangeType() {
        return densityRangeType;
    }

    public int getImagePrintProtocolType() {
        return imagePrintProtocolType;
    }

    public int getLetterHeightCut() {
        return letterHeightCut;
    }

    public int getLetterWidthCut() {
        return letterWidthCut;
    }

    public int getPdfPrintProtocolType() {
        return pdfPrintProtocolType;
    }

    public int getProtocol() {
        return protocol;
    }

    public boolean isHideTattooButtonWhileIsNotTattooPrint() {
        return hideTattooButtonWhileIsNotTattooPrint;
    }

    public boolean isNeedCrop2FitPrinterWidth() {
        return needCrop2FitPrinterWidth;
    }

    public boolean isShowPaperTypeExceptTattoo() {
        return showPaperTypeExceptTattoo;
    }

    public void setA4HeightCut(int a4HeightCut) {
        this.a4HeightCut = a4HeightCut;
    }

    /**
     * Stores the caller's array reference as it is, with no length or null check; D210 passes a
     * four-element array of zeros.
     */
    public void setA4Padding(int[] a4Padding) {
        this.a4Padding = a4Padding;
    }

    public void setA4WidthCut(int a4WidthCut) {
        this.a4WidthCut = a4WidthCut;
    }

    public void setDensityLevel(int densityLevel) {
        this.densityLevel = densityLevel;
    }

    public void setDensityRangeType(int densityRangeType) {
        this.densityRangeType = densityRangeType;
    }

    public void setHideTattooButtonWhileIsNotTattooPrint(boolean hideTattooButtonWhileIsNotTattooPrint) {
        this.hideTattooButtonWhileIsNotTattooPrint = hideTattooButtonWhileIsNotTattooPrint;
    }

    public void setImagePrintProtocolType(int imagePrintProtocolType) {
        this.imagePrintProtocolType = imagePrintProtocolType;
    }

    public void setLetterHeightCut(int letterHeightCut) {
        this.letterHeightCut = letterHeightCut;
    }

    public void setLetterWidthCut(int letterWidthCut) {
        this.letterWidthCut = letterWidthCut;
    }

    public void setNeedCrop2FitPrinterWidth(boolean needCrop2FitPrinterWidth) {
        this.needCrop2FitPrinterWidth = needCrop2FitPrinterWidth;
    }

    public void setPdfPrintProtocolType(int pdfPrintProtocolType) {
        this.pdfPrintProtocolType = pdfPrintProtocolType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setShowPaperTypeExceptTattoo(boolean showPaperTypeExceptTattoo) {
        this.showPaperTypeExceptTattoo = showPaperTypeExceptTattoo;
    }
}
