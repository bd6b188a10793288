/*
 * Describes the P7 family, including P7R devices. Raw names starting with "P7" select it, and on
 * each call the R variant is picked from DeviceManager's current device name, for both attributes
 * and firmware. The DeviceStyle is fixed, and its series is realSeries() "P15", the same string
 * P15 returns.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P7Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P7RAttrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.P7FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.P7RFirmwareImpl;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;

import java.util.Collections;

public class P7 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "P7",
                R.drawable.device_icon_p7,
                "P7",
                -1,
                0,
                true,
                false,
                new DevicePaper(0,
                        -1,
                        0,
                        0,
                        Collections.emptyList()),
                false,
                -1,
                realSeries(), false
        );
    }

    @Override
    public IAttrs getAttrs() {
        // This method and getFirmware use the same isTargetDevice check with "P7R", so for a given
        // name the attributes and firmware always pick the same variant.
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "P7R")) {
            return new P7RAttrs();
        } else {
            return new P7Attrs();
        }
    }

    @Override
    public String realSeries() {
        // Returns "P15", not "P7", and getStyle passes this value as the series.
        return "P15";
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // Prefix test on a non-null raw name; "P7R" names match too.
        return rawDeviceName.startsWith("P7");
    }

    @Override
    public IFirmware getFirmware() {
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "P7R")) {
            return new P7RFirmwareImpl();
        } else {
            return new P7FirmwareImpl();
        }
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means the P7 family provides no DeviceAccuracy.
        return null;
    }
}
