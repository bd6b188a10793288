/*
 * Chooses the server base URL from PlatformEnum.get(). BIAO_JI_SHENG_HUO gets its own host and
 * every other platform gets the default one; both URLs end with a slash.
 */
package com.mideno.deliprint.yxq.base;

import com.mideno.deliprint.yxq.constants.PlatformEnum;

public class ApiConstants {
    public static String getURL() {
        String url = "";
        PlatformEnum platform = PlatformEnum.get();
        switch (platform) {
            case BIAO_JI_SHENG_HUO:
                url = "http://m.printer-two.example/";
                break;
            default:
                url = "http://m.label-one.example/";
                break;
        }
        return url;
    }
}
