/*
 * Describes the Jammuk_S2 variant built on the P50 series. It claims raw names that start with
 * "Jammuk_S2" and end with a space, which is the complement of JammukS2 for the same prefix. It
 * reuses P50Attrs and P50DeviceAccuracy, adds its own firmware handler, and returns a fixed
 * DeviceStyle whose series is realSeries() "P50".
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.accuracy.P50DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P50Attrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.JammukS2ByP50FirmwareImpl;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class JammukS2ByP50 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // Display name and icon match JammukS2, so both variants show the same model name. Apart
        // from those, the style differs from JammukS2 only in the fifth argument and the series.
        return new DeviceStyle(
                "Jammuk_S2",
                R.drawable.device_icon_jammuk,
                "Jammuk_S2",
                0,
                3,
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
        return new P50Attrs();
    }

    @Override
    public String realSeries() {
        return "P50";
    }

    // A trailing space in the name marks the P50-based variant
    @Override
    public boolean safeMatch(@NonNull String rawDeviceName) {
        // The name must be non-null, as @NonNull marks, because startsWith is called on it
        // directly. Example: "Jammuk_S2 " matches, "Jammuk_S2" does not.
        return rawDeviceName.startsWith("Jammuk_S2") &&
                GlobalDeviceTools.isEndWithSpace(rawDeviceName);
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Creates a new P50DeviceAccuracy on each call, the same type that P50 returns.
        return new P50DeviceAccuracy();
    }

    @Override
    public IFirmware getFirmware() {
        // Returns a new JammukS2ByP50FirmwareImpl on every call instead of the plain P50 firmware
        // handler.
        return new JammukS2ByP50FirmwareImpl();
    }
}
