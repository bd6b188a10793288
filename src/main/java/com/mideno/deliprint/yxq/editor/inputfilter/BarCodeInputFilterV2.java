/*
 * Restricts barcode text input to digits for every format that filter handles. filter sends
 * formats 2, 4, 6, 7, 8 and 14 to filterNumberOnly, which accepts an all-digit chunk by returning
 * null. Any other chunk is dropped, with a toast only when it holds a non-whitespace character.
 * Any other format is left unfiltered. match applies the same digit rule to a whole string and
 * returns false for other formats.
 */
package com.mideno.deliprint.yxq.editor.inputfilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import java.util.regex.Pattern;

public class BarCodeInputFilterV2 implements InputFilter {

    private static final Pattern CODE39_PATTERN = Pattern.compile("^[A-Z0-9 \\-\\.\\$/\\+%]*$");
    private static final Pattern CODE128_PATTERN = Pattern.compile("[\\x20-\\x7E]*");
    private static final Pattern NUMBER_ONLY = Pattern.compile("^[0-9]+$");

    private int barCodeFormat;

    private Context context;

    public BarCodeInputFilterV2(int barCodeFormat, Context context) {
        this.barCodeFormat = barCodeFormat;
        this.context = context;
    }

    /**
     * Accepts a chunk made entirely of printable ASCII; the return after the toast runs only when
     * the pattern fails, because the matching branch has already returned.
     */
    private String filterCode128(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();
        if (TextUtils.isEmpty(sourceStr) && dstart == 0 && dend == 0)
            return "";

        if (CODE128_PATTERN.matcher(sourceStr).matches())
            return null;
        else
            ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);

            return "";
    }

    /**
     * Same flow as filterCode128, using the Code 39 set of uppercase letters, digits, space and -
     * . $ / + %.
     */
    private String filterCode39(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();

        if (TextUtils.isEmpty(sourceStr) && dstart == 0 && dend == 0)
            return "";

        if (CODE39_PATTERN.matcher(sourceStr).matches())
            return null;
        else
            ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);

            return "";
    }

    //数字过滤器，除了数字不接受任何字符
    private String filterNumberOnly(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.subSequence(start, end).toString();
        // 允许直接删除
        if (TextUtils.isEmpty(sourceStr.trim()) && dstart == 0 && dend == 0) {
            return "";
        }

        // The + pattern fails on an empty chunk, so a deletion lands in the else branch; returning
        // an empty string there still lets it go through, because the replacement text is empty
        // anyway.
        if (NUMBER_ONLY.matcher(sourceStr).matches()) {
            // 符合条件
            return null;
        } else {
            // Empty or whitespace-only chunks are dropped silently; typing "7 " toasts and drops
            // both characters, but typing " " only drops the space.
            if (!TextUtils.isEmpty(sourceStr.trim())){
                ToastUtil.showShort(context, R.string.input_does_not_comply_with_regulations_fixed);
            }
            return "";
        }
    }

    /**
     * Every listed format, including 2 and 4, is checked as digits only; an empty string fails the
     * + pattern.
     */
    public static boolean match(int barCodeFormat, String data) {

        switch (barCodeFormat) {
            case 2:
            case 4:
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
        switch (barCodeFormat) {
            case 2:
            case 4:
            case 14:
            case 6:
            case 7:
            case 8:
                return filterNumberOnly(source, start, end, dest, dstart, dend);
        }
        // Formats outside the list get null, so any input is kept.
        return null;
    }

    /**
     * Takes effect from the next insertion; existing text is not revalidated.
     */
    public void setBarCodeFormat(int barCodeFormat) {
        this.barCodeFormat = barCodeFormat;
    }
}
