// Small stand-in for the push SDK's internal class cn.jpush.android.service.k (the connect task), written for this app: there is no push server, so it never connects.
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.util.ac;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class k implements Runnable {
	// id of the open connection, 0 when there is none
	public static AtomicLong a = new AtomicLong(0L);
	public static AtomicBoolean b_3 = new AtomicBoolean(false);

	public k(Context context, m handler, boolean retry) {
	}

	@Override
	public void run() {
		ac.d("JPush", "not connecting: no push server in this build");
	}

	// closes the connection
	public void a() {
		a.set(0L);
	}
}
