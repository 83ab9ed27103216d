/*
 * Handles granted permissions by logging them, then starting the activity's countdown mCDT and its
 * update check, which are the same two steps SplashActivity takes after its own permission result.
 */
package com.welrarex.activity;

import com.yanzhenjie.permission.Action;
import com.welrarex.util.LogUtil;

import java.util.List;

/**
 * 权限申请通过后
 */
class PermissionGrantedAction implements Action<List<String>> {

    private final SplashActivity activity;

    PermissionGrantedAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> permissions) {
        LogUtil.e("允许了" + permissions.toString());
        activity.mCDT.start();
        activity.pgyVersionValidate();
    }
}
