// Small stand-in for the push SDK's internal logger cn.jpush.android.util.Logger, written for this app: logs through android.util.Log.
package cn.jpush.android.util;

import android.util.Log;

public class Logger {

	public static void verbose() {
	}

	public static void debug() {
	}

	public static void info() {
	}

	public static void warn() {
	}

	public static void error() {
	}

	public static void logException() {
	}

	public static void logFailure() {
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
