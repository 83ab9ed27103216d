// Small stand-in for the push SDK's internal string helper cn.jpush.android.util.ao, written for this app.
package cn.jpush.android.util;

public class ao {

	public static boolean a(String s) {
		return s == null || s.length() == 0;
	}

	// Wi-Fi network name without the quotes Android puts around it
	public static String c(String ssid) {
		if (ssid == null) {
			return "";
		}
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}
}
