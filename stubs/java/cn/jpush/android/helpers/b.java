// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.b (sends requests to the push server), written for this app: no server, requests are only logged.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.m;
import cn.jpush.android.util.ac;

public class b {
	private static b instance;

	public static synchronized b a(Context context, m handler) {
		if (instance == null) {
			instance = new b();
		}
		return instance;
	}

	public void a(cn.jpush.a.a.a.k request, int timeout) {
		ac.b("JPush", "request not sent: no push server in this build");
	}
}
