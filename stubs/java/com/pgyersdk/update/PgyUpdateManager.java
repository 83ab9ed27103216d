// Small replacement for the Pgyer SDK's PgyUpdateManager, written for this app: a stand-in update check (the update service can't be had) answering on the main thread.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    private static UpdateManagerListener listener;
    private static String availableUpdate;
    private static Handler mainHandler;

    private PgyUpdateManager() {
    }

    /**
     * Checks for an update: the listener gets, on the main thread, onUpdateAvailable with the
     * update JSON when one has been set with setAvailableUpdate, otherwise onNoUpdateAvailable.
     * Nothing is delivered once unregister() has been called.
     */
    public static synchronized void register(Activity activity, final UpdateManagerListener updateListener) {
        listener = updateListener;
        // The Pgyer SDK asks its service; here the answer is the JSON set beforehand, read at this
        // call.
        final String update = availableUpdate;
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (PgyUpdateManager.class) {
                    if (listener != updateListener || updateListener == null) {
                        return;
                    }
                }
                if (update != null) {
                    updateListener.onUpdateAvailable(update);
                } else {
                    updateListener.onNoUpdateAvailable();
                }
            }
        });
    }

    public static synchronized void unregister() {
        listener = null;
    }

    /** For tests only: the update JSON the next checks report (null: no update). */
    public static synchronized void setAvailableUpdate(String json) {
        availableUpdate = json;
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
