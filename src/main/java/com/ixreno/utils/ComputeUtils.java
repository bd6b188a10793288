/*
 * Converts print sizes between view pixels, a reference width, millimetres and inches, using
 * BigDecimal division rounded half-up to a chosen number of places. getTattooPix and
 * getTattooSizeMM both scale by eightPix over the view width, so a zero viewWidth makes div throw
 * ArithmeticException. It also raises integers to a power and packs an int into four little-endian
 * bytes.
 */
package com.ixreno.utils;

import com.blankj.utilcode.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ComputeUtils {
    public static int eightPix = 1600;

    public static int[] getTattooPix(int width, int height, int viewWidth) {
        int[] sizeList = new int[2];
        // The ratio is 1600/viewWidth to 5 places, then each side is multiplied by 8 and the ratio
        // and truncated: viewWidth 800 gives 2.0, so width 100 becomes 1600.
        float sizeMmRatio = ComputeUtils.div(eightPix, viewWidth, 5);
        sizeList[0] = (int) (width * 8 * sizeMmRatio);
        sizeList[1] = (int) (height * 8 * sizeMmRatio);
        LogUtils.e("width---" + sizeList[0], "height---" + sizeList[1]);
        return sizeList;
    }

    /**
     * @param unit      判断单位是mm还是inch
     */
    public static ArrayList<Float> getTattooSizeMM(int width, int height, int viewWidth, String unit) {

        ArrayList<Float> sizeList = new ArrayList<>();
        float wMM;
        float hMM;
        float kLiW = ComputeUtils.div(viewWidth, eightPix, 5);
        float wPx = ComputeUtils.div((width), 8, 5);
        float hPx = ComputeUtils.div((height), 8, 5);
        // With width 100 and viewWidth 800: kLiW is 0.5, wPx 12.5, wMM 25; scale 0 rounds
        // millimetres to whole numbers.
        wMM = ComputeUtils.div(wPx, kLiW, 0);
        hMM = ComputeUtils.div(hPx, kLiW, 0);
        // Only the exact string "in" selects inches, 25 mm becoming 0.98; any other value, null
        // included, keeps millimetres.
        if ("in".equals(unit)) {
            sizeList.add(ComputeUtils.div(wMM, 25.4f, 2));
            sizeList.add(ComputeUtils.div(hMM, 25.4f, 2));
        } else {
            sizeList.add(wMM);
            sizeList.add(hMM);
        }
        LogUtils.e("width---" + width, "height---" + height, "wMM---" + wMM, "hMM---" + hMM, "viewWidth---" + viewWidth);
        return sizeList;
    }

    public static ArrayList<Float> inch2Mm(ArrayList<Float> sizeList) {
        ArrayList<Float> newList = new ArrayList<>();
        for (int i = 0; i < sizeList.size(); i++) {
            // Truncates to whole millimetres rather than rounding: 1.5 in is 38.1, stored as 38.0.
            newList.add((float) (int) (sizeList.get(i) * 25.4f));
        }
        return newList;
    }

    /**
     * 像素mm转inch
     */
    public static ArrayList<Float> mm2Inch(ArrayList<Float> sizeList) {
        ArrayList<Float> newList = new ArrayList<>();
        for (int i = 0; i < sizeList.size(); i++) {
            newList.add(ComputeUtils.div(sizeList.get(i), 25.4f, 2));
        }
        return newList;
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static float div(int v1, int v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        // The BigDecimal is built from decimal text, divided at scale places half-up, then
        // narrowed to float; a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    public static long pow(long base, long n) {
        long i;
        long exp = 1;
        // Multiplies n times, so n of zero or less returns 1 and overflow wraps without error:
        // pow(2, 10) is 1024.
        for (i = 0; i < n; i++) {
            exp = exp * base;
        }
        return exp;
    }

    // 小端序：低字节在前
    public static byte[] intToByteArray(final int integer) {
        byte[] byteArray = new byte[4];
        // The & 0xff keeps one byte per shift, so 0x12345678 gives 78 56 34 12 and -1 gives four
        // 0xFF bytes.
        byteArray[3] = (byte) (integer >> 24 & 0xff);
        byteArray[2] = (byte) (integer >> 16 & 0xff);
        byteArray[1] = (byte) (integer >> 8 & 0xff);
        byteArray[0] = (byte) (integer & 0xff);
        return (byteArray);
    }
}
