/*
 * Describes the ET-Z0537 printer model. Names starting with "ewtto ET-Z0537" select it, and it
 * supplies a fixed DeviceStyle, ETZ537Attrs and no DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.ETZ537Attrs;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class ETZ0537 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // Differs from ET-Z0535 in the fifth argument (0 instead of 2) and the third paper value
        // (40 instead of 50). The series comes from realSeries(), "P50S".
        return new DeviceStyle(
                "ET-Z0537",
                R.drawable.et_z0537,
                "ET-Z0537",
                -1,
                0,
                true,
                false,
                new DevicePaper(1,
                        -1,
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
        return new ETZ537Attrs();
    }

    @Override
    public String realSeries() {
        return "P50S";
    }

    @Override
    public boolean match(String deviceName) {
        // Null returns false rather than throwing; any name that begins with the prefix matches,
        // whatever follows it.
        if (deviceName == null) return false;
        return deviceName.startsWith("ewtto ET-Z0537");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // Unlike match, this has no null check, so the caller must supply a non-null raw name.
        return rawDeviceName.startsWith("ewtto ET-Z0537");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means no DeviceAccuracy is offered for this model.
        return null;
    }
}
