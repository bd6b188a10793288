// Stand-in for a Qiniu upload SDK singleton (kept here under its obfuscated name f_2) that
// qiniu-android-sdk 7.3.15 does not have: one shared instance with a public boolean that the app
// sets while it is in the foreground (true on resume, false on stop). Nothing in the project reads it.
package com.qiniu.android.storage;

public final class f_2 {

    private static final f_2 INSTANCE = new f_2();

    /** Whether the app is in the foreground. */
    public volatile boolean a;

    private f_2() {
    }

    public static f_2 c() {
        return INSTANCE;
    }
}
