// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.k (reports to the push server), written for this app: no server, reports are only logged.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.ac;

public class k {

	public static void a(Context context, String report) {
		ac.b("JPush", "report not sent: " + report);
	}

	public static void a(String messageId, int code, Context context) {
		ac.b("JPush", "status not sent: " + messageId + " " + code);
	}

	public static void a(Context context, boolean force, String appKey, boolean debug, boolean report) {
		ac.b("JPush", "registration not sent: no push server in this build");
	}
}
