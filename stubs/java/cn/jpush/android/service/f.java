// Small stand-in for the push SDK's internal class cn.jpush.android.service.f (DownloadService's message handler), written for this app.
package cn.jpush.android.service;

import android.os.Handler;

public class f extends Handler {

	public f(DownloadService service) {
	}
}
