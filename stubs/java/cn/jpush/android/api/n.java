// Small stand-in for the push SDK's internal class cn.jpush.android.api.n (notification helper), written for this app.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.helpers.d;

import java.util.HashMap;

public class n {

	// Removes every push notification still on screen
	public static void a(Context context) {
		int id;
		while ((id = d.a()) != 0) {
			b(context, id);
		}
	}

	// Removes the given number of oldest push notifications
	public static void a(Context context, int count) {
		for (int i = 0; i < count; i++) {
			int id = d.a();
			if (id == 0) {
				return;
			}
			b(context, id);
		}
	}

	public static void b(Context context, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(id);
		}
	}

	// Removes the notification of a message, given its id
	public static void a(Context context, String messageId) {
		b(context, id(messageId, 0));
	}

	public static void a(Context context, cn.jpush.android.data.c message, int kind) {
		b(context, a(message, kind));
	}

	// Notification id of a message: kind 0 is the message itself, 1 its download progress
	public static int a(cn.jpush.android.data.c message, int kind) {
		return id(message.c, kind);
	}

	private static int id(String messageId, int kind) {
		return String.valueOf(messageId).hashCode() + kind;
	}

	// Notification priority, kept within Notification.PRIORITY_MIN..PRIORITY_MAX
	public static int a(int priority) {
		return Math.max(-2, Math.min(2, priority));
	}

	// Resource ids of the app's custom notification layout; the stand-in has none
	public static HashMap<String, Integer> a(String type, String[] names) {
		return new HashMap<String, Integer>();
	}

	@SuppressWarnings("deprecation")
	public static void a(Notification notification, Context context, String title, String text, PendingIntent intent) {
		notification.setLatestEventInfo(context, title, text, intent);
	}

	@SuppressWarnings("deprecation")
	public static Notification a(Context context, int id, Intent intent, cn.jpush.android.data.c message,
			boolean onlyIfFailed, boolean toReceiver) {
		if (intent == null) {
			return null;
		}
		PendingIntent pendingIntent = toReceiver
				? PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(message.s_2).setContentIntent(pendingIntent).setAutoCancel(true)
				.setWhen(System.currentTimeMillis()).getNotification();
	}
}
