/*
 * Describes the T3 printer series: any serial or name beginning with T3 is claimed here, and
 * getStyle builds its DeviceStyle with T3 as name, label and series. It supplies no accuracy
 * handler and no attribute reader, returning null for both.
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
    public boolean safeMatch(String sn) {
        // Assumes sn is non-null; unlike match, no null check is made here.
        return sn.startsWith("T3");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public DeviceStyle getStyle() {
        int connectionType = -1;
        return new DeviceStyle("T3", R.drawable.device_icon_t3, "T3", connectionType,
                0, true,
                false,
                new DevicePaper(1, -1, 40, 30, Collections.emptyList()),
                true, 2, realSeries(), false);
    }
    @Override
    public boolean useNewCtrFlowInLabelPrintActivity(){
        return true;
    }
    @Override
    public boolean match(String name) {
        // Returns false for null instead of throwing, then applies the same T3 prefix test as
        // safeMatch.
        return name != null && name.startsWith("T3");
    }

    @Override
    public IAttrs getAttrs() {
        return null;
    }

    @Override
    public String realSeries() {
        return "T3";
    }
}
