// Small stand-in for the push SDK's internal class cn.jpush.android.service.m (PushService's message handler), written for this app.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class m extends Handler {
	private final WeakReference<PushService> service;

	public m(PushService service) {
		this.service = new WeakReference<PushService>(service);
	}

	@Override
	public void handleMessage(Message msg) {
		PushService pushService = service.get();
		// 1003: push is disabled, the service stops
		if (pushService != null && msg.what == 1003) {
			pushService.stopSelf();
		}
	}
}
