// Small stand-in for the push SDK's internal class cn.jpush.android.util.ah (reports to the push server), written for this app: no server, reports are only logged.
package cn.jpush.android.util;

import android.content.Context;

import org.json.JSONObject;

public class ah {

	public static void a(Context context) {
	}

	public static void a(Context context, JSONObject report) {
		ac.b("JPush", "report not sent: no push server in this build");
	}
}
