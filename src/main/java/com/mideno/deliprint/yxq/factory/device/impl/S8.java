/*
 * Describes the S8 model, selected by raw names starting with "S8". Its DeviceStyle is built and
 * then adjusted to turn off file preview operations before it is returned. The materials list is
 * off, no DeviceAccuracy is given, and the new control flow is requested for the file print
 * preview screen.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.S8Attrs;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class S8 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // Differs from the other models here in the two booleans after the fifth argument (false,
        // true) and in the last argument (true).
        DeviceStyle deviceStyle = new DeviceStyle(
                "S8",
                R.drawable.device_icon_s8,
                "S8",
                -1,
                1,
                false,
                true,
                new DevicePaper(0,
                        -1,
                        0,
                        0,
                        Collections.emptyList()),
                true,
                -1,
                realSeries(), true
        );
        // Runs after construction, so the returned style always has file preview operations
        // switched off whatever the constructor set.
        deviceStyle.setSupportFilePreviewOperation(false);
        return deviceStyle;
    }

    @Override
    public IAttrs getAttrs() {
        return new S8Attrs();
    }

    @Override
    public String realSeries() {
        return "S8";
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // The raw name must be non-null, because startsWith is called on it directly.
        return rawDeviceName.startsWith("S8");
    }

    @Override
    public boolean enableMaterialsList() {
        // Returns false explicitly, where the S2-series models return true.
        return false;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity() {
        // Returns true so that FilePrintPreviewActivity uses the new control flow for this model.
        return true;
    }
}
