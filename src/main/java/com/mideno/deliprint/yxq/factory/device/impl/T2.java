/*
 * Describes the T2 model. Names starting with "T2" select it, and it supplies a fixed DeviceStyle,
 * T2Attrs and no DeviceAccuracy.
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
    public DeviceStyle getStyle() {
        // Reuses the P50 icon, and its paper values 1, 2, 40, 30 equal P50's defaults. Unlike P50,
        // the third value never changes, and the series is "P50S".
        return new DeviceStyle(
                "T2",
                R.drawable.device_icon_p50,
                "T2",
                0,
                3,
                true,
                false,
                new DevicePaper(1,
                        2,
                        40,
                        30,
                        Collections.emptyList()),
                true,
                2,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new T2Attrs();
    }

    @Override
    public String realSeries() {
        return "P50S";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // Null returns false; any name beginning with "T2" matches.
        return deviceName.startsWith("T2");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // There is no null check, so callers must pass a non-null raw name.
        return rawDeviceName.startsWith("T2");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means T2 offers no DeviceAccuracy, unlike P50.
        return null;
    }
}
