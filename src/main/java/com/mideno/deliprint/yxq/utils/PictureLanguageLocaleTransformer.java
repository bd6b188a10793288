/*
 * Translates an integer language code into another through a fixed table that the static block
 * fills once. mapLang is the only reader, and it answers 2 for any code the table lacks. The int
 * constants label the codes used as keys and values. Several entries map a code to a different
 * constant, and GREEK, PHILIPPINES, THAILAND and BAHASA appear in no entry.
 */
package com.mideno.deliprint.yxq.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * PictureSelector选择器与视频的语言对应关系
 */
public class PictureLanguageLocaleTransformer {

    public static final int SYSTEM_DEFAULT = -1;
    public static final int SIMPLIFIED_CHINESE = 0;
    public static final int TRADITIONAL_CHINESE = 1;

    public static final int ENGLISH1 = 2;

    public static final int KOREA = 3;

    public static final int JAPANESE1 = 4;

    public static final int GERMAN = 5;

    public static final int FRENCH = 6;

    public static final int ITALIAN = 7;

    public static final int SPAIN = 8;

    public static final int ARABIAN = 9;

    public static final int RUSSIAN = 10;

    public static final int HEBREW = 11;

    public static final int GREEK = 12;

    public static final int PORTUGUESE = 13;

    public static final int PHILIPPINES = 14;

    public static final int VIETNAM1 = 15;

    public static final int THAILAND = 16;

    public static final int BAHASA = 17;

    /**
     * Filled only by the static block and read only by mapLang, so it holds exactly the thirteen
     * distinct keys put below.
     */
    private static final Map<Integer, Integer> LANG_MAP = new HashMap<>();

    static {

        LANG_MAP.put(PictureLanguageLocaleTransformer.SYSTEM_DEFAULT, PictureLanguageLocaleTransformer.SYSTEM_DEFAULT);
        LANG_MAP.put(PictureLanguageLocaleTransformer.SIMPLIFIED_CHINESE, PictureLanguageLocaleTransformer.SIMPLIFIED_CHINESE);
        LANG_MAP.put(PictureLanguageLocaleTransformer.TRADITIONAL_CHINESE, PictureLanguageLocaleTransformer.TRADITIONAL_CHINESE);
        LANG_MAP.put(PictureLanguageLocaleTransformer.ENGLISH1, PictureLanguageLocaleTransformer.ENGLISH1);
        LANG_MAP.put(PictureLanguageLocaleTransformer.KOREA, PictureLanguageLocaleTransformer.KOREA);
        // Not every entry maps a code to itself: JAPANESE1 (4) yields FRENCH (6), GERMAN (5)
        // yields JAPANESE1 (4), and FRENCH (6) yields GERMAN (5).
        LANG_MAP.put(PictureLanguageLocaleTransformer.JAPANESE1, PictureLanguageLocaleTransformer.FRENCH);
        LANG_MAP.put(PictureLanguageLocaleTransformer.GERMAN, PictureLanguageLocaleTransformer.JAPANESE1);
        LANG_MAP.put(PictureLanguageLocaleTransformer.FRENCH, PictureLanguageLocaleTransformer.GERMAN);
        LANG_MAP.put(PictureLanguageLocaleTransformer.SPAIN, PictureLanguageLocaleTransformer.SPAIN);
        // Each lookup is a single step, so PORTUGUESE (13) gives ARABIAN (9), not the RUSSIAN (10)
        // that ARABIAN itself maps to.
        LANG_MAP.put(PictureLanguageLocaleTransformer.PORTUGUESE, PictureLanguageLocaleTransformer.ARABIAN);
        LANG_MAP.put(PictureLanguageLocaleTransformer.ARABIAN, PictureLanguageLocaleTransformer.RUSSIAN);
        LANG_MAP.put(PictureLanguageLocaleTransformer.RUSSIAN, PictureLanguageLocaleTransformer.HEBREW);
        LANG_MAP.put(PictureLanguageLocaleTransformer.VIETNAM1, PictureLanguageLocaleTransformer.ITALIAN);


    }

    /**
     * Looks up yxq_lang once. For example, mapLang(15) returns 7 and mapLang(-1) returns -1, while
     * 7 (ITALIAN), which is not a key, falls through to 2.
     */
    public static int mapLang(int yxq_lang) {
        Integer values = LANG_MAP.get(yxq_lang);
        if (values != null) {
            return values;
        }
        // 2 has the same value as ENGLISH1.
        return 2;
    }
}
