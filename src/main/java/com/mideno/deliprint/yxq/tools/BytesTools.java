/*
 * Byte-array and string helpers: concatenation, UTF-8 conversion, hex formatting and parsing, and
 * decoding of an 8-byte mileage frame given as space-separated hex. parseMileage and
 * isLegalMileage read the same frame layout and check the same checksum through
 * ProtocolUtils.calculateSumChecksum. The class keeps no state.
 */
package com.mideno.deliprint.yxq.tools;

import com.talnovik.sdk.ProtocolUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class BytesTools {
    /**
     * Neither input may be null; the result is a new array holding array1's bytes followed by
     * array2's.
     */
    public static byte[] appendBytes(byte[] array1, byte[] array2) {
        // 创建一个新数组，长度为 array1 和 array2 的长度之和
        byte[] result = new byte[array1.length + array2.length];

        // 将 array1 的内容复制到新数组中
        System.arraycopy(array1, 0, result, 0, array1.length);

        // 将 array2 的内容复制到新数组中，起始位置在 array1 之后
        System.arraycopy(array2, 0, result, array1.length, array2.length);

        return result;
    }

    public static String bytes2String(byte[] data){
        byte[] data2 = new byte[data.length];
        System.arraycopy(data, 0, data2, 0, data.length);
        return new String(data2, StandardCharsets.UTF_8);
    }


    public static String bytesToHexStr(byte[] bytes) {
        return bytesToHexStr(bytes,true);
    }

    /**
     * Returns null, not an empty string, for null or empty input. Each byte prints as two hex
     * digits plus a space, so {0x0A, 0xFF} gives "0A FF " with a trailing space; hasSpace picks
     * upper-case digits when true and lower-case when false, and both formats append the space.
     */
    public static String bytesToHexStr(byte[] bytes, boolean hasSpace) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            if (hasSpace){
                stringBuilder.append(String.format("%02X ",bytes[i]));
            }else{
                stringBuilder.append(String.format("%02x ",bytes[i]));
            }

        }
        return stringBuilder.toString();
    }

    /**
     * Spaces are removed and each pair of hex digits becomes one byte, so "41 42" gives bytes 0x41
     * and 0x42 and the string "AB".
     */
    public static String hexToAscii(String hex){
        hex = hex.replace(" ","");
        // 每两个字符取一个字节
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int hi = Character.digit(hex.charAt(i), 16);
            int lo = Character.digit(hex.charAt(i + 1), 16);
            bytes[i / 2] = (byte) ((hi << 4) + lo);
        }
        // 将字节数组转换为字符串
        return hexToAscii(bytes);
    }

    /**
     * Each byte maps to one char through a signed cast, so 0x00–0x7F give the matching ASCII
     * character and 0x80–0xFF become chars U+FF80–U+FFFF.
     */
    public static String hexToAscii(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            stringBuilder.append((char) b);
        }
        return stringBuilder.toString();
    }

    /**
     * Expects exactly 8 hex tokens separated by single spaces, where byte 7 must equal the
     * checksum of bytes 3–6. Returns {0, 0} on a wrong count or checksum; unlike isLegalMileage, a
     * non-hex token throws NumberFormatException.
     */
    public static int[] parseMileage(String mileage){
        String[] mileageArr = mileage.split(" ");
        if(mileageArr.length != 8){
            return new int[]{0,0}; // 校验不通过
        }
        byte[] mileageBuff = new byte[mileageArr.length];
        for (int index = 0; index < mileageArr.length; index++){
            String mileageStr = mileageArr[index];
            // parseInt accepts values above FF, and the byte cast keeps only the low 8 bits.
            byte curMileageByte = (byte) Integer.parseInt(mileageStr,16);
            mileageBuff[index] = curMileageByte;
        }
        byte[] suMileageByte = Arrays.copyOfRange(mileageBuff,3,7);
        byte total = ProtocolUtils.calculateSumChecksum(suMileageByte);
        if (mileageBuff[7] != total){
            return new int[]{0,0}; // 校验不通过
        }
        // Each value is an unsigned 16-bit big-endian number. Example: bytes 3–6 of 00 64 01 F4
        // give {100, 500}; & 0xFF stops the sign of 0xF4 from spreading into the result.
        int mileageNum = ((mileageBuff[3] & 0xFF) << 8) | (mileageBuff[4] & 0xFF) ;
        int mileageNum2 = ((mileageBuff[5] & 0xFF) << 8) | (mileageBuff[6] & 0xFF) ;
        return new int[]{mileageNum,mileageNum2};
    }

    /**
     * True when mileage is in the form parseMileage reads: 8 space-separated hex bytes whose last
     * byte is the checksum of bytes 3..6.
     */
    public static boolean isLegalMileage(String mileage){
        if (mileage == null){
            return false;
        }
        String[] mileageArr = mileage.split(" ");
        if (mileageArr.length != 8){
            return false;
        }
        byte[] mileageBuff = new byte[mileageArr.length];
        try {
            for (int index = 0; index < mileageArr.length; index++){
                mileageBuff[index] = (byte) Integer.parseInt(mileageArr[index],16);
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return mileageBuff[7] == ProtocolUtils.calculateSumChecksum(Arrays.copyOfRange(mileageBuff,3,7));
    }

    public static byte[]  string2Byte(String str){
        return str.getBytes(StandardCharsets.UTF_8);
    }


}
