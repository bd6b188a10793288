/*
 * Stores the last language id chosen for each printer through SPUtil, keyed by the device's
 * address or, when that is empty, by its name. Integer.MIN_VALUE is the "nothing stored" value
 * that get returns and hasCache tests for.
 */
package com.mideno.deliprint.yxq.context.aiprint;

import android.content.Context;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.utils.SPUtil;

public class AiPrintDeviceLanguageCache {

    private static final String KEY_PREFIX = "ai_print_device_language_";
    private static final int DEFAULT_LANGUAGE_ID = Integer.MIN_VALUE;

    private AiPrintDeviceLanguageCache() {
    }

    public static int get(Context context, String address, String name) {
        String key = getKey(address, name);
        if (TextUtils.isEmpty(key)) {
            return DEFAULT_LANGUAGE_ID;
        }

        Object value = SPUtil.get(context, key, DEFAULT_LANGUAGE_ID);
        // A stored value that is not an Integer is treated as absent.
        return value instanceof Integer ? (Integer) value : DEFAULT_LANGUAGE_ID;
    }

    public static void save(Context context, String address, String name, int languageId) {
        String key = getKey(address, name);
        // With neither an address nor a name there is no key, so the save is skipped without any
        // error.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SPUtil.put(context, key, languageId);
    }

    public static boolean hasCache(Context context, String address, String name) {
        return get(context, address, name) != DEFAULT_LANGUAGE_ID;
    }

    private static String getKey(String address, String name) {
        // The address takes precedence over the name; for example, an empty address and the name
        // "AiPrintX" give the key ai_print_device_language_AiPrintX.
        String deviceIdentity = TextUtils.isEmpty(address) ? name : address;
        if (TextUtils.isEmpty(deviceIdentity)) {
            return "";
        }
        return KEY_PREFIX + deviceIdentity;
    }
}
