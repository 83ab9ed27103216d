/*
 * Checks whether runtime permissions are granted and requests them from an activity or a support
 * fragment; results come back through the caller's own callback.
 */
package com.welrarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限的检查与申请
 */
public class PermissionManager {

    /**
     * 是否已获得全部权限
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // Stops at the first permission that isn't granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果回调到Activity的onRequestPermissionsResult
     */
    public static void executeRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // The request code comes back with the result, so the callback can tell one request from
        // another.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 申请权限，结果回调到Fragment的onRequestPermissionsResult
     */
    public static void executeRequestPermission(Fragment fragment, String[] permissions, int requestCode) {
        // Requesting through the fragment sends the result to the fragment's own
        // onRequestPermissionsResult, not only to the host activity's.
        fragment.requestPermissions(permissions, requestCode);
    }
}
