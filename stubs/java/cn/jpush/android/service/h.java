// Small stand-in for the push SDK's internal class cn.jpush.android.service.h (local notifications), written for this app: local notifications are not scheduled.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.util.ac;

public class h {
	private static h instance;

	public static synchronized h a(Context context) {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	public void a(Context context, JPushLocalNotification notification) {
		ac.d("JPush", "local notification not scheduled");
	}

	public void a(Context context, long notificationId) {
	}

	public void b(Context context) {
	}

	public void d(Context context) {
	}
}
