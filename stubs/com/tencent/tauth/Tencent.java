// Stand-in for the Tencent QQ open SDK's Tencent (com.tencent.tauth:qqopensdk, not served here): keeps
// whether the user has agreed to the SDK's permission terms; no QQ sign-in exists behind it.
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }
}
