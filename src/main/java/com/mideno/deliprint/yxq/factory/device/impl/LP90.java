/*
 * Describes the LP90 model. Names starting with "LP90" select it, and it returns a fixed
 * DeviceStyle, LP90Attrs and no DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.LP90Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class LP90 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // The paper values (0, 3, 0, 0) are the same as P12's. The flag after the paper is false
        // and the next value is -1, where LPC74 passes true and 1.
        return new DeviceStyle(
                "LP90",
                R.drawable.device_icon_lp90,
                "LP90",
                -1,
                0,
                true,
                false,
                new DevicePaper(0,
                        3,
                        0,
                        0,
                        Collections.emptyList()),
                false,
                -1,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new LP90Attrs();
    }

    @Override
    public String realSeries() {
        return "LP90";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // Only the prefix is tested, so "LP90" followed by any suffix matches; null returns false.
        return deviceName.startsWith("LP90");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // There is no null guard, so callers must pass a non-null raw name.
        return rawDeviceName.startsWith("LP90");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means no DeviceAccuracy is offered for LP90.
        return null;
    }
}
