/*
 * Validates text typed or pasted into an editor field against the character set of the chosen
 * barcode format. filter picks one of three checks based on barCodeFormat. Each check either
 * accepts the whole inserted chunk by returning null, or drops the whole chunk by returning an
 * empty string and showing a toast. match applies the same patterns to a complete string instead
 * of a single insertion. Formats outside the switch are accepted unchecked by filter but rejected
 * by match.
 */
package com.mideno.deliprint.yxq.editor.inputfilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 条形码、二维码输入过滤
 */
public class BarCodeInputFilter implements InputFilter {
    // 空格
    // 符号 $ / + % - .
    // 数字 0-9
    // 大写字母 A-Z
    private static final Pattern CODE39_PATTERN = Pattern.compile("^[A-Z0-9 \\-\\.\\$/\\+%]*$");

    // 字符0x20-0x7E；
    private static final Pattern CODE128_PATTERN = Pattern.compile("[\\x20-\\x7E]*");

    // 数字
    private static final Pattern NUMBER_ONLY = Pattern.compile("^[0-9]+$");

    /**
     * Read on every filter call, so a value set through setBarCodeFormat applies from the next
     * insertion; only 2, 4, 6, 7, 8 and 14 have a check.
     */
    private int barCodeFormat;

    /**
     * Used only to show the rejection toast.
     */
    private Context context;

    public BarCodeInputFilter(int barCodeFormat, Context context) {
        this.barCodeFormat = barCodeFormat;
        this.context = context;
    }

    /**
     * Checks the inserted chunk source[start, end) against printable ASCII from space to tilde;
     * matches() needs the whole chunk to fit, so the pattern needs no anchors, and an empty chunk
     * from a deletion matches the * pattern and passes.
     */
    private String filterCode128(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();

        // 允许直接删除
        if (TextUtils.isEmpty(sourceStr) && dstart == 0 && dend == 0) {
            return "";
        }

        if (CODE128_PATTERN.matcher(sourceStr).matches()) {
            // 符合条件
            return null;
        } else {
            ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);
            return "";
        }
    }

    /**
     * Same flow as filterCode128 with the Code 39 set; lowercase is not in it, so typing "a"
     * toasts and is dropped, and pasting "AB c" drops the whole paste, not only the lowercase
     * letter.
     */
    private String filterCode39(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();

        // 允许直接删除
        if (TextUtils.isEmpty(sourceStr) && dstart == 0 && dend == 0) {
            return "";
        }

        if (CODE39_PATTERN.matcher(sourceStr).matches()) {
            // 符合条件
            return null;
        } else {
            ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);
            return "";
        }
    }

    /**
     * A whitespace-only chunk inserted at offset 0 is dropped without a toast, while one inserted
     * elsewhere fails the digit pattern and toasts.
     */
    private String filterNumberOnly(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();

        // 允许直接删除
        if (TextUtils.isEmpty(sourceStr.trim()) && dstart == 0 && dend == 0) {
            return "";
        }

        // The + pattern fails on an empty chunk, so an empty chunk is a deletion and is let
        // through without the toast.
        if (sourceStr.isEmpty() || NUMBER_ONLY.matcher(sourceStr).matches()) {
            // 符合条件
            return null;
        } else {
            ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);
            return "";
        }
    }

    /**
     * Checks a whole string rather than one insertion, so it can validate text that was present
     * before the filter ran; an empty string fails for the digit formats because of the + pattern.
     */
    public static boolean match(int barCodeFormat, String data) {

        switch (barCodeFormat) {
            case 2:
                return CODE39_PATTERN.matcher(data).matches();
            case 4:
                return CODE128_PATTERN.matcher(data).matches();
            case 14:
            case 6:
            case 7:
            case 8:
                return NUMBER_ONLY.matcher(data).matches();
            default:
                return false;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Unlisted formats fall through to null, which keeps every insertion unchanged.
        switch (barCodeFormat) {
            case 2:
                return filterCode39(source, start, end, dest, dstart, dend);
            case 4:
                return filterCode128(source, start, end, dest, dstart, dend);
            case 14:
            case 6:
            case 7:
            case 8:
                return filterNumberOnly(source, start, end, dest, dstart, dend);
        }
        return null;
    }

    /**
     * Text already in the field is not rechecked; only later insertions see the new format.
     */
    public void setBarCodeFormat(int barCodeFormat) {
        this.barCodeFormat = barCodeFormat;
    }
}
