// Small stand-in for the push SDK's internal class cn.jpush.android.helpers.f (the push service's binder), written for this app.
package cn.jpush.android.helpers;

import cn.jpush.android.service.PushService;

public class f extends cn.jpush.android.c {

	public f(PushService service) {
	}
}
