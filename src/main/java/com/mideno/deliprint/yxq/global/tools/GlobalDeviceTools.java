/*
 * Classifies a printer model from its Bluetooth device name by prefix matching. Each check is a
 * case-sensitive startsWith, so the name only has to begin with the model code.
 */
package com.mideno.deliprint.yxq.global.tools;

public class GlobalDeviceTools {
    /**
     * 功能：通过蓝牙Device_name 判断是否 D210 类机型
     *
     * @return true 为 D210 类机型
     */
    public static boolean isD210(String blueName) {
        // A null name counts as no match instead of throwing.
        if (blueName == null) {
            return false;
        }
        // True if the name begins with any one of six prefixes. For example "DP_8028-A1" matches,
        // but "dp_8028" does not, because case matters.
        return blueName.startsWith("D210")
                || (blueName.startsWith("IP_D80"))
                || (blueName.startsWith("210"))
                || (blueName.startsWith("GD-88"))
                || (blueName.startsWith("DP_D80"))
                || (blueName.startsWith("DP_8028"))
                ;
    }


    /**
     * 判断字符串是以空格结尾
     */
    public static boolean isEndWithSpace(String str) {
        return str.endsWith(" ");
    }


    /**
     * 功能：通过蓝牙Device_name 判断是否目标机型
     *
     * @return true 为目标机型 ,否则
     */
    public static boolean isTargetDevice(String blueName, String deviceName) {
        if (blueName == null || deviceName == null) {
            return false;
        }
        // Only the Bluetooth name is trimmed, so " D210A" matches "D210". The deviceName prefix is
        // used exactly as given.
        return blueName.trim().startsWith(deviceName);
    }



    /**
     * 功能：通过蓝牙Device_name 判断是否目标机型
     */
    public static boolean isTargetDeviceByType(String blueName, String typeId) {
        if (blueName == null || typeId == null) {
            return false;
        }

        return blueName.trim().startsWith(typeId);
    }


    public static boolean isTargetDevices(String blueName, String... targetOptions) {
        // A null options array means no match. An empty array skips the loop and also returns
        // false.
        if (targetOptions == null) {
            return false;
        }
        // Returns on the first prefix that matches, so the order of the options never changes the
        // result.
        for (String target:targetOptions){
            if (blueName.trim().startsWith(target)) {
                return true;
            }
        }
        return false;
    }
}
