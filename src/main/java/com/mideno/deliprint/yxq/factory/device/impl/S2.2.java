/*
 * Describes the S2 model. getStyle returns a new DeviceStyle per call with its series taken from
 * realSeries(), and getAttrs returns a new S2Attrs. Both safeMatch and the public match accept
 * names beginning with "S2", and enableMaterialsList is switched on for this model.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.S2Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class S2 extends BaseDeviceSeriesStyle {
    @Override
    public String realSeries() {
        return "S2";
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle("S2",
                R.drawable.device_icon_s2,
                "S2",
                -1,
                2,
                true,
                false,
                new DevicePaper(1, -1, 50, 30, Collections.emptyList()),
                true,
                2,
                realSeries(),
                false);
    }

    @Override
    public IAttrs getAttrs() {
        return new S2Attrs();
    }

    @Override
    boolean safeMatch(String name) {
        return name.startsWith("S2");
    }

    /**
     * Unlike safeMatch, this public entry point rejects a null name before calling startsWith,
     * which would throw on null. A missing name therefore yields false rather than an exception.
     */
    @Override
    public boolean match(String name) {
        if (name == null) return false;

        return name.startsWith("S2");
    }


    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

}
