/*
 * Decides whether a reported device attribute is kept, and matches device names through
 * GlobalDeviceTools.isTargetDevice; a pair with a null key or null value is always rejected.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;

public class CLabelAttrsFilters implements AttrFilter {
    @Override
    public boolean filter(DeviceAttrs deviceAttrs) {
        if (deviceAttrs.getKey() == null || deviceAttrs.getValue() == null) {
            return false;
        }
        // The value is turned into bytes and then into a hex string; only a BATTERY_VOL key is
        // checked against it, and any other key with a non-null value passes.
        String hexString = BytesTools.bytesToHexStr(BytesTools.string2Byte(deviceAttrs.getValue()), true);
        switch (deviceAttrs.getKey()) {
            case "BATTERY_VOL":
                return hexString.startsWith("");
        }
        return true;
    }

    @Override
    public boolean match(String deviceName) {
        return GlobalDeviceTools.isTargetDevice(deviceName,"");
    }
}
