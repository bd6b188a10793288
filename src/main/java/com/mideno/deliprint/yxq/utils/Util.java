package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Util {

    private static final float MM_PER_INCH = 25.4f;

    /**
     * True when some installed activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    /**
     * Millimetres as an inch text with two decimals, e.g. 50 -> "1.97".
     */
    public static String mm2Inch(Context context, float mm) {
        return String.format(Locale.US, "%.2f", mm / MM_PER_INCH);
    }

    /**
     * Inches as a whole-millimetre text, e.g. 1.97 -> "50".
     */
    public static String inch2mm(Context context, float inch) {
        return String.valueOf(Math.round(inch * MM_PER_INCH));
    }

    /**
     * Parses a number written with '.' or ',' as decimal separator; 0 when it is no number.
     */
    public static float numberParse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static int numberParseAsInt(String value) {
        return Math.round(numberParse(value));
    }

    public static float parseFloat(String value) {
        return numberParse(value);
    }

    /**
     * True for a non-empty text of digits only.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * The text without its digits, e.g. "A12B3" -> "AB".
     */
    public static String getLetter(String str) {
        return str == null ? "" : str.replaceAll("[0-9]", "");
    }

    /**
     * The digits of the text, e.g. "A12B3" -> "123".
     */
    public static String getNumbers(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }

    /**
     * True for a phone number: digits only, optionally starting with '+', 5 to 15 digits.
     */
    public static boolean isMobilePhone(String phone) {
        return !TextUtils.isEmpty(phone) && Pattern.matches("\\+?[0-9]{5,15}", phone);
    }

    /**
     * True for a text that has the shape of an e-mail address (something@something).
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.indexOf('@') > 0;
    }
}
