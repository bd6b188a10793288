/*
 * Describes an M50 variant that runs on the P50 family: it matches only M50 serials that also pass
 * the trailing-space check, and supplies P50 accuracy, P50 attributes and its own firmware
 * handler. The style name and label carry the same trailing space, and realSeries reports P50.
 */
package com.mideno.deliprint.yxq.factory.device.impl.ablemark;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.accuracy.P50DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P50Attrs;
import com.mideno.deliprint.yxq.factory.device.impl.BaseDeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.ablemark.M50ByP50FirmwareImpl;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class M50ByP50 extends BaseDeviceSeriesStyle {

    @Override
    public boolean safeMatch(@NonNull String sn) {
        // Both tests must pass; the plain M50 prefix that the M50 class accepts is not enough here
        // without GlobalDeviceTools.isEndWithSpace also holding.
        return sn.startsWith("M50") && GlobalDeviceTools.isEndWithSpace(sn);
    }

    @Override
    public boolean enableMaterialsList() {
        return true;
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return new P50DeviceAccuracy();
    }

    @Override
    public DeviceStyle getStyle() {
        // Connection type 0 here, where the plain M50 style passes -1.
        int connectionType = 0;
        return new DeviceStyle("M50 ", R.drawable.device_icon_s2, "M50 ", connectionType,
                3, true,
                false,
                new DevicePaper(1, -1, 50, 30, Collections.emptyList()),
                true, 2, realSeries(), false);
    }

    @Override
    public IAttrs getAttrs() {
        return new P50Attrs();
    }

    @Override
    public String realSeries() {
        return "P50";
    }

    @Override
    public IFirmware getFirmware() {
        return new M50ByP50FirmwareImpl();
    }
}
