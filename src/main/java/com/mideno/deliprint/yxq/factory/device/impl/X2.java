/*
 * Describes the X2 printer series, matched by an X2 prefix, and reports P50 as its underlying
 * series. getStyle reads the connected device type from DeviceManager to choose between the X2 Pro
 * and plain X2 names, and getAttrs picks the attribute reader from the shared BLUETOOTH_TYPE
 * value.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.X2Attrs;
import com.mideno.deliprint.yxq.factory.attrs.X2AttrsBLE;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class X2 extends BaseDeviceSeriesStyle {
    /**
     * Public and mutable; its value is both the style's connection type and the switch that
     * decides which attribute class getAttrs returns.
     */
    public static int BLUETOOTH_TYPE = 1;
    public static int PROTOCOL_TYPE = 9;

    @Override
    public boolean safeMatch(@NonNull String sn) {
        return sn.startsWith("X2");
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        return null;
    }

    @Override
    public DeviceStyle getStyle() {
        int connectionType = BLUETOOTH_TYPE;
        // Only the display names differ between the two branches; icon, paper and every other
        // argument are the same.
        if (GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceType(), "X2 Pro")) {
            return new DeviceStyle("X2 Pro",R.mipmap.x2_link , "X2 Pro", connectionType,
                    PROTOCOL_TYPE, true,
                    false,
                    new DevicePaper(1, 2, 40, 30, Collections.emptyList()),
                    true, 2, realSeries(), false);
        } else {
            return new DeviceStyle("X2", R.mipmap.x2_link, "X2", connectionType,
                    PROTOCOL_TYPE, true,
                    false,
                    new DevicePaper(1, 2, 40, 30, Collections.emptyList()),
                    true, 2, realSeries(), false);
        }
    }

    @Override
    public IAttrs getAttrs() {
        // A value of 0 gives the BLE attribute variant; any other value, including the initial 1,
        // gives X2Attrs.
        if (BLUETOOTH_TYPE == 0) {
            return new X2AttrsBLE();
        } else {
            return new X2Attrs();
        }
    }

    @Override
    public String realSeries() {
        return "P50";
    }
}
