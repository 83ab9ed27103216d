// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.ConnectingHelper, written for this app: there is no push connection.
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.util.ac;

public class ConnectingHelper {

	public static short getIMLoginFlag() {
		return 0;
	}

	public static boolean isServiceStopedByRegister() {
		return false;
	}

	public static void sendConnectionChanged(Context context, cn.jpush.android.service.a state) {
		ac.b("JPush", "connection state: " + state.name());
	}
}
