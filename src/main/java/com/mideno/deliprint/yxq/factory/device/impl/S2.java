/*
 * Describes the S2 model. Names starting with "S2" select it, and it supplies a fixed DeviceStyle,
 * S2Attrs, an enabled materials list and no DeviceAccuracy.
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
    public DeviceStyle getStyle() {
        // Apart from the names and icon, these arguments are identical to ETZ0535's, including the
        // series "S2".
        return new DeviceStyle(
                "S2",
                R.drawable.device_icon_s2,
                "S2",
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
        return new S2Attrs();
    }

    @Override
    public String realSeries() {
        return "S2";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // Null returns false; any name starting with "S2" matches.
        return deviceName.startsWith("S2");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // There is no null guard, so the raw name must be non-null.
        return rawDeviceName.startsWith("S2");
    }

    @Override
    public boolean enableMaterialsList() {
        // Returns true, like ETZ0535 and JammukS2, which share this series.
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means S2 supplies no DeviceAccuracy.
        return null;
    }
}
