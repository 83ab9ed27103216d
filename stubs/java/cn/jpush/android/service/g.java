// Small stand-in for the push SDK's internal class cn.jpush.android.service.g (DownloadService's error handler), written for this app.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.ac;

public class g extends Handler {

	public g(DownloadService service, Context context) {
	}

	@Override
	public void handleMessage(Message msg) {
		ac.d("JPush", "download failed: no external storage");
	}
}
