// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.h (message handling), written for this app: messages from a push server are not parsed.
package cn.jpush.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import cn.jpush.android.util.ac;

public class h {

	// debug message of an in-app page
	public static void a(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static cn.jpush.android.data.a a(Context context, String message, String appId, String senderId, String extra) {
		ac.d("JPush", "message not handled: no push server in this build");
		return null;
	}

	public static void a(Context context, cn.jpush.android.data.a entity) {
		ac.d("JPush", "message not handled: no push server in this build");
	}

	// Whether the app with this package name (and version name, if given) is installed
	public static boolean a(String packageName, String versionName, Context context) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return versionName == null || versionName.length() == 0 || versionName.equals(info.versionName);
		} catch (Exception e) {
			return false;
		}
	}
}
