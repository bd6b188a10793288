// Stand-in for Umeng share's ContextUtil (com.umeng.umsdk:share-core, not served here): the app's
// package name, taken through utilcode.
package com.umeng.socialize.utils;

import com.blankj.utilcode.util.AppUtils;

public class ContextUtil {
    public static String getPackageName() {
        return AppUtils.getAppPackageName();
    }
}
