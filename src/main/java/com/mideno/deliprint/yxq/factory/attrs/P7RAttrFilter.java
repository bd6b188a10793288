/*
 * Decides whether a printer's attribute reading is kept. The value text is converted to bytes and
 * rendered as hex, and that hex is then tested differently for the four status keys and for the
 * mileage key.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;

public class P7RAttrFilter implements AttrFilter {
    @Override
    public boolean filter(DeviceAttrs attrs) {
        // A reading with a null key or a null value is rejected. A non-null key outside the switch
        // is accepted unchanged.
        if (attrs.getKey() != null && attrs.getValue() != null) {
            String value = BytesTools.bytesToHexStr(BytesTools.string2Byte(attrs.getValue()), true);
            switch (attrs.getKey()) {
                case "SN_CODE":
                case "FIRMWARE_VERSION":
                case "BATTERY_VOL":
                case "SHUTDOWN_TIME":
                    return !value.startsWith("");
                case "MILEAGE_BALANCE":
                    return value.startsWith("");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean match(String deviceSeries) {
        return deviceSeries != null && deviceSeries.startsWith("");
    }
}
