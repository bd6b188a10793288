/*
 * Builds and queries memory-cache keys of the form prefix_WIDTHxHEIGHT, so one image URI can be
 * cached at several sizes. Lookup and removal match keys by plain prefix, and the comparator
 * ignores the size suffix.
 */
package com.nostra13.universalimageloader.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MemoryCacheHelper {
    private static final String URI_AND_SIZE_SEPARATOR = "_";
    private static final String WIDTH_AND_HEIGHT_SEPARATOR = "x";

    private MemoryCacheHelper() {
    }

    /**
     * Compares only the part before each key's last underscore, so "img_100x200" and "img_50x50"
     * compare equal; a key with no underscore makes substring throw.
     */
    public static Comparator<String> createFuzzyKeyComparator() {
        return new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.substring(0, key1.lastIndexOf("_")).compareTo(key2.substring(0, key2.lastIndexOf("_")));
            }
        };
    }

    /**
     * Matching is a plain startsWith, so a prefix also matches longer URIs that begin with it,
     * such as "img" against "img2_10x10".
     */
    public static List<String> findCacheKeysForImageUri(String prefix, MemoryCache memoryCache) {
        ArrayList keys = new ArrayList();
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static List<Bitmap> findCachedBitmapsForImageUri(String prefix, MemoryCache memoryCache) {
        ArrayList bitmaps = new ArrayList();
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) {
                bitmaps.add(memoryCache.get(key));
            }
        }
        return bitmaps;
    }

    /**
     * Yields, for example, "img_100x200" for width 100 and height 200.
     */
    public static String generateKey(String prefix, ImageSize imageSize) {
        return new StringBuilder(prefix).append("_").append(imageSize.getWidth()).append("x").append(imageSize.getHeight()).toString();
    }

    /**
     * Keys are collected first and removed afterwards so the cache is not modified while its key
     * collection is being iterated.
     */
    public static void removeFromCache(String prefix, MemoryCache memoryCache) {
        ArrayList keys = new ArrayList();
        for (String key : memoryCache.keys()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            memoryCache.remove((String) iterator.next());
        }
    }
}
