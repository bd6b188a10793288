/*
 * Callback interface for printer status events, one method per condition, with cover opening and
 * closing reported separately.
 */
package com.talnovik.sdk;

public interface OnPrinterL11StatusListener {
    /**
     * 缺纸
     */
    public void onOutPaper();

    /**
     * 电量过低
     */
    public void onLowVal();

    /**
     * 打印机过热
     */
    public void onOverHeat();

    /**
     * 打开盖子
     */
    public void onOpenCover();

    /**
     * 关闭盖子
     */
    public void onCloseCover();

}
