// Small replacement for ShareSDK's ShareSDK class, written for this app: records that the share SDK was initialised (nothing is sent anywhere).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static boolean initialized = false;

    private ShareSDK() {
    }

    /**
     * Only records the call, whereas ShareSDK itself sets up its platforms here.
     */
    public static synchronized void initSDK(Context context) {
        initialized = true;
    }
}
