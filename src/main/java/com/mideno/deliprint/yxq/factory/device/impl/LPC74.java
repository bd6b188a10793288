/*
 * Describes the LPC74 model. Names starting with "LPC74" select it, and it returns a fixed
 * DeviceStyle with a selector drawable as its icon, LPC74Attrs and no DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.LPC74Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class LPC74 extends BaseDeviceSeriesStyle{
    @Override
    public DeviceStyle getStyle() {
        // The series passed in is realSeries(), "P15s" with a lower-case s. That is a different
        // string from the "P15" returned by P15 and P7.
        return new DeviceStyle(
                "LPC74",
                R.drawable.selector_lpc74,
                "LPC74",
                -1,
                0,
                true,
                false,
                new DevicePaper(1,
                        -1,
                        0,
                        0,
                        Collections.emptyList()),
                true,
                1,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new LPC74Attrs();
    }

    @Override
    public String realSeries() {
        return "P15s";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // Null returns false; any name beginning with "LPC74" matches.
        return deviceName.startsWith("LPC74");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // The raw name must be non-null, since startsWith is called on it directly.
        return rawDeviceName.startsWith("LPC74");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means this model supplies no DeviceAccuracy.
        return null;
    }
}
