/*
 * Describes the T2 model. getStyle returns a new DeviceStyle whose series comes from realSeries(),
 * so a device labelled "T2" carries the series "P50S" and uses the device_icon_p50 drawable.
 * getAttrs returns a new T2Attrs, and both safeMatch and the null-guarded public match accept
 * names starting with "T2".
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.T2Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class T2 extends BaseDeviceSeriesStyle {
    @Override
    public String realSeries() {
        return "P50S";
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "T2", R.drawable.device_icon_p50,
                "T2",
                0, 3,
                true, false,
                new DevicePaper(1, 2, 40, 30, Collections.emptyList()),
                true,
                2, realSeries(),
                false);
    }

    @Override
    public IAttrs getAttrs() {
        return new T2Attrs();
    }

    @Override
    boolean safeMatch(String name) {
        return name.startsWith("T2");
    }

    @Override
    public boolean match(String name) {
        // A null name returns false here, so the startsWith call, which would throw on null, is
        // never reached.
        if (name == null) return false;

        return name.startsWith("T2");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

}
