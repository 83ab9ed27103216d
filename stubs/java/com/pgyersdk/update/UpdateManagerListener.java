// Small replacement for the Pgyer SDK's UpdateManagerListener, written for this app: the answer of an update check, and reading the update's JSON.
package com.pgyersdk.update;

import android.app.Activity;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    private static final String TAG = "PgyUpdateManager";

    public abstract void onNoUpdateAvailable();

    /** @param result the update's JSON (keys versionName, releaseNote, downloadURL) */
    public abstract void onUpdateAvailable(String result);

    /** Reads the update JSON given to onUpdateAvailable; a missing key gives "". */
    public static AppBean getAppBeanFromString(String json) {
        AppBean appBean = new AppBean();
        try {
            JSONObject object = new JSONObject(json);
            appBean.setVersionName(object.optString("versionName"));
            appBean.setReleaseNote(object.optString("releaseNote"));
            appBean.setDownloadURL(object.optString("downloadURL"));
        } catch (JSONException e) {
            Log.e(TAG, "bad update json: " + json, e);
        }
        return appBean;
    }

    /**
     * Stand-in: the update service's download can't be had here, so nothing is downloaded; the
     * request is only logged.
     */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        Log.i(TAG, "update download not available: " + downloadURL);
    }
}
