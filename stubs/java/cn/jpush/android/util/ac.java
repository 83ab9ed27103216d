// Small stand-in for the push SDK's internal logger cn.jpush.android.util.ac, written for this app: logs through android.util.Log.
package cn.jpush.android.util;

import android.util.Log;

public class ac {

	public static void a() {
	}

	public static void b() {
	}

	public static void c() {
	}

	public static void d() {
	}

	public static void e() {
	}

	public static void h() {
	}

	public static void i() {
	}

	public static void a(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void b(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void c(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
