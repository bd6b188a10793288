/*
 * Supplies the P7 printer model's description to the base series class. getStyle builds a new
 * DeviceStyle on each call, and its series argument comes from realSeries(), so the model labelled
 * "P7" carries the series "P15". getAttrs and getFirmware each return a fresh instance per call,
 * and safeMatch decides which device names this class claims.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P7Attrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.P7FirmwareImpl;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class P7 extends BaseDeviceSeriesStyle {
    @Override
    public String realSeries() {
        // This value is also fed into getStyle, so changing it changes the style's series value.
        return "P15";
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "P7", R.drawable.device_icon_p7,
                "P7",
                -1, 0,
                true, false,
                new DevicePaper(0, -1, 0, 0, Collections.emptyList()),
                false,
                -1, realSeries(),
                false);
    }

    @Override
    public IAttrs getAttrs() {
        return new P7Attrs();
    }

    @Override
    public IFirmware getFirmware() {
        return new P7FirmwareImpl();
    }

    @Override
    boolean safeMatch(String name) {
        // The prefix test is case-sensitive: "P7A" matches and "p7" does not.
        return name.startsWith("P7");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

}
