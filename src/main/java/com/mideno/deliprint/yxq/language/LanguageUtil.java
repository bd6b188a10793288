/*
 * Maps between saved Language entries, integer language ids and Locale objects, and applies the
 * chosen locale to a context's resources. A static field caches the saved Language after the first
 * getLanguage call and reloads from LocalCache only when it is set back to null. Id -1 means
 * follow the system locale, and getLanguageNoDefault resolves it through the device locale.
 * setLanguage updates a context's existing resources in place, while attachBaseContext returns a
 * new configured context on API 24 and above.
 */
package com.mideno.deliprint.yxq.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.RequiresApi;

import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 获取当前系统的语言。
     */
    public static String getCurrentSystem() {
        // Returns only the language code of the JVM default locale, such as en, without the
        // country.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return language;
    }

    public static Language language = null;
    public static Language getLanguage(Context context) {
        // Loads once; later calls return the cached value even if LocalCache changes, until the
        // field is reset to null.
        if (language == null) {
            language = LocalCache.getLanguage(context);
        }

        return language;
    }
    public static Language getLanguageNoDefault(Context context) {
        if (language == null) {
            language = LocalCache.getLanguage(context);
        }
        // Id -1 is replaced by the entry matching Locale.getDefault, while a null cache value is
        // returned as null.
        if (language != null && language.getId() == -1) {
            return getLanguageById(getLanguageIdFromLocale(Locale.getDefault()));
        }
        return language;
    }

    public static int getLanguageIdFromLocale(Locale locale) {
        // Chinese with no TW, HK or MO country counts as simplified and gets 0, while Chinese with
        // one of those countries falls through to the traditional check and gets 1. Checks run in
        // order and the first match wins, so zh_TW yields 1 and zh_CN yields 0.
        if (TextUtils.equals(locale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())
                && !TextUtils.equals(locale.getCountry(), Locale.TRADITIONAL_CHINESE.getCountry())
                && !"HK".equals(locale.getCountry()) && !"MO".equals(locale.getCountry())) {
            return 0;
        } else if (locale.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            return 4;
        } else if (locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())) {
            return 1;
        } else if (locale.getLanguage().equals(Locale.KOREA.getLanguage())) {
            return 3;
        } else if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
            return 5;
        } else if (locale.getLanguage().equals(Locale.FRENCH.getLanguage())) { // 法语
            return 6;
        } else if (locale.getLanguage().equals(Locale.ITALIAN.getLanguage())) { // 意大利语
            return 7;
        } else if (locale.getLanguage().contains("es")) { // 西班牙语
            return 8;
        } else  if (locale.getLanguage().contains("ru")) { // 俄语
            return 10;
        } else if (locale.getLanguage().contains("ar")) { // 阿拉伯语
            return 9;
        } else if (locale.getLanguage().contains("el")) { // 希腊语
            return 12;
        } else if (locale.getLanguage().contains("iw")) { // 希伯来
            return 11;
        } else if (locale.getLanguage().contains("pt")) { // 葡萄牙
            return 13;
        } else if (locale.getLanguage().contains("th")) {
            return 16;
        } else if (locale.getLanguage().contains("tl")) {
            return 14;
        } else if (locale.getLanguage().contains("vi")) {
            return 15;
        } else if (locale.getLanguage().contains("id")) {
            return 17;
        }
        // Any language not matched above falls back to id 2, which getLocalByLanguage maps to
        // English.
        return 2;
    }

    public static Language getLanguageById(int id) {
        // Linear search of the app's language list; with no match it returns a placeholder with id
        // -1 and empty strings, which getLocalByLanguage turns into the default locale.
        for (Language language : MyApplication.LANGUAGE_LIST) {
            if (language.getId() == id) {
                return language;
            }
        }
        return new Language(-1, "", "", "");
    }

    public static Language getLanguageFromLocale(Locale locale) {
        return getLanguageById(getLanguageIdFromLocale(locale));
    }

    public static void setLanguage(Context context) {
        setLanguage(context, getLanguage(context));
    }

    public static void setLanguage(Context context, Language language) {
        setLanguage(context, getLocalByLanguage(language));
    }

    public static Context attachBaseContext(Context context) {
        return attachBaseContext(context, getLocalByLanguage(getLanguage(context)));
    }

    public static Context attachBaseContext(Context context, Locale locale) {
        Context temp = context;
        // Below API 24 the given context comes back unchanged and the locale is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            temp = updateResource(context, locale);
        }
        return temp;
    }

    public static Locale getLocalByLanguage(Language language) {
        // Null or an unlisted id gives English, and id -1 gives the current default locale. Ids
        // mirror getLanguageIdFromLocale; for example, 6 gives Locale.FRANCE and fr maps back to
        // 6.
        if (language != null) {
            switch (language.getId()) {
                case -1: return Locale.getDefault();
                case 0: return Locale.SIMPLIFIED_CHINESE;
                case 1: return Locale.TRADITIONAL_CHINESE;
                case 2: return Locale.ENGLISH;
                case 3: return Locale.KOREA;
                case 4: return Locale.JAPANESE;
                case 5: return Locale.GERMAN;
                case 6: return Locale.FRANCE;
                case 7: return Locale.ITALIAN;
                case 8: return new Locale("es", "ES");
                case 9: return new Locale("ar", "AR");
                case 10: return new Locale("ru", "RU");
                case 11: return new Locale("iw", "IW");
                case 12: return new Locale("el", "EL");
                case 13: return new Locale("pt", "PT");
                case 14: return new Locale("tl", "PH");
                case 15: return new Locale("vi", "VN");
                case 16: return new Locale("th", "TH");
                case 17: return new Locale("id", "ID");
            }
        }
        return Locale.ENGLISH;
    }

    public static void setLanguage(Context context, Locale locale) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        // Mutates the resources' own Configuration and pushes it back with updateConfiguration, so
        // the change applies to this Resources object rather than producing a new context.
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, displayMetrics);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Context updateResource(Context context,
                                          Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        LocaleUpdateHelper.doNothing();
        // A one-entry LocaleList makes the chosen locale the only one in the configuration,
        // replacing any other locales it listed.
        LocaleList localeList = LocaleListCompat.toLocaleList(new Locale[]{locale});
        configuration.setLocales(localeList);
        // Returns a new context built from the changed configuration, so callers must use the
        // returned context to see the locale.
        return context.createConfigurationContext(configuration);
    }

}
