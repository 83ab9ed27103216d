/*
 * Stores and reads strings by key in one private SharedPreferences file named "cache", which is
 * looked up again on each call.
 */
package com.welrarex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存工具类：把字符串（如搜索历史、网络请求结果）保存在SharedPreferences文件"cache"中
 */
public class CacheUtils {

    private static final String CACHE_FILE_NAME = "cache";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after it already sees the value.
        getSP(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSP(context).getString(key, defValue);
    }
}
