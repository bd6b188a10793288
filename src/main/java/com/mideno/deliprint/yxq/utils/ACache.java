/*
 * Keeps one cache object per folder, cacheDir/ACache, and stores each value as a serialized Java
 * object in a file named after the key. get hands out the shared instance, put writes, getAsObject
 * and getAsString read back, and remove deletes. Write and read failures are printed and show up
 * as nothing stored or null, not as exceptions.
 */
package com.mideno.deliprint.yxq.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file under the app's cache directory holding a serialized
 * value.
 */
public class ACache {

    /**
     * Instances by absolute folder path, so every Context of the app gets the same ACache; guarded
     * by synchronizing on the map itself.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * The file name is the decimal hashCode of the key, e.g. "a" gives a file named 97.
     */
    private File file(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    /**
     * Overwrites any earlier value of the key; synchronized on the instance like the reads, so a
     * read through this instance does not run during a write.
     */
    public synchronized void put(String key, Serializable value) {
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            oos.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored value, or null when nothing (readable) is stored under the key.
     */
    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }
}
