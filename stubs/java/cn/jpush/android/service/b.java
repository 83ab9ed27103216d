// Small stand-in for the push SDK's internal class cn.jpush.android.service.b (the file downloader), written for this app: nothing is downloaded.
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.util.ac;

public class b {
	// whether the network is connected, kept by PushReceiver
	public static boolean b = false;

	public b(DownloadService service, cn.jpush.android.data.c task, Bundle extras, e callback, int retryDelay) {
		ac.d("JPush", "download skipped: no downloads in this build");
	}

	// Whether a download that ended with this status may be started again
	public static boolean a(int status) {
		return false;
	}
}
