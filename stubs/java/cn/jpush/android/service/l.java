// Small stand-in for the push SDK's internal class cn.jpush.android.service.l (the push service's background worker), written for this app: it does no work.
package cn.jpush.android.service;

public class l implements Runnable {

	public l(PushService service, long delay) {
	}

	@Override
	public void run() {
	}
}
