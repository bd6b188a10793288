/*
 * Implements an EditText InputFilter that first checks each insertion against a character rule
 * chosen by mType, then caps the field at mMax characters in the same way as the platform length
 * filter. A rejected insertion returns "", which drops the whole insertion. An insertion that
 * passes may still be cut to fit the remaining room, without splitting a surrogate pair. For a
 * deletion the source is empty, so returning "" still lets the deletion go through.
 */
package com.mideno.deliprint.yxq.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DigitsLengthInputFilter implements InputFilter {
    private int mMax;
    public int mType;
    /**
     * A regular expression used only with TYPE_DEFINE. Any inserted text that matches it anywhere
     * is rejected.
     */
    private String charater="";
    public static final int TYPE_ALL=0;
    public static final int TYPE_CHARACTER_AND_NUMBER=1;
    public static final int TYPE_NUMBER=2;
    public static final int TYPE_NO_CHINESE=3;
    public static final int TYPE_DEFINE=4;
    public DigitsLengthInputFilter(int max) {
        this(TYPE_CHARACTER_AND_NUMBER,max);
    }
    /**
     * Sets mType to TYPE_DEFINE through the two-argument constructor and only then stores the
     * pattern.
     */
    public DigitsLengthInputFilter(String character,int max) {
       this(TYPE_DEFINE,max);
       this.charater=character;
    }
    public DigitsLengthInputFilter(int type,int max){
        this.mMax=max;
        this.mType=type;
    }

    /**
     * Matches any character in the basic CJK Unified Ideographs range.
     */
    private boolean hasChinese(String value) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(value);
        if (m.find()) {         //是否含有中文
            return true;
        }
        return false;
    }

    private boolean isCharacterAndNumber(String value){
        String regex = "^[a-z0-9A-Z]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        if (m.find()) {         //是否是数字和字母以内
            return true;
        }
        return false;
    }
    private boolean isCharater(String value){
        Pattern p = Pattern.compile(charater);
        Matcher m = p.matcher(value);
        if (m.find()) {         //是否含有自定义的字符
            return true;
        }
        return false;
    }
    private boolean isNumber(String value){
        String regex = "^[0-9]+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        if (m.find()) {         //是否是纯数字
            return true;
        }
        return false;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each rule checks the whole source string, not only start..end. TYPE_ALL and any unknown
        // type skip the character check and apply only the length cap.
        if (mType==TYPE_CHARACTER_AND_NUMBER) {
            if (!isCharacterAndNumber(source.toString())) {
                return "";
            }
        }else if (mType==TYPE_NUMBER){
            if (!isNumber(source.toString())){
                return "";
            }
        }else if (mType==TYPE_NO_CHINESE){
            if (hasChinese(source.toString())){
                return "";
            }
        }else if (mType==TYPE_DEFINE){
            if (isCharater(source.toString())){
                return "";
            }
        }
        // keep is the room left after the replaced range is removed. With max 10, 8 existing
        // characters and nothing replaced, keep is 2.
        int keep = mMax - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // When the cut would land just after a high surrogate, one more char is dropped so the
            // surrogate pair stays whole. If nothing is left, the insertion is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    /**
     * @return the maximum length enforced by this input filter
     */
    public int getMax() {
        return mMax;
    }
}
