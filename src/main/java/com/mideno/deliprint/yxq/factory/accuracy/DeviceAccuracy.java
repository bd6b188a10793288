package com.mideno.deliprint.yxq.factory.accuracy;

/**
 * 设备精度
 */
public interface DeviceAccuracy {
    /**
     * 打印头宽度
     */
    int getPrintHeadWidth();

    /**
     * 打印头读取黑标器的宽度
     */
    float getPrintHeadReadWidth();

    /**
     * 图片最大宽度
     */
    int getMaxImageWidth();

    /**
     * 精度
     */
    float getAccuracy();

    /**
     * DPI
     */
    float getDPI();

    /**
     * 是否支持Bitmap解析
     */
    boolean isEnable();
}
