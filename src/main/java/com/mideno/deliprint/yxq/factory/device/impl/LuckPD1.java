/*
 * Describes the LuckP_D1 model. Raw names starting with "LuckP_D1" select it, and it supplies a
 * fixed DeviceStyle with series "D1", LuckPD1Attrs and no DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.LuckPD1Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class LuckPD1 extends BaseDeviceSeriesStyle{
    @Override
    public DeviceStyle getStyle() {
        // Paper values 1, -1, 50, 30 are the same as S2's, but the argument after the paper flag
        // is -1 instead of 2.
        return new DeviceStyle(
                "LuckP_D1",
                R.drawable.device_icon_d1,
                "LuckP_D1",
                -1,
                0,
                true,
                false,
                new DevicePaper(1,
                        -1,
                        50,
                        30,
                        Collections.emptyList()),
                true,
                -1,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new LuckPD1Attrs();
    }

    @Override
    public String realSeries() {
        return "D1";
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // Only safeMatch is overridden in this class. The name must be non-null because startsWith
        // is called on it directly.
        return rawDeviceName.startsWith("LuckP_D1");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means LuckP_D1 offers no DeviceAccuracy.
        return null;
    }
}
