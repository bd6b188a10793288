/*
 * Opens other installed apps, and shows a toast asking the user to install the app when it cannot
 * be started.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;

public class LaunchUtils {

    /**
     * 启动Gmail
     */
    public static void startGmail(Context context) {
        try {
            // startPackage throws when no activity handles either of its intents, which lands in
            // the catch below.
            startPackage(context, "com.google.android.gm");
        } catch (Exception e) {
            ToastUtil.showLong(context, R.string.please_install_gmail_fixed);
        }
    }

    /**
     * 启动KakaoTalk
     */
    public static void startKakaoTalk(Context context) {
        try {
            // The intent is limited to the KakaoTalk package and its own URI scheme, so a missing
            // app makes startActivity throw ActivityNotFoundException and the toast is shown.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri url = Uri.parse("kakaotalk://launch");
            intent.setData(url);
            intent.setPackage("com.kakao.talk");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(context, R.string.please_install_kakao_fixed);
        }
    }


    /**
     * getLaunchIntentForPackage returns null when the package has no launcher entry or is not
     * visible to this app; the fallback then asks for an ACTION_MAIN activity in that package.
     * NEW_TASK lets a non-activity context start it. Exceptions reach the caller.
     */
    public static void startPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
        } else {
            Intent resolveIntent = new Intent();
            resolveIntent.setAction(Intent.ACTION_MAIN);
            resolveIntent.setPackage(packageName);
            resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(resolveIntent);
        }
    }
}
