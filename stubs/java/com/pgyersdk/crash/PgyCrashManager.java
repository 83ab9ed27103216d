// Small replacement for the Pgyer SDK's PgyCrashManager, written for this app: logs an uncaught exception, then hands it to the handler that was installed before.
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {
    private static final String TAG = "PgyCrashManager";

    private static boolean registered = false;

    private PgyCrashManager() {
    }

    /** Installs the crash handler once per process; later calls do nothing. */
    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Only logged; the Pgyer SDK also uploads the report.
                Log.e(TAG, "crash in thread " + thread.getName(), ex);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }
}
