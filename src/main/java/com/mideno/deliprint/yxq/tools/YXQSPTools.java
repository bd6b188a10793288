/*
 * Wraps one private SharedPreferences file, named after this class, behind typed get and set
 * methods. init must run with the Application before any other call, because every accessor uses
 * the static preferences field it assigns.
 */
package com.mideno.deliprint.yxq.tools;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class YXQSPTools {
    private static YXQSPTools instance = new YXQSPTools();
    /**
     * This field is static, so every instance, including those made through the public
     * constructor, shares the same preferences.
     */
    private static SharedPreferences sharedPreferencesInstance;

    public YXQSPTools() {
    }

    public static YXQSPTools getInstance() {
        return instance;
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return sharedPreferencesInstance.getBoolean(name, defaultValue);
    }

    public int getInt(String name, int defaultValue) {
        return sharedPreferencesInstance.getInt(name, defaultValue);
    }

    public long getLong(String name, long defaultValue) {
        return sharedPreferencesInstance.getLong(name, defaultValue);
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public String getString(String name, String defaultValue) {
        return sharedPreferencesInstance.getString(name, defaultValue);
    }

    public void init(Application application) {
        sharedPreferencesInstance = application.getSharedPreferences(YXQSPTools.class.getName(), Context.MODE_PRIVATE);
    }



    /**
     * putString, setInt and setLong use commit, which writes synchronously and returns whether the
     * write succeeded.
     */
    public boolean putString(String name, String value) {
        return sharedPreferencesInstance.edit().putString(name, value).commit();
    }

    /**
     * Unlike the other setters, this one uses apply, which saves asynchronously and reports no
     * result.
     */
    public void setBoolean(String name, Boolean value) {
        sharedPreferencesInstance.edit().putBoolean(name, value).apply();
    }

    public boolean setInt(String name, int value) {
        return sharedPreferencesInstance.edit().putInt(name, value).commit();
    }

    public boolean setLong(String name, long value) {
        return sharedPreferencesInstance.edit().putLong(name, value).commit();
    }
}
