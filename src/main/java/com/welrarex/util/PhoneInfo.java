/*
 * Looks up the TelephonyManager system service for a context when it is built, and keeps both.
 */
package com.welrarex.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息（取自TelephonyManager）
 */
public class PhoneInfo {

    private TelephonyManager telephonyManager;
    private Context context;

    public PhoneInfo(Context context) {
        this.context = context;
        // 获取服务不需要READ_PHONE_STATE权限
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
