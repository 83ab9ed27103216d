/*
 * Handles a denied permission request by logging the denied names, asking the app's
 * ActivityManager to exit, and then finishing the given SplashActivity.
 */
package com.welrarex.activity;

import com.yanzhenjie.permission.Action;
import com.welrarex.util.ActivityManager;
import com.welrarex.util.LogUtil;

import java.util.List;

/**
 * 权限申请拒绝后
 */
class PermissionDeniedAction implements Action<List<String>> {
    private final SplashActivity activity;
    PermissionDeniedAction(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAction(List<String> permissions) {
        LogUtil.e("拒绝了" + permissions.toString());
        ActivityManager.getActivityManager(activity).exit();
        activity.finish();
    }
}
