/*
 * Describes the YEW12 printer series, matched by a YEW12 prefix, and ties it to the P12 family:
 * attributes come from P12Attrs, firmware handling from P12FirmwareImpl, and realSeries reports
 * P12. getStyle builds the DeviceStyle with YEW12 as name and label.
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

public class YEW12 extends BaseDeviceSeriesStyle {
    @Override
    public boolean safeMatch(String sn) {
        return sn.startsWith("YEW12");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public IAttrs getAttrs() {
        return new P12Attrs();
    }

    @Override
    public DeviceStyle getStyle() {
        int connectionType = -1;
        return new DeviceStyle("YEW12", R.drawable.device_icon_p12, "YEW12", connectionType,
                4, true,
                false,
                new DevicePaper(0, 3, 0, 0, Collections.emptyList()),
                true, -1, realSeries(), false);
    }

    @Override
    public IFirmware getFirmware() {
        // A new firmware handler is made on each call, so no handler instance is shared between
        // callers.
        return new P12FirmwareImpl();
    }

    @Override
    public boolean match(String name) {
        // Null-safe counterpart of safeMatch, which assumes a non-null serial.
        return name != null && name.startsWith("YEW12");
    }

    @Override
    public String realSeries() {
        return "P12";
    }
}
