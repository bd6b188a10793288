package com.mideno.deliprint.yxq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current date/time texts for the time sticker and label names, and stepping such a text by
 * days, months, years.
 */
public class TimeUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";
    private static final String MONTH2 = "MM-dd";
    private static final String YEAR = "yyyy";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String ONLY_TIME = "HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long getNowLongDate() {
        return System.currentTimeMillis();
    }

    public static String formatOnlyTime(long time) {
        return format(ONLY_TIME, new Date(time));
    }

    public static String getTime(Date date) {
        return format(DAY, date);
    }

    public static String getDay() {
        return format(DAY, new Date());
    }

    public static String getMonth() {
        return format(MONTH, new Date());
    }

    public static String getMonth2() {
        return format(MONTH2, new Date());
    }

    public static String getYear() {
        return format(YEAR, new Date());
    }

    public static String getMuite() {
        return format(MINUTE, new Date());
    }

    public static String getTiem() {
        return format(SECOND, new Date());
    }

    /**
     * The day text moved back by n days (a negative n moves it forward).
     */
    public static String subDay(String day, int n) {
        return add(DAY, day, Calendar.DAY_OF_MONTH, -n);
    }

    /**
     * The minute text moved forward by n days.
     */
    public static String subDayTime(String time, int n) {
        return add(MINUTE, time, Calendar.DAY_OF_MONTH, n);
    }

    public static String subMonth(String month, int n) {
        return add(MONTH, month, Calendar.MONTH, n);
    }

    public static String subMonth2(String month, int n) {
        return add(MONTH2, month, Calendar.MONTH, n);
    }

    public static String subYear(String year, int n) {
        return add(YEAR, year, Calendar.YEAR, n);
    }

    /**
     * A text not in the pattern is returned unchanged.
     */
    private static String add(String pattern, String text, int field, int amount) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = sdf.parse(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(field, amount);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return text;
        }
    }
}
