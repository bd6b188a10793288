/*
 * Byte-level helpers for the printer protocol: sum and XOR checksums, hex formatting, and
 * readCode69, which checks a reply frame against its sum checksum and returns the payload as text.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.tools.BytesTools;

import java.util.Arrays;

public class ProtocolUtils {
    /**
     * Adds the bytes as unsigned values and keeps the low 8 bits, so 0xFF + 0x02 = 257 gives 0x01.
     * Empty input gives 0.
     */
    public static byte calculateSumChecksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF; // 转换为无符号整数相加
        }
        return (byte) sum;
    }

    public static String bytesToHexStr(byte[] array) {
        return bytesToHexStr(array, true);
    }

    public static String bytesToHexStr(byte[] array, boolean isExists) {

        // Null or empty input gives null, not an empty string. Each byte is formatted with the
        // pattern chosen by isExists.
        if (array != null && array.length > 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < array.length; i++) {

                if (isExists) {
                    sb.append(String.format("", array[i]));
                } else {
                    sb.append(String.format("", array[i]));
                }
            }

            return sb.toString();
        }

        return null;
    }

    /**
     * Once the prefix test passes, the payload is bytes 3 up to the last byte, and the last byte
     * must equal the payload's sum checksum. Only then is the payload decoded with the platform
     * default charset. Any exception is swallowed and the initial strBar is returned, for example
     * when a frame shorter than 4 bytes makes copyOfRange throw.
     */
    public static String readCode69(byte[] Code, int type) {
        String strBar = "";
        try {
            String frameCode = BytesTools.bytesToHexStr(Code).replace(" ", "");

            if (frameCode.startsWith("") || frameCode.startsWith("")) {

                byte[] check = Arrays.copyOfRange(Code, 3, Code.length - 1);

                if (frameCode.contains("")) {
                    return "";
                }
                if (Code[Code.length - 1] == calculateSumChecksum(check)) {
                    strBar = new String(check);

                }
            }
        } catch (Exception e) {
        }
        return strBar;
    }

    /**
     * XORs all the bytes together, so 0x12 ^ 0x34 gives 0x26. Empty input gives 0.
     */
    public static byte calculateXorChecksum(byte[] data) {
        byte checksum = 0;
        for (byte b : data) {
            checksum ^= b; // 累积异或校验码
        }
        return checksum;
    }
}
