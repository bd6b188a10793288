package com.nostra13.universalimageloader.utils;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    /**
     * Returns null unless the file exists. b is true only when an existing file was actually
     * deleted.
     */
    public static File a(String key, d5.a_2 diskCache) {
        File file = diskCache.b(key);
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    public static boolean b(String key, d5.a_2 diskCache) {
        File file = diskCache.b(key);
        return file != null && file.exists() && file.delete();
    }
}
