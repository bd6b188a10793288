// Stand-in for the byte helpers of the Android-BLE library (cn.com.heaton.blelibrary), not served here.
package cn.com.heaton.blelibrary.ble.utils;

public class ByteUtils {

    /** Each byte as two upper-case hex digits followed by a space, e.g. "51 78 FF ". */
    public static String BinaryToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(BinaryToHexString(b));
        }
        return sb.toString();
    }

    public static String BinaryToHexString(byte b) {
        return String.format("%02X ", b & 0xFF);
    }

    /** The int as four bytes, lowest byte first. */
    public static byte[] int2byte(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
