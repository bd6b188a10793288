/*
 * Filters attribute readings for the R15 series. A null key or value is rejected, and so is a
 * reply that is exactly the two bytes 0x4F 0x4B. Any other value is converted to hex and checked
 * per key.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;

public class R15AttrsFilters implements AttrFilter {
    @Override
    public boolean filter(DeviceAttrs attrs) {
        if (attrs.getKey() != null && attrs.getValue() != null) {
            byte[] value = BytesTools.string2Byte(attrs.getValue());
            // This check runs before any key-specific test, so these two bytes are dropped for
            // every key.
            if (value.length == 2 && value[0] == 0x4F && value[1] == 0x4B) {
                return false;
            }
            String hex = BytesTools.bytesToHexStr(value, true);
            switch (attrs.getKey()) {
                case "SN_CODE":
                case "FIRMWARE_VERSION":
                case "BATTERY_VOL":
                case "SHUTDOWN_TIME":
                    return !hex.startsWith("");
                case "MILEAGE_BALANCE":
                    return hex.startsWith("");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean match(String deviceSeries) {
        // Series matching is delegated entirely to DeviceSeriesContext's R15 check.
        return DeviceSeriesContext.getInstance().isR15Series(deviceSeries);
    }
}
