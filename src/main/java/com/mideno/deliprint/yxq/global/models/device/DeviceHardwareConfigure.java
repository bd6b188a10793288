/*
 * Holds a model's physical printer facts: a size, a series string, a width and a
 * dots-per-millimetre ratio. All four are set together by the constructor, and each can be
 * replaced through its setter. No value is validated, so zero, negative numbers and a null series
 * pass through unchanged.
 */
package com.mideno.deliprint.yxq.global.models.device;

/**
 * 设备硬件信息
 */
public class DeviceHardwareConfigure {
    /**
     * 打印机尺寸
     */
    private float printerSize;
    /**
     * 真实系列
     */
    private String realSeries;
    /**
     * 打印机宽度
     */
    private int printerWidth;
    /**
     * 打印机每毫米点数
     */
    private float dotsPerMM;

    /**
     * Argument order is size, series, width, dots-per-mm; size and dots-per-mm are both floats, so
     * swapping those two compiles without error and silently mixes the values.
     */
    public DeviceHardwareConfigure(float printerSize, String realSeries, int printerWidth, float dotsPerMM) {
        this.printerSize = printerSize;
        this.realSeries = realSeries;
        this.printerWidth = printerWidth;
        this.dotsPerMM = dotsPerMM;
    }

    public float getDotsPerMM() {
        return dotsPerMM;
    }

    public float getPrinterSize() {
        return printerSize;
    }

    public int getPrinterWidth() {
        return printerWidth;
    }

    public String getRealSeries() {
        return realSeries;
    }

    public void setDotsPerMM(float dotsPerMM) {
        this.dotsPerMM = dotsPerMM;
    }

    public void setPrinterSize(float printerSize) {
        this.printerSize = printerSize;
    }

    public void setPrinterWidth(int printerWidth) {
        this.printerWidth = printerWidth;
    }

    public void setRealSeries(String realSeries) {
        this.realSeries = realSeries;
    }
}
