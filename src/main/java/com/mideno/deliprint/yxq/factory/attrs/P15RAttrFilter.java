/*
 * Decides whether a received attribute reply is kept for P15R, S12 and A1 printers. It checks the
 * start of the reply's hex form against fixed byte prefixes, using a different rule per key.
 */
package com.mideno.deliprint.yxq.factory.attrs;

import com.mideno.deliprint.yxq.model.local.DeviceAttrs;
import com.mideno.deliprint.yxq.tools.BytesTools;

public class P15RAttrFilter implements AttrFilter {
    @Override
    public boolean filter(DeviceAttrs attrs) {
        // A reply with a null key or value is rejected; the null check also keeps the switch on a
        // null string from throwing.
        if (null == attrs.getKey() || null == attrs.getValue()) return false;
        // The value string is turned into bytes and then into hex text, so the prefix tests below
        // compare hex digits, not the original characters.
        String value = BytesTools.bytesToHexStr(BytesTools.string2Byte(attrs.getValue()), true);
        switch (attrs.getKey()) {
            case "BATTERY_VOL":
            case "SN_CODE":
            case "SHUTDOWN_TIME":
            case "FIRMWARE_VERSION":
                // For these four keys, a reply starting with the bytes 1A 1F is dropped, and any
                // other reply is kept.
                return !value.startsWith("1A 1F");
            case "MILEAGE_BALANCE":
                // MILEAGE_BALANCE works the other way: it is kept only when the reply starts with
                // 1A 1F 06, so 1A 1F 05 is rejected.
                return  value.startsWith("1A 1F 06");
        }
        // Keys not listed above, such as BOOT_VERSION or MAC_ADDRESS, are always accepted.
        return true;
    }

    @Override
    public boolean match(String deviceName) {
        // Uses the same prefixes as P15RAttrs.safeMatch, but returns false for null instead of
        // throwing.
        return null != deviceName && (deviceName.startsWith("P15R") || deviceName.startsWith("S12") || deviceName.startsWith("A1"));
    }

}
