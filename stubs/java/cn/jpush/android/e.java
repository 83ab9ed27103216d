// Small stand-in for the push SDK's internal class cn.jpush.android.e (the SDK's static configuration), written for this app.
package cn.jpush.android;

import android.content.Context;

public class e {
	public static boolean a = false;
	public static int b_3 = 0;
	public static String c = "";
	public static String f = "";
	public static boolean l_2 = false;
	public static boolean m_2 = false;

	// Loads the configuration; the stand-in only needs the app icon for download notifications
	public static boolean a(Context context) {
		if (context == null) {
			return false;
		}
		b_3 = context.getApplicationInfo().icon;
		return true;
	}
}
