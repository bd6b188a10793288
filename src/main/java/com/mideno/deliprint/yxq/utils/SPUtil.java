package com.mideno.deliprint.yxq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.mideno.deliprint.yxq.base.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Shared-preferences store. put/get keep String, Integer, Boolean, Float and Long values as
 * their own type (get answers in the type of its default); saveObject/readObject keep any
 * Serializable value as a Base64 text of its serialized form.
 */
public class SPUtil {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    /**
     * The stored value in the type of defaultObject, or defaultObject when nothing is stored. A
     * null or other-typed default reads the value as a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (!sp.contains(key)) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            return sp.getString(key, null);
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveObject(String key, Object object) {
        saveObject(MyApplication.getInstance(), key, object);
    }

    /**
     * Stores a Serializable value (null removes the key).
     */
    public static void saveObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            String value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            sp(context).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object readObject(String key) {
        return readObject(MyApplication.getInstance(), key);
    }

    /**
     * The value saved by saveObject, or null when none (or an unreadable one) is stored.
     */
    public static Object readObject(Context context, String key) {
        String value;
        try {
            value = sp(context).getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The draft list the editors keep with saveObject under "SP_LABEL_DRAFTS", or null when there
     * is none.
     */
    public static Object readObjFromSDCard() {
        return readObject("SP_LABEL_DRAFTS");
    }

    /**
     * The bitmap as PNG bytes (null for null).
     */
    public static byte[] getBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap getBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
