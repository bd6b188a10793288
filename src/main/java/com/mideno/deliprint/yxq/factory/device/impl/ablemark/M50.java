/*
 * Describes the M50 printer series as a member of the S2 family: any serial starting with M50
 * matches, attributes come from S2Attrs, and realSeries reports S2. It also turns on the materials
 * list and has no accuracy handler.
 */
package com.mideno.deliprint.yxq.factory.device.impl.ablemark;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.S2Attrs;
import com.mideno.deliprint.yxq.factory.device.impl.BaseDeviceSeriesStyle;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class M50 extends BaseDeviceSeriesStyle {

    @Override
    public boolean safeMatch(String sn) {
        // Any M50 prefix matches, so a serial that M50ByP50 accepts also passes this test.
        return sn.startsWith("M50");
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public DeviceStyle getStyle() {
        int connectionType = -1;
        return new DeviceStyle("M50", R.drawable.device_icon_s2, "M50", connectionType,
                2, true,
                false,
                new DevicePaper(1, -1, 50, 30, Collections.emptyList()),
                true, 2, realSeries(), false);
    }

    @Override
    public IAttrs getAttrs() {
        return new S2Attrs();
    }

    @Override
    public String realSeries() {
        return "S2";
    }

}
