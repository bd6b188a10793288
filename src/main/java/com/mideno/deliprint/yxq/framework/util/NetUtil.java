/*
 * Classifies the current network connection into one of three integer codes through the platform
 * connectivity service.
 */
package com.mideno.deliprint.yxq.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static final int NONE = -1;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    /**
     * -1 when no network is connected, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service, the device is treated as offline.
        if (cm == null) {
            return NONE;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, also
        // counts as none.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Every connected type except Wi-Fi, such as mobile data or ethernet, maps to MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
