/*
 * Small static checks for whether a runtime permission is granted and whether location services
 * are switched on.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermUtils {
    public static boolean isPermission(Context context, String permission) {
        // Before API 23, permissions are granted at install time, so any permission is reported as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;

    }
    public static boolean isGpsOpen(Context context) {
        int locationMode;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Any location mode other than off counts as on; a missing setting returns false.
        return !(locationMode == Settings.Secure.LOCATION_MODE_OFF);
    }

}
