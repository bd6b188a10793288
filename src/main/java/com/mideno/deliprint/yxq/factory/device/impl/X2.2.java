/*
 * Describes the X2 model. getStyle returns a new DeviceStyle whose fourth and fifth arguments come
 * from this class's constants rather than literals, and whose series comes from realSeries(), so
 * an "X2" device carries the series "P50". getAttrs returns a new X2Attrs, and safeMatch claims
 * names starting with "X2".
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.X2Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class X2 extends BaseDeviceSeriesStyle {
    /**
     * Passed to DeviceStyle as the fifth argument; 0x09 is 9 in decimal. As a public static final
     * int, it is a compile-time constant that other classes can read.
     */
    public static final int PROTOCOL_TYPE = 0x09;
    public static final int BLUETOOTH_TYPE = 0x01;

    @Override
    public String realSeries() {
        return "P50";
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "X2",
                R.drawable.device_icon_p50,
                "X2",
                BLUETOOTH_TYPE,
                PROTOCOL_TYPE,
                true,
                false,
                new DevicePaper(1, 2, 40, 30, Collections.emptyList()),
                true,
                2,
                realSeries(),
                false);
    }

    @Override
    public IAttrs getAttrs() {
        return new X2Attrs();
    }

    @Override
    boolean safeMatch(@NonNull String name) {
        return name.startsWith("X2");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }
}
