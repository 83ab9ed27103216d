// Small replacement for xUtils 2's LogUtils, written for this app: error logging through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    /**
     * Fixed tag, unlike xUtils, which builds it from the calling method.
     */
    private static final String TAG = "xUtils";

    private LogUtils() {
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }

    public static void e(String content, Throwable tr) {
        Log.e(TAG, String.valueOf(content), tr);
    }
}
