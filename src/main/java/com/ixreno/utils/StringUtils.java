package com.ixreno.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Two upper-case hex digits: (byte) 0x0A gives "0A". */
    public static String byte2Hex(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
