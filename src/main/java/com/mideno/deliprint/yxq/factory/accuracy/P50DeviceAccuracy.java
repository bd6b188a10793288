/*
 * Fixed values for one printer model: head width 48, accuracy 203, read width and DPI 0, and
 * Bitmap parsing enabled. With these values the inherited maximum image width is 336.
 */
package com.mideno.deliprint.yxq.factory.accuracy;

public class P50DeviceAccuracy extends BaseDeviceAccuracy {

    @Override
    public int getPrintHeadWidth() {
        return 48;
    }

    @Override
    public float getPrintHeadReadWidth() {
        return 0f;
    }

    @Override
    public float getAccuracy() {
        return 203f;
    }

    @Override
    public float getDPI() {
        return 0;
    }

    @Override
    public boolean isEnable() {
        return true;
    }
}
