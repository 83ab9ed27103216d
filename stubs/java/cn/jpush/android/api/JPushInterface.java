// Small replacement for JPush's public JPushInterface, written for this app: a stand-in that records the alias and answers at once (no push server is reached).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    private static String alias;

    private JPushInterface() {
    }

    /** Activity statistics of the push SDK: nothing to report to here. */
    public static void onResume(Context context) {
    }

    /** Activity statistics of the push SDK: nothing to report to here. */
    public static void onPause(Context context) {
    }

    /** Records alias and answers callback on the main thread with code 0 (success). */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always 0 here; JPush asks its server and can return errors.
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /** The alias last set. */
    public static synchronized String getAlias() {
        return alias;
    }
}
