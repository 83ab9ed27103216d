// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.d (ids of the push notifications on screen, oldest first), written for this app.
package cn.jpush.android.helpers;

import java.util.LinkedList;

public class d {
	private static final LinkedList<Integer> ids = new LinkedList<Integer>();

	public static synchronized boolean b(int id) {
		return ids.contains(id);
	}

	public static synchronized void a(int id) {
		ids.add(id);
	}

	public static synchronized int b() {
		return ids.size();
	}

	// Takes the oldest id off the list; 0 when there is none
	public static synchronized int a() {
		Integer id = ids.poll();
		return id == null ? 0 : id;
	}
}
