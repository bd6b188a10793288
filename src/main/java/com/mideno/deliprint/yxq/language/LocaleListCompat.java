/*
 * Wraps the LocaleList constructor, which exists only on API 24 and above.
 */
package com.mideno.deliprint.yxq.language;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

}
