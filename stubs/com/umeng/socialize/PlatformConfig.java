// Stand-in for Umeng share's PlatformConfig (com.umeng.umsdk:share-core, not served here): keeps the app
// keys the app registers; the stand-in signs in nowhere, so nothing reads them.
package com.umeng.socialize;

public class PlatformConfig {
    private static String sWeixinId;
    private static String sWeixinSecret;
    private static String sQQZoneId;
    private static String sQQZoneKey;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        sQQZoneId = id;
        sQQZoneKey = key;
    }
}
