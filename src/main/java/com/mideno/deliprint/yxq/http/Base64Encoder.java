package com.mideno.deliprint.yxq.http;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks).
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
