// Small stand-in for the push SDK's internal class cn.jpush.android.data.b (the record of downloaded apps), written for this app.
package cn.jpush.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class b {
	private static final String PREFS = "jpush_downloads";

	// Saved record of the message that downloaded the given package, or null
	public static String a(Context context, String packageName) {
		return prefs(context).getString(packageName, null);
	}

	public static void a(Context context, c message, String packageName, String extra) {
		if (packageName == null || packageName.length() == 0) {
			return;
		}
		prefs(context).edit().putString(packageName, message.c + "," + extra).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
