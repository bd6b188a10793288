/*
 * Maps null to an empty string and returns any other string unchanged.
 */
package com.mideno.deliprint.yxq.utils;

public class StringUtil {
    public static String formatNullString(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
