// Small stand-in for the push SDK's internal class cn.jpush.android.api.c, written for this app: no push server, so the request it handles is only logged.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.util.ac;

public class c {
	private static final c instance = new c();

	public static c a() {
		return instance;
	}

	public void c(Context context) {
		ac.b("JPush", "request ignored: no push server in this build");
	}
}
