/*
 * Reports which store installed the app as a fixed channel label, and gives OTHER_CHANNEL whenever
 * that can't be determined. On API 30 and above it reads InstallSourceInfo, taking the installing
 * package first and then the initiating package. Older versions ask PackageManager for the
 * installer package name. A null context, an empty result, an unlisted installer or any exception
 * all give OTHER_CHANNEL.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class InstallSourceUtil {

    private InstallSourceUtil() {
    }

    public static final String OTHER_CHANNEL = "OTHER";

    public static String getStoreType(Context context) {
        if (context == null) return OTHER_CHANNEL;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();

            String source = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo sourceInfo = packageManager.getInstallSourceInfo(packageName);
                if (sourceInfo != null) {
                    source = sourceInfo.getInstallingPackageName();
                    // The installing package can be empty, so the package that started the install
                    // is used instead.
                    if (TextUtils.isEmpty(source)) {
                        source = sourceInfo.getInitiatingPackageName();
                    }
                }
            } else {
                source = packageManager.getInstallerPackageName(packageName);
            }

            // This catches both null and empty, which also keeps the string switch below from
            // getting a null.
            if (TextUtils.isEmpty(source)) {
                return OTHER_CHANNEL;
            }

            switch (source) {
                case "com.tencent.android.qqdownloader":
                    return "TENCENT_MYAPP";
                case "com.xiaomi.market":
                    return "XIAOMI";
                case "com.hihonor.appmarket":
                    return "HONOR";
                case "com.huawei.appmarket":
                    return "HUAWEI";
                case "com.bbk.appstore":
                    return "VIVO";
                case "com.oppo.market":
                    return "OPPO";
                case "com.sec.android.app.samsungapps":
                    return "SAMSUNG";
                case "ru.vk.store":
                    return "RUSTORE";
                case "com.android.vending":
                    return "GOOGLE_PLAY";
                default:
                    return OTHER_CHANNEL;
            }
        } catch (Exception e) {
            return OTHER_CHANNEL;
        }
    }
}
