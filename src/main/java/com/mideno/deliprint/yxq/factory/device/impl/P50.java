/*
 * Describes the P50 family, which also claims names written as P5OS or PS50. The third paper value
 * depends on the current app language and DeviceManager's device name. The rest of the style,
 * P50Attrs, P50DeviceAccuracy and the P50 firmware are fixed. Connection state is read from
 * DeviceManager's P850 printer object.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.accuracy.DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.accuracy.P50DeviceAccuracy;
import com.mideno.deliprint.yxq.factory.attrs.IAttrs;
import com.mideno.deliprint.yxq.factory.attrs.P50Attrs;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.factory.firmware.impl.P50FirmwareImpl;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.mideno.deliprint.yxq.model.local.DeviceStyle;

import java.util.Collections;

public class P50 extends BaseDeviceSeriesStyle {
    @Override
    public DeviceStyle getStyle() {
        // Default for the third DevicePaper argument; the check below raises it only for P50S-type
        // names.
        int cutLength = 40;
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // P50S-type names get 50 instead of 40 when the language id is 0
        if (LanguageUtil.getLanguageNoDefault(MyApplication.getInstance()).getId() == 0) {
            // Worked cases: language id 0 with "P5OS-2" gives 50, and language id 0 with "P50-2"
            // keeps 40. Any other language id keeps 40 for every name, and a null name keeps 40
            // because of the null check.
            if (deviceName != null && (deviceName.startsWith("P50S") || deviceName.startsWith("P5OS") || deviceName.startsWith("PS50"))) {
                cutLength = 50;
            }
        }
        return new DeviceStyle(
                "P50",
                R.drawable.device_icon_p50,
                "P50",
                0,
                3,
                true,
                false,
                new DevicePaper(1,
                        2,
                        cutLength,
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

    @Override
    public boolean safeMatch(String rawDeviceName) {
        // Any name beginning "P50" matches, so "P50S..." passes the first test as well as the
        // last. "P5OS" with a letter O and "PS50" are separate prefixes. There is no null guard.
        return rawDeviceName.startsWith("P50") || rawDeviceName.startsWith("P5OS") || rawDeviceName.startsWith("PS50") || rawDeviceName.startsWith("P50S");
    }

    @Override
    public boolean isConnected() {
        // Asks the printer object from DeviceManager.getPrinterP850() for its state on every call,
        // with no caching.
        return DeviceManager.getInstance().getPrinterP850().isConnected();
    }

    @Override
    public DeviceAccuracy getDeviceAccuracy() {
        // Returns a new P50DeviceAccuracy on every call.
        return new P50DeviceAccuracy();
    }

    @Override
    public IFirmware getFirmware() {
        // Returns a new P50FirmwareImpl on every call.
        return new P50FirmwareImpl();
    }
}
