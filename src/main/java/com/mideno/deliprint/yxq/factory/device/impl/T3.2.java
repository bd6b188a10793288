/*
 * Describes the T3 model. getStyle builds a new DeviceStyle on each call with its series from
 * realSeries(), which here equals the label "T3". Name matching goes through safeMatch and a
 * null-guarded public match, both requiring the "T3" prefix. The class also opts into the newer
 * control flow of the label print screen.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class T3 extends BaseDeviceSeriesStyle {

    @Override
    public String realSeries() {
        return "T3";
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "T3",
                R.drawable.device_icon_t3,
                "T3",
                -1,
                0,
                true, false,
                new DevicePaper(0, -1, 40, 30, Collections.emptyList()),
                true,
                2,
                realSeries(),
                false);
    }

    @Override
    public IAttrs getAttrs() {
        return null;
    }

    @Override
    boolean safeMatch(String name) {
        return name.startsWith("T3");
    }

    @Override
    public boolean match(String name) {
        // Null is rejected first so the prefix test never runs on a missing name. For example,
        // "T3-01" passes and "t3" does not, because startsWith is case-sensitive.
        if (name == null) return false;

        return name.startsWith("T3");
    }

    @Override
    public boolean useNewCtrFlowInLabelPrintActivity() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

}
