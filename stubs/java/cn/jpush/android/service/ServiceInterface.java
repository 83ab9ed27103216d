// Small stand-in for the push SDK's internal class cn.jpush.android.service.ServiceInterface, written for this app: no push server, only downloads are started.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.util.ac;

public class ServiceInterface {
	private static final String TAG = "JPush";

	// Starts the download of a message's file
	public static void a(Context context, cn.jpush.android.data.c message) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(DownloadService.strings[1], message);
		try {
			context.startService(intent);
		} catch (Exception e) {
			ac.d(TAG, "download not started: " + e.getMessage());
		}
	}

	public static void b(Context context) {
		ac.b(TAG, "no push server in this build");
	}

	public static void b(Context context, String packageName) {
		ac.b(TAG, "package change not reported: " + packageName);
	}

	public static void b(Context context, boolean started) {
		ac.b(TAG, "push service started: " + started);
	}

	public static void c(Context context, int delay) {
		ac.b(TAG, "no push server in this build");
	}

	// Whether push is stopped
	public static boolean e(Context context) {
		return false;
	}

	public static void f(Context context) {
		ac.b(TAG, "network connected");
	}

	public static void g(Context context) {
		ac.b(TAG, "network disconnected");
	}
}
