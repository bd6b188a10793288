package com.nostra13.universalimageloader.utils;

import java.io.File;

public final class DiskCacheHelper {
    private DiskCacheHelper() {
    }

    /**
     * Returns null unless the file exists. removeFromCache is true only when an existing file was actually
     * deleted.
     */
    public static File findInCache(String key, com.nostra13.universalimageloader.cache.disc.DiskCache diskCache) {
        File file = diskCache.get(key);
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    public static boolean removeFromCache(String key, com.nostra13.universalimageloader.cache.disc.DiskCache diskCache) {
        File file = diskCache.get(key);
        return file != null && file.exists() && file.delete();
    }
}
