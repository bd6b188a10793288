/*
 * Static helpers for device queries: one maps a query command code to its attribute name, the
 * other decodes a byte array into a String.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public final class AttrUtils {
    public static String queryToAttrName(IAttrs iAttrs,  String code){
        switch (code) {
            case "query_firmware_version":
                return "FIRMWARE_VERSION";
            case "query_device_battery_vol":
                return "BATTERY_VOL";
            case "query_shutdown_time":
                return "SHUTDOWN_TIME";
            case "query_sn_code":
                return "SN_CODE";
        }
        // Any unrecognised code yields an empty string, not null.
        return "";
    }

    public static String bytesToString(IAttrs iAttrs, byte[] b){
        byte[] _b = new byte[b.length];
        System.arraycopy(b, 0, _b, 0, b.length);
        // Decodes with the platform default charset.
        return new String(_b);
    }

}
