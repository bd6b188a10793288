/*
 * Rejects any edit to a text field if the resulting text would not be a plain decimal number with
 * a limited fraction length.
 */
package com.mideno.deliprint.yxq.kits;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero) {
        // Accepts digits with an optional dot and up to digitsBeforeZero fraction digits, or an
        // empty string, or a lone dot; with 2, "12.34" and ".5" pass but "12.345" fails.
        String regex = "[0-9]*+((\\.[0-9]{0," + digitsBeforeZero + "})?)||(\\.)?";
        mPattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        Matcher matcher;
        // Rebuilds the whole text as it would read after the edit, so the pattern checks the final
        // value and not just the inserted characters.
        builder.append(dest.subSequence(0, dstart));
        builder.append(source.toString());
        builder.append(dest.subSequence(dend, dest.length()));

        matcher = mPattern.matcher(builder.toString());
        if (!matcher.matches()) {
            // An empty string drops the inserted text, while null below keeps the edit as typed.
            return "";
        }
        return null;
    }
}
