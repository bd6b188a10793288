/*
 * Series entry for device names starting with "BARABOGOP12". It gives its own attributes, no
 * accuracy object, and a style whose real series is "P12".
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.BARABOGOP12Attrs;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class BRBGP12 extends BaseDeviceSeriesStyle {

    @Override
    public boolean safeMatch(String deviceName) {
        // No null check here; the base match filters out null before calling this.
        return deviceName.startsWith("BARABOGOP12");
    }

    @Override
    public IAttrs getAttrs() {
        return new BARABOGOP12Attrs();
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle("BRBGP12", R.drawable.device_icon_p12, "BRBGP12", 0, 4, true, false, new DevicePaper(0, 3, 0, 0, Collections.emptyList()), true, -1, realSeries(), false);
    }

    /**
     * Passed into the DeviceStyle built in getStyle, and differs from the model name "BRBGP12"
     * used there.
     */
    @Override
    public String realSeries() {
        return "P12";
    }
}
