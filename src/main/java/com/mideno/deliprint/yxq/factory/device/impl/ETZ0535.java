/*
 * Describes the ET-Z0535 printer model. Names starting with "ewtto ET-Z0535" select it, and it
 * supplies a fixed DeviceStyle, ETZ535Attrs, an enabled materials list and no DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.ETZ535Attrs;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class ETZ0535 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // The series argument comes from realSeries(), which is "S2", so this style reports the
        // same series as the S2 model; changing realSeries also changes the style.
        return new DeviceStyle(
                "ET-Z0535",
                R.drawable.et_z0535,
                "ET-Z0535",
                -1,
                2,
                true,
                false,
                new DevicePaper(1,
                        -1,
                        50,
                        30,
                        Collections.emptyList()),
                true,
                2,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new ETZ535Attrs();
    }

    @Override
    public String realSeries() {
        return "S2";
    }

    @Override
    public boolean match(String deviceName) {
        // A null name gives false instead of throwing; any text after the prefix is accepted.
        if (deviceName == null) return false;
        return deviceName.startsWith("ewtto ET-Z0535");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // There is no null guard here, so callers must pass a non-null raw name.
        return rawDeviceName.startsWith("ewtto ET-Z0535");
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means this model provides no DeviceAccuracy, so callers must handle its absence.
        return null;
    }
}
