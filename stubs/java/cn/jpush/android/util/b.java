// Small stand-in for the push SDK's internal class cn.jpush.android.util.b (device and app helpers), written for this app: no push server, no device ids.
package cn.jpush.android.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import cn.jpush.android.service.PushService;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
	private static final String TAG = "JPush";

	// Whether push is enabled for this app
	public static boolean q(Context context) {
		return true;
	}

	// Whether the current time is within the allowed push time
	public static boolean o(Context context) {
		return true;
	}

	public static void u(Context context) {
	}

	public static void r(Context context) {
	}

	public static void m(PushService service) {
	}

	public static void b() {
	}

	public static void a(Context context, boolean connected) {
		ac.b(TAG, "network connected: " + connected);
	}

	// Whether a network connection is available
	public static boolean b(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	// Type of the active network (ConnectivityManager.TYPE_*), -1 when there is none
	public static int f(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	private static NetworkInfo activeNetwork(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return manager.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean c(Context context, String permission) {
		if (permission == null) {
			return false;
		}
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	// Device id: the stand-in reports none
	public static String c(Context context) {
		return "";
	}

	public static String d() {
		return "";
	}

	// Report object holding the array under the given type, or null when there is nothing to report
	public static JSONObject a(String type, JSONArray array) {
		if (array == null || array.length() == 0) {
			return null;
		}
		try {
			return new JSONObject().put(type, array);
		} catch (JSONException e) {
			return null;
		}
	}

	// Whether the app has a receiver for the action (in its own package's category when asked)
	public static boolean a(Context context, String action, boolean inPackage) {
		Intent intent = new Intent(action);
		if (inPackage) {
			intent.addCategory(context.getPackageName());
		}
		return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
	}

	// Starts the given activity of an installed app
	public static boolean a(Context context, String packageName, String activity) {
		try {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(packageName, activity));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// Intent that opens the app for a message
	public static Intent a(Context context, cn.jpush.android.data.c message, boolean fromNotification) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			intent = new Intent();
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	// Opens the app when nobody handles an opened notification
	public static void e(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Installs a downloaded apk
	public static void e(Context context, String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			ac.d(TAG, "cannot install " + path);
		}
	}

	// Opens a web address
	public static void h(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void b(Context context, cn.jpush.android.data.c message) {
		ac.b(TAG, "silent download done: " + message.c);
	}

	public static void b(Context context, String key, String value) {
		ac.b(TAG, "not handled: " + key);
	}

	public static void a(Activity activity, String title, String content, int priority) {
		ac.b(TAG, "notification not shown: " + title);
	}
}
