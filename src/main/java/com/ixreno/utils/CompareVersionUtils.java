/*
 * Compares version strings numerically after splitting on '.' or '_', so "1.2_3" gives parts 1, 2
 * and 3. One method tests a device version against 1.1; the other orders two versions part by
 * part.
 */
package com.ixreno.utils;

/**
 * 用于对比不同的版本号
 **/
public class CompareVersionUtils {

    /**
     * @param dev_version 判断设备版本号是否支持分辨率设置
     */
    public static boolean chackDevVersion(String dev_version) {
        boolean support = false;
        // Needs at least two numeric parts: "2" throws ArrayIndexOutOfBoundsException and "1.a"
        // throws NumberFormatException.
        String[] dev_version_list = dev_version.split("[._]");
        Integer dev_version_first = Integer.valueOf(dev_version_list[0]);
        Integer dev_version_second = Integer.valueOf(dev_version_list[1]);
        // Examples: 2.0 is true, 1.1 true, 1.0 false, 0.9 false.
        if (dev_version_first > 1) {
            support = true;
        } else if (dev_version_first == 1) {
            support = dev_version_second >= 1;
        }
        return support;
    }

    /**
     * 固件版本对比
     *
     * @param version1 当前版本
     * @param version2 需要更新的版本
     * @return 0表示相等，1表示前大，-1表示后大
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("[._]");
        String[] version2Array = version2.split("[._]");

        long diff = 0;
        int count = Math.min(version1Array.length, version2Array.length);

        // Second part of version1, or 0 when version1 has a single part.
        int second = version1Array.length > 1 ? Integer.valueOf(version1Array[1]) : 0;

        int firstPoint = 0;

        for (firstPoint = 0; firstPoint < count; firstPoint++) {
            // Parts are parsed as long so each may exceed int range; the loop stops at the first
            // unequal part.
            diff = Long.parseLong(version1Array[firstPoint]) - Long.parseLong(version2Array[firstPoint]);

            if (diff != 0) {
                break;
            }
        }

        // All shared parts equal leaves firstPoint at count; the longer version wins only if an
        // extra part is nonzero, so 1.2.0 equals 1.2 and 1.2.1 is greater.
        if (diff == 0) {
            for (int i = firstPoint; i < version1Array.length; i++) {
                if (Long.parseLong(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = firstPoint; i < version2Array.length; i++) {
                if (Long.parseLong(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

}
