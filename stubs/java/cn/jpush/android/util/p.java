// Small stand-in for the push SDK's internal class cn.jpush.android.util.p, written for this app: there is no push server, it does nothing.
package cn.jpush.android.util;

import android.content.Context;

public class p {

	public static void c(Context context) {
	}
}
