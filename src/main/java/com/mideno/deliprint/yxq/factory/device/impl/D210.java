/*
 * D210 series entry: it matches names through GlobalDeviceTools.isD210 and supplies D210
 * attributes and a D210 firmware handler. It turns on the materials list and the new control flow
 * in file print preview, but keeps the base default of false for label printing. It has no
 * accuracy object, and its style enables file preview operations.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.D210Attrs;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.D210FirmwareImpl;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class D210 extends BaseDeviceSeriesStyle {
    @Override
    public boolean safeMatch(@NonNull String deviceName) {
        return GlobalDeviceTools.isD210(deviceName);
    }

    @Override
    public IAttrs getAttrs() {
        return new D210Attrs();
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public IFirmware getFirmware() {
        return new D210FirmwareImpl();
    }

    @Override
    public DeviceStyle getStyle() {
        // Built fresh on each call, with the preview flag set after construction, so every caller
        // gets a style with that flag on.
        DeviceStyle style = new DeviceStyle("D210", R.drawable.device_icon_d210, "D210", -1, 5, false, true, new DevicePaper(1, -1, 0, 0, Collections.emptyList()), true, -1, realSeries(), true);
        style.setSupportFilePreviewOperation(true);
        return style;
    }

    @Override
    public String realSeries() {
        return "D210";
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity() {
        return true;
    }
}
