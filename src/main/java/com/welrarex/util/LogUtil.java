/*
 * Thin wrappers that log messages at info, error, verbose and debug level under the single tag
 * "LogUtil".
 */
package com.welrarex.util;

import android.util.Log;

/**
 * 日志工具类：对android.util.Log的简单封装，所有日志使用同一个TAG
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
