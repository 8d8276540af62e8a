/*
 * Static helpers over one private SharedPreferences file named mmkv, fetched through
 * XUtil.getContext on every call. Reads return the given default when a key is missing. Writes use
 * apply, which updates memory at once and writes to disk later.
 */
package com.meldedex.baizaoyinzhumian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xuexiang.xutil.XUtil;

/**
 * 键值存储工具类，由平台的SharedPreferences保存
 */
public final class MMKVUtils {

    /**
     * Throws on construction, so no instance can be created, not even through reflection.
     */
    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static SharedPreferences getPreferences() {
        return XUtil.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * A key stored with a different type makes this getter throw ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
