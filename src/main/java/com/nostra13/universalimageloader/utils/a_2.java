package com.nostra13.universalimageloader.utils;

import java.io.File;

public final class a_2 {
    private a_2() {
    }

    /**
     * Returns null unless the file exists. b is true only when an existing file was actually
     * deleted.
     */
    public static File a(String key, com.nostra13.universalimageloader.cache.disc.DiskCache diskCache) {
        File file = diskCache.get(key);
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    public static boolean b(String key, com.nostra13.universalimageloader.cache.disc.DiskCache diskCache) {
        File file = diskCache.get(key);
        return file != null && file.exists() && file.delete();
    }
}
