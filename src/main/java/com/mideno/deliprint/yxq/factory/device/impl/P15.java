/*
 * Describes the P15 family, including P15R devices. Any name starting with "P15" matches, and the
 * R variant is told apart later from the name DeviceManager currently holds. Attributes and
 * firmware are chosen on each call from that name, so they follow the device DeviceManager reports
 * at that moment, not the name given to match. The DeviceStyle is fixed and shared by both
 * variants.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P15Attrs;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.P15FirmwareImpl;
import com.mideno.deliprint.yxq.factory.firmware.impl.P15RFirmwareImpl;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;

import java.util.Collections;

public class P15 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle(
                "P15",
                R.drawable.device_icon_p15,
                "P15",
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
        // Reads the name from the DeviceManager singleton and tests the "P15R" prefix directly.
        // For example "P15R-01" gives P15RAttrs and "P15-01" gives P15Attrs. The name must be
        // non-null here, since startsWith is called on it.
        if (DeviceManager.getInstance().getDeviceName().startsWith("P15R")) {
            return new P15RAttrs();
        } else {
            return new P15Attrs();
        }
    }

    @Override
    public String realSeries() {
        return "P15";
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) return false;
        // P15R names match as well, because "P15R..." also starts with "P15". Null returns false.
        return deviceName.startsWith("P15");
    }

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // There is no null guard, so callers must pass a non-null raw name.
        return rawDeviceName.startsWith("P15");
    }

    @Override
    public IFirmware getFirmware() {
        // Uses DeviceNameTools.isTargetDevice with "P15R" instead of the plain prefix test in
        // getAttrs. The attribute choice and the firmware choice therefore go through different
        // checks.
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "P15R")) {
            return new P15RFirmwareImpl();
        } else {
            return new P15FirmwareImpl();
        }
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Null means the P15 family supplies no DeviceAccuracy.
        return null;
    }
}
