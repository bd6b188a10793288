/*
 * Static helpers for the attribute classes: one maps device query command names to attribute keys,
 * the other turns raw reply bytes into a string.
 */
package com.mideno.deliprint.yxq.factory.attrs;

public final class AttrCommandUtils {

    //获取命令对应的Attr
    public static String commandToAttrKey(IAttrs iAttrs, String cmd) {
        // An unrecognised command matches no case, so this initial value is returned unchanged
        // rather than null.
        String key = "";
        switch (cmd) {
            case "query_sn_code"://序列号
                key = "SN_CODE";
                break;
            case "query_firmware_version": //固件版本
                key = "FIRMWARE_VERSION";
                break;
            case "query_device_battery_vol":  //电池电量
                key = "BATTERY_VOL";
                break;
            case "query_shutdown_time": //关机时间
                key = "SHUTDOWN_TIME";
                break;
        }
        return key;
    }

    //复制字节数组并转为字符串
    public static String bytesToString(IAttrs iAttrs, byte[] bytes) {
        // Copies the whole array before decoding with the platform default charset; a null array
        // throws here.
        byte[] len = new byte[bytes.length];
        System.arraycopy(bytes, 0, len, 0, bytes.length);
        return new String(len);
    }
}
