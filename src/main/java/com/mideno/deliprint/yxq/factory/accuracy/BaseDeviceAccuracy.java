/*
 * Provides the maximum-image-width calculation shared by device accuracy implementations.
 */
package com.mideno.deliprint.yxq.factory.accuracy;

/**
 * 设备精度
 */
public abstract class BaseDeviceAccuracy implements DeviceAccuracy{
    //最大图片宽度 = (int)(设备精度 / 25.4) * 打印头宽度
    @Override
    public int getMaxImageWidth() {
        // The cast truncates before multiplying, so accuracy 203 and head width 48 give (int)7.99
        // = 7, then 7 * 48 = 336.
        return (int)(getAccuracy() / 25.4f) * getPrintHeadWidth();
    }
}
