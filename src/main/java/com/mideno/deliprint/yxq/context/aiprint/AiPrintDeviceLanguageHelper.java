/*
 * Decides which language an AiPrint printer should use and translates app language ids into
 * printer language codes. toDeviceLanguage is the fixed table, and getDeviceLanguage adds the -1
 * system-locale case on top of it. isSupported, getSupportedLanguages and getDefaultLanguageId all
 * rest on a code being positive. applyCurrentDeviceLanguage combines the cache with these methods
 * to send a language to the connected device.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.content.Context;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AiPrintDeviceLanguageHelper {

    private AiPrintDeviceLanguageHelper() {
    }

    public static boolean applyCurrentDeviceLanguage(Context context) {
        if (context == null) {
            return false;
        }

        DeviceManager deviceManager = DeviceManager.getInstance();
        String deviceName = deviceManager.getDeviceName();
        String deviceAddress = deviceManager.getDeviceAddress();

        if (TextUtils.isEmpty(deviceName) || !deviceName.startsWith("AiPrint")) {
            return false;
        }

        // Resolution order: the cached id (or -1 if it has become unsupported), else the app's
        // current language id, else -1. For example, with no cache and an app language id of 11,
        // which has no code, -1 is used and the printer follows the system locale.
        int defaultLanguageId = getDefaultLanguageId(context, deviceAddress, deviceName);
        if (defaultLanguageId == Integer.MIN_VALUE) {
            defaultLanguageId = LanguageUtil.getLanguage(context).getId();
            if (!isSupported(defaultLanguageId)) {
                defaultLanguageId = -1;
            }
        }

        int deviceLanguage = getDeviceLanguage(defaultLanguageId);
        if (deviceLanguage <= 0) {
            return false;
        }

        boolean result = AiPrintSdkAdapter.getInstance().setDeviceLanguage(deviceLanguage);
        // The cache is written only after the SDK reports success, so a failed send leaves the
        // previously cached id in place.
        if (result) {
            AiPrintDeviceLanguageCache.save(context, deviceAddress, deviceName, defaultLanguageId);
        }
        return result;
    }

    public static int getDefaultLanguageId(Context context, String address, String name) {
        int cachedLanguageId = AiPrintDeviceLanguageCache.get(context, address, name);
        // Integer.MIN_VALUE means nothing is cached and is passed through for the caller to
        // resolve.
        if (cachedLanguageId != Integer.MIN_VALUE) {
            return isSupported(cachedLanguageId)
                    ? cachedLanguageId
                    : -1;
        }

        return Integer.MIN_VALUE;
    }

    public static List<Language> getSupportedLanguages() {
        List<Language> languages = new ArrayList<>();
        for (Language language : MyApplication.LANGUAGE_LIST) {
            if (language == null) {
                continue;
            }

            // The result keeps the order of LANGUAGE_LIST; null entries and ids without a printer
            // code are dropped, and -1 is always kept.
            if (language.getId() == -1
                    || isSupported(language.getId())) {
                languages.add(language);
            }
        }
        return languages;
    }

    public static int getDeviceLanguage(int languageId) {
        // -1 follows the system locale, falling back to language id 2
        if (languageId == -1) {
            int systemLanguageId =
                    LanguageUtil.getLanguageIdFromLocale(Locale.getDefault());
            int deviceLanguage = toDeviceLanguage(systemLanguageId);
            // Since toDeviceLanguage(2) returns 1, the -1 case always yields a positive code.
            return deviceLanguage > 0
                    ? deviceLanguage
                    : toDeviceLanguage(2);
        }

        return toDeviceLanguage(languageId);
    }

    public static boolean isSupported(int languageId) {
        // Only positive codes count as supported, so -1 is always supported.
        return getDeviceLanguage(languageId) > 0;
    }

    // Maps an app language id to the printer's language code; -1 if the printer lacks it
    public static int toDeviceLanguage(int languageId) {
        // Ids 11 and 15, negative ids and any id above 17 reach the default case; for example, id
        // 3 returns 14 and id 11 returns -1.
        switch (languageId) {
            case 0:
                return 2;
            case 1:
                return 12;
            case 2:
                return 1;
            case 3:
                return 14;
            case 4:
                return 11;
            case 5:
                return 6;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            case 9:
                return 17;
            case 10:
                return 8;
            case 12:
                return 7;
            case 13:
                return 13;
            case 14:
                return 20;
            case 16:
                return 10;
            case 17:
                return 18;
            default:
                return -1;
        }
    }
}
