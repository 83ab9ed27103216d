// Small stand-in for the push SDK's internal class cn.jpush.android.a_2 (the SDK's stored settings), written for this app: values live in memory only.
package cn.jpush.android;

import android.content.Context;

import cn.jpush.android.util.ac;

/**
 * Four of the setters only log their value, and most getters return fixed values; the notification
 * count and the service state are the only values kept, in static fields that start at 5 and 0.
 */
public class a_2 {
	private static final String TAG = "JPush";
	// the latest-notification count the SDK keeps by default
	private static int maxNotificationCount = 5;
	private static int serviceState = 0;

	public static void A() {
	}

	public static String D() {
		return null;
	}

	public static boolean a() {
		return false;
	}

	public static boolean b() {
		return false;
	}

	public static boolean d() {
		return false;
	}

	public static boolean f() {
		return false;
	}

	public static boolean z() {
		return false;
	}

	public static boolean i(Context context) {
		return false;
	}

	public static boolean n(Context context) {
		return false;
	}

	public static void a(Context context, String value) {
		ac.b(TAG, "setting ignored by the stand-in: " + value);
	}

	public static void b(Context context, String value) {
		ac.b(TAG, "setting ignored by the stand-in: " + value);
	}

	public static void a(Context context, String key, String value) {
		ac.b(TAG, "setting ignored by the stand-in: " + key + "=" + value);
	}

	public static void a(Context context, boolean value) {
		ac.b(TAG, "setting ignored by the stand-in: " + value);
	}

	public static void a(Context context, int count) {
		maxNotificationCount = count;
	}

	public static int b(Context context) {
		return maxNotificationCount;
	}

	public static void b(Context context, int state) {
		serviceState = state;
	}

	public static int c(Context context) {
		return serviceState;
	}

	public static int l() {
		return 0;
	}

	public static Long n() {
		return Long.valueOf(0L);
	}

	public static long y() {
		return 0L;
	}

	// heartbeat interval in seconds
	public static int p() {
		return 300;
	}

	public static String m() {
		return "";
	}
}
