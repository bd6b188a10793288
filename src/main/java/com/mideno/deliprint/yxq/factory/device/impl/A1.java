/*
 * A1 series: reuses P15 behaviour but supplies P15R attributes, an A1R firmware handler and its
 * own style entry. It matches device names starting with "A1".
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P15RAttrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.A1RFirmwareImpl;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class A1 extends P15 {
    @Override
    public IAttrs getAttrs() {
        return new P15RAttrs();
    }

    @Override
    public IFirmware getFirmware() {
        return new A1RFirmwareImpl();
    }

    @Override
    public DeviceStyle getStyle() {
        return new DeviceStyle("A1", R.drawable.device_icon_a1, "A1", -1, 0, true, false, new DevicePaper(0, -1, 0, 0, Collections.emptyList()), false, -1, realSeries(), false);
    }

    /**
     * Skips the base null filter and calls safeMatch directly, which does its own null check, so a
     * null name still yields false.
     */
    @Override
    public boolean match(String deviceName) {
        return safeMatch(deviceName);
    }

    @Override
    public boolean safeMatch(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return deviceName.startsWith("A1");
    }
}
