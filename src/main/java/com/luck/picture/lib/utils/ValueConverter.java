/*
 * Converts loosely typed values to booleans, numbers and strings, returning a default instead of
 * throwing when the value is null or does not parse. Each two-argument method holds the logic, and
 * the one-argument form supplies the default.
 */
package com.luck.picture.lib.utils;

public class ValueConverter {

    /**
     * The cast is unchecked, so a value of the wrong type passes here and fails with
     * ClassCastException where the caller uses the result.
     */
    public static <T> T to(Object value, T  defaultValue){
        if(value==null){
            return defaultValue;
        }
        return (T)value;
    }


    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }

    /**
     * Only the exact text "false" after trimming gives false. "FALSE", "0" and "no" all give true,
     * and null gives false whatever defaultValue is.
     */
    public static boolean toBoolean(Object value, boolean defaultValue) {
        if(value==null){
            return false;
        }
        try {
            return !"false".equals(value.toString().trim().trim());
        } catch (Exception e) {
        }
        return defaultValue;
    }



    public static double toDouble(Object obj) {
        return toDouble(obj,0);
    }

    public static double toDouble(Object obj, int defaultValue) {
        if(obj==null){
            return defaultValue;
        }
        double value = defaultValue;
        try {
            value = Double.parseDouble(obj.toString().trim());
        } catch (Exception e) {
        }
        return value;
    }




    public static float toFloat(Object obj) {
        return toFloat(obj,0);
    }

    /**
     * The long default is widened to float, so very large defaults can lose precision.
     */
    public static float toFloat(Object obj, long defaultValue) {
        if(obj==null){
            return defaultValue;
        }
        float value=defaultValue;
        try {
            value = Float.parseFloat(obj.toString().trim());
        } catch (Exception e) {
        }
        return value;
    }

    public static int toInt(Object obj) {
        return toInt(obj,0);
    }

    /**
     * A number with a dot is cut at its last dot before parsing: "12.7" gives 12 and "-3.9" gives
     * -3. "1.2.3" leaves "1.2", which fails and returns defaultValue, as does ".5".
     */
    public static int toInt(Object obj, int defaultValue) {
        if(obj==null){
            return defaultValue;
        }
        int x = defaultValue;
        try {
            String r = obj.toString().trim();
            // Drop the fractional part before parsing
            if (r.contains(".")) {
                r = r.substring(0, r.lastIndexOf("."));
                x = Integer.parseInt(r);
            } else {
                x = Integer.parseInt(r);
            }
        } catch (Exception e) {
        }
        return x;
    }

    public static long toLong(Object obj) {
       return toLong(obj,0);
    }


    /**
     * This uses the same truncation as toInt but parses a long, so values beyond int range still
     * parse.
     */
    public static long toLong(Object obj, long defaultValue) {
        if(obj==null){
            return defaultValue;
        }
        long x = defaultValue;
        try {
            String r = obj.toString().trim();
            if (r.contains(".")) {
                r = r.substring(0, r.lastIndexOf("."));
                x = Long.parseLong(r);
            } else {
                x = Long.parseLong(r);
            }
        } catch (Exception e) {
        }
        return x;
    }




    /**
     * A null obj throws inside the try, so the result stays the empty string.
     */
    public static String toString(Object obj) {
        String result = "";
        try {
            result = obj.toString();
        } catch (Exception e) {
        }
        return result;
    }










}
