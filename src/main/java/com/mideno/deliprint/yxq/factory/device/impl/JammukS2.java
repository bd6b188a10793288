/*
 * Describes the Jammuk_S2 model on the S2 series. It claims raw names starting with "Jammuk_S2"
 * that do not end in a space and leaves those that do to JammukS2ByP50. It returns a fixed
 * DeviceStyle built around realSeries() "S2", S2Attrs, an enabled materials list and no
 * DeviceAccuracy.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.S2Attrs;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class JammukS2 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // Has the same display name and icon as JammukS2ByP50. The two styles differ in the fifth
        // argument (2 here, 3 there) and in the series string.
        return new DeviceStyle(
                "Jammuk_S2",
                R.drawable.device_icon_jammuk,
                "Jammuk_S2",
                0,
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

    // Names ending with a space belong to the P50-based variant (JammukS2ByP50)
    @Override
    public boolean safeMatch(@NonNull String rawDeviceName) {
        // Both tests must pass. For example "Jammuk_S2" matches here, while "Jammuk_S2 " with a
        // trailing space fails the second test and goes to the P50 variant.
        return rawDeviceName.startsWith("Jammuk_S2") &&
                !GlobalDeviceTools.isEndWithSpace(rawDeviceName);
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means this variant has no DeviceAccuracy, unlike the P50-based one.
        return null;
    }
}
