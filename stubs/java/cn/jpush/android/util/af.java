// Small stand-in for the push SDK's internal class cn.jpush.android.util.af, written for this app: there is no server to report to.
package cn.jpush.android.util;

import android.content.Context;

public class af {

	public static void a(Context context) {
	}
}
