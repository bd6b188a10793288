/*
 * Describes the P12 model, which covers two name families, plain "P12" and "Silvertec_WE-P12".
 * Either one gets the same fixed DeviceStyle, P12Attrs, a P12 firmware handler and no
 * DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P12Attrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.P12FirmwareImpl;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class P12 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // The fifth argument is 4, a value no other model here passes.
        return new DeviceStyle(
                "P12",
                R.drawable.device_icon_p12,
                "P12",
                -1,
                4,
                true,
                false,
                new DevicePaper(0,
                        3,
                        0,
                        0,
                        Collections.emptyList()),
                true,
                -1,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        return new P12Attrs();
    }

    @Override
    public String realSeries() {
        return "P12";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // Accepts two prefixes. For example "P12-A" and "Silvertec_WE-P12x" both match, while
        // "WE-P12" does not, because only the start of the string is checked. Null returns false.
        return deviceName.startsWith("P12") || deviceName.startsWith("Silvertec_WE-P12");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // Uses the same two prefixes as match but has no null guard, so the raw name must be
        // non-null.
        return rawDeviceName.startsWith("P12") || rawDeviceName.startsWith("Silvertec_WE-P12");
    }

    @Override
    public IFirmware getFirmware() {
        // Returns a new P12FirmwareImpl on each call, whichever prefix matched.
        return new P12FirmwareImpl();
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means no DeviceAccuracy is offered for P12.
        return null;
    }
}
