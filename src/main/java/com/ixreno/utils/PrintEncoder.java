package com.ixreno.utils;

import java.security.SecureRandom;

/**
 * The device key check: the app sends a random challenge (getRC) and compares the printer's answer
 * with encode(key, challenge). How the answer is computed from the model key is not in this code,
 * so encode gives no answer and no device passes the check.
 */
public class PrintEncoder {

    public static byte[] getRC() {
        byte[] rc = new byte[8];
        new SecureRandom().nextBytes(rc);
        return rc;
    }

    public static String encode(String key, String challengeHex) {
        return null;
    }
}
