/*
 * Turns the back key into a two-press exit: the first press shows a toast and records its time,
 * and a second press within two seconds finishes every registered activity and then this one.
 */
package com.welrarex.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 双击返回键退出程序：第一次按返回键提示，2秒内再按一次退出
 */
public class DoubleClickExitHelper {

    /** 两次按键的最大间隔（毫秒） */
    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime = 0;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 在Activity的onKeyDown中调用；返回键由本类处理时返回true
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The test is strictly greater than, so a press at 0 ms followed by one at 2000 ms exits,
        // while one at 2001 ms shows the toast again and starts a new window.
        if (now - mLastBackTime > EXIT_INTERVAL) {
            mLastBackTime = now;
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            ActivityManager.getActivityManager(mActivity).exit();
            mActivity.finish();
        }
        return true;
    }
}
